// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class H0_2 {
    public boolean v() { return this instanceof W0_2; }
    public boolean s() { return this instanceof A0_2; }
}
