// Stand-in for an internal of Crashlytics (not served / not public): only the members DelegateHolder's library kinds call.
package P4;

public abstract class n_2 {
    public Sender m;
    public Settings e;
    public Completion q_3;

    public abstract static class Sender {
        public abstract void g(Object settings, Object unused);
    }

    public abstract static class Settings {
        public Object a;
    }

    public abstract static class Completion {
        public abstract void d(Object result);
    }

    public static void a(n_2 controller) { }
}
