// Stands in for kotlinx's plain job: an active JobSupport.
package tasks;

import kotlinx.coroutines.JobSupport;

public final class DefaultJob extends JobSupport {
    public DefaultJob() {
        super(true);
    }
}
