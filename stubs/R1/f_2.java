// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package R1;

public class f_2 implements android.os.Handler.Callback {
    public final Object owner;
    public final int kind;

    public f_2(Object owner, int kind) { this.owner = owner; this.kind = kind; }

    @Override
    public boolean handleMessage(android.os.Message message) { return false; }
}
