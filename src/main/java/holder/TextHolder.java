/*
 * Mutable box around one String, which stays null until assigned.
 */
package holder;

public final class TextHolder {

    public String value;

    public TextHolder() {
    }
}
