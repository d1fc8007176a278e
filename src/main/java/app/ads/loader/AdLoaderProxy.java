/*
 * Client side of IAdLoader over a binder. Each method fills a parcel obtained from S() and sends
 * the transaction code that AdLoaderStub.z3 dispatches on. Codes 1 and 5 go through p2 and read no
 * result. Codes 2 to 4 go through call, which returns the reply for reading.
 */
package app.ads.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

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
		this.p2(s, 1);
	}

	@Override
	public final String getAdUnitId() {
		Parcel reply = call(this.S(), 2);
		String adUnitId = reply.readString();
		reply.recycle();
		return adUnitId;
	}

	@Override
	public final boolean isLoading() {
		Parcel reply = call(this.S(), 3);
		// The stub sends the boolean as the int 1 or 0.
		boolean isLoading = reply.readInt() != 0;
		reply.recycle();
		return isLoading;
	}

	@Override
	public final String getMediationAdapterName() {
		Parcel reply = call(this.S(), 4);
		String mediationAdapterName = reply.readString();
		reply.recycle();
		return mediationAdapterName;
	}

	@Override
	public final void loadAdWithLimit(AdRequestParcel request, int count) {
		Parcel s = this.S();
		z5_2.c(s, request);
		// The count goes after the request, the same order in which the stub reads them.
		s.writeInt(count);
		this.p2(s, 5);
	}

	// Sends a call whose answer AdLoaderStub.z3 writes (codes 2 to 4) and returns that reply.
	private Parcel call(Parcel data, int code) {
		// The data parcel is recycled in every case. The reply is recycled here only on failure;
		// otherwise the caller recycles it after reading.
		Parcel reply = Parcel.obtain();
		try {
			asBinder().transact(code, data, reply, 0);
			reply.readException();
			return reply;
		} catch (RemoteException e) {
			reply.recycle();
			// The interface methods declare no RemoteException, so a failed transact is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		} finally {
			data.recycle();
		}
	}
}
