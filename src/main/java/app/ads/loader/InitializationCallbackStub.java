/*
 * Binder stub for an initialization callback. z3 accepts only code 1: it reads a typed list of K9
 * statuses and hands it to P1. For kind 0, P1 marks the AdInitializer target as initialized under
 * its stateLock, takes its pending callbacks and builds a map keyed by each status's q. For any
 * other kind, the list goes to an Ol target.
 */
package app.ads.loader;

import android.os.Parcel;

import com.google.android.gms.internal.ads.G1_2;
import com.google.android.gms.internal.ads.K9;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.ads.Ol;
import com.google.android.gms.internal.ads.P9;
import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.ads.z5_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class InitializationCallbackStub extends y5_2 implements O9 {

	public final int kind;
	public final Object target;

	public InitializationCallbackStub(Object target, int kind) {
		super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void P1(List list) {
		List pending;
		Object lock;
		Object owner;
		Iterator iterator;

		switch (this.kind) {
			default:
				((Ol) this.target).b(list);
				break;
			case 0:
				// The flags change and the pending list is taken under one lock, so a caller
				// checking state under the same lock sees both together.
				lock = ((AdInitializer) this.target).stateLock;
				synchronized (lock) {
					owner = this.target;
					((AdInitializer) owner).initializing = false;
					((AdInitializer) owner).initialized = true;
					// A copy is taken before clearing, so the pending callbacks can be handled
					// after the lock is released.
					pending = new ArrayList<>(((AdInitializer) this.target).pendingCallbacks);
					((AdInitializer) this.target).pendingCallbacks.clear();
				}

				HashMap statuses = new HashMap();
				iterator = list.iterator();

				while (iterator.hasNext()) {
					K9 status = (K9) iterator.next();
					// Each key maps to a new G1_2(29). If two statuses share a q, the later one
					// replaces the earlier.
					statuses.put(status.q, new G1_2(29));
				}

				new P9(0);
				if (pending.size() > 0) {
					owner = pending.get(0);
					owner.getClass();
					throw new ClassCastException();
				}
		}

	}

	@Override
	public final boolean z3(int code, Parcel data, Parcel reply) {
		if (code == 1) {
			// The list is built with K9.CREATOR; z5_2.b is applied before dispatch.
			ArrayList statusList = data.createTypedArrayList(K9.CREATOR);
			z5_2.b(data);
			this.P1(statusList);
			reply.writeNoException();
			return true;
		} else {
			return false;
		}
	}
}
