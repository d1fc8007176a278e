/*
 * Opens a FileOutputStream on a fixed file as a Kotlin suspend lambda, so a coroutine builder can
 * run the open on its chosen dispatcher and receive the stream as the result. Like its closing
 * counterpart, invoke creates a fresh instance per continuation and runs it at once.
 */
package app.image;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StreamOpener extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public StreamOpener(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StreamOpener(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StreamOpener) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // FileOutputStream(File) creates the file or truncates an existing one, and the caller
            // owns the returned stream and must close it. A FileNotFoundException leaves unchecked
            // through rethrow.
            return new FileOutputStream(this.file);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
