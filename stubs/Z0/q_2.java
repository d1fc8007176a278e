// Stand-in for an internal of WorkManager (not served / not public): only the members DelegateHolder's library kinds call.
package Z0;

public abstract class q_2 {
    public static q_2 d() { return null; }

    public abstract void a(String tag, String message);
}
