/** Stand-in for an internal of the UMP consent form (user-messaging-platform) (not served / not public): only the members TaskDispatcher's library kinds call. */
package collect.immutable;

public abstract class ScriptWebView extends android.webkit.WebView {
    public ScriptWebView(android.content.Context context) {
        super(context);
    }
}
