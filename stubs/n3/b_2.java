// Stand-in for an internal of GMS telemetry (not served / not public): only the members DelegateHolder's library kinds call.
package n3;

public abstract class b_2 {
    public static int a;
}
