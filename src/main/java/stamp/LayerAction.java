/*
 * Actions that a layer row reports, together with its position, to the layer list's callback.
 */
package stamp;

public enum LayerAction {
    LOCK,
    UNLOCK,
    DELETE,
    SELECT,
    HIDE,
    VISIBLE
}
