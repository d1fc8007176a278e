/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package accounts;

public class AccountAccessorProxy implements AccountAccessor {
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
}
