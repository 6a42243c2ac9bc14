/*
 * The app's start on this host, where Robolectric plays the phone: it does what the phone and its
 * user do and presses no button of the app. It grants the permissions the manifest declares (a
 * person tapping Allow), powers on the radar sensor stand-in, starts the launcher activity named
 * by the manifest, lets a few seconds of app time pass, then saves a screenshot of the main
 * screen and one of the device list under target/ and prints their paths.
 * Run: mvn -q test -Dtest=AppStart
 */
package com.green.radarbletool;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.green.radarbletool.standin.RadarSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        new RadarSensor("RADAR-01", "00:11:22:33:44:55", -58).powerOn();

        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen: " + save(draw(screen, null), "main-screen.png"));
        PopupWindow list = shadowOf(app).getLatestPopupWindow();
        System.out.println("Device list: " + save(draw(screen, list), "device-list.png"));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen, with the popup drawn where its window stands when one is given. */
    private static Bitmap draw(View screen, PopupWindow popup) {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (popup != null && popup.isShowing()) {
            View window = popup.getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            canvas.translate(params.x, params.y);
            window.draw(canvas);
        }
        return bitmap;
    }

    private static String save(Bitmap bitmap, String name) throws Exception {
        File file = new File("target/start", name).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
