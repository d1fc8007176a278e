/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package accounts;

public class AccountAccessorProxy implements com.google.android.gms.common.internal.IAccountAccessor {
    private final android.os.IBinder remote;
    public final String descriptor;
    public final int kind;

    public AccountAccessorProxy(android.os.IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public android.os.IBinder asBinder() {
        return remote;
    }

    /** IAccountAccessor's one call (transaction 2): the account, or null when the reply holds none. */
    @Override
    public android.accounts.Account zzb() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() == 0 ? null : android.accounts.Account.CREATOR.createFromParcel(reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
