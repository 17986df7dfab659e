/*
 * Builds a shared thread pool sized from the processor count and keeps a reference to the
 * ChatDatabase instance.
 */
package app.base;

import app.database.ChatDatabase;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

    /**
     * Static, so each new ExecutorHolder replaces the shared pool reference.
     */
    public static ThreadPoolExecutor executor;
    public final ChatDatabase cacheManager = ChatDatabase.getInstance();

    public ExecutorHolder() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With an unbounded LinkedBlockingQueue, extra tasks wait in the queue once the core
        // threads are busy; on 4 cores this gives core 5 and max 9.
        executor = new ThreadPoolExecutor(
                cpuCount + 1,
                2 * cpuCount + 1,
                30,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        );
    }
}
