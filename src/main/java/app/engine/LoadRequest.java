package app.engine;

import C3.i_2;

import java.util.concurrent.Callable;

/**
 * One load: a key, the loader to run, a timeout in milliseconds, and whether it is a prefetch.
 */
public final class LoadRequest {
    public final String key;
    public final Callable loader;
    public final i_2 lock = new i_2();
    public final boolean prefetch;
    public final long timeoutMillis;

    /**
     * The timeout comes first in the argument list, ahead of the key.
     */
    public LoadRequest(long timeoutMillis, String key, Callable loader, boolean prefetch) {
        this.key = key;
        this.loader = loader;
        this.prefetch = prefetch;
        this.timeoutMillis = timeoutMillis;
    }
}
