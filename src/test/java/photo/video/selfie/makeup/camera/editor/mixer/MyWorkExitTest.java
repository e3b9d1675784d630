/*
 * Robolectric tests of the saved-works gallery, the single-work viewer and the exit screen. Works
 * live in a folder under external storage named by two string resources; @Before empties it, so
 * each test starts with no works. saveWork writes small single-colour JPEGs with fixed
 * modification times, and gallery labels are compared, sorted, with those times formatted the way
 * the test expects. Viewer tests start from the intent a grid click produces. Share tests capture
 * what is written to the MediaStore and register fake installed packages. Exit tests either launch
 * a local server process and pass its address through a system property, or remove the active
 * network.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

@RunWith(RobolectricTestRunner.class)
public class MyWorkExitTest {

    private static File worksDir() {
        // The path is external storage, then the account_name string, then the Folder_name string.
        android.content.res.Resources r = RuntimeEnvironment.getApplication().getResources();
        return new File(Environment.getExternalStorageDirectory() + "/" + r.getString(R.string.account_name) + "/"
                + r.getString(R.string.Folder_name));
    }

    @Before
    public void noWorksYet() {
        // listFiles returns null when the folder does not exist yet, which skips the loop. Only
        // direct entries are deleted.
        File[] left = worksDir().listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
    }

    /** A saved work as the Editor leaves it: a JPEG in the works folder. */
    private static File saveWork(String name, int color, long modified) throws Exception {
        File dir = worksDir();
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // A fixed time in ms since the epoch makes the expected date label stable.
        f.setLastModified(modified);
        return f;
    }

    private static String dateOf(File f) {
        // Uses the default locale and time zone with a 12-hour clock and am/pm marker. The labels
        // match only when the gallery formats dates the same way.
        return new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(f.lastModified()));
    }

    private static List<String> shownLabels(Activity_MyWork a) {
        GridView grid = a.findViewById(R.id.mywork_gridView);
        List<String> labels = new ArrayList<>();
        // Each cell is built with a null convertView so every label comes from a fresh view. A
        // missing adapter yields an empty list.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            labels.add(((TextView) cell.findViewById(R.id.text)).getText().toString());
        }
        // Sorted because the tests do not rely on grid order.
        Collections.sort(labels);
        return labels;
    }

    /** Clicks a grid cell the way the user does and returns the intent it started. */
    private static Intent clickCell(android.app.Activity a, GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        // performItemClick invokes the grid's item-click listener with that position and id.
        grid.performItemClick(cell, position, grid.getAdapter().getItemId(position));
        return shadowOf(a).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds. On timeout it returns quietly, so the
        // caller's next assertion reports the failure.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
    }

    private static Activity_MyWorkView openViewer(File work) {
        // The viewer takes the work's absolute path from the "imgPath" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_MyWorkView.class)
                .putExtra("imgPath", work.getAbsolutePath());
        return Robolectric.buildActivity(Activity_MyWorkView.class, intent).setup().get();
    }

    private static void clickDialogButton(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling afterwards runs the dismissal and any callbacks the button posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 1
    @Test
    public void myWork_listsSavedWorksWithDates_orSaysNoImage() throws Exception {
        ActivityController<Activity_MyWork> screen = Robolectric.buildActivity(Activity_MyWork.class).setup();
        Activity_MyWork a = screen.get();
        // An empty folder shows the "no image" view instead of the grid.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mywork_gridView).getVisibility());

        // works saved elsewhere show when the same screen comes back
        screen.pause().stop();
        File first = saveWork("one.jpg", Color.RED, 1_600_000_000_000L);
        File second = saveWork("two.JPG", Color.BLUE, 1_650_000_000_000L);
        // A .png is not listed while the uppercase .JPG is, so only the JPEG extension passes the
        // filter, regardless of case.
        new File(worksDir(), "notes.png").createNewFile();
        screen.restart().resume();

        // List.of is immutable, so it is copied before sorting.
        List<String> expected = new ArrayList<>(List.of(dateOf(first), dateOf(second)));
        Collections.sort(expected);
        assertEquals(expected, shownLabels(a));
        assertEquals(View.GONE, a.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mywork_gridView).getVisibility());
    }

    // Job 2
    @Test
    public void openingAWork_showsItInTheViewer() throws Exception {
        File work = saveWork("red.jpg", Color.RED, 1_600_000_000_000L);
        Activity_MyWork a = Robolectric.buildActivity(Activity_MyWork.class).setup().get();

        // With a single work, position 0 must be it.
        Intent opened = clickCell(a, a.findViewById(R.id.mywork_gridView), 0);
        assertEquals(new ComponentName(a, Activity_MyWorkView.class), opened.getComponent());
        assertEquals(work.getAbsolutePath(), opened.getStringExtra("imgPath"));

        Activity_MyWorkView viewer = Robolectric.buildActivity(Activity_MyWorkView.class, opened).setup().get();
        ImageView shown = viewer.findViewById(R.id.iv_Gif1);
        // The image arrives asynchronously, so the test waits until a bitmap drawable is set.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Loose thresholds absorb JPEG colour shift.
        assertTrue(Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60);
    }

    // Job 3, with the confirmation's "No" that keeps the work
    @Test
    public void delete_afterConfirming_removesTheWorkAndClosesTheViewer() throws Exception {
        File one = saveWork("one.jpg", Color.RED, 1_600_000_000_000L);
        File two = saveWork("two.jpg", Color.GREEN, 1_650_000_000_000L);
        ActivityController<Activity_MyWork> list = Robolectric.buildActivity(Activity_MyWork.class).setup();
        Intent opened = clickCell(list.get(), list.get().findViewById(R.id.mywork_gridView), 0);
        File deleted = new File(opened.getStringExtra("imgPath"));
        // Grid order is not fixed, so the surviving file is chosen from the opened path.
        File kept = deleted.equals(one) ? two : one;
        Activity_MyWorkView viewer = Robolectric.buildActivity(Activity_MyWorkView.class, opened).setup().get();

        viewer.findViewById(R.id.ic_delete).performClick();
        // "No" keeps both the file and the viewer.
        clickDialogButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(deleted.exists());
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.ic_delete).performClick();
        clickDialogButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        assertTrue(viewer.isFinishing());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the gallery rescan the folder.
        list.pause().resume();
        assertEquals(List.of(dateOf(kept)), shownLabels(list.get()));
    }

    // Job 4: the chooser, and the three apps when installed
    @Test
    public void share_opensChooserWithTheImage_andEachInstalledApp() throws Exception {
        File work = saveWork("blue.jpg", Color.BLUE, 1_600_000_000_000L);
        Activity_MyWorkView viewer = openViewer(work);
        // the image goes through the MediaStore (its first insert); catch what is written there
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Whatever the viewer writes for that row is captured, so the shared JPEG's pixels can be
        // decoded below.
        shadowOf(viewer.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);

        viewer.findViewById(R.id.ic_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(viewer.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
        // The share text carries a store details reference with this app's package id.
        assertTrue(viewer.shareText.contains("details?id=" + viewer.getPackageName()));
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = written.toByteArray();
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int p = sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2);
        assertTrue(Color.blue(p) > 200 && Color.red(p) < 60);

        ShadowPackageManager pm = shadowOf(viewer.getPackageManager());
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        int[] buttons = {R.id.ic_what, R.id.ic_insta, R.id.ic_face};
        for (String app : apps) {
            ComponentName main = new ComponentName(app, app + ".Main");
            // Each package gets a launcher activity plus a filter for sending images, so lookups
            // treat it as installed.
            pm.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, launcher);
            IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
            share.addCategory(Intent.CATEGORY_DEFAULT);
            share.addDataType("image/*");
            pm.addIntentFilterForActivity(main, share);
        }
        // With checking on, starting an intent that nothing resolves throws, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < apps.length; i++) {
            viewer.findViewById(buttons[i]).performClick();
            Intent toApp = shadowOf(viewer).getNextStartedActivity();
            // Each button targets its package explicitly rather than going through the chooser.
            assertEquals(apps[i], toApp.getPackage());
            assertEquals(Intent.ACTION_SEND, toApp.getAction());
            assertEquals(viewer.shareText, toApp.getStringExtra(Intent.EXTRA_TEXT));
            assertNotNull(toApp.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void share_toAppsNotInstalled_saysSo() throws Exception {
        Activity_MyWorkView viewer = openViewer(saveWork("w.jpg", Color.RED, 1_600_000_000_000L));
        // Nothing is registered here, so every button must show its toast and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.ic_what, R.id.ic_insta, R.id.ic_face};
        String[] said = {"Whatsapp App is not Found", "Instagram App is not Found.", "Facebook App is not Found."};
        for (int i = 0; i < buttons.length; i++) {
            viewer.findViewById(buttons[i]).performClick();
            assertEquals(said[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(viewer).getNextStartedActivity());
        }
    }

    // Job 5, against the replacement apps server
    @Test
    public void exit_showsOtherAppsFromServer_opensStorePage_andNoGoesHome() throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // Runs the server as a single-file source program on the current JVM, with argument 0. Its
        // first output line is read as the base URL.
        Process server = new ProcessBuilder(java, "stubs/appsserver/AppsServer.java", "0")
                .redirectErrorStream(true).start();
        try {
            String url = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            // The exit screen's address comes from this property, so it is set before the screen
            // is built.
            System.setProperty("apps.server.url", url);
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
            GridView grid = exit.findViewById(R.id.gvAppList);
            // The adapter is only set once the server's list has loaded.
            waitFor(() -> grid.getAdapter() != null);

            String own = exit.getPackageName();
            JSONArray data = new JSONObject(new String(Files.readAllBytes(
                    Paths.get("stubs/appsserver/apps.json")), "UTF-8")).getJSONArray("data");
            List<String> expected = new ArrayList<>();
            boolean listsOwn = false;
            for (int i = 0; i < data.length(); i++) {
                if (data.getJSONObject(i).getString("PkgName").equals(own)) {
                    listsOwn = true;
                } else {
                    expected.add(data.getJSONObject(i).getString("AppName"));
                }
            }
            // The JSON must include this app's own package, which proves the screen drops it from
            // the list.
            assertTrue(listsOwn);
            ListAdapter adapter = grid.getAdapter();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                View cell = adapter.getView(i, null, grid);
                shown.add(((TextView) cell.findViewById(R.id.txtname)).getText().toString());
            }
            Collections.sort(expected);
            Collections.sort(shown);
            assertEquals(expected, shown);

            // Item titles carry package names. The chosen one must be neither this app nor empty.
            String pkg = ((MediaLibrary) adapter.getItem(1)).getTitle();
            assertFalse(pkg.equals(own) || pkg.isEmpty());
            Intent store = clickCell(exit, grid, 1);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // A click opens a view intent on the store's details URI for that package.
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg), store.getData());

            exit.findViewById(R.id.btnNo).performClick();
            // "No" starts the main screen and finishes the exit screen.
            assertEquals(new ComponentName(exit, Activity_Main.class), shadowOf(exit).getNextStartedActivity().getComponent());
            assertTrue(exit.isFinishing());
        } finally {
            // Clears the property and kills the server even when an assertion fails, so later
            // tests are unaffected.
            System.clearProperty("apps.server.url");
            server.destroy();
        }
    }

    @Test
    public void exit_offline_asksToConnect() {
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class);
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService("connectivity");
        // Set before setup so the connectivity check in onCreate sees no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        ExitActivity exit = controller.setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        // Offline, the banner is hidden and no app list is requested.
        assertEquals(View.GONE, exit.findViewById(R.id.google_ad_banner).getVisibility());
        clickDialogButton(alert, DialogInterface.BUTTON_POSITIVE);
        assertFalse(alert.isShowing());
        // Confirming the dialog closes it but leaves the exit screen open, with no adapter on the
        // grid.
        assertFalse(exit.isFinishing());
        assertNull(((GridView) exit.findViewById(R.id.gvAppList)).getAdapter());
    }
}
