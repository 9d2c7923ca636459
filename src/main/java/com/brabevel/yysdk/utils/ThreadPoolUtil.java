/*
 * Shared scheduled pool of four daemon threads, all named brabevel-pool; schedule runs a task once
 * after a delay given in whole seconds.
 */
package com.brabevel.yysdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务线程池
 */
public class ThreadPoolUtil {
    private static final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "brabevel-pool");
        // Daemon threads do not keep the JVM alive, so a task still waiting when the process ends
        // never runs.
        thread.setDaemon(true);
        return thread;
    });

    public static void schedule(Runnable runnable, long seconds) {
        pool.schedule(runnable, seconds, TimeUnit.SECONDS);
    }
}
