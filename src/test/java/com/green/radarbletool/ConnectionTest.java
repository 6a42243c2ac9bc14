/*
 * Tests connecting as the user sees it: picking a scanned device, the connecting and result
 * dialogs, the highlighted row and the first automatic read. It also covers a dropped link, a
 * device without the serial service, and the Not connected toast on each command button.
 */
package com.green.radarbletool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.standin.RadarSensor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

public class ConnectionTest extends AppTestBase {

    @Test
    public void tappingTheSensorConnectsHighlightsItAndReadsTheOpenTab() {
        idle(1100);
        // The list closes at once; the connecting dialog shows by 400 ms, and the Connected tip
        // with its finish icon by 1000 ms.
        row(0).findViewById(R.id.cp_list_item_name).performClick();
        assertFalse(deviceList().isShowing());
        idle(400);
        assertEquals("Connecting…", dialogText(R.id.tv_wait_message));
        idle(600);
        assertTrue(BleConnectUtil.getInstance(app).isConnected());
        assertEquals("Connected", dialogText(R.id.tv_hint_message));
        assertEquals(R.drawable.finish_ic, shadowOf(((ImageView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.iv_status_icon)).getDrawable()).getCreatedFromResId());

        // Reopening the list draws the connected row on the highlight background.
        click(R.id.page_title_right_group);
        assertEquals(app.getColor(R.color.color_1F71FF), ((ColorDrawable) row(0).getBackground()).getColor());

        // The open Basic tab reads after a delay: nothing is written 2 s on, exactly one AA5501 by
        // 2.3 s, and its reply puts 10.0 in the first field.
        idle(2000);
        assertTrue(sensor.getWrites().isEmpty());
        idle(300);
        assertEquals(Collections.singletonList("AA5501"), sensor.getWrites());
        assertEquals("10.0", ((TextView) page(0, R.id.et_1)).getText().toString());
    }

    @Test
    public void lostLinkShowsTheErrorTipAndClosingTheScreenDisconnects() {
        connect();
        click(R.id.page_title_right_group);
        // A highlighted row's name is white, a plain one black85.
        assertEquals(app.getColor(R.color.white), name(0).getCurrentTextColor());
        sensor.dropLink();
        // Within 400 ms the drop must show the tip and clear both conAction and the link's
        // connected flag.
        idle(400);
        assertEquals("Bluetooth disconnected", dialogText(R.id.tv_hint_message));
        assertNull(MyApplication.conAction);
        assertFalse(BleConnectUtil.getInstance(app).isConnected());
        // The open list's row is drawn again by the next scan result, no longer highlighted.
        idle(500);
        assertEquals(app.getColor(R.color.black85), name(0).getCurrentTextColor());

        connect();
        assertTrue(BleConnectUtil.getInstance(app).isConnected());
        // Destroying MainActivity disconnects with no idle needed; closeApp then skips its own
        // destroy.
        main.pause().stop().destroy();
        assertFalse(BleConnectUtil.getInstance(app).isConnected());
        assertNull(MyApplication.conAction);
    }

    @Test
    public void aDeviceWithoutTheSerialServiceEndsInTheDisconnectTip() {
        RadarSensor other = new RadarSensor("BAND-02", "00:11:22:33:44:66", -70);
        // A service other than FFE0, so no serial characteristic is found and the link is dropped.
        other.offeredService = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");
        other.powerOn();
        idle(1100);
        // Listed after the sensor, as row 1.
        assertEquals("BAND-02", rowText(1, R.id.cp_list_item_name));
        row(1).findViewById(R.id.cp_list_item_name).performClick();
        idle(1000);
        assertEquals("Bluetooth disconnected", dialogText(R.id.tv_hint_message));
        assertFalse(BleConnectUtil.getInstance(app).isConnected());
        // Only the latest dialog, the disconnect tip, may still show; the connecting dialog must
        // be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(dialog == ShadowDialog.getLatestDialog(), dialog.isShowing());
        }
    }

    private TextView name(int position) {
        return row(position).findViewById(R.id.cp_list_item_name);
    }

    @Test
    public void everyButtonOnlyToastsWhileNotConnected() {
        for (int tab = 0; tab < 5; tab++) {
            for (int button : new int[]{R.id.bt_read, R.id.bt_setting}) {
                // Reset before each tap, so an earlier button's toast cannot pass the check.
                ShadowToast.reset();
                page(tab, button).performClick();
                idle(100);
                assertEquals("tab " + tab, "Not connected", toast());
            }
        }
        for (int button : Arrays.asList(R.id.btn_single, R.id.btn_continuous)) {
            ShadowToast.reset();
            curve(button).performClick();
            idle(100);
            assertEquals("Not connected", toast());
        }
        // None of the twelve taps wrote to the sensor.
        assertTrue(sensor.getWrites().isEmpty());
    }
}
