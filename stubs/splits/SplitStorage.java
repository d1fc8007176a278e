/** Stand-in for an internal of Play Core SplitCompat (not served / not public): only the members TaskDispatcher's library kinds call. */
package splits;

public interface SplitStorage {
    void removeInstalled(java.util.HashSet splits) throws Exception;
}
