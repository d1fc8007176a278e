// Stand-in for an internal of GMS telemetry (not served / not public): only the members DelegateHolder's library kinds call.
package c3;

public abstract class a_2 extends com.google.android.gms.internal.ads.x5_2 {
}
