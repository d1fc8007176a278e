/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package services;

public abstract class ServiceSession {
    public Registry registry;

    public interface Registry {
        void unregister(String id);
    }
}
