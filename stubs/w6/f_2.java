// Stand-in for an internal of iText 5 (XMP) (not served / not public): only the members DelegateHolder's library kinds call.
package w6;

public interface f_2 {
    void b(String namespace, String name, String value);
}
