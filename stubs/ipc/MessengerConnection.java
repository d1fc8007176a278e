/** Stand-in for an internal of Play services cloud messaging (not served / not public): only the members TaskDispatcher's library kinds call. */
package ipc;

public abstract class MessengerConnection {
    public android.util.SparseArray pendingRequests;
    public messaging.MessengerWrapper messenger;
    public int state;
    public Client client;

    public abstract void checkIdle();

    public abstract void fail(int code, String message);

    public abstract static class Client {
        public Object executor;
    }
}
