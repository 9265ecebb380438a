/*
 * Process-wide task runner backed by a cached thread pool. The single instance is created by a
 * holder class when getInstance is first called. Threads carry a fixed name and log uncaught
 * exceptions through SmartLog.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 定义任务管理，使用默认提供的ThreadPoolExecutor线程池来管理线程
 */
public class TaskExecutor {
    private ExecutorService executor;

    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TaskExecutor() {
        executor = Executors.newCachedThreadPool(new NamedThreadFactory());
    }

    public synchronized void shutdown() {
        // shutdownNow interrupts running tasks and drops queued ones. The next execute call
        // creates a fresh pool.
        executor.shutdownNow();
    }

    public synchronized void execute(Runnable runnable) {
        // Both methods are synchronized, so a pool swap here cannot interleave with shutdown.
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool(new NamedThreadFactory());
        }
        executor.execute(runnable);
    }

    /**
     * The JVM initializes this holder only when getInstance first reads INSTANCE, which makes
     * creation lazy and thread-safe without locking.
     */
    private static final class InstanceHolder {
        static TaskExecutor INSTANCE = new TaskExecutor();
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Every worker thread gets the same name, so names do not tell threads apart in logs.
            thread.setName("ThreadFactory");
            thread.setUncaughtExceptionHandler(new ThreadExceptionHandler());
            return thread;
        }
    }

    private static final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Only the exception message is logged, not the stack trace.
            SmartLog.e("TaskExecutor", "UncaughtException Thread.name = " + t.getName() + ", e = " + e.getMessage());
        }
    }
}
