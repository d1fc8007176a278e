// Stand-in for an internal of kotlin-stdlib (not served / not public): only the members DelegateHolder's library kinds call.
package I8;

public abstract class i_2 {
    public static void e(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
}
