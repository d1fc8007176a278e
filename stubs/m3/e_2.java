// Stand-in for an internal of androidx.core (not served / not public): only the members DelegateHolder's library kinds call.
package m3;

public class e_2 {
    public final android.net.Uri uri;
    public final android.content.ClipDescription description;
    public final android.net.Uri link;

    public e_2(android.net.Uri uri, android.content.ClipDescription description, android.net.Uri link, int kind) { this.uri = uri; this.description = description; this.link = link; }
}
