// Stand-in for an internal of Play services tasks (not served / not public): only the members DelegateHolder's library kinds call.
package J6;

public abstract class c_2 {
    public boolean u;
    public Object s;
    public Result v;

    public abstract static class Result {
        public Object e;
    }
}
