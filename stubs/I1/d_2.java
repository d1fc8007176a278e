// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package I1;

public class d_2 {
    public final android.content.Context context;

    public d_2(android.content.Context context) { this.context = context; }
}
