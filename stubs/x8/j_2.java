// Stand-in for an internal of kotlin-stdlib (not served / not public): only the members DelegateHolder's library kinds call.
package x8;

public abstract class j_2 {
    public static java.util.List d(Object[] items) { return java.util.Arrays.asList(items); }
}
