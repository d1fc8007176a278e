/*
 * Runnable that calls AdInitializer.initialize with the application while holding the
 * initializer's initLock. Both kind branches do the same work; kind 0 goes through a helper
 * method.
 */
package app.ads.loader;

import com.lorbevik.maker.creator.StampApplication;

public final class InitializationTask implements Runnable {

	public final int kind;
	public final AdInitializer owner;
	public final StampApplication application;

	public InitializationTask(AdInitializer owner, StampApplication application, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.application = application;
	}

	private final void runInitialization() {
		AdInitializer initializer = this.owner;
		StampApplication app = this.application;
		// Holding initLock makes concurrent runs on the same initializer call initialize one at a
		// time.
		synchronized (initializer.initLock) {
			initializer.initialize(app);
			return;
		}
	}

	@Override
	public final void run() {
		AdInitializer initializer;
		StampApplication app;

		switch (this.kind) {
			case 0:
				this.runInitialization();
				return;

			// Any kind other than 0 runs the same locked initialize call inline.
			default:
				initializer = this.owner;
				app = this.application;
				synchronized (initializer.initLock) {
					initializer.initialize(app);
				}
				return;
		}
	}
}
