/** Stand-in for an internal of the UMP consent form (user-messaging-platform) (not served / not public): only the members TaskDispatcher's library kinds call. */
package support;

public final class JavascriptSupport {
    public static Boolean supported;
}
