/*
 * Told the new page and the page total on each change.
 */
package listener;

public interface PageChangeCallback {
    void onPageChanged(int page, int pageTotal);
}
