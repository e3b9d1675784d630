/*
 * Builds Activity_Editor on a freshly saved grey JPEG, puts a sticker in the first slot by
 * clicking its tile, and lays out only the sticker container at 320 × 400. cx and cy hold the
 * slot's centre in container coordinates, and every finger position in the tests is an offset from
 * it. touch() turns coordinate pairs into one multi-pointer MotionEvent and dispatches it through
 * the container; the tests then read the slot's translation, scale and rotation. firstPointerId
 * decides the pointer ids of each event and must change once a finger is lifted.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drag, pinch and rotate of the Editor's first sticker slot: touches go to the sticker container, which
 * hands them to the slot's TransformTouchListener in the slot's own (moved, scaled, turned) coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformTouchListenerTest {
    private static final int DOWN = MotionEvent.ACTION_DOWN;
    private static final int MOVE = MotionEvent.ACTION_MOVE;
    /**
     * POINTER_DOWN with pointer index 1 in the action's index bits: the second finger goes down
     * while the first stays.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    /**
     * No index bits, so index 0 is the finger that lifts; the event still lists both fingers.
     */
    private static final int FIRST_UP = MotionEvent.ACTION_POINTER_UP;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity_Editor editor;
    private ViewGroup stage;
    private View slot;
    private float cx;
    private float cy;
    /**
     * Starts at 0 in every test, since JUnit makes a new instance per test method.
     */
    private int firstPointerId;

    @Before
    public void showStickerInFirstSlot() throws Exception {
        // The editor takes its photo as a file path extra, so a 400 × 300 picture is saved to a
        // temporary file that the rule deletes after each test.
        File photo = tmp.newFile("photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Editor.class)
                .putExtra("path", photo.getAbsolutePath());
        editor = Robolectric.buildActivity(Activity_Editor.class, intent).setup().get();
        editor.findViewById(R.id.stickerlauout1).performClick();
        // The sticker container is laid out on its own at a fixed size, so the test does not hang on
        // the rest of the screen's layout; it hands touches to the slot as on a device.
        stage = (ViewGroup) editor.findViewById(R.id.mainlayout);
        stage.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        stage.layout(0, 0, 320, 400);
        slot = editor.findViewById(R.id.layoutsticker1);
        // Fails the setup unless the click showed the slot; the 40 px minimum leaves room for the
        // ±20 px finger offsets used below, so both fingers land on the slot.
        assertTrue(slot.isShown() && slot.getWidth() > 40 && slot.getHeight() > 40);
        // Taken from the untransformed layout, before any test has moved, scaled or turned the
        // slot.
        cx = slot.getLeft() + slot.getWidth() / 2f;
        cy = slot.getTop() + slot.getHeight() / 2f;
    }

    /** Sends one event with the given fingers (x, y pairs in the container's coordinates, ids from firstPointerId). */
    private void touch(int action, float... xy) {
        // An odd trailing number is dropped, because count rounds down.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstPointerId + i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
        // The event is recycled right after dispatch, so the listener must not keep the
        // MotionEvent object itself.
        stage.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void oneFingerDragsStickerByTheFingersMove() {
        touch(DOWN, cx, cy);
        // The finger moves by (+30, +20) from the centre, so the slot shifts by exactly that.
        touch(MOVE, cx + 30, cy + 20);
        assertEquals(30f, slot.getTranslationX(), 0.01f);
        assertEquals(20f, slot.getTranslationY(), 0.01f);
        // The next move is measured from where the finger now is on the moved sticker.
        touch(MOVE, cx + 50, cy + 20);
        // 50, not 30 + 50, so the translation equals the finger's total travel from where it went
        // down.
        assertEquals(50f, slot.getTranslationX(), 0.01f);
        assertEquals(1f, slot.getScaleX(), 0f);
    }

    @Test
    public void twoFingersMovingApartScaleStickerWithinMinAndMaxScale() {
        touch(DOWN, cx - 20, cy);
        touch(SECOND_DOWN, cx - 20, cy, cx + 20, cy);
        // The span grows from 40 (cx − 20 to cx + 20) to 80, so the scale is 80 / 40 = 2.
        touch(MOVE, cx - 40, cy, cx + 40, cy);
        assertEquals(2f, slot.getScaleX(), 0.01f);
        assertEquals(2f, slot.getScaleY(), 0.01f);
        // The scale follows the span since the pinch started, it does not compound per event.
        touch(MOVE, cx - 60, cy, cx + 60, cy);
        // Span 120 over the starting span 40 gives 3.
        assertEquals(3f, slot.getScaleX(), 0.01f);
        // No single-finger drag and no rotation during a symmetric pinch.
        assertEquals(0f, slot.getTranslationX(), 0.01f);
        assertEquals(0f, slot.getRotation(), 0.01f);
        // A span of 800 would give 800 / 40 = 20, so 10 is the upper limit.
        touch(MOVE, cx - 400, cy, cx + 400, cy);
        assertEquals(10f, slot.getScaleX(), 0.01f);
        // A span of 4 would give 4 / 40 = 0.1, so 0.5 is the lower limit.
        touch(MOVE, cx - 2, cy, cx + 2, cy);
        assertEquals(0.5f, slot.getScaleX(), 0.01f);
    }

    @Test
    public void twoFingersTurningRotateStickerAboutTheirMidpoint() {
        touch(DOWN, cx - 20, cy);
        touch(SECOND_DOWN, cx - 20, cy, cx + 20, cy);
        // The line between the fingers turns from pointing right to pointing down, which is +90
        // degrees with y growing downwards. The span stays 40, so the scale stays 1.
        touch(MOVE, cx, cy - 20, cx, cy + 20);
        assertEquals(90f, slot.getRotation(), 0.01f);
        assertEquals(1f, slot.getScaleX(), 0.01f);
        // The slot's centre, mapped through its own matrix, lands back on itself, so the turn
        // pivots on the slot's centre, where the fingers' midpoint (cx, cy) lies.
        float[] centre = {slot.getWidth() / 2f, slot.getHeight() / 2f};
        slot.getMatrix().mapPoints(centre);
        assertEquals(slot.getWidth() / 2f, centre[0], 0.01f);
        assertEquals(slot.getHeight() / 2f, centre[1], 0.01f);
    }

    @Test
    public void liftingTheFirstFingerEndsThePinchAndTheOtherFingerDrags() {
        touch(DOWN, cx - 20, cy);
        touch(SECOND_DOWN, cx - 20, cy, cx + 20, cy);
        touch(FIRST_UP, cx - 20, cy, cx + 20, cy);
        // Later events carry only the remaining finger, whose id is 1.
        firstPointerId = 1;
        touch(MOVE, cx + 30, cy + 5);
        // That finger was at cx + 20 and is now at cx + 30, so the drag is 10 px and not 30: a
        // drag starts from the remaining finger's last position.
        assertEquals(10f, slot.getTranslationX(), 0.01f);
        assertEquals(5f, slot.getTranslationY(), 0.01f);
    }
}
