/** Stand-in for an internal of Play services cloud messaging (not served / not public): only the members TaskDispatcher's library kinds call. */
package ipc;

public abstract class PendingRequest {
    public int requestId;

    public abstract void fail(common.RequestException e);
}
