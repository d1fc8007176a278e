// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package e6;

public class u_2 {
    public final int type;
    public final String content;

    public u_2(int type, String content) { this.type = type; this.content = content; }
}
