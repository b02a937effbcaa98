/*
 * Adapts NoteDuplicatorKt.noteDuplicator to a two-argument coroutine block. The scope argument is
 * dropped, and the continuation passed to invoke is the one the call receives.
 */
package app.backup;

import com.jalvetia.mynotes.rv.RvMain;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that duplicates the note at position: it runs noteDuplicator with the
 * continuation it is given.
 */
public final class NoteDuplicator implements Function2 {
    public final RvMain main;
    public final int position;

    public NoteDuplicator(RvMain main, int position, Continuation completion) {
        this.main = main;
        this.position = position;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The result of noteDuplicator is returned unchanged to the caller.
        return NoteDuplicatorKt.noteDuplicator(main, position, (Continuation) continuation);
    }
}
