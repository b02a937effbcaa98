/*
 * Coroutine body that opens the note editor activity with an ID extra taken from the view model's
 * maxId(), using the activity given at construction. invoke builds a fresh instance through
 * create, bound to the passed continuation and keeping the same activity, then runs invokeSuspend
 * on it directly. Nothing in the body suspends, so the work finishes within that one call.
 */
package app.backup;

import android.content.Intent;

import com.jalvetia.mynotes.activity.AddNote;
import com.jalvetia.mynotes.rv.RvMain;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import data.notes.NotesViewModel;
import kotlin.jvm.functions.Function2;
import continuations.SuspendBlock;
import kotlin.Unit;

public final class ExportCoroutine extends SuspendBlock implements Function2 {

    public ExportCoroutine(final RvMain activity, final Continuation cont) {
        super(cont);
        this.activity = activity;
    }

    public final RvMain activity;

    @Override
    public Object invoke(final Object a, final Object b) {

        ((ExportCoroutine)create((Continuation) b, (CoroutineScope) a)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Continuation cont, final Object o) {
            // The second argument, the coroutine scope, is not kept; only the activity carries
            // over to the new instance.
            return new ExportCoroutine(this.activity, cont);
    }

    @Override
    public Object invokeSuspend(Object obj) {

        // open the note editor for the id supplied by the view model

        RvMain a = this.activity;
        Intent i = new Intent(a, AddNote.class);
        NotesViewModel vm = a.notesViewModel;
        i.putExtra("ID", vm.maxId());

        a.startActivity(i);

        return Unit.INSTANCE;
    }
}
