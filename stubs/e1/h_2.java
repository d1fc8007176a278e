// Stand-in for an internal of WorkManager (not served / not public): only the members DelegateHolder's library kinds call.
package e1;

public abstract class h_2 {
    public static String a;
}
