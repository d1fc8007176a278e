// Stand-in for an internal of UMP (not served / not public): only the members DelegateHolder's library kinds call.
package q3;

public class f_2 {
    public final android.app.Application application;

    public f_2(android.app.Application application) { this.application = application; }
}
