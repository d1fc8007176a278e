/*
 * Binder ad loader contract, called through AdLoaderProxy and served by subclasses of
 * AdLoaderStub.
 */
package app.ads.loader;

import android.os.IInterface;

public interface IAdLoader extends IInterface {
	String getAdUnitId();

	String getMediationAdapterName();

	boolean isLoading();

	void loadAd(AdRequestParcel request);

	void loadAdWithLimit(AdRequestParcel request, int count);
}
