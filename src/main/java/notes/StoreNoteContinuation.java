/*
 * Suspending block that saves one note by calling NotesViewModel.update. invoke makes a new
 * instance bound to the given completion through create and runs it straight away with Unit as the
 * result. invokeSuspend first rethrows any failure carried in that result, then writes the note
 * and finishes without suspending.
 */
package notes;

import continuations.SuspendBlock;

import data.notes.Note;
import data.notes.NotesViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores the changes of one note through the view model.
 */
public final class StoreNoteContinuation extends SuspendBlock implements Function2 {
    public final NotesViewModel viewModel;
    public final Note note;

    public StoreNoteContinuation(NotesViewModel viewModel, Note note, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
        this.note = note;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is passed to create as its value, and create does not use it; every call runs
        // on its own new instance.
        return ((StoreNoteContinuation) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new StoreNoteContinuation(viewModel, note, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        viewModel.update(note);
        return Unit.INSTANCE;
    }
}
