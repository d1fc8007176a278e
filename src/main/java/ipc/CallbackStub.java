/*
 * Binder that receives calls made on the IResultCallback interface. It answers interface queries
 * with its descriptor, passes the first call's int and optional Bundle on to the wrapped
 * ResultCallback's onResult, and leaves any other code to Binder's default handling.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackStub extends Binder implements IResultCallback {
    public static final int NO_TRANSACTION = 0;
    public final ResultCallback callback;

    public CallbackStub(ResultCallback callback) {
        this.callback = callback;
        // Registers this object under the descriptor, so that a caller in the same process gets
        // this object back through queryLocalInterface instead of a proxy.
        this.attachInterface(this, IResultCallback.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = IResultCallback.DESCRIPTOR;

        // Codes 1 to 0xffffff are the user call range; for these, enforceInterface checks that the
        // caller wrote the matching interface token and throws SecurityException if not.
        // INTERFACE_TRANSACTION lies outside this range, so it is not checked.
        if (code >= NO_TRANSACTION + 1 && code <= NO_TRANSACTION + 0xffffff) {
            data.enforceInterface(descriptor);
        }

        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }

        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }

        int arg0 = data.readInt();
        // The Bundle is preceded by an int flag: zero means null, and any other value means a
        // parcelled Bundle follows. These reads must stay in the same order as the sender's
        // writes.
        Bundle arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        this.callback.onResult(arg0, arg1);

        return true;
    }
}
