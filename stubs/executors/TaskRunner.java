// Stands in for the database's query executor: hands each task on to the AndroidX IO thread pool.
package executors;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class TaskRunner implements Executor {
    @Override
    public void execute(Runnable task) {
        ArchTaskExecutor.getIOThreadExecutor().execute(task);
    }
}
