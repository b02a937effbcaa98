/*
 * Follows the SuspendBlock pattern: invoke makes a fresh copy through create, bound to the
 * caller's continuation, and runs it at once. The body rethrows a failed result and otherwise
 * calls viewModel.delete with the note. RvMain launches one of these per selected note on
 * Dispatchers.IO, with a null completion.
 */
package data.notes;

import continuations.SuspendBlock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that deletes one note through the view model.
 */
public final class DeleteNoteContinuation extends SuspendBlock implements Function2 {
    public final NotesViewModel viewModel;
    public final Note note;

    public DeleteNoteContinuation(NotesViewModel viewModel, Note note, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
        this.note = note;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteNoteContinuation) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new DeleteNoteContinuation(viewModel, note, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before anything is deleted.
        ResultKt.throwOnFailure(result);
        viewModel.delete(note);
        return Unit.INSTANCE;
    }
}
