package com.green.radarbletool.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs delayed tasks on the main thread, so they may touch views.
 */
public class BackgroundTasks {

    private static BackgroundTasks instance;

    public static synchronized BackgroundTasks getInstance() {
        if (instance == null) {
            instance = new BackgroundTasks();
        }
        return instance;
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
