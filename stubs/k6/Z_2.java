// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class Z_2 extends H0_2 {
    public java.util.ArrayList<H0_2> s = new java.util.ArrayList<>();

    public j0_2 B(int index) { H0_2 v = s.get(index); return v instanceof j0_2 ? (j0_2) v : null; }

    public void z(H0_2 value) { s.add(value); }
}
