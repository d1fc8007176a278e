// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package s6;

public class b_2 {
}
