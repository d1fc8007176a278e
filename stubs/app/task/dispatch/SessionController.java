/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package app.task.dispatch;

public abstract class SessionController {
    public java.util.concurrent.CopyOnWriteArraySet listeners;
    public app.orientation.ClientSession session;
    public response.ResponseHolder response;
}
