/*
 * Robolectric tests that open Activity_Editor on a generated two-colour photo and drive each tool
 * through performClick, touch events and menu clicks. They then read the editor's package-visible
 * fields and the bitmaps its image views show. Every test calls open() first, since it sets
 * controller, editor and photo. click(), settle() and flushTasks() run the main looper, draw the
 * window and wait for AsyncTasks, so results are in place before asserting. Colour checks allow a
 * small error per channel for JPEG rounding.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The editor screen as a photo opens it: each job through the real views and listeners. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Gives each test a fresh directory for the generated photo, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so tests can recreate, pause, resume and destroy the activity.
     */
    private ActivityController<Activity_Editor> controller;
    private Activity_Editor editor;
    /**
     * The input file; the first test checks that the editor deletes it only when it finishes.
     */
    private File photo;

    /** A 200x100 photo, left half red, right half blue; the editor scales it to 320x160. */
    private Activity_Editor open() throws Exception {
        // 200x100 scaled to 320x160 is a factor of 1.6 on both axes, so the red-blue boundary at x
        // = 100 lands at x = 160.
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.rgb(200, 40, 40));
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, Color.rgb(40, 40, 200));
        photo = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // JPEG shifts the colours slightly, which assertColor's tolerance of 12 per channel
            // absorbs.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The same "path" extra that Activity_Main sends after a pick.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Editor.class).putExtra("path", photo.getPath());
        // setup() runs create, start, resume and makes the window visible, so the views get laid
        // out.
        controller = Robolectric.buildActivity(Activity_Editor.class, i).setup();
        editor = controller.get();
        settle();
        return editor;
    }

    /** Lets the main looper, layout and view animations (run by drawing) finish. */
    private void settle() {
        // Three rounds, because one draw can start an animation whose next frame only another draw
        // computes; each round first runs up to a second of queued main-looper work.
        for (int k = 0; k < 3; k++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            draw();
        }
        // A final pass runs anything the last draw posted.
        ShadowLooper.idleMainLooper();
    }

    private void draw() {
        View decor = editor.getWindow().getDecorView();
        // View animations only advance when their view is drawn, so the decor is drawn into a
        // throwaway bitmap of its own size. This needs a laid-out window, because createBitmap
        // rejects a zero size.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void settleFrame() {
        // About one frame of looper time, so the filter-reset test can watch each animation in
        // turn.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        draw();
    }

    private static float alphaAtStart(Animation a) {
        Transformation t = new Transformation();
        // Evaluates the animation at its own start time: alpha 1 for a fade-out, 0 for a fade-in.
        a.getTransformation(a.getStartTime(), t);
        return t.getAlpha();
    }

    /** AsyncTasks run one by one on a real thread: wait for those queued, then deliver their results. */
    private void flushTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so when this marker runs every earlier
        // doInBackground has returned. settle then delivers their onPostExecute on the main
        // looper.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue("tasks did not finish", done.await(30, TimeUnit.SECONDS));
        settle();
    }

    private void click(int id) {
        // performClick returns true only when a click listener is set, so a missing listener fails
        // here rather than later.
        assertTrue(editor.findViewById(id).performClick());
        settle();
    }

    private static Bitmap shown(ImageView v) {
        // Null when the view has no drawable; a drawable that is not a BitmapDrawable throws
        // ClassCastException.
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static void assertColor(int expected, int actual) {
        // Checks the four 8-bit channels from the low byte up: blue, green, red, alpha. Example:
        // expected rgb(200, 40, 40) = 0xffc82828 against 0xffc4302a differs by 2, 8, 4 and 0, so
        // it passes.
        for (int shift = 0; shift <= 24; shift += 8) {
            int e = (expected >>> shift) & 255, a = (actual >>> shift) & 255;
            assertTrue(String.format("expected %08x, got %08x", expected, actual), Math.abs(e - a) <= 12);
        }
    }

    private int bg(View v) {
        // Tile highlights must be plain ColorDrawable backgrounds.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private Bitmap drawable(int res) {
        // Decodes a resource the same way the editor's frame listeners do, so pixels compare like
        // for like.
        return BitmapFactory.decodeResource(editor.getResources(), res);
    }

    @Test
    public void opensPhotoScaledToScreenAgainWhenRecreatedAndDeletesItWhenDone() throws Exception {
        open();
        // The bitmap is scaled 1.6 times to 320x160, and the view must show that very object.
        assertEquals(320, editor.currentBitmap.getWidth());
        assertEquals(160, editor.currentBitmap.getHeight());
        assertSame(editor.currentBitmap, shown(editor.mainImageView));
        // No tool panel is open at start.
        assertEquals(View.GONE, editor.filterScroll.getVisibility());
        assertEquals(View.INVISIBLE, editor.cropImageView.getVisibility());

        // turning the device recreates the screen from the same intent
        editor = controller.recreate().get();
        settle();
        assertEquals(320, shown(editor.mainImageView).getWidth());
        // recreate destroys the old instance without finishing it, and the file survives that.
        assertTrue(photo.exists());
        // Only a destroy after finish removes the input file.
        editor.finish();
        controller.pause().stop().destroy();
        assertFalse(photo.exists());
    }

    @Test
    public void filterTileRunsLutTaskAndTileZeroRestores() throws Exception {
        open();
        Bitmap base = editor.baseBitmap;
        click(R.id.filter);
        assertEquals(View.VISIBLE, editor.filterScroll.getVisibility());

        // The filter runs in an AsyncTask; the click only selects it and flushTasks brings the
        // result in.
        click(R.id.layoutfilter7);
        assertEquals(3, editor.selectedFilter);
        flushTasks();
        // The filtered copy becomes tempBitmap and is shown, while baseBitmap stays the same so
        // tile 0 can go back to it.
        assertSame(editor.tempBitmap, editor.currentBitmap);
        assertEquals(320, editor.currentBitmap.getWidth());
        assertSame(editor.currentBitmap, shown(editor.mainImageView));
        assertSame(base, editor.baseBitmap);
        int lemon = editor.getResources().getColor(R.color.lemon);
        // Exactly one of the 11 tiles is highlighted: index 3 in lemon, the rest transparent.
        for (int k = 0; k < 11; k++) {
            assertEquals("tile " + k, k == 3 ? lemon : Color.TRANSPARENT, bg(editor.filterLayouts[k]));
        }

        // No settle here: the manual stepping below lets the test catch each animation while it is
        // attached.
        assertTrue(editor.findViewById(R.id.layoutfilter0).performClick());
        // the image fades out, then the unfiltered photo fades in
        List<Animation> anims = new ArrayList<>();
        // At most 400 steps, each running one queued task or, when the queue is empty, a frame.
        // Each new animation seen is recorded, and collecting up to 3 lets an unwanted third one
        // fail the size check.
        for (int k = 0; k < 400 && anims.size() < 3; k++) {
            Animation an = editor.mainImageView.getAnimation();
            if (an != null && !anims.contains(an)) anims.add(an);
            ShadowLooper looper = shadowOf(editor.getMainLooper());
            if (looper.isIdle()) settleFrame(); else looper.runOneTask();
        }
        assertEquals(2, anims.size());
        assertEquals(1f, alphaAtStart(anims.get(0)), 0.01f);
        assertEquals(0f, alphaAtStart(anims.get(1)), 0.01f);
        // After the fade-in the original base is both current and shown, and the highlight has
        // moved to tile 0.
        assertSame(base, editor.currentBitmap);
        assertSame(base, shown(editor.mainImageView));
        assertEquals(lemon, bg(editor.filterLayouts[0]));
        assertEquals(Color.TRANSPARENT, bg(editor.filterLayouts[3]));
    }

    @Test
    public void rotateAndFlipKeepOnOkAndRevertOnCancel() throws Exception {
        open();
        Bitmap base = editor.baseBitmap;
        click(R.id.rotation);
        // A quarter turn swaps the sides: 320x160 becomes 160x320.
        click(R.id.leftrotation);
        Bitmap b = shown(editor.mainImageView);
        assertSame(editor.currentBitmap, b);
        assertEquals(160, b.getWidth());
        assertEquals(320, b.getHeight());
        // a quarter turn to the left brings the right (blue) half to the top
        assertColor(Color.rgb(40, 40, 200), b.getPixel(80, 20));
        // The photo's left (red) half ends up at the bottom, sampled at y = 300 of 320.
        assertColor(Color.rgb(200, 40, 40), b.getPixel(80, 300));
        // Right undoes left, so the picture is upright again; the mirror then puts blue on the
        // left at (20, 80).
        click(R.id.rightrotation);
        click(R.id.hflip);
        assertColor(Color.rgb(40, 40, 200), shown(editor.mainImageView).getPixel(20, 80));
        click(R.id.verticalflip);
        // A vertical flip keeps the 320 width.
        assertEquals(320, shown(editor.mainImageView).getWidth());
        // Until OK, every step only replaces currentBitmap.
        assertSame(base, editor.baseBitmap);

        // OK makes the turned result the new baseBitmap, a different object from the original.
        click(R.id.rotationok);
        assertEquals(View.GONE, editor.rotationLayout.getVisibility());
        assertSame(editor.currentBitmap, editor.baseBitmap);
        Bitmap kept = editor.baseBitmap;
        assertNotSame(base, kept);

        click(R.id.rotation);
        click(R.id.rightrotation);
        assertEquals(160, editor.currentBitmap.getWidth());
        // Cancel returns to the committed bitmap, not to the original photo.
        click(R.id.rotationcancel);
        assertEquals(View.GONE, editor.rotationLayout.getVisibility());
        assertSame(kept, editor.currentBitmap);
        assertSame(kept, shown(editor.mainImageView));
    }

    @Test
    public void enhanceBarAdjustsEachModeOkKeepsCancelReverts() throws Exception {
        open();
        Bitmap base = editor.baseBitmap;
        // (40, 80) lies in the red left half of the 320x160 image.
        int red = base.getPixel(40, 80);
        click(R.id.enhance);
        assertEquals(View.VISIBLE, editor.enhanceLayout.getVisibility());
        SeekBar bar = editor.enhanceSeekBar;

        click(R.id.brightness);
        bar.setProgress(100);
        // Full brightness raises green by more than 80.
        assertTrue(Color.green(shown(editor.mainImageView).getPixel(40, 80)) > Color.green(red) + 80);

        click(R.id.contrast);
        // Each mode keeps its own bar position: contrast shows 40 when chosen, and brightness
        // still shows 100 when it is chosen again later.
        assertEquals(40, bar.getProgress());
        bar.setProgress(0);
        // Contrast at 0 cuts red below 60% of its starting value.
        assertTrue(Color.red(shown(editor.mainImageView).getPixel(40, 80)) < Color.red(red) * 0.6);

        click(R.id.saturation);
        bar.setProgress(0);
        int grey = shown(editor.mainImageView).getPixel(40, 80);
        assertEquals(0, editor.saturationProgress);
        // At saturation 0, red and blue come within 2 of each other, which means grey.
        assertTrue("saturation 0 gives grey", Math.abs(Color.red(grey) - Color.blue(grey)) <= 2);

        click(R.id.sharpness);
        bar.setProgress(12);
        // Sharpening runs in the background, so the result only appears after flushTasks.
        flushTasks();
        assertNotSame(base, editor.currentBitmap);
        assertSame(editor.currentBitmap, shown(editor.mainImageView));
        assertEquals(12, editor.sharpnessProgress);
        // baseBitmap stays the same through every preview.
        assertSame(base, editor.baseBitmap);

        // brightness commits on OK
        click(R.id.brightness);
        // Coming back to brightness restores its last value of 100.
        assertEquals(100, bar.getProgress());
        bar.setProgress(90);
        Bitmap bright = editor.currentBitmap;
        click(R.id.enhnaceok);
        assertEquals(View.GONE, editor.enhanceLayout.getVisibility());
        // OK commits the last preview: baseBitmap becomes that exact bitmap, and it stays on
        // screen.
        assertSame(bright, editor.baseBitmap);
        assertSame(bright, shown(editor.mainImageView));

        // contrast rolls back on cancel
        click(R.id.enhance);
        click(R.id.contrast);
        bar.setProgress(10);
        assertNotSame(bright, shown(editor.mainImageView));
        // Cancel drops the contrast preview and shows the committed bright bitmap again.
        click(R.id.enhancecancel);
        assertSame(bright, editor.currentBitmap);
        assertSame(bright, shown(editor.mainImageView));
    }

    @Test
    public void cropRatiosSetTheCropViewOkReplacesCancelRestores() throws Exception {
        open();
        // A right turn is committed first, so crop works from a baseBitmap that has been rotated.
        click(R.id.rotation);
        click(R.id.rightrotation);
        click(R.id.rotationok);
        Bitmap base = editor.baseBitmap;
        click(R.id.crop);
        // Crop swaps the main image view for the crop view.
        assertEquals(View.VISIBLE, editor.cropImageView.getVisibility());
        assertEquals(View.INVISIBLE, editor.mainImageView.getVisibility());
        // Each row holds a button id, then the width and height of the ratio it must set.
        int[][] ratios = {{R.id.crop1, 1, 1}, {R.id.crop2, 2, 1}, {R.id.crop3, 1, 2}, {R.id.crop4, 3, 2}, {R.id.crop5, 3, 4}};
        for (int[] r : ratios) {
            click(r[0]);
            Bitmap c = editor.cropImageView.getCroppedImage();
            // 0.05 allows for whole-pixel rounding of the crop box.
            assertEquals((float) r[1] / r[2], (float) c.getWidth() / c.getHeight(), 0.05f);
        }
        // Ends on 2:1 and records the exact cut that OK must produce.
        click(R.id.crop2);
        Bitmap expected = editor.cropImageView.getCroppedImage();
        click(R.id.cropok);
        // cut from the turned 160x320 picture: red (the photo's left) on top, blue below
        assertTrue(editor.currentBitmap.getWidth() <= 160);
        // Sampled 2 pixels below the top and 3 above the bottom, to stay off the edges.
        assertColor(Color.rgb(200, 40, 40), editor.currentBitmap.getPixel(expected.getWidth() / 2, 2));
        assertColor(Color.rgb(40, 40, 200), editor.currentBitmap.getPixel(expected.getWidth() / 2, expected.getHeight() - 3));
        assertEquals(View.INVISIBLE, editor.cropImageView.getVisibility());
        assertEquals(View.VISIBLE, editor.mainImageView.getVisibility());
        // OK also brings back the watermark text view.
        assertEquals(View.VISIBLE, editor.textWatermark.getVisibility());
        assertSame(editor.currentBitmap, editor.baseBitmap);
        assertSame(editor.currentBitmap, shown(editor.mainImageView));
        assertEquals(expected.getWidth(), editor.currentBitmap.getWidth());
        assertEquals(expected.getHeight(), editor.currentBitmap.getHeight());
        // The area differs from the bitmap before cropping, so OK actually cut something.
        assertNotEquals(base.getWidth() * base.getHeight(), editor.currentBitmap.getWidth() * editor.currentBitmap.getHeight());

        Bitmap cropped = editor.baseBitmap;
        click(R.id.crop);
        click(R.id.cropcancel);
        // Cancel keeps the last committed crop.
        assertSame(cropped, editor.currentBitmap);
        assertSame(cropped, shown(editor.mainImageView));
        assertEquals(View.VISIBLE, editor.mainImageView.getVisibility());
        assertEquals(View.INVISIBLE, editor.cropImageView.getVisibility());

        // another tool straight from crop shows the picture and the watermark again
        click(R.id.crop);
        // Choosing another tool straight from crop must restore the same views that OK or cancel
        // restore.
        click(R.id.filter);
        assertEquals(View.VISIBLE, editor.mainImageView.getVisibility());
        assertEquals(View.VISIBLE, editor.textWatermark.getVisibility());
        assertEquals(View.INVISIBLE, editor.cropImageView.getVisibility());
    }

    @Test
    public void watermarkTakesTypedTextFontsColoursCancelResets() throws Exception {
        open();
        click(R.id.text);
        assertEquals(View.VISIBLE, editor.textLayout.getVisibility());
        // Keys reach the text field only while it has focus; each ACTION_DOWN types one letter.
        editor.textWatermark.requestFocus();
        editor.textWatermark.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H));
        editor.textWatermark.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_I));
        assertEquals("hi", editor.textWatermark.getText().toString());

        int[] fontIds = {R.id.tsyle1, R.id.tsyle2, R.id.tsyle3, R.id.tsyle4, R.id.tsyle5, R.id.tsyle6, R.id.tsyle7,
            R.id.tsyle8, R.id.tsyle9, R.id.tsyle10, R.id.tsyle11, R.id.tsyle12, R.id.tsyle13, R.id.tsyle14, R.id.tsyle15};
        int[] colorIds = {R.id.tcolor1, R.id.tcolor2, R.id.tcolor3, R.id.tcolor4, R.id.tcolor5, R.id.tcolor6,
            R.id.tcolor7, R.id.tcolor8, R.id.tcolor9, R.id.tcolor10, R.id.tcolor11, R.id.tcolor12, R.id.tcolor13,
            R.id.tcolor14, R.id.tcolor15};
        int[] colors = {R.color.t1, R.color.t2, R.color.t3, R.color.t4, R.color.t5, R.color.t6, R.color.t7, R.color.t8,
            R.color.t9, R.color.t10, R.color.t11, R.color.t12, R.color.t13, R.color.t14, R.color.t15};
        // Runs from the last style downwards, so the first check expects t15 and not the default
        // t1 that a dead button would also leave. Every later step then differs from the one
        // before.
        for (int k = 14; k >= 0; k--) {
            click(fontIds[k]);
            assertSame("font " + k, editor.fonts[k], editor.textWatermark.getTypeface());
            click(colorIds[k]);
            assertEquals("colour " + k, editor.getResources().getColor(colors[k]), editor.textWatermark.getCurrentTextColor());
        }
        // Choosing non-default values before cancel makes the reset visible.
        click(R.id.tsyle9);
        click(R.id.tcolor9);
        click(R.id.textcancel);
        assertEquals(View.INVISIBLE, editor.textLayout.getVisibility());
        assertSame(editor.defaultTypeface, editor.textWatermark.getTypeface());
        assertEquals(editor.getResources().getColor(R.color.t1), editor.textWatermark.getCurrentTextColor());
        // Cancel resets style and colour but keeps the typed text.
        assertEquals("hi", editor.textWatermark.getText().toString());
    }

    /**
     * Builds a finger event with one pointer per row of p, with ids 0, 1 and so on in row order. A
     * POINTER_DOWN action must carry its pointer index in the shifted bits.
     */
    private static MotionEvent touch(long t, int action, float[][] p) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[p.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[p.length];
        for (int k = 0; k < p.length; k++) {
            props[k] = new MotionEvent.PointerProperties();
            props[k].id = k;
            props[k].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[k] = new MotionEvent.PointerCoords();
            coords[k].x = p[k][0];
            coords[k].y = p[k][1];
            coords[k].pressure = 1;
            coords[k].size = 1;
        }
        return MotionEvent.obtain(0, t, action, p.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void stickerShowsInItsSlotSelectsDragsPinchesRotatesAndHides() throws Exception {
        open();
        click(R.id.stickers);
        assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
        click(R.id.stickerlauout12); // tile 11: sticker 12 into slot 1
        click(R.id.stickerlauout9); // tile 8: sticker 9 into slot 8
        // Each tile fills its own slot, so both stickers can be visible at once.
        assertEquals(View.VISIBLE, editor.stickerLayouts[1].getVisibility());
        assertEquals(View.VISIBLE, editor.stickerLayouts[8].getVisibility());
        Bitmap s12 = drawable(R.drawable.sticker12), s9 = drawable(R.drawable.sticker9);
        // Pixel (24, 24) ties each slot to the right sticker picture.
        assertEquals(s12.getPixel(24, 24), shown(editor.stickerImageViews[1]).getPixel(24, 24));
        assertEquals(s9.getPixel(24, 24), shown(editor.stickerImageViews[8]).getPixel(24, 24));
        // The sticker shown last gets the selection square, and the earlier one has none.
        assertNotNull(shown(editor.stickerSquareViews[8]));
        assertEquals(null, shown(editor.stickerSquareViews[1]));

        View slot = editor.stickerLayouts[1];
        long t = SystemClock.uptimeMillis();
        // Touching slot 1 selects it, adding its square and cross, and clears slot 8's square.
        assertTrue(slot.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, new float[][] {{60, 60}})));
        assertNotNull(shown(editor.stickerSquareViews[1]));
        assertNotNull(shown(editor.stickerCrossButtons[1]));
        assertEquals(null, shown(editor.stickerSquareViews[8]));
        slot.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_MOVE, new float[][] {{90, 100}}));
        slot.dispatchTouchEvent(touch(t + 20, MotionEvent.ACTION_UP, new float[][] {{90, 100}}));
        // The drag from (60, 60) to (90, 100) moves the slot by (30, 40).
        assertEquals(30, slot.getTranslationX(), 1);
        assertEquals(40, slot.getTranslationY(), 1);

        t += 100;
        slot.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, new float[][] {{40, 60}}));
        // The second finger is pointer index 1, so TransformGestureDetector tracks ids 0 and 1
        // from a starting span of 40.
        slot.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            new float[][] {{40, 60}, {80, 60}}));
        // At k = 5 the raw vector between the fingers has gone from (40, 0) to (90, 40), about 2.5
        // times as long and turned about 24 degrees, far past what the asserts require.
        for (int k = 1; k <= 5; k++) {
            slot.dispatchTouchEvent(touch(t + 10 + 10 * k, MotionEvent.ACTION_MOVE,
                new float[][] {{40, 60}, {80 + 10 * k, 60 + 8 * k}}));
        }
        assertTrue("pinch scales", slot.getScaleX() > 1.2f);
        assertTrue("twist rotates", Math.abs(slot.getRotation()) > 5);

        click(R.id.stickercross2);
        // stickercross2 hides slot 1 only, and slot 8 stays visible.
        assertEquals(View.GONE, editor.stickerLayouts[1].getVisibility());
        assertEquals(View.VISIBLE, editor.stickerLayouts[8].getVisibility());
    }

    /**
     * tiles and pictures are parallel arrays. After each tile the none tile must hide the target
     * again, so every tile starts from a hidden view.
     */
    private void checkTiles(ImageView target, int[] tiles, int[] pictures, int none) {
        for (int k = 0; k < tiles.length; k++) {
            click(tiles[k]);
            Bitmap s = shown(target);
            assertEquals(View.VISIBLE, target.getVisibility());
            assertEquals(320, s.getWidth());
            assertEquals(160, s.getHeight());
            Bitmap pic = drawable(pictures[k]);
            // The target's left edge at mid-height must match the picture's left column at
            // mid-height, which holds when the picture is stretched to 320x160.
            assertColor(pic.getPixel(0, pic.getHeight() / 2), s.getPixel(1, 80));
            click(none);
            assertEquals(View.INVISIBLE, target.getVisibility());
        }
    }

    @Test
    public void frameAndOverlayTilesShowTheirPictureScaledNoneHides() throws Exception {
        open();
        click(R.id.frame);
        int[] frameTiles = {R.id.framelauout2, R.id.framelauout3, R.id.framelauout4, R.id.framelauout5, R.id.framelauout6,
            R.id.framelauout7, R.id.framelauout8, R.id.framelauout9, R.id.framelauout10, R.id.framelauout11,
            R.id.framelauout12, R.id.framelauout13, R.id.framelauout14, R.id.framelauout15, R.id.framelauout16};
        int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
            R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10,
            R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15};
        // framelauout1 is the none tile, and tile n shows frame n - 1.
        checkTiles(editor.frameImageView, frameTiles, frames, R.id.framelauout1);

        click(R.id.overlay);
        // overlaylauout8 is the none tile, so the tiles after it show the overlay numbered one
        // lower.
        int[] overlayTiles = {R.id.overlaylauout1, R.id.overlaylauout2, R.id.overlaylauout3, R.id.overlaylauout4,
            R.id.overlaylauout5, R.id.overlaylauout6, R.id.overlaylauout7, R.id.overlaylauout9, R.id.overlaylauout10,
            R.id.overlaylauout11, R.id.overlaylauout12, R.id.overlaylauout13, R.id.overlaylauout14};
        int[] overlays = {R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3, R.drawable.overlay4,
            R.drawable.overlay5, R.drawable.overlay6, R.drawable.overlay7, R.drawable.overlay8, R.drawable.overlay9,
            R.drawable.overlay10, R.drawable.overlay11, R.drawable.overlay12, R.drawable.overlay13};
        checkTiles(editor.overlayImageView, overlayTiles, overlays, R.id.overlaylauout8);
    }

    @Test
    public void makeupButtonHandsOverTheImageAndTakesTheResultBack() throws Exception {
        open();
        // a hand-over file that cannot be written opens nothing and says so
        File blocked = new File(Environment.getExternalStorageDirectory(), "SelfieCamtemp/Image.jpg");
        assertTrue(blocked.mkdirs());
        click(R.id.makeup);
        flushTasks();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        // No activity starts after a failed save.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(blocked.delete());

        // With the path free, the save succeeds, shows Done and opens Activity_Makeup with the
        // file path.
        click(R.id.makeup);
        flushTasks();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Makeup.class.getName(), next.getComponent().getClassName());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        Bitmap handed = BitmapFactory.decodeFile(next.getStringExtra("path"));
        assertEquals(320, handed.getWidth());
        // (300, 80) is in the blue right half, and the handed file must carry the current picture
        // there.
        assertColor(editor.currentBitmap.getPixel(300, 80), handed.getPixel(300, 80));

        Bitmap back = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // These statics are what resume reads: with reloadFlag at 1, the editor adopts
        // sharedBitmap as current and base, shows it and resets the flag to 0.
        Activity_Editor.sharedBitmap = back;
        Activity_Editor.reloadFlag = 1;
        controller.pause().resume();
        assertEquals(0, Activity_Editor.reloadFlag);
        assertSame(back, editor.currentBitmap);
        assertSame(back, editor.baseBitmap);
        assertSame(back, shown(editor.mainImageView));
    }

    @Test
    public void saveWritesTheCompositionAndOpensShare() throws Exception {
        // With external storage mounted, the save goes to account_name/Folder_name under the
        // external directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
        click(R.id.frame);
        click(R.id.framelauout2);
        // Save is a menu item rather than a button, so it goes through clickMenuItem.
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        flushTasks();
        Intent next = shadowOf(editor).getNextStartedActivity();
        // The saved path travels in "pathimage", the extra that Activity_Final_Share reads.
        assertEquals(Activity_Final_Share.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("pathimage"));
        File dir = new File(Environment.getExternalStorageDirectory(),
            editor.getString(R.string.account_name) + "/" + editor.getString(R.string.Folder_name));
        assertEquals(dir.getCanonicalPath(), saved.getParentFile().getCanonicalPath());
        Bitmap b = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, b.getWidth());
        assertEquals(160, b.getHeight());
        // the composition: photo in the middle, frame on its border
        assertColor(editor.currentBitmap.getPixel(60, 80), b.getPixel(60, 80));
        Bitmap frame = drawable(R.drawable.frame1);
        // A point on frame1's left edge, decoded at its own size, must match the saved image's
        // left edge at mid-height.
        assertColor(frame.getPixel(0, 32), b.getPixel(1, 80));

        // with no external storage the work goes to the app's own folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Saving again without external storage writes under the app's own data directory.
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        flushTasks();
        saved = new File(shadowOf(editor).getNextStartedActivity().getStringExtra("pathimage"));
        assertTrue(saved.getCanonicalPath().startsWith(editor.getApplicationInfo().dataDir));
        assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }
}
