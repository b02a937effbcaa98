/*
 * Runs once as a coroutine block. invoke builds a fresh instance bound to the given continuation
 * through create, then runs its body at once with Unit. The body clears RvMain.duplicateMode and
 * redraws every row of the note adapter, so it must run where RvMain's views may be touched.
 */
package app.backup;

import com.jalvetia.mynotes.rv.RvMain;

import continuations.SuspendBlock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step on the main thread after a duplicate is stored: duplicate mode ends and the list
 * is drawn again.
 */
public final class DuplicateCoroutine extends SuspendBlock implements Function2 {
    public final RvMain main;

    public DuplicateCoroutine(RvMain main, Continuation completion) {
        super(completion);
        this.main = main;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each call gets a new instance, so each run keeps its own continuation. The scope
        // argument is passed to create as its value, and create does not use it.
        return ((DuplicateCoroutine) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new DuplicateCoroutine(main, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so on failure duplicateMode stays set and the list is
        // not redrawn.
        ResultKt.throwOnFailure(result);
        main.duplicateMode = false;
        main.getNoteAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
