/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package items;

public abstract class QueueItem {
}
