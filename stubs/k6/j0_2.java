// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class j0_2 extends H0_2 {
    public java.util.HashMap<D0_2, H0_2> s = new java.util.HashMap<>();

    public j0_2() { }

    public j0_2(D0_2 type) { }

    public H0_2 A(D0_2 key) { return s.get(key); }

    public Z_2 B(D0_2 key) { H0_2 v = A(key); return v instanceof Z_2 ? (Z_2) v : null; }

    public H0_2 C(D0_2 key) { return A(key); }

    public j0_2 D(D0_2 key) { H0_2 v = A(key); return v instanceof j0_2 ? (j0_2) v : null; }

    public X0_2 G(D0_2 key) { H0_2 v = A(key); return v instanceof X0_2 ? (X0_2) v : null; }

    public H0_2 H(D0_2 key) { return A(key); }

    public void J(D0_2 key, H0_2 value) { if (value == null) s.remove(key); else s.put(key, value); }
}
