// Stand-in for an internal of GMS telemetry (not served / not public): only the members DelegateHolder's library kinds call.
package a3;

public abstract class e_2 {
    public abstract Object t();
}
