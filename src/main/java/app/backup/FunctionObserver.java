/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each changed value
 * straight to that function.
 */
package app.backup;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }

    /**
     * Two observers are equal when they wrap equal functions, so a second wrapper around the same
     * function matches the first.
     */
    @Override
    public final boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        if (isObserver && o instanceof FunctionObserver) {
            Function1 otherFunction = ((FunctionObserver) o).function;
            result = Objects.equals(this.function, otherFunction);
        }
        return result;
    }

    /**
     * Hashing the wrapped function keeps hashCode consistent with equals.
     */
    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
