/*
 * Robolectric tests of the makeup screen. Each test writes a synthetic face JPEG, runs the real
 * face detector on a decoded copy to get landmarks and a size unit, then opens the screen with the
 * file's path. It drives the screen through clicks and seek-bar moves, and compares overlay
 * positions, bitmap sizes and pixel greens with values derived from the detected face. openFace
 * fills controller, m, photo, face and unit, so mark and the expected offsets are only valid after
 * it has run. Every action is followed by idling the main looper so that posted work has run
 * before anything is asserted.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The makeup screen opened with a photo of a face, each job through its real views and listeners. */
@RunWith(RobolectricTestRunner.class)
public class MakeupTest {

    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards, so photo files never
     * leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so that tests can recreate, pause, stop and destroy the screen; m is reassigned
     * whenever a new instance replaces it.
     */
    private ActivityController<Activity_Makeup> controller;
    private Activity_Makeup m;
    /** The photo's file (the screen deletes it when done), as decoded, and the face the detector finds in it. */
    private File photoFile;
    private Bitmap photo;
    private Face face;
    /**
     * One tenth of the face width, cast to int before dividing: a width of 118.6 becomes 118, and
     * 118 / 10 gives 11. Expected offsets such as unit / 4 (2) and unit / 2 (5) use the same
     * integer arithmetic.
     */
    private int unit;

    /** A 200x240 JPEG: a skin-coloured oval (the face) on a plain blue-grey background. */
    private File writePhoto() throws Exception {
        // Size and colours are fixed so the detector finds exactly one face inside the 120x160
        // oval.
        Bitmap b = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(48, 80, 160));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(224, 172, 144));
        c.drawOval(new RectF(40, 40, 160, 200), p);
        File f = File.createTempFile("face", ".jpg", tmp.getRoot());
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 95 keeps colours close enough that the 3-level tolerances in the pixel
            // checks hold after decoding.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    private Activity_Makeup open(File f) {
        // The screen reads the photo from the "path" extra, not from a bitmap.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Makeup.class).putExtra("path", f.getPath());
        // setup() runs create, start and resume in order.
        controller = Robolectric.buildActivity(Activity_Makeup.class, i).setup();
        m = controller.get();
        // A whole second of looper time lets delayed work such as detection and overlay placement
        // finish before assertions.
        idle(1000);
        return m;
    }

    private Activity_Makeup openFace() throws Exception {
        photoFile = writePhoto();
        // Detection runs on the same decoded pixels the screen loads, so landmark coordinates are
        // in the photo's own pixel space.
        photo = BitmapFactory.decodeFile(photoFile.getPath());
        SparseArray<Face> faces = new FaceDetector.Builder(RuntimeEnvironment.getApplication()).build()
                .detect(new Frame.Builder().setBitmap(photo).build());
        // Fails the test before the screen opens if detection finds zero faces or several, since
        // every expectation depends on one face.
        assertEquals(1, faces.size());
        face = faces.valueAt(0);
        unit = (int) face.getWidth() / 10;
        return open(photoFile);
    }

    private static void idle(long ms) {
        // Advances the Robolectric main-looper clock and runs every task that falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private PointF mark(int type) {
        // Returns the first landmark of that type. A missing one raises an AssertionError naming
        // the type number.
        for (Landmark l : face.getLandmarks()) if (l.getType() == type) return l.getPosition();
        throw new AssertionError("no landmark " + type);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // view is wired.
        assertTrue(m.findViewById(id).performClick());
        idle(10);
    }

    private static Bitmap shown(ImageView v) {
        // Null when nothing is shown. Any drawable that is not a BitmapDrawable throws
        // ClassCastException here.
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private Bitmap preview() {
        return shown(m.previewView);
    }

    private static void assertAt(View v, float x, float y) {
        // One pixel of slack, because expected positions come from truncated landmark coordinates
        // while translations are floats.
        assertEquals(x, v.getTranslationX(), 1f);
        assertEquals(y, v.getTranslationY(), 1f);
    }

    private static int green(Bitmap b, PointF p) {
        // Coordinates are truncated to ints. Green is the channel the tests use to measure whether
        // a pixel was painted.
        return Color.green(b.getPixel((int) p.x, (int) p.y));
    }

    // Job 1: the overlays move to the detected face's landmarks (subject's left eye on the image's right).
    @Test
    public void faceFoundPlacesOverlaysOnLandmarks() throws Exception {
        openFace();
        PointF le = mark(Landmark.LEFT_EYE), re = mark(Landmark.RIGHT_EYE);
        // The subject's left eye has the larger x.
        assertTrue(le.x > re.x);
        int lx = (int) le.x, ly = (int) le.y, rx = (int) re.x, ry = (int) re.y;
        // With the left eye at (130, 100) and unit 11: x = 130 - 11/4 = 128 and y = 100 - 11/2 =
        // 95.
        assertAt(m.leftEyeView, lx - unit / 4, ly - unit / 2);
        assertAt(m.rightEyeView, rx - unit / 4, ry - unit / 2);
        assertAt(m.leftEyelashView, lx - unit / 4, ly - unit);
        assertAt(m.rightEyelashView, rx - unit / 4, ry - unit);
        assertAt(m.leftEyebrowView, lx - unit / 4, ly - unit * 2);
        assertAt(m.rightEyebrowView, rx - unit / 4, ry - unit * 2);
        PointF top = face.getPosition();
        // The headband sits at the face box's top-left corner, and the necklace sits half a face
        // height lower.
        assertAt(m.headsetView, top.x, top.y);
        assertAt(m.necklaceView, top.x, top.y + face.getHeight() / 2);
        // Before any tool runs, the preview is the very original object, not a copy.
        assertSame(m.originalBitmap, preview());

        // turning the device recreates the screen from the same file, which goes once it is done
        m = controller.recreate().get();
        assertEquals(photo.getWidth(), preview().getWidth());
        m.finish();
        // The file must still exist after recreation and be gone only after finishing and
        // destroying.
        controller.pause().stop().destroy();
        assertFalse(photoFile.exists());
    }

    // Job 2: eyeshadow on both eyes, "none" removes it; the bars resize and fade it.
    @Test
    public void eyeshadowShowsResizesFadesAndIsRemoved() throws Exception {
        openFace();
        click(R.id.eyelayout);
        assertEquals("EyeColor", m.titleView.getText().toString());
        assertEquals(View.VISIBLE, m.eyeScrollView.getVisibility());
        assertEquals(View.VISIBLE, m.intensitySeekBar.getVisibility());
        assertEquals(View.VISIBLE, m.alphaSeekBar.getVisibility());
        click(R.id.layouteye3);
        Bitmap l = shown(m.leftEyeView), r = shown(m.rightEyeView);
        assertNotNull(l);
        assertNotNull(r);
        // The eyeshadow bitmap is half a unit wide.
        assertEquals(unit / 2, l.getWidth());
        int px = l.getPixel(l.getWidth() / 2, l.getHeight() / 2);
        // Pixel checks use the bitmap's centre with a tolerance of 3 per channel.
        assertEquals(229, Color.green(px), 3);
        assertEquals(45, Color.blue(px), 3);

        m.intensitySeekBar.setProgress(25);
        // Progress maps to scale as progress / 10, so 25 gives 2.5 on both axes.
        assertEquals(2.5f, m.leftEyeView.getScaleX(), 0.001f);
        assertEquals(2.5f, m.rightEyeView.getScaleY(), 0.001f);
        m.alphaSeekBar.setProgress(40);
        // Alpha progress is applied directly as image alpha.
        assertEquals(40, m.leftEyeView.getImageAlpha());
        assertEquals(40, m.rightEyeView.getImageAlpha());

        // Swatch 0 is the "none" choice and clears both eye overlays.
        click(R.id.layouteye0);
        assertNull(shown(m.leftEyeView));
        assertNull(shown(m.rightEyeView));
    }

    // Job 3: blush painted on both cheeks (not between them); "none" returns to the original picture.
    @Test
    public void blushPaintsBothCheeksAndNoneRestoresOriginal() throws Exception {
        openFace();
        click(R.id.blushlayout);
        assertEquals(View.VISIBLE, m.blushScrollView.getVisibility());
        click(R.id.layouteffect1);
        Bitmap b = preview();
        PointF lc = mark(Landmark.LEFT_CHEEK), rc = mark(Landmark.RIGHT_CHEEK), nose = mark(Landmark.NOSE_BASE);
        // Both cheeks must lose more than 20 green levels.
        assertTrue(green(photo, lc) - green(b, lc) > 20);
        assertTrue(green(photo, rc) - green(b, rc) > 20);
        // The nose base between the cheeks stays within 3, which shows the blush is not one band
        // spread across the face.
        assertEquals(green(photo, nose), green(b, nose), 3);

        click(R.id.layouteffect0);
        assertSame(m.originalBitmap, preview());
    }

    // Job 4: a colour paints the lips, the intensity bar changes its strength.
    @Test
    public void lipstickPaintsLipsAndBarSetsStrength() throws Exception {
        openFace();
        click(R.id.liplayout);
        assertEquals(View.VISIBLE, m.lipScrollView.getVisibility());
        // The lip tab raises the intensity bar's maximum to 240.
        assertEquals(240, m.intensitySeekBar.getMax());
        click(R.id.layoutlip1);
        PointF a = mark(Landmark.LEFT_MOUTH), c = mark(Landmark.RIGHT_MOUTH);
        // A point midway between the mouth corners, 3 pixels lower, lands on the lips.
        PointF lips = new PointF((a.x + c.x) / 2, a.y + 3);
        PointF eye = mark(Landmark.LEFT_EYE);
        int weak = green(preview(), lips);
        assertTrue(green(photo, lips) - weak > 30);
        // The eye stays within 3 of the photo, which limits the colour to the mouth.
        assertEquals(green(photo, eye), green(preview(), eye), 3);

        m.intensitySeekBar.setProgress(240);
        assertEquals(240, m.lipAlpha);
        // Full strength lowers green by more than 30 again compared with the default strength.
        assertTrue(weak - green(preview(), lips) > 30);
        // Once a paint tool has run, the preview shows resultBitmap rather than the original.
        assertSame(m.resultBitmap, preview());
    }

    // Job 5: eyebrows (in the blush tab's panel), eyelashes, necklace and headband: a swatch shows, "none" removes.
    @Test
    public void otherOverlaysShowAndAreRemoved() throws Exception {
        openFace();
        // Truncated to ints, matching how overlay sizes are compared.
        int w = (int) face.getWidth(), h = (int) face.getHeight();
        click(R.id.blushlayout);
        click(R.id.layouteyebrow2);
        // Eyebrows are a quarter of the face width wide and one unit tall.
        assertEquals(w / 4, shown(m.leftEyebrowView).getWidth());
        assertEquals(unit, shown(m.rightEyebrowView).getHeight());
        click(R.id.layouteyebrow0);
        assertNull(shown(m.leftEyebrowView));
        assertNull(shown(m.rightEyebrowView));

        click(R.id.eyelashlayout);
        assertEquals(View.VISIBLE, m.eyelashScrollView.getVisibility());
        click(R.id.layouteyelash4);
        assertEquals(unit, shown(m.leftEyelashView).getWidth());
        assertNotNull(shown(m.rightEyelashView));
        click(R.id.layouteyelash0);
        assertNull(shown(m.leftEyelashView));
        assertNull(shown(m.rightEyelashView));

        click(R.id.necklacelayout);
        assertEquals(View.VISIBLE, m.necklaceScrollView.getVisibility());
        click(R.id.layoutneck5);
        // Necklace styles are scaled to exactly the face box's size.
        assertEquals(w, shown(m.necklaceView).getWidth());
        assertEquals(h, shown(m.necklaceView).getHeight());
        click(R.id.layoutneck0);
        assertNull(shown(m.necklaceView));

        click(R.id.headbandlayout);
        assertEquals(View.VISIBLE, m.headScrollView.getVisibility());
        // Opening one tab hides the previous tab's panel.
        assertEquals(View.GONE, m.necklaceScrollView.getVisibility());
        click(R.id.layouthead6);
        assertEquals(w, shown(m.headsetView).getWidth());
        click(R.id.layouthead0);
        assertNull(shown(m.headsetView));
    }

    // Job 6: the tick keeps the tool's result, the cross leaves without keeping it, refresh clears all;
    // after a refresh each tool's next tick only clears it.
    @Test
    public void tickKeepsCrossLeavesRefreshClears() throws Exception {
        openFace();
        click(R.id.eyelayout);
        click(R.id.layouteye2);
        Bitmap eye = shown(m.leftEyeView);
        // The tick hides the tool panel and its seek bars and brings back the bottom bar.
        click(R.id.correct);
        assertEquals(View.GONE, m.belowLayout.getVisibility());
        assertEquals(View.VISIBLE, m.bottomScrollView.getVisibility());
        assertEquals(View.GONE, m.intensitySeekBar.getVisibility());
        click(R.id.eyelayout);
        click(R.id.correct);
        // Ticking again without choosing anything keeps the same bitmap object.
        assertSame(eye, shown(m.leftEyeView));

        click(R.id.necklacelayout);
        click(R.id.layoutneck3);
        click(R.id.cancel);
        assertEquals(View.GONE, m.belowLayout.getVisibility());
        assertEquals(View.VISIBLE, m.bottomScrollView.getVisibility());
        click(R.id.necklacelayout);
        click(R.id.correct);
        // The necklace chosen before the cross is not kept.
        assertNull(shown(m.necklaceView));

        click(R.id.liplayout);
        click(R.id.layoutlip2);
        click(R.id.headbandlayout);
        click(R.id.layouthead1);
        click(R.id.refreshlayout);
        // Refresh returns the preview to the original object and clears every overlay.
        assertSame(m.originalBitmap, preview());
        assertNull(shown(m.leftEyeView));
        assertNull(shown(m.rightEyeView));
        assertNull(shown(m.headsetView));

        click(R.id.eyelayout);
        click(R.id.layouteye2);
        click(R.id.correct);
        // Right after a refresh, the first tick on a tool clears its overlay even though a swatch
        // was chosen.
        assertNull(shown(m.leftEyeView));
        click(R.id.eyelayout);
        click(R.id.layouteye2);
        click(R.id.correct);
        // The same steps repeated now keep the eyeshadow.
        assertNotNull(shown(m.leftEyeView));
    }

    // Job 7: save hands the picture with its overlays to the Editor and closes; back closes without a result.
    @Test
    public void saveHandsPictureToEditorAndBackLeavesWithout() throws Exception {
        openFace();
        // These static fields outlive a single screen, so they are reset to make the later checks
        // meaningful.
        Activity_Editor.reloadFlag = 0;
        Activity_Editor.sharedBitmap = null;
        click(R.id.eyelayout);
        click(R.id.layouteye1);
        // Full alpha makes the eyeshadow strong enough to be seen in the saved pixels.
        m.alphaSeekBar.setProgress(240);
        click(R.id.correct);
        click(R.id.savelayout);
        // Waits up to 200 rounds. The real sleep lets work on other threads progress, and idle
        // runs whatever it posts back.
        for (int i = 0; i < 200 && !m.isFinishing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(m.isFinishing());
        assertEquals(1, Activity_Editor.reloadFlag);
        Bitmap out = Activity_Editor.sharedBitmap;
        // The handed-over picture matches the photo's size, so overlays are merged into the
        // full-resolution image.
        assertEquals(photo.getWidth(), out.getWidth());
        assertEquals(photo.getHeight(), out.getHeight());
        PointF le = mark(Landmark.LEFT_EYE), nose = mark(Landmark.NOSE_BASE);
        // The eyeshadow (229, 45, 45) sits just above-left of the eye landmark.
        PointF shadow = new PointF(le.x - unit / 4 + 1, le.y - unit / 2 + 1);
        // With unit 11 and the eye at (130, 100), the checked pixel is (129, 96).
        assertTrue(green(photo, shadow) - green(out, shadow) > 30);
        assertEquals(green(photo, nose), green(out, nose), 3);

        // A second photo and a new screen; m now refers to that screen.
        openFace();
        Activity_Editor.reloadFlag = 0;
        Activity_Editor.sharedBitmap = null;
        click(R.id.back);
        assertTrue(m.isFinishing());
        assertEquals(0, Activity_Editor.reloadFlag);
        assertNull(Activity_Editor.sharedBitmap);
        // Back neither starts an activity nor sets the shared result.
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    // With no face found, blush, necklace and headband styles keep their drawable size.
    @Test
    public void noFaceStylesKeepTheirSize() throws Exception {
        File f = tmp.newFile("sky.jpg");
        // A plain background with no face, so faceWidth stays 0.
        Bitmap sky = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        sky.eraseColor(Color.rgb(48, 80, 160));
        try (FileOutputStream out = new FileOutputStream(f)) {
            sky.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        open(f);
        assertEquals(0, m.faceWidth);
        click(R.id.blushlayout);
        click(R.id.layouteffect2);
        // Without a face, the blush bitmap keeps the decoded resource's own width.
        assertEquals(size(R.drawable.blushl2), m.blushLeftBitmap.getWidth());
        assertNotNull(preview());
        click(R.id.necklacelayout);
        click(R.id.layoutneck2);
        assertEquals(size(R.drawable.necklace2), shown(m.necklaceView).getWidth());
        click(R.id.headbandlayout);
        click(R.id.layouthead2);
        assertEquals(size(R.drawable.headband2), shown(m.headsetView).getWidth());
    }

    private int size(int drawable) {
        // Decoded through the screen's resources, so the density matches what the screen uses.
        return BitmapFactory.decodeResource(m.getResources(), drawable).getWidth();
    }

    // The mended slip: an unreadable photo shows "Image has corrupted!" instead of throwing.
    @Test
    public void unreadablePhotoShowsCorruptedToast() throws Exception {
        File f = tmp.newFile("broken.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Text bytes that BitmapFactory cannot decode.
            out.write("not a picture".getBytes());
        }
        open(f);
        assertEquals("Image has corrupted!", ShadowToast.getTextOfLatestToast());
        assertNull(shown(m.previewView));
        // The screen reports the problem but stays open and shows no preview.
        assertFalse(m.isFinishing());
    }
}
