/*
 * Receiving side of IAdLoader. z3 decodes transaction codes 1 to 5 and calls the matching abstract
 * method, which a subclass implements. It then writes the no-exception header, followed by any
 * result. Unknown codes return false, so the base class can handle them.
 */
package app.ads.loader;

import android.os.Parcel;

import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.ads.z5_2;

public abstract class AdLoaderStub extends y5_2 implements IAdLoader {
	public AdLoaderStub() {
		super("com.google.android.gms.ads.internal.client.IAdLoader");
	}

	@Override
	public final boolean z3(int code, Parcel data, Parcel reply) {
		switch (code) {
			case 1:
				AdRequestParcel requestParcel = (AdRequestParcel) z5_2.a(data, AdRequestParcel.CREATOR);
				// z5_2.b is applied to the data only after every argument has been read, and
				// before the call.
				z5_2.b(data);
				loadAd(requestParcel);
				reply.writeNoException();
				break;
			case 2:
				String adUnitId = getAdUnitId();
				reply.writeNoException();
				reply.writeString(adUnitId);
				break;
			case 3:
				boolean isLoading = isLoading();
				reply.writeNoException();
				ClassLoader classLoader = z5_2.a;
				// The boolean is sent as 1 or 0, which AdLoaderProxy.isLoading turns back with !=
				// 0.
				reply.writeInt(isLoading ? 1 : 0);
				break;
			case 4:
				String mediationAdapterName = getMediationAdapterName();
				reply.writeNoException();
				reply.writeString(mediationAdapterName);
				break;
			case 5:
				AdRequestParcel limitedRequest = (AdRequestParcel) z5_2.a(data, AdRequestParcel.CREATOR);
				// The count is read after the request, matching the order
				// AdLoaderProxy.loadAdWithLimit writes them.
				int count = data.readInt();
				z5_2.b(data);
				loadAdWithLimit(limitedRequest, count);
				reply.writeNoException();
				break;
			default:
				return false;
		}

		return true;
	}
}
