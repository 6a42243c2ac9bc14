/*
 * Base of the app's Robolectric tests: each test starts at the launcher activity with RadarSensor
 * powered on, and ends with the app's shared static state reset. Time moves only when a test calls
 * idle, which runs the main looper's tasks due within that span, so the millisecond counts decide
 * what has happened by each check.
 */
package com.green.radarbletool;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.green.radarbletool.activity.MainActivity;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.standin.RadarSensor;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as a phone would: permissions allowed, the sensor stand-in powered on, the
 * launcher activity from the manifest started, and the splash's hand-over to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected RadarSensor sensor;
    protected ActivityController<? extends Activity> splash;
    protected ActivityController<MainActivity> main;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grants each permission the manifest requests; a subclass returning false from
        // allowPermissions starts without them.
        if (allowPermissions()) {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        sensor = new RadarSensor("RADAR-01", "00:11:22:33:44:55", -58);
        sensor.powerOn();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is found through the manifest's launch intent, and setup takes it
        // through create, start and resume.
        splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup();
        // Lets the splash's delayed hand-over run, so getNextStartedActivity holds MainActivity's
        // intent.
        idle(1600);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
    }

    protected boolean allowPermissions() {
        return true;
    }

    @After
    public void closeApp() throws Exception {
        // Tests that destroy MainActivity themselves are not destroyed twice.
        if (!main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
        // Sticky events, the connected row, the basic settings and the private BleConnectUtil
        // singleton (set to null by reflection) are cleared, so each test begins unconnected and
        // with no settings read.
        EventBus.getDefault().removeAllStickyEvents();
        MyApplication.conAction = null;
        MyApplication.low_clib = null;
        MyApplication.rangSet = null;
        Field instance = BleConnectUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <V extends View> V view(int id) {
        return main.get().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        // Lets work the click posted to the main thread run before the check.
        idle(100);
    }

    protected PopupWindow deviceList() {
        return shadowOf(app).getLatestPopupWindow();
    }

    protected RecyclerView deviceRows() {
        return deviceList().getContentView().findViewById(R.id.cp_city_recyclerview);
    }

    /** A row of the device list. */
    protected View row(int position) {
        RecyclerView rows = deviceRows();
        // The popup's list is measured and laid out by hand here; otherwise
        // findViewHolderForAdapterPosition finds no holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Taps the sensor's name in the device list that dropped down after the scan started. */
    protected void connect() {
        // 1100 ms lets the scan list the sensor as row 0; 1000 ms after the tap the link is ready.
        idle(1100);
        row(0).findViewById(R.id.cp_list_item_name).performClick();
        idle(1000);
    }

    /** A view of settings tab 0..4 (Basic .. Expert). */
    protected <V extends View> V page(int tab, int id) {
        // ViewPager2 tags fragments "f" plus their item id: MainActivity's f0 holds the five
        // settings tabs as child fragments, and f1 is the Curve page.
        return mine().getChildFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(id);
    }

    /** A view of the Curve page. */
    protected <V extends View> V curve(int id) {
        return main.get().getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(id);
    }

    /** Taps settings tab title 0..4. */
    protected void tapTab(int tab) {
        MagicIndicator indicator = mine().requireView().findViewById(R.id.magic_indicator);
        // Goes from the indicator to the navigator, then to the title row; each title's first
        // child takes the click.
        ViewGroup titles = (ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0);
        ((ViewGroup) titles.getChildAt(tab)).getChildAt(0).performClick();
        idle(100);
    }

    private Fragment mine() {
        return main.get().getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** The latest toast's text; utilcode's toasts carry it in their own view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown since the last ShadowToast.reset.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static String dialogText(int id) {
        TextView text = ShadowDialog.getLatestDialog().findViewById(id);
        return text.getText().toString();
    }
}
