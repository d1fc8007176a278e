/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package accounts;

public abstract class SignInResponse {
    public com.google.android.gms.common.ConnectionResult connectionResult;
    public android.os.IBinder accountAccessorBinder;
}
