// Stands in for kotlinx's default dispatcher: hands on to Dispatchers.Default.
package tasks;

import dispatch.SharedScheduler;
import kotlinx.coroutines.Dispatchers;

public final class Schedulers {
    public static final SharedScheduler DEFAULT = new SharedScheduler(Dispatchers.getDefault());
}
