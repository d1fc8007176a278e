// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package K1;

public interface G_2 {
    com.bumptech.glide.load.data.e_2 j(android.net.Uri uri);
}
