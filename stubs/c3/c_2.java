// Stand-in for an internal of GMS telemetry (not served / not public): only the members DelegateHolder's library kinds call.
package c3;

public abstract class c_2 extends com.google.android.gms.common.internal.BaseGmsClient {
    protected c_2(android.content.Context context, android.os.Looper looper, int serviceId, BaseConnectionCallbacks callbacks, BaseOnConnectionFailedListener listener, String clientName) {
        super(context, looper, serviceId, callbacks, listener, clientName);
    }
}
