package app.ads.loader;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.ads.z5_2;

public final class AdLoaderProxy extends x5_2 implements IAdLoader {
	public AdLoaderProxy(IBinder iBinder, String descriptor, int version) {
		super(iBinder, descriptor, version);
	}

	@Override
	public final void loadAd(AdRequestParcel request) {
		Parcel s = this.S();
		z5_2.c(s, request);
		// Transaction code 1 must match the loadAd case in AdLoaderStub.z3.
		this.p2(s, 1);
	}
}
