/*
 * Wraps NoteSyncCoroutineKt.noteSyncCoroutine as a two-argument coroutine block and carries its
 * five inputs from the caller into the call. idCounter and restoredCount are Ref holders, so the
 * body can update the counter and the count in place, and anyone holding the same Ref sees the new
 * values after the run. The scope argument of invoke is not passed on.
 */
package app.backup;

import android.app.Dialog;

import com.jalvetia.mynotes.rv.RvMain;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Coroutine body that restores the chosen notes: it runs noteSyncCoroutine with the continuation
 * it is given.
 */
public final class RestoreNotesTask implements Function2 {
    public final Ref.LongRef idCounter;
    public final RvMain main;
    public final ArrayList notes;
    public final Ref.IntRef restoredCount;
    public final Dialog progressDialog;

    public RestoreNotesTask(Ref.LongRef idCounter, RvMain main, ArrayList notes, Ref.IntRef restoredCount,
            Dialog progressDialog, Continuation completion) {
        this.idCounter = idCounter;
        this.main = main;
        this.notes = notes;
        this.restoredCount = restoredCount;
        this.progressDialog = progressDialog;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The call receives the continuation given to invoke.
        return NoteSyncCoroutineKt.noteSyncCoroutine(idCounter, main, notes, restoredCount, progressDialog,
                (Continuation) continuation);
    }
}
