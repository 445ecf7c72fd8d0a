/*
 * Runs each Task's doInBackground on a shared thread pool and posts the outcome to the main
 * looper, so onSuccess or onFail runs on the main thread after the background work ends.
 */
package com.prirarix.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在线程池里跑 Task，成功或失败都回到主线程通知
 */
public class ThreadUtils {

    /**
     * A cached pool creates a thread whenever none is idle, so tasks started together do not queue
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void execute(final Task<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doInBackground();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onSuccess(result);
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFail(t);
                        }
                    });
                }
            }
        });
    }
}
