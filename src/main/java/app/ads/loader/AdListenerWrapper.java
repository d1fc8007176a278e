/*
 * Ad listener that behaves in one of two ways, chosen by the constructor used, and the three
 * Object fields change meaning with it. In kind 0 the load-failure and loaded events first fetch
 * ad info from the context's remote provider and pass it to the context's ActionCallback. Every
 * event is then forwarded to an optional delegate read under a private lock. In kind 1 the
 * listener serves a NativeBannerMedium: it logs load results and, on failure, hides the banner
 * views and re-enables a done view on a LanguagesActivity.
 */
package app.ads.loader;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ads.control.ads.nativeads.NativeBannerMedium;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbevik.maker.creator.Language.LanguagesActivity;

import app.ads.AdCallback;
import callbacks.ActionCallback;
import callbacks.InterstitialManager;
import logging.AdLogger;

public final class AdListenerWrapper extends w2.b_2 {

	// 0: forwards events to a delegate listener, 1: listener of a native banner
	public final int kind;
	/**
	 * Kind 0: the delegate that events are forwarded to, null until assigned, so events are
	 * dropped until then. Kind 1: the FrameLayout to hide.
	 */
	public Object listener;
	public final Object source;
	public final Object target;

	public AdListenerWrapper(AdLoadContext callback) {
		super();
		this.kind = 0;
		this.source = callback;
		// A private monitor that every kind 0 read of the delegate synchronizes on.
		this.target = new Object();
	}

	public AdListenerWrapper(NativeBannerMedium mediumAd, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout) {
		super();
		this.kind = 1;
		this.target = mediumAd;
		this.listener = frameLayout;
		this.source = shimmerFrameLayout;
	}

	@Override
	public final void b(w2.j_2 loadAdError) {
		final String errorMessage;

		switch (this.kind) {
			case 0:
				AdLoadContext context = (AdLoadContext) this.source;
				ActionCallback actionCallback = (ActionCallback) context.actionCallback;
				RemoteAdProvider adProvider = (RemoteAdProvider) context.adProvider;
				AdInfo adInfo = null;
				// adInfo stays null when there is no provider or the remote call throws, and the
				// callback is updated with null in both cases.
				if (adProvider != null) {
					try {
						adInfo = adProvider.getAdInfo();
					} catch (RemoteException e) {
						AdLogger.logError("#007 Could not call remote method.", e);
					}
				}

				actionCallback.update(adInfo);
				// The delegate is read and called while holding the target monitor, so the call
				// runs under that lock.
				synchronized (this.target) {
					w2.b_2 delegate = (w2.b_2) this.listener;
					if (delegate != null) {
						delegate.b(loadAdError);
					}
				}
				break;
			case 1:
				String tag = ((NativeBannerMedium) this.target).getTAG();
				StringBuilder sb = new StringBuilder("onAdFailedToLoad: NativeBannerMedium, Error: ");
				// The error's c field is cast to String and becomes the logged message.
				String message = (String) loadAdError.c;
				errorMessage = sb.append(message).append(" ").toString();
				Log.d(tag, errorMessage);

				((FrameLayout) this.listener).setVisibility(View.GONE);
				((ShimmerFrameLayout) this.source).setVisibility(View.GONE);


				AdCallback callback = ((NativeBannerMedium) this.target).getCallback();
				if (callback != null) {
					// The callback must be an InterstitialManager whose activity is a
					// LanguagesActivity; any other type fails with ClassCastException.
					InterstitialManager interstitialManager = (InterstitialManager) callback;
					LanguagesActivity languagesActivity = (LanguagesActivity) interstitialManager.activity;
					View done = languagesActivity.done;
					if (done != null) {
						done.setEnabled(true);
						((ProgressBar) interstitialManager.progressBar).setVisibility(View.GONE);
					} else {
						// A missing done view is reported through I8.i_2.h with the name "done",
						// then throw null raises a NullPointerException.
						I8.i_2.h("done");
						throw null;
					}

				}

				break;
		}

	}

	@Override
	public void a() {
		// Only kind 0 reacts; for kind 1 this event does nothing.
		switch (this.kind) {
			case 0:
				synchronized (this.target) {
					w2.b_2 delegate = (w2.b_2) this.listener;
					if (delegate != null) {
						delegate.a();
					}
				}
				break;
		}

	}

	@Override
	public void e() {
		switch (this.kind) {
			case 0:
				synchronized (this.target) {
					w2.b_2 delegate = (w2.b_2) this.listener;
					if (delegate != null) {
						delegate.e();
					}
				}
				break;
		}

	}

	@Override
	public final void h() {
		String tag;
		switch (this.kind) {
			case 0:
				AdLoadContext context = (AdLoadContext) this.source;
				ActionCallback actionCallback = (ActionCallback) context.actionCallback;
				RemoteAdProvider adProvider = (RemoteAdProvider) context.adProvider;
				AdInfo adInfo = null;
				if (adProvider != null) {
					try {
						adInfo = adProvider.getAdInfo();
					} catch (RemoteException e) {
						AdLogger.logError("#007 Could not call remote method.", e);
					}
				}

				actionCallback.update(adInfo);
				synchronized (this.target) {
					w2.b_2 delegate = (w2.b_2) this.listener;
					if (delegate != null) {
						delegate.h();
					}
				}
				break;
			// Kind 1 only logs on success; it does not change any view visibility.
			case 1:
				tag = ((NativeBannerMedium) this.target).getTAG();
				Log.d(tag, "onAdLoaded: NativeBannerMedium");
				break;
		}

	}

	@Override
	public void j() {
		switch (this.kind) {
			case 0:
				synchronized (this.target) {
					w2.b_2 delegate = (w2.b_2) this.listener;
					if (delegate != null) {
						delegate.j();
					}
				}
				break;
		}

	}

	@Override
	public void o() {
		switch (this.kind) {
			case 0:
				synchronized (this.target) {
					w2.b_2 delegate = (w2.b_2) this.listener;
					if (delegate != null) {
						delegate.o();
					}
				}
				break;
		}

	}
}
