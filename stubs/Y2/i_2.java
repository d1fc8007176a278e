// Stand-in for an internal of GMS telemetry (not served / not public): only the members DelegateHolder's library kinds call.
package Y2;

public interface i_2 {
    void z(Object client, Object completionSource);
}
