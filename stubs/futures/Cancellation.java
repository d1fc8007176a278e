/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) AbstractFuture (not served / not public): only the members TaskDispatcher's library kinds call. */
package futures;

public final class Cancellation {
}
