/*
 * Coroutine body that inserts a new note built from the AddNote screen's title and content into
 * its view model. invoke makes a fresh copy through create with the given completion and runs that
 * copy's body directly with Unit. Each launch therefore works on its own instance carrying the
 * same activity, title and content.
 */
package app.notes.listeners;

import com.jalvetia.mynotes.activity.AddNote;

import continuations.SuspendBlock;

import kotlinx.coroutines.CoroutineScope;

import data.notes.Note;
import data.notes.NotesViewModel;

import java.time.LocalDateTime;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SaveNoteContinuation extends SuspendBlock implements Function2 {
    public final AddNote activity;
    public final String content;
    public final String title;

    public SaveNoteContinuation(AddNote addNote, String str, String str2, Continuation completion) {
        super(completion);
        this.activity = addNote;
        this.title = str;
        this.content = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        SaveNoteContinuation saveNote = (SaveNoteContinuation) create((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        saveNote.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SaveNoteContinuation(this.activity, this.title, this.content, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result.
        ResultKt.throwOnFailure(obj);
        NotesViewModel notesViewModel = this.activity.notesViewModel;
        if (notesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notesViewModel");
            throw null;
        }
        // The new id is the "ID" extra plus one: an extra of 5 gives 6, and a missing extra gives
        // 0 + 1 = 1.
        long id = this.activity.getIntent().getLongExtra("ID", 0L) + 1L;
        // The note is stamped with the local date-time at the moment of insertion.
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        String str = this.title;
        String str2 = this.content;
        // 1008 is the default-arguments mask of the note constructor
        notesViewModel.insert(new Note(id, str, str2, now, 1008));
        return Unit.INSTANCE;
    }
}
