// Stand-in for an internal of iText 5 (XMP) (not served / not public): only the members DelegateHolder's library kinds call.
package v6;

public abstract class c_2 {
    public static w6.f_2 a(byte[] xmp) throws b_2 { throw new b_2(); }

    public static void b(w6.f_2 meta, java.io.OutputStream out, y6.d_2 options) throws b_2, java.io.IOException { }
}
