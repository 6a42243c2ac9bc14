package com.green.radarbletool;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.green.radarbletool.view.menu.PopMenuAction;

/**
 * Holds the state the screens share: the connected device's row and the last basic settings
 * that the curve page needs.
 */
public class MyApplication extends Application {

    /**
     * The connected device's row, or null when no device is connected.
     */
    public static PopMenuAction conAction;
    /**
     * Low calibration in metres, as text; empty until the basic settings are read or set.
     */
    public static String low_clib;
    /**
     * Measuring range in metres.
     */
    public static Double rangSet;

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcode's own start-up provider is not merged into this manifest.
        Utils.init(this);
    }
}
