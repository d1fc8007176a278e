package app.image;

import java.io.FileOutputStream;

/**
 * Writes the whole array to the stream. The stream is never closed here.
 */
public final class WriteBytesCoroutine extends B8.g_2 implements H8.p_2 {
    public WriteBytesCoroutine(FileOutputStream outputStream, byte[] bytes, z8.d_2 continuation) {
        super(2, continuation);
        this.stream = outputStream;
        this.bytes = bytes;
    }

    @Override
    public final z8.d_2 a(Object obj, z8.d_2 continuation) {
        return new WriteBytesCoroutine(stream, bytes, continuation);
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        return ((WriteBytesCoroutine) a((S8.u_2) coroutineScope, (z8.d_2) continuation)).k(w8.l_2.a);
    }

    @Override
    public final Object k(Object input) {
        try {
            t3.J6_2.b(input);
            stream.write(bytes);
            return w8.l_2.a;
        } catch (Throwable thrown) {
            // Writing the call as throw tells the compiler the method ends here. An IOException
            // from write propagates unwrapped.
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
