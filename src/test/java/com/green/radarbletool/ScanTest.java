package com.green.radarbletool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.standin.RadarSensor;

import org.junit.Test;

public class ScanTest extends AppTestBase {

    @Test
    public void scanDropsTheListAndStopsAfterTwelveSeconds() {
        BleConnectUtil ble = BleConnectUtil.getInstance(app);
        assertTrue(ble.getScan());
        idle(900);
        assertTrue(deviceList() == null || !deviceList().isShowing());
        idle(200);
        assertTrue(deviceList().isShowing());
        assertEquals("RADAR-01", rowText(0, R.id.cp_list_item_name));
        assertEquals("(-58)", rowText(0, R.id.tvRssi));
        assertEquals(R.mipmap.ic_wifi_signal_4, shadowOf(row(0).findViewById(R.id.iMSignalStrength).getBackground()).getCreatedFromResId());

        idle(11000);
        assertFalse(ble.getScan());
        // Not scanning: the title-bar button starts a scan and opens no list.
        PopupWindow first = deviceList();
        first.dismiss();
        click(R.id.page_title_right_group);
        assertTrue(ble.getScan());
        assertSame(first, deviceList());
        // Scanning: the same button opens the list.
        click(R.id.page_title_right_group);
        assertNotSame(first, deviceList());
        assertTrue(deviceList().isShowing());
    }

    @Test
    public void refreshRowRescansOnlyWhenNoScanRuns() {
        idle(1100);
        deviceList().getContentView().findViewById(R.id.cp_search_view).performClick();
        assertEquals(1, deviceRows().getAdapter().getItemCount());
        idle(12000);
        deviceList().getContentView().findViewById(R.id.cp_search_view).performClick();
        assertTrue(BleConnectUtil.getInstance(app).getScan());
        assertEquals(0, deviceRows().getAdapter().getItemCount());
        idle(600);
        assertEquals("RADAR-01", rowText(0, R.id.cp_list_item_name));
    }

    @Test
    public void listShowsStrongestFirstAndOneRowPerName() {
        new RadarSensor(null, "00:11:22:33:44:99", -30).powerOn();
        new RadarSensor("RADAR-02", "00:11:22:33:44:66", -90).powerOn();
        new RadarSensor("RADAR-02", "00:11:22:33:44:77", -75).powerOn();
        new RadarSensor("RADAR-03", "00:11:22:33:44:88", -40).powerOn();
        idle(1600);
        assertEquals(3, deviceRows().getAdapter().getItemCount());
        assertEquals("RADAR-03", rowText(0, R.id.cp_list_item_name));
        assertEquals("RADAR-01", rowText(1, R.id.cp_list_item_name));
        assertEquals("RADAR-02", rowText(2, R.id.cp_list_item_name));
    }
}
