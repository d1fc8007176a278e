/*
 * Wraps a suspend function held as a plain (receiver, continuation) function in a SuspendLambda
 * shaped like a CoroutineScope block; create copies block and receiver onto an instance bound to a
 * new completion, invoke starts that copy, and invokeSuspend steps a two-state label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SuspendBlockContinuation(private val block: Function2<Any?, Continuation<Any?>, Any?>, private val receiver: Any?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SuspendBlockContinuation(this.block, this.receiver, completion as Continuation<Any?>)
    }

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // The call runs on a fresh copy, never on this instance, and starts it with Unit as the
        // first result.
        return (create(p1, p2) as SuspendBlockContinuation).invokeSuspend(Result.success(Unit))
    }

    // Label 0 runs the block; label 1 is the resume after the block suspended.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val result2 = result
        if (this.label == 0) {
            result2.throwOnFailure()
            this.label = 1
            // Passing this as the continuation means that, if the block suspends, its resume
            // re-enters here at label 1.
            return this.block.invoke(receiver, this)
        }
        if (this.label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result2.throwOnFailure()
        // The block's outcome becomes this coroutine's result.
        return result2.getOrThrow()
    }
}
