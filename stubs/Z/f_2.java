// Stand-in for an internal of androidx.core (not served / not public): only the members DelegateHolder's library kinds call.
package Z;

public class f_2 {
    public final android.net.Uri uri;
    public final android.content.ClipDescription description;
    public final android.net.Uri link;

    public f_2(android.net.Uri uri, android.content.ClipDescription description, android.net.Uri link) { this.uri = uri; this.description = description; this.link = link; }
}
