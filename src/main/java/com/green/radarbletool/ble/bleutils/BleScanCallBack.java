package com.green.radarbletool.ble.bleutils;

import android.bluetooth.BluetoothDevice;

/**
 * Receives each device that a scan finds.
 */
public interface BleScanCallBack {

    void onScanResult(BluetoothDevice device, int rssi);
}
