/*
 * Launches the app inside Robolectric the way the launcher would. SplashScreen is built from a
 * MAIN/LAUNCHER intent, and the main looper is run for up to 10 s so that work it posts with a
 * delay can fire. The activity it started is then read back from its shadow and built from that
 * same intent. For Activity_Main with apps.server.url set, the test then polls until linkGrid is
 * filled; in every case it finally draws the window by hand into a 480 × 800 picture.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: Robolectric is its host here, so this launches SplashScreen as the launcher would, follows it to
 * the screen it opens, prints that screen's name and writes a picture of it to target/start-screen.png.
 * Run it with: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 * and, to show the home screen's links, -Dapps.server.url=<the URL that stubs/appsserver/AppsServer.java prints>.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // getNextStartedActivity gives null if the splash started nothing within the idled time,
        // and the next line then fails on next.getComponent().
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded by the name in the intent's component, so the test works whichever
        // screen the splash picks.
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        System.out.println("Started: " + screen.getClass().getSimpleName());
        // With the apps server (-Dapps.server.url), the home screen's link task gets up to 10 s to answer
        long end = System.currentTimeMillis() + 10000;
        // Loops only for Activity_Main with the property set, until linkGrid is non-null or the
        // time runs out; each pass idles the looper so posted results get delivered.
        while (screen instanceof Activity_Main && System.getProperty("apps.server.url") != null
                && ((Activity_Main) screen).linkGrid == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One last idle runs anything posted after the final check, or everything pending when the
        // loop was skipped.
        ShadowLooper.idleMainLooper();

        View decor = screen.getWindow().getDecorView();
        // Measure and layout are done by hand at the bitmap's size, so the drawing fills exactly
        // the 480 × 800 picture whatever size the window had.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, so a target folder must already exist
        // there, as it does under a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png");
    }
}
