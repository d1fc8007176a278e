// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package com.bumptech.glide.load.data;

public class m_2 implements e_2 {
    public final int kind;
    public final android.net.Uri uri;
    public final android.content.ContentResolver resolver;

    public m_2(int kind, android.net.Uri uri, android.content.ContentResolver resolver) { this.kind = kind; this.uri = uri; this.resolver = resolver; }
}
