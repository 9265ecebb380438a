package com.huawei.hms.audioeditor.sdk.operations;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * Task executor backed by a shared thread pool
 */
public class TaskExecutor {
    /**
     * With an unbounded queue the pool never grows past 20 threads; extra tasks wait in the queue,
     * so the maximum size and the 10 second keep-alive do not come into play.
     */
    private static ThreadPoolExecutor executor =
        new ThreadPoolExecutor(20, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    /**
     * Get instance for the TaskExecutor
     *
     * @return TaskExecutor class instance
     */
    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * instance holder class
     */
    private static class InstanceHolder {
        /**
         * static instance for the class
         */
        private static TaskExecutor INSTANCE = new TaskExecutor();
    }

    public void purge() {
        if (null != executor) {
            // Removes cancelled Future tasks still waiting in the queue.
            executor.purge();
        }
    }

    public void execute(Runnable runnable) {
        if (null != executor) {
            executor.execute(runnable);
        }
    }
}
