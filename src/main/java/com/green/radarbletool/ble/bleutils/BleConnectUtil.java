package com.green.radarbletool.ble.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.green.radarbletool.Constants;
import com.green.radarbletool.event.EventMsg;
import com.green.radarbletool.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

/**
 * The app's one Bluetooth LE link to the sensor's serial module: scanning, connecting, writing
 * commands and receiving their replies as notifications.
 */
public class BleConnectUtil {
    private static final String TAG = "BleConnectUtil";
    /**
     * The serial module's service and its write-and-notify characteristic.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /**
     * Large enough for the longest reply frame (47 bytes) to arrive in one notification.
     */
    private static final int MTU = 247;

    /**
     * The connected module's serial characteristic, or null when not connected.
     */
    public static BluetoothGattCharacteristic mBluetoothGattCharacteristic;

    private static BleConnectUtil instance;
    private final Context mContext;
    public volatile boolean isScan;
    private ScanCallback mScanCallback;
    private BluetoothGatt mBluetoothGatt;
    private volatile boolean isConnected;
    private BleConnectionCallBack callback;
    /**
     * Copies of the values given to sendData that wait for the write before them: the stack takes
     * one write at a time, until its onCharacteristicWrite. Used on the main thread only.
     */
    private final Queue<byte[]> waitingWrites = new ArrayDeque<>();
    private boolean writing;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BleConnectUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BleConnectUtil getInstance(Context context) {
        if (instance == null) {
            instance = new BleConnectUtil(context);
        }
        return instance;
    }

    /**
     * Starts a LE scan where the adapter is present and on; each result goes to the listener.
     */
    public void startScan(final BleScanCallBack listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            LogUtil.e(TAG, "Bluetooth is off or missing");
            return;
        }
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                listener.onScanResult(result.getDevice(), result.getRssi());
            }
        };
        isScan = true;
        adapter.getBluetoothLeScanner().startScan(mScanCallback);
    }

    public boolean getScan() {
        return isScan;
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (isScan && adapter != null && adapter.isEnabled()) {
            adapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
        isScan = false;
    }

    public void connectBle(BluetoothDevice device) {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        waitingWrites.clear();
        writing = false;
        mBluetoothGatt = device.connectGatt(mContext, false, gattCallback);
    }

    public boolean isConnected() {
        return isConnected;
    }

    public BluetoothDevice getConnDevice() {
        return mBluetoothGatt == null ? null : mBluetoothGatt.getDevice();
    }

    public void setCallback(BleConnectionCallBack callback) {
        this.callback = callback;
    }

    /**
     * Takes a copy of the characteristic's value now and writes it at once, or, while a write is
     * pending, when the writes before it are done.
     */
    public void sendData(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt != null) {
            waitingWrites.add(characteristic.getValue().clone());
            if (!writing) {
                writeNext(characteristic);
            }
        }
    }

    private void writeNext(BluetoothGattCharacteristic characteristic) {
        writing = false;
        byte[] value;
        while (!writing && mBluetoothGatt != null && (value = waitingWrites.poll()) != null) {
            characteristic.setValue(value);
            writing = mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    public void disConnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Connected, then a larger MTU, then the services, then notifications on: only then is the
     * link ready and BLE_CONNECTION_FINISH_MSG posted. A drop clears the link and posts
     * BLE_STATE_DISCONNECTED.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.requestMtu(MTU);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                isConnected = false;
                mBluetoothGattCharacteristic = null;
                gatt.close();
                if (mBluetoothGatt == gatt) {
                    mBluetoothGatt = null;
                }
                if (callback != null) {
                    callback.onDisconnect();
                }
                EventBus.getDefault().post(new EventMsg(Constants.BLE_STATE_DISCONNECTED));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID);
            if (characteristic == null) {
                LogUtil.e(TAG, "serial service not found");
                // Not the sensor: dropping the link closes the connecting dialog.
                gatt.disconnect();
                return;
            }
            gatt.setCharacteristicNotification(characteristic, true);
            mBluetoothGattCharacteristic = characteristic;
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
            isConnected = true;
            EventBus.getDefault().post(new EventMsg(Constants.BLE_CONNECTION_FINISH_MSG));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (callback != null) {
                callback.onReceive(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // On the main thread, where sendDataByBle sets the shared characteristic's value.
            mainHandler.post(() -> writeNext(characteristic));
            if (callback != null) {
                callback.onSuccessSend();
            }
        }
    };
}
