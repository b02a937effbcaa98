// Stands in for the coroutine context key of a Job.
package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class Jobs {
    public static final CoroutineContext.Key KEY = Job.Key;
}
