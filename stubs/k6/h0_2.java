// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class h0_2 extends X0_2 {
    public h0_2() { super(new java.text.SimpleDateFormat("'D:'yyyyMMddHHmmss").format(new java.util.Date())); }

    public static String B(String date) { return date; }
}
