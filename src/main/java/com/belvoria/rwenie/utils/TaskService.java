/*
 * A lazily created, process-wide singleton that runs work on a cached thread pool and posts work
 * to the main thread through a Handler on the main Looper. All three entry points ignore a null
 * runnable.
 */
package com.belvoria.rwenie.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskService {
    /**
     * volatile is needed so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile TaskService instance;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public TaskService() {
        // A cached pool reuses idle threads and starts new ones when all are busy.
        executor = Executors.newCachedThreadPool();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static TaskService getInstance() {
        if (instance == null) {
            synchronized (TaskService.class) {
                if (instance == null) {
                    instance = new TaskService();
                }
            }
        }

        return instance;
    }

    public void postToMainThread(Runnable r) {
        if (r != null) {
            mainHandler.post(r);
        }
    }

    public void execute(Runnable r) {
        if (r != null) {
            // submit's Future is discarded, so an exception thrown by r isn't rethrown here.
            executor.submit(r);
        }
    }

    public void postDelayed(Runnable r, long delay) {
        if (r != null) {
            // delay is in milliseconds, and r runs on the main thread.
            mainHandler.postDelayed(r, delay);
        }
    }
}
