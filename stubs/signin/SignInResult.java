/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package signin;

public abstract class SignInResult {
    public com.google.android.gms.common.ConnectionResult connectionResult;
    public accounts.SignInResponse response;
}
