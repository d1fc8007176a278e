/*
 * Bundles the key, loader, prefetch flag and timeout of one load, together with a completion
 * source that signals its outcome.
 */
package app.engine;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class LoadRequest {
    public final String key;
    public final Callable loader;
    /**
     * Each request gets its own completion source at construction, so no two requests share one.
     */
    public final TaskCompletionSource lock = new TaskCompletionSource();
    public final boolean prefetch;
    public final long timeoutMillis;

    public LoadRequest(long timeoutMillis, String key, Callable loader, boolean prefetch) {
        this.key = key;
        this.loader = loader;
        this.prefetch = prefetch;
        this.timeoutMillis = timeoutMillis;
    }
}
