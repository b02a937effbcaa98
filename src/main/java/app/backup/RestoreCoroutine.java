/*
 * Coroutine body that reports a finished restore: it shows a short message with the restored note
 * count and closes the progress dialog. invoke builds a fresh instance through create and runs
 * invokeSuspend on it directly, then returns Unit.
 */
package app.backup;

import android.app.Dialog;
import android.widget.Toast;

import com.jalvetia.mynotes.rv.RvMain;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendBlock;
import ui.UiMessages;

public final class RestoreCoroutine extends SuspendBlock implements Function2 {
    public final RvMain main;
    public final Ref.IntRef restoredNotesCount;
    public final Dialog progressDialog;

    public RestoreCoroutine(RvMain rvMain, Ref.IntRef restoredNotesCount, Dialog dialog, Continuation continuation) {
        super(continuation);
        this.main = rvMain;
        this.restoredNotesCount = restoredNotesCount;
        this.progressDialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        RestoreCoroutine coroutine = (RestoreCoroutine) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new RestoreCoroutine(main, restoredNotesCount, progressDialog, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; in that case the message and the
        // dialog close are skipped.
        ResultKt.throwOnFailure(result);
        // Reads the shared IntRef when the body runs, so it reports whatever count has been
        // written by then; an element of 3 gives "3 Notes has been restored".
        String message = restoredNotesCount.element + " Notes has been restored";
        UiMessages.showMessage(main, message, Toast.LENGTH_SHORT);
        progressDialog.cancel();
        return Unit.INSTANCE;
    }
}
