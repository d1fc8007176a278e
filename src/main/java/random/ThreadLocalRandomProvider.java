/*
 * Supplies the current thread's ThreadLocalRandom to the Kotlin random wrapper, so each calling
 * thread draws from its own generator.
 */
package random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {
    @Override
    public Random getImpl() {
        // ThreadLocalRandom.current() is looked up on every call, so the generator returned always
        // belongs to the thread asking for it.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
