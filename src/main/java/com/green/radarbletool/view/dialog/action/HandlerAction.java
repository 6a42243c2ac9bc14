package com.green.radarbletool.view.dialog.action;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives activities and fragments a postDelayed that runs on the main thread.
 */
public interface HandlerAction {

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        return new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
