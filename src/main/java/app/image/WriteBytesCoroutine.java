/*
 * Two-argument suspend lambda that writes a whole byte array to a FileOutputStream given at
 * construction. The stream is neither flushed nor closed here, so the caller keeps ownership of
 * it.
 */
package app.image;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.FileOutputStream;

public final class WriteBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public WriteBytesCoroutine(FileOutputStream outputStream, byte[] bytes, Continuation continuation) {
        super(2, continuation);
        this.stream = outputStream;
        this.bytes = bytes;
    }

    /**
     * Returns a new instance with the same stream and bytes but the given completion, so each run
     * starts fresh.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteBytesCoroutine(stream, bytes, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs its body at once with Unit as input.
        return ((WriteBytesCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        try {
            // A failure result passed in is rethrown before any bytes are written.
            ResultKt.throwOnFailure(input);
            // Writes all bytes in one call; an IOException from the stream reaches the caller
            // unchanged through the rethrow below.
            stream.write(bytes);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only lets the compiler see that
            // the method ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final FileOutputStream stream;
    public final byte[] bytes;
}
