// Stands in for the database's transaction executor type: an Executor.
package core;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
