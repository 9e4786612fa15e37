package com.lormelor.hszxproject.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lormelor.hszxproject.backend.BackendStandIn;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.welcome.SpalashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the device: runs the app in Robolectric against the backend stand-in. It starts
 * the stand-in, lets Robolectric create MyApplication, launches the launcher SpalashActivity,
 * starts each activity that the app starts in turn, runs the main looper (the splash's countdown
 * included) until MainActivity shows, and saves a PNG of each screen under target/screens.
 * It is not a test: `mvn test -Dtest=AppStart` runs it, the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final int MAX_SECONDS = 60;

    private final File screens = new File(System.getProperty("hszx.screens", "target/screens"));
    private int shots = 0;

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            screens.mkdirs();
            Application app = RuntimeEnvironment.getApplication();
            Activity current = Robolectric.buildActivity(SpalashActivity.class).setup().get();
            save(current);
            long end = System.currentTimeMillis() + MAX_SECONDS * 1000L;
            while (System.currentTimeMillis() < end) {
                // the app's HTTP calls run on real threads; the looper's clock runs on
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    continue;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                settle();
                save(current);
                if (current instanceof MainActivity) {
                    System.out.println("AppStart: MainActivity shows; screens in " + screens.getAbsolutePath());
                    return;
                }
            }
            throw new AssertionError("MainActivity did not show within " + MAX_SECONDS + " s");
        } finally {
            backend.stop();
        }
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: " + file);
    }
}
