/*
 * Drives the splash, home (Activity_Main) and final share screens under Robolectric and checks
 * what each one starts, shows or closes. A separate JVM process runs the apps server for the whole
 * class. The first line that process prints is its URL, which is published as the apps.server.url
 * system property before any test builds a screen. Helpers write real JPEG files into a per-test
 * temporary folder, pump the main looper until background work lands, and read the next started
 * intent from the activity's shadow. Tests share only the server and that property; each one
 * builds its own screens.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Splash, home (Activity_Main) and final share screens, started as Android starts them. The apps server
 * replacement runs for the whole class, so every home screen asks it (and nothing leaves loopback).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Started once in startAppsServer and destroyed in stopAppsServer. It is static because JUnit
     * runs class-level hooks on static members.
     */
    static Process appsServer;

    /**
     * Gives each test a fresh folder that is deleted afterwards, so tests can reuse names like
     * saved.jpg. newFile fails if a name already exists in the folder, so each test uses a given
     * name only once.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @BeforeClass
    public static void startAppsServer() throws Exception {
        // Uses the java binary of the JVM running the tests, so the launch does not depend on
        // which java is on the PATH.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The working directory is the project root (user.dir), so the relative source path
        // resolves. redirectErrorStream merges stderr into stdout, so a startup error becomes the
        // first line read and shows up in the assertion message.
        appsServer = new ProcessBuilder(java, "stubs/appsserver/AppsServer.java", "0")
                .directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true).start();
        // Blocks until the server prints its first line. readLine returns null if the process
        // exits without printing, and the next assertion reports that.
        String url = new BufferedReader(new InputStreamReader(appsServer.getInputStream())).readLine();
        assertTrue("apps server did not start: " + url, url != null && url.startsWith("http://"));
        // Set in a class hook, so it is in place before any test starts a screen.
        System.setProperty("apps.server.url", url);
    }

    @AfterClass
    public static void stopAppsServer() {
        // Cleared before the process is destroyed, so later code in the same JVM does not see the
        // URL of a server that is gone.
        System.clearProperty("apps.server.url");
        appsServer.destroy();
    }

    // ---- helpers ----

    private File jpeg(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = temp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Checks the condition before sleeping, so a condition that is already true returns at once.
     * Otherwise it sleeps 20 ms and idles the main looper so that results posted by background
     * work can run. After 15 s it fails, naming what it waited for.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // started activity or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private static Activity_Main startMain() {
        // setup drives the activity through create, start and resume. The extra idle then runs
        // whatever the screen posted during startup.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private Activity_Final_Share startFinalShare(File image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Final_Share.class)
                .putExtra("pathimage", image.getAbsolutePath());
        // The looper is not idled here, so tests that need the loaded image wait for it with
        // waitFor.
        return Robolectric.buildActivity(Activity_Final_Share.class, intent).setup().get();
    }

    // ---- job 1: splash ----

    @Test
    public void splashOpensMainAfterTenSecondFallbackAndCloses() {
        // A MAIN/LAUNCHER intent, the same kind Android sends when the app icon is tapped.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // At nine seconds the fallback is not yet due. The extra second at 137 brings the clock to
        // exactly ten.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull("went on before the fallback", shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertStarted(splash, Activity_Main.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGoesOnOnceWhenTheAdFailsBeforeTheFallback() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // what the ad service calls when it has no ad
        new SplashAdListener(splash).onAdFailedToLoad(3);
        // The ad failure must start Activity_Main at once and finish the splash, without waiting
        // for the timer.
        assertStarted(splash, Activity_Main.class);
        assertTrue(splash.isFinishing());

        // That start was already consumed above, so any intent found after ten more seconds would
        // mean the fallback ran as well.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull("fallback opened Activity_Main a second time", shadowOf(splash).getNextStartedActivity());
    }

    // ---- job 2: home, photo ----

    @Test
    public void pickedPhotoOpensEditorWithSmallCopyAndKeepsOriginal() throws Exception {
        // A 1200 by 800 image is large enough to force the screen to make a scaled copy.
        File photo = jpeg("photo.jpg", 1200, 800, Color.rgb(200, 40, 40));
        // The bytes are kept so the last assertion can prove the picked file is unchanged byte for
        // byte.
        byte[] original = Files.readAllBytes(photo.toPath());
        Activity_Main main = startMain();

        main.findViewById(R.id.main_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The result comes back as a file Uri, in the same shape a gallery pick would use.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Editor.class.getName(), editor.getComponent().getClassName());
        String copy = editor.getStringExtra("path");
        assertNotNull(copy);
        assertFalse("the editor would delete the original", new File(copy).equals(photo));

        // inJustDecodeBounds reads only the size of the copy, without decoding its pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy, bounds);
        // The long side is scaled to 640 and the ratio is kept: 800 × 640 / 1200 = 426.67, which
        // rounds to 427.
        assertEquals(640, Math.max(bounds.outWidth, bounds.outHeight));
        assertEquals(427, Math.min(bounds.outWidth, bounds.outHeight));
        assertTrue(Arrays.equals(original, Files.readAllBytes(photo.toPath())));
    }

    @Test
    public void cancelledPickOpensNothing() {
        // granted beforehand, so the permission request starts nothing either
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Main main = startMain();
        main.findViewById(R.id.main_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // A cancelled result carries no data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Null means neither the editor nor anything else was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- job 3: home, My Work ----

    @Test
    public void myWorkButtonOpensMyWork() {
        Activity_Main main = startMain();
        main.findViewById(R.id.main_mywork).performClick();
        assertStarted(main, Activity_MyWork.class);
    }

    // ---- job 4: home, app links ----

    @Test
    public void linkRowsShowUpToThreeOtherAppsFromTheServer() throws Exception {
        // Maps app names to package names from the same apps.json the server serves, skipping this
        // app's own package. Entries with the same name collapse into one.
        Map<String, String> others = new HashMap<>();
        String own = RuntimeEnvironment.getApplication().getPackageName();
        JSONArray data = new JSONObject(new String(Files.readAllBytes(new File("stubs/appsserver/apps.json").toPath()), "UTF-8"))
                .getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (!data.getJSONObject(i).getString("PkgName").equals(own)) {
                others.put(data.getJSONObject(i).getString("AppName"), data.getJSONObject(i).getString("PkgName"));
            }
        }

        Activity_Main main = startMain();
        GridView links = main.findViewById(R.id.main_links);
        waitFor("the link rows", () -> links.getAdapter() != null);
        // The list the screen built must match the number of other apps exactly.
        assertEquals("this app itself was not skipped", others.size(), main.appItems.size());

        // A GridView creates its child rows only during layout, so the decor view is measured and
        // laid out by hand at 480 by 800.
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // No more than three rows are shown, even when the server lists more apps.
        assertEquals(Math.min(3, others.size()), links.getChildCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < links.getChildCount(); i++) {
            View row = links.getChildAt(i);
            assertNotNull(((ImageView) row.findViewById(R.id.bottom_icon)));
            String name = ((TextView) row.findViewById(R.id.bottom_name)).getText().toString();
            assertTrue("not one of the server's other apps: " + name, others.containsKey(name));
            shown.add(name);
        }
        // The set is as large as the child count only if no name repeats.
        assertEquals("an app shown twice", links.getChildCount(), shown.size());

        View last = links.getChildAt(links.getChildCount() - 1);
        String tapped = ((TextView) last.findViewById(R.id.bottom_name)).getText().toString();
        // The tapped row's store link must end with id= followed by that row's own package name.
        links.performItemClick(last, links.getChildCount() - 1, 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=" + others.get(tapped)));
    }

    // ---- job 5: home, permissions ----

    @Test
    public void refusedPermissionsBringDialogThatAsksAgainOrCloses() {
        // Permissions are not granted here, so the screen asks for them on start.
        Activity_Main main = startMain();
        // The request object is kept so a later identity check can tell whether a fresh request
        // was made.
        Object request = shadowOf(main).getLastRequestedPermission();
        assertNotNull("storage permissions not asked", request);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);

        // Every permission is reported as denied. The request code 0 is passed without checking
        // which code the screen used.
        main.onRequestPermissionsResult(0, asked, refused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A new request object means the positive button asked again, and the screen must stay
        // open.
        assertNotSame("positive button did not ask again", request, shadowOf(main).getLastRequestedPermission());
        assertFalse(main.isFinishing());

        // A second refusal must bring a new dialog rather than reuse the first one. Its negative
        // button must finish the screen.
        main.onRequestPermissionsResult(0, asked, refused);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("negative button did not close the screen", main.isFinishing());
    }

    @Test
    public void grantedPermissionsAreNotAskedAndBringNoDialog() {
        // The permissions are granted before startMain, so no request should be made at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Main main = startMain();
        assertNull(shadowOf(main).getLastRequestedPermission());

        // This may be null if no dialog was ever shown; assertSame compares null correctly too.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---- job 6: home, back ----

    @Test
    public void backOpensExitScreen() {
        Activity_Main main = startMain();
        main.onBackPressed();
        assertStarted(main, ExitActivity.class);
        assertTrue(main.isFinishing());
    }

    // ---- job 7: final share ----

    @Test
    public void finalShareShowsImageAndSharesItThroughChooser() throws Exception {
        File saved = jpeg("saved.jpg", 200, 100, Color.rgb(20, 200, 40));
        Activity_Final_Share share = startFinalShare(saved);
        ImageView image = share.findViewById(R.id.final_image);
        waitFor("the saved image", () -> image.getDrawable() != null);
        Drawable drawable = image.getDrawable();
        // Reading the pixels assumes the screen set a BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        // The centre pixel is checked against thresholds rather than an exact colour, because JPEG
        // shifts colours slightly.
        int pixel = shown.getPixel(100, 50);
        assertTrue("not the saved picture", Color.green(pixel) > 150 && Color.red(pixel) < 80);

        share.findViewById(R.id.final_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull("no image in the share", send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share text must contain this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(share.getPackageName()));
    }

    @Test
    public void appSharesSayNotInstalledOrOpenTheirAppWithTheImage() throws Exception {
        File saved = jpeg("saved.jpg", 120, 80, Color.BLUE);
        Activity_Final_Share share = startFinalShare(saved);
        // With activity checks on, a start that nothing resolves fails instead of being recorded.
        // Each button must then show its not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        share.findViewById(R.id.final_whatsapp).performClick();
        assertEquals("Whatsapp App is not Found", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.final_instagram).performClick();
        assertEquals("Instagram App is not Found.", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.final_facebook).performClick();
        assertEquals("Facebook App is not Found.", ShadowToast.getTextOfLatestToast());
        // None of the three buttons started anything while the apps were absent.
        assertNull(shadowOf(share).getNextStartedActivity());

        // Each app is registered with a launcher filter and an image SEND filter, so both a
        // package lookup and an image send resolve to it.
        String[][] apps = {{"com.whatsapp", "Main"}, {"com.instagram.android", "Main"}, {"com.facebook.katana", "Main"}};
        for (String[] app : apps) {
            ComponentName component = new ComponentName(app[0], app[0] + "." + app[1]);
            shadowOf(share.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(share.getPackageManager()).addIntentFilterForActivity(component, launcher);
            IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
            send.addCategory(Intent.CATEGORY_DEFAULT);
            send.addDataType("image/*");
            shadowOf(share.getPackageManager()).addIntentFilterForActivity(component, send);
        }
        // The button order matches the apps array index by index.
        int[] buttons = {R.id.final_whatsapp, R.id.final_instagram, R.id.final_facebook};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertNotNull(apps[i][0] + " not opened", sent);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // The intent must be pinned to that one app's package, not offered through a chooser.
            assertEquals(apps[i][0], sent.getPackage());
            assertNotNull(apps[i][0] + " got no image", sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void finalShareBackReturnsToMain() throws Exception {
        Activity_Final_Share share = startFinalShare(jpeg("saved.jpg", 40, 40, Color.RED));
        // The back button must open Activity_Main and finish the share screen.
        share.findViewById(R.id.final_back).performClick();
        assertStarted(share, Activity_Main.class);
        assertTrue(share.isFinishing());
    }
}
