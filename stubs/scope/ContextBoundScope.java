// Stands in for kotlinx's plain coroutine scope over a context.
package scope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextBoundScope implements CoroutineScope {
    private final CoroutineContext context;

    public ContextBoundScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
