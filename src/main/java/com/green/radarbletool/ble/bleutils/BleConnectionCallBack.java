package com.green.radarbletool.ble.bleutils;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * What the connected link reports to its user.
 */
public interface BleConnectionCallBack {

    void onDisconnect();

    /**
     * A notification arrived; its bytes are the characteristic's value.
     */
    void onReceive(BluetoothGattCharacteristic characteristic);

    void onSuccessSend();
}
