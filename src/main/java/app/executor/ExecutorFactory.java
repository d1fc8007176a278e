/*
 * Supplies coroutine dispatchers to a Firebase component container, one factory per executor
 * qualifier. The static block builds four shared instances, each with a fixed kind. create uses
 * that kind to fetch the executor registered under the matching annotation and wraps it in a
 * dispatcher. Nothing is cached, so each create call returns a new dispatcher around the
 * container's executor.
 */
package app.executor;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

// Wraps the executor registered under one of four qualifiers in a coroutine dispatcher.
public final class ExecutorFactory implements ComponentFactory {

    public static final ExecutorFactory BACKGROUND;

    public static final ExecutorFactory LIGHTWEIGHT;

    public static final ExecutorFactory BLOCKING;

    public static final ExecutorFactory UI_THREAD;

    /**
     * 0 is background, 1 lightweight and 2 blocking; 3 or any other value falls through to the UI
     * thread branch.
     */
    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        Executor executor;
        switch (kind) {
            case 0:
                // The Qualified key pairs an annotation with the Executor type, so the container
                // returns the executor registered under that qualifier rather than an unqualified
                // one.
                Object background = container.get(new Qualified(Background.class, Executor.class));
                // Throws a NullPointerException carrying this message if the container returned
                // null, before the cast is reached.
                Intrinsics.checkNotNullExpressionValue(background, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) background;
                return new ExecutorCoroutineDispatcherImpl(executor);
            case 1:
                Object lightweight = container.get(new Qualified(Lightweight.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(lightweight, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) lightweight;
                return new ExecutorCoroutineDispatcherImpl(executor);
            case 2:
                Object blocking = container.get(new Qualified(Blocking.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(blocking, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) blocking;
                return new ExecutorCoroutineDispatcherImpl(executor);
            // Using default rather than case 3 means an out-of-range kind still produces a UI
            // thread dispatcher instead of failing.
            default:
                Object uiThread = container.get(new Qualified(UiThread.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(uiThread, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) uiThread;
                return new ExecutorCoroutineDispatcherImpl(executor);
        }
    }

    static {
        // These kinds must match the switch in create; changing a number would hand out a
        // dispatcher backed by the wrong executor.
        ExecutorFactory backgroundFactory = new ExecutorFactory(0);
        BACKGROUND = backgroundFactory;
        ExecutorFactory lightweightFactory = new ExecutorFactory(1);
        LIGHTWEIGHT = lightweightFactory;
        ExecutorFactory blockingFactory = new ExecutorFactory(2);
        BLOCKING = blockingFactory;
        ExecutorFactory uiThreadFactory = new ExecutorFactory(3);
        UI_THREAD = uiThreadFactory;
    }
}
