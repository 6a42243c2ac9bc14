/*
 * Plain holder of one scanned device row: the setters store values without checks, and fields left
 * unset keep Java's defaults of null, 0 and false.
 */
package com.green.radarbletool.view.menu;

import android.bluetooth.BluetoothDevice;

/**
 * One row of the device list: the device, its name and signal strength, and whether it is the
 * connected one.
 */
public class PopMenuAction {
    private String actionName;
    /**
     * The device itself, which is what BleConnectUtil.connectBle takes to open a link.
     */
    private BluetoothDevice bluetoothDevice;
    private int rssi;
    private PopActionClickListener actionClickListener;
    private boolean connected;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
