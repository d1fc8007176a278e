/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) SettableFuture (not served / not public): only the members TaskDispatcher's library kinds call. */
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

public class SettableResult {
    public volatile Object value;

    public boolean set(Object result) {
        value = result;
        return true;
    }

    public boolean setException(Throwable e) {
        value = new Failure(e);
        return true;
    }

    public boolean setFuture(Object future) {
        value = future;
        return true;
    }

    public Object get() throws InterruptedException, ExecutionException {
        Object result = value;
        if (result instanceof ListenableFuture) {
            return ((ListenableFuture) result).get();
        }
        if (result instanceof SettableResult) {
            return ((SettableResult) result).get();
        }
        if (result instanceof Failure) {
            throw new ExecutionException(((Failure) result).exception);
        }
        return result;
    }

    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
