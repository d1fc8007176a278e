// Stand-in for an internal of GMS telemetry (not served / not public): only the members DelegateHolder's library kinds call.
package a3;

public abstract class o_2 {
    public abstract void writeToParcel(android.os.Parcel parcel, int flags);
}
