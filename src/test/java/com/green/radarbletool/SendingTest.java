package com.green.radarbletool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SendingTest extends AppTestBase {

    @Test
    public void eachCommandShowsItsDialogForThreeSecondsAndLongOnesGoIn20ByteWrites() {
        connect();
        idle(6000);
        page(0, R.id.bt_setting).performClick();
        idle(400);
        Dialog setting = ShadowDialog.getLatestDialog();
        assertEquals("Setting…", dialogText(R.id.tv_wait_message));
        idle(2500);
        assertTrue(setting.isShowing());
        idle(200);
        assertFalse(setting.isShowing());
        assertEquals("AA5581", sensor.getWrites().get(1).substring(0, 6));
        assertEquals(Arrays.asList(40, 10), Arrays.asList(sensor.getWrites().get(1).length(), sensor.getWrites().get(2).length()));
    }

    @Test
    public void overlappingCommandsLeaveNoDialogOpen() {
        connect();
        page(1, R.id.bt_read).performClick();
        idle(1000);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("Reading…", dialogText(R.id.tv_wait_message));
        page(2, R.id.bt_read).performClick();
        // The connection's own read of the open tab follows 1.3 s later, so the last hide is at 5.3 s.
        idle(4600);
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
