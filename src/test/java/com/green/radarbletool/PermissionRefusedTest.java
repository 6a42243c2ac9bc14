package com.green.radarbletool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.green.radarbletool.ble.bleutils.BleConnectUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PermissionRefusedTest extends AppTestBase {

    @Override
    protected boolean allowPermissions() {
        return false;
    }

    @Test
    public void refusingThePermissionsToastsAndDoesNotScan() throws Exception {
        Intent ask = shadowOf(app).getNextStartedActivity();
        Activity askScreen = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName())
                .asSubclass(Activity.class), ask).setup().get();
        String[] asked = shadowOf(askScreen).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        askScreen.onRequestPermissionsResult(shadowOf(askScreen).getLastRequestedPermission().requestCode, asked, refused);
        idle(100);
        assertEquals("Bluetooth permissions were refused", toast());
        assertFalse(BleConnectUtil.getInstance(app).getScan());
    }
}
