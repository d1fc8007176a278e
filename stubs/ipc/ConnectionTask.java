/** Stand-in for an internal of Play services cloud messaging (not served / not public): only the members TaskDispatcher's library kinds call. */
package ipc;

public class ConnectionTask implements Runnable {
    public final MessengerConnection connection;
    public final int kind;

    public ConnectionTask(MessengerConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
