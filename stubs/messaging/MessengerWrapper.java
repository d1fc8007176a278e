/** Stand-in for an internal of Play services cloud messaging (not served / not public): only the members TaskDispatcher's library kinds call. */
package messaging;

public class MessengerWrapper {
    public final android.os.Messenger messenger;

    public MessengerWrapper(android.os.IBinder binder) throws android.os.RemoteException {
        messenger = new android.os.Messenger(binder);
    }
}
