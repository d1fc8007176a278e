// Stand-in for an internal of kotlin-stdlib (not served / not public): only the members DelegateHolder's library kinds call.
package x8;

public abstract class i_2 {
    public static String q(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) { if (sb.length() > 0) sb.append(", "); sb.append(item); }
        return sb.toString();
    }
}
