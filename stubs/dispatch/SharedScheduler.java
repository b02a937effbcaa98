// Stands in for kotlinx's shared scheduler dispatchers: hands each block on to the real dispatcher.
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class SharedScheduler extends CoroutineDispatcher {
    private final CoroutineDispatcher target;

    public SharedScheduler(CoroutineDispatcher target) {
        this.target = target;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        target.dispatch(context, block);
    }
}
