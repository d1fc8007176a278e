/** Stand-in for an internal of Play services AppSet (not served / not public): only the members TaskDispatcher's library kinds call. */
package identity;

public class AppSetId {
    public final String id;
    public final int scope;

    public AppSetId(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
