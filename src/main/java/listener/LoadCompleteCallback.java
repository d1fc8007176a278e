/*
 * Told the page count once a document has loaded.
 */
package listener;

public interface LoadCompleteCallback {
    void loadComplete(int pages);
}
