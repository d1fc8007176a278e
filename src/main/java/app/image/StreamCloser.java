/*
 * Wraps the closing of a FileOutputStream as a Kotlin suspend lambda that takes a CoroutineScope,
 * so a coroutine builder can run the close on its chosen dispatcher and get Unit back. invoke
 * creates a fresh instance bound to the given continuation and runs its single step at once.
 */
package app.image;

import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StreamCloser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileOutputStream stream;

    public StreamCloser(FileOutputStream fileOutputStream, Continuation continuation) {
        super(2, continuation);
        this.stream = fileOutputStream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StreamCloser(this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StreamCloser) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed Result passed into this step is rethrown here. Otherwise the stream is
            // closed, and an IOException escapes unchecked through rethrow.
            ResultKt.throwOnFailure(obj);
            this.stream.close();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
