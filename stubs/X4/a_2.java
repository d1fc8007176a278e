// Stand-in for an internal of Crashlytics (not served / not public): only the members DelegateHolder's library kinds call.
package X4;

public abstract class a_2 {
}
