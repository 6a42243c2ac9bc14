/*
 * Stand-in for the radar level sensor, a device this host does not have. It works through
 * Robolectric's Bluetooth shadows: it advertises to the phone's running LE scans, accepts the
 * app's GATT connection with the serial module's service (FFE0, characteristic FFE1), keeps the
 * five setting groups in memory, answers reads, writes and wave requests with notifications,
 * records every write it receives and can drop the link or lose a wave reply. Like a phone's
 * Bluetooth stack, it takes one write at a time. Offering another service, it stands for a device
 * that is not the sensor.
 */
package com.green.radarbletool.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.green.radarbletool.util.CheckUtils;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class RadarSensor {
    public static final UUID SERVICE = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /** Payload bytes of groups 01..05 after the 3-byte head. */
    private static final int[] GROUP_LENGTHS = {22, 22, 20, 8, 44};
    private static final int ADVERTISING_INTERVAL_MS = 500;
    /** How long the link takes to come up after the app's connection request. */
    private static final int CONNECT_DELAY_MS = 800;
    private static final int WAVE_CHUNKS = 10;
    /** The wave's step is the range divided by this, so a frame holds STEPS + 1 points. */
    private static final int STEPS = 200;

    public final BluetoothDevice device;
    /** Distance from the sensor to the surface, in metres, that the wave frames show. */
    public double targetDistance = 2.5;
    /** The service it offers; any other than SERVICE makes it a device without the serial module. */
    public UUID offeredService = SERVICE;
    /** A wave chunk code (0x11..0x1A) whose next reply is lost on the way; 0 for none. */
    public int lostChunk;
    private final String name;
    private final int rssi;
    private final byte[][] groups = new byte[5][];
    private final List<String> writes = new ArrayList<>();
    private final StringBuilder pending = new StringBuilder();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic characteristic;
    private int mtu = 23;
    private byte[] waveFrame;

    public RadarSensor(String name, String address, int rssi) {
        this.name = name;
        this.rssi = rssi;
        device = ShadowBluetoothDevice.newInstance(address);
        groups[0] = le(22).putInt(10000).putInt(500).putInt(12000).putInt(300)
                .putShort((short) 2).putShort((short) 0).putShort((short) 1).array();
        groups[1] = le(22).putInt(500).putInt(1500).putInt(2).putShort((short) -50)
                .putShort((short) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0).array();
        groups[2] = shorts(20, 5, 1250, 10, 50, 0, 1, 0, 500, 8, 6);
        groups[3] = shorts(8, 0, 0, 1, 3);
        groups[4] = le(44).put(shorts(32, 3, -20, 8, 1, 60, 20, 5, 10, 3, 10, 90, 70, 300, 12000, 0, 4))
                .putInt(1500).putInt(500).putInt(8000).array();
    }

    /**
     * Switches the phone's Bluetooth on and starts advertising; a connection attempt is accepted.
     */
    public void powerOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        main.post(advertise);
    }

    /** Each write the app made, as upper-case hex, in order. */
    public List<String> getWrites() {
        return writes;
    }

    /** The group's current payload (1..5), as the read reply carries it. */
    public byte[] getGroup(int group) {
        return groups[group - 1].clone();
    }

    /** Drops the link, as when the sensor goes out of range. */
    public void dropLink() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            ScanResult result = new ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos());
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
            main.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(offeredService, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
                mtu = newMtu;
                app.onMtuChanged(g, newMtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // As a phone's stack does: a write is taken, then acknowledged later, and a write
                // made before that acknowledgement is refused.
                shadow.setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
                receive(c.getValue());
                main.post(() -> {
                    shadow.setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
                    app.onCharacteristicWrite(g, c, status);
                });
            }
        });
        main.postDelayed(() -> shadow.notifyConnection(device.getAddress()), CONNECT_DELAY_MS);
    }

    /**
     * Joins the slices of a write until its group's length is reached, then answers with the
     * group's read frame; reads and wave requests are answered at once.
     */
    private void receive(byte[] bytes) {
        String hex = CheckUtils.byte2hex(bytes);
        writes.add(hex);
        pending.append(hex);
        if (!pending.toString().startsWith("AA55")) {
            pending.setLength(0);
            return;
        }
        if (pending.length() < 6) {
            return;
        }
        int code = Integer.parseInt(pending.substring(4, 6), 16);
        if (code >= 0x81 && code <= 0x85) {
            int end = 6 + GROUP_LENGTHS[code - 0x81] * 2;
            if (pending.length() < end) {
                return;
            }
            groups[code - 0x81] = CheckUtils.hex2byte(pending.substring(6, end));
            reply(code - 0x80, groups[code - 0x81]);
        } else if (code >= 0x01 && code <= 0x05) {
            reply(code, groups[code - 1]);
        } else if (code == lostChunk) {
            lostChunk = 0;
        } else if (code >= 0x11 && code < 0x11 + WAVE_CHUNKS) {
            if (code == 0x11 || waveFrame == null) {
                waveFrame = waveFrame();
            }
            int chunk = code - 0x11;
            reply(code, Arrays.copyOfRange(waveFrame, waveFrame.length * chunk / WAVE_CHUNKS,
                    waveFrame.length * (chunk + 1) / WAVE_CHUNKS));
        }
        pending.setLength(0);
    }

    /**
     * Distance float, observation point, current in thousandths of mA (4 to 20 mA along the
     * range), step float, then a threshold byte and an echo byte per step, peaking at the target.
     */
    private byte[] waveFrame() {
        double range = ByteBuffer.wrap(groups[0]).order(ByteOrder.LITTLE_ENDIAN).getInt(8) / 1000.0;
        float step = (float) (range / STEPS);
        int observation = (int) Math.round(targetDistance / step);
        ByteBuffer frame = le(12 + 2 * (STEPS + 1)).putFloat((float) targetDistance)
                .putShort((short) observation)
                .putShort((short) Math.round(4000 + 16000 * targetDistance / range))
                .putFloat(step);
        for (int i = 0; i <= STEPS; i++) {
            double distance = (i - observation) / 3.0;
            frame.put((byte) Math.round(40 + 40 * Math.exp(-i / 30.0)));
            frame.put((byte) Math.round(15 + (i * 7 % 11) + 200 * Math.exp(-distance * distance)));
        }
        return frame.array();
    }

    /** Sends AA55, the code and the payload as notifications of at most MTU - 3 bytes. */
    private void reply(int code, byte[] payload) {
        byte[] frame = le(3 + payload.length).put((byte) 0xAA).put((byte) 0x55).put((byte) code).put(payload).array();
        for (int start = 0; start < frame.length; start += mtu - 3) {
            byte[] part = Arrays.copyOfRange(frame, start, Math.min(frame.length, start + mtu - 3));
            main.post(() -> {
                characteristic.setValue(part);
                app.onCharacteristicChanged(gatt, characteristic, part);
            });
        }
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] shorts(int size, int... values) {
        ByteBuffer buffer = le(size);
        for (int value : values) {
            buffer.putShort((short) value);
        }
        return buffer.array();
    }
}
