// Stand-in for com.money.common.utils.thread.ThreadPool (money-common SDK): main-looper and worker-thread task runner.
package com.money.common.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final ThreadFactory FACTORY = runnable -> {
        Thread thread = new Thread(runnable, "ThreadPool-worker");
        thread.setDaemon(true);
        return thread;
    };
    // Tasks run on the cached pool; the timer thread only hands delayed tasks over to it.
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(FACTORY);
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(FACTORY);

    public static void runUITask(Runnable task, long delayMillis) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeUITaskCallbacks(Runnable task) {
        UI_HANDLER.removeCallbacks(task);
    }

    public static void runOnNonUIThread(Runnable task) {
        WORKERS.execute(task);
    }

    public static void runOnNonUIThread(Runnable task, long delayMillis) {
        TIMER.schedule(() -> WORKERS.execute(task), delayMillis, TimeUnit.MILLISECONDS);
    }
}
