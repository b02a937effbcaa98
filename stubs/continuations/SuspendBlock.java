// Stands in for Kotlin's suspend-lambda base: a continuation that builds a copy for its completion and runs the body.
package continuations;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SuspendBlock implements Continuation<Object> {
    public final Continuation completion;

    public SuspendBlock(Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation create(Continuation completion, Object value);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    /** Runs the body with the result and hands its outcome to the completion unless it suspended. */
    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable thrown) {
            outcome = ResultKt.createFailure(thrown);
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            // Hands the outcome straight on, where Kotlin's BaseContinuationImpl also releases its
            // intercepted continuation and unrolls chained completions in a loop.
            completion.resumeWith(outcome);
        }
    }
}
