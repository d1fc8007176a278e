// Stand-in for an internal of GMS telemetry (not served / not public): only the members DelegateHolder's library kinds call.
package c3;

public abstract class c_2 extends a3.e_2 {
}
