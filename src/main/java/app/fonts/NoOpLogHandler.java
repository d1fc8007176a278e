/*
 * Provides a java.util.logging Handler whose publish, flush and close methods discard everything.
 */
package app.fonts;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class NoOpLogHandler extends Handler {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord logRecord) {
    }
}
