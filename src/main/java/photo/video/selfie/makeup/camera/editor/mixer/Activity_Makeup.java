/*
 * Puts makeup and accessories over a photo whose file path arrives in the launching intent.
 * onCreate decodes the file and runs face detection once. It stores the face box, a size unit of
 * one tenth of the face width, and each landmark position in fields that the rest of the class
 * reads. Blush and lipstick are painted over workingBitmap into new bitmaps shown in the preview.
 * Eye shade, brows, lashes, necklace and headband are bitmaps set on ImageViews laid over the
 * photo. onClick serves seventy-seven tiles in seven rows of eleven, and listener objects built
 * with this activity handle the tabs, seek bars, save, reset, cancel and tick.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;

import java.io.File;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Activity_Makeup extends Activity implements View.OnClickListener {
    /**
     * Display width in pixels, read once in onCreate together with screenHeight; scaleToScreen
     * fits bitmaps into a box of screenWidth by screenHeight less 100.
     */
    int screenWidth;
    /**
     * faceWidth and faceHeight are the detected face box, truncated to whole pixels. They stay 0
     * when no face is found, and that is what the size guards in onClick test before scaling.
     * outlineDrawable is the background that marks the chosen eye, blush or lip tile; the eyebrow,
     * lash, necklace and headband rows mark theirs with a blue colour instead.
     */
    int faceWidth, faceHeight, screenHeight, outlineDrawable = R.drawable.outline;
    /**
     * Landmark positions in the decoded bitmap's own pixel space, each truncated to a whole pixel
     * in onCreate before it is stored in a float. The cheek pairs feed drawBlush, the mouth and
     * nose pairs feed drawLipstick, and the eye pairs place the eye, lash and brow views at the
     * end of onCreate. A pair whose landmark is never reported stays at 0.
     */
    float smilingProbability, rightCheekX, rightCheekY, rightEarTipX, rightEarTipY, mouthBottomX, mouthBottomY, noseBaseX, noseBaseY, leftEyeX, leftEyeY;
    float rightEyeX, rightEyeY, leftEarX, leftEarY, rightEarX, rightEarY, leftEarTipX, leftEarTipY, mouthLeftX, mouthLeftY, mouthRightX, mouthRightY, faceCenterX, faceCenterY, neckCenterX, neckCenterY;
    float leftCheekX, leftCheekY;
    /**
     * One tenth of faceWidth in integer division, so faceWidth 437 gives 43 and any face narrower
     * than 10 px gives 0. The overlay sizes and offsets in onClick, drawBlush, drawLipstick and
     * onCreate are built from it, and the guards in onClick test it so that createScaledBitmap
     * never receives a zero size through it.
     */
    int faceUnit;
    /**
     * Two fifths and one fifth of faceWidth in integer division, set in onCreate together with
     * faceUnit; faceWidth 400 gives 160 here and 80 for eyeSpacing.
     */
    int mouthSpacing;
    int eyeSpacing;
    /**
     * imagePath is the "path" string extra of the launching intent; onCreate decodes that file,
     * and onDestroy removes it when the activity is finishing. selectedColor holds the hex string
     * of the last lip tile tapped, written just before drawLipstick reads it.
     */
    String imagePath, selectedColor;
    /**
     * Static, so a single counter is shared by all instances of this activity in the process and
     * outlives any one of them; it starts at 0 when the class loads.
     */
    static int frameCount = 0;

    Intent launchIntent;
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    /**
     * All three start as the same decoded bitmap object. drawBlush and drawLipstick read
     * workingBitmap as their base and paint into new bitmaps, and drawLipstick keeps its result in
     * resultBitmap. The blush and lip clear tiles point workingBitmap and resultBitmap back at
     * originalBitmap, which drops whatever either tool had produced.
     */
    Bitmap workingBitmap, resultBitmap, originalBitmap;
    /**
     * Current overlay bitmaps, replaced on each tile tap of their row; a row's clear tile sets its
     * pair to null. In onClick the blush pair is painted into the preview bitmap, while the other
     * pairs are only handed to ImageViews.
     */
    Bitmap blushLeftBitmap, blushRightBitmap;
    Bitmap eyeshadowLeftBitmap, eyeshadowRightBitmap;
    Bitmap eyebrowLeftBitmap, eyebrowRightBitmap;
    Bitmap lashLeftBitmap, lashRightBitmap;
    Bitmap necklaceBitmap, headbandBitmap;
    Bitmap overlayBitmap, layerBitmap, maskBitmap, frameBitmap, tempBitmap, cacheBitmap, backupBitmap, copyBitmap;
    int layoutWidth, layoutHeight;
    /**
     * 1 once a blush or lip colour has been applied from onClick, back to 0 after the blush or lip
     * clear tile.
     */
    int effectType = 0;
    /**
     * lipAlpha starts at 100, the same value onCreate gives alphaSeekBar as its first progress.
     * drawLipstick passes it to Paint.setAlpha, on a 0 to 255 scale, so 100 means about 39%
     * opacity.
     */
    int pendingPosition = 0, lastSelectedEye = 0, lastSelectedEffect = 0, lastSelectedEyebrow = 0, lastSelectedNecklace = 0, lastSelectedHead = 0, lipAlpha = 100;
    boolean isFirstLaunch = true;
    FaceDetector faceDetector;
    /**
     * Raw SparseArray filled by FaceDetector.detect in onCreate, so values are read back with a
     * cast to Face. It stays null when the image does not decode, because detection is skipped
     * then.
     */
    SparseArray faces;
    boolean isReady = true;
    /**
     * Red 5 px stroke paint built in onCreate. drawBlush draws both blush bitmaps through it and
     * then clears its transfer mode.
     */
    Paint outlinePaint;
    ImageView previewView;
    ImageView backButton;
    ImageView correctView, cancelView;
    LinearLayout refreshLayout;
    LinearLayout lipLayout;
    LinearLayout eyeLayout;
    LinearLayout blushLayout;
    LinearLayout eyelashLayout;
    LinearLayout necklaceLayout;
    LinearLayout headbandLayout;
    LinearLayout saveLayout;
    LinearLayout belowLayout;
    ImageView leftEyeView;
    ImageView rightEyeView;
    ImageView leftEyebrowView;
    ImageView rightEyebrowView;
    ImageView leftEyelashView;
    ImageView rightEyelashView;
    ImageView necklaceView, headsetView;
    /**
     * Horizontal tile rows for the tools plus the bottom tool bar; hideToolScrollers hides them
     * together, and onCreate looks each one up by id.
     */
    HorizontalScrollView eyeScrollView;
    HorizontalScrollView blushScrollView;
    HorizontalScrollView lipScrollView;
    HorizontalScrollView bottomScrollView;
    HorizontalScrollView eyelashScrollView;
    RelativeLayout imageContainer;
    HorizontalScrollView necklaceScrollView;
    HorizontalScrollView headScrollView;
    RelativeLayout mainParent;
    /**
     * intensitySeekBar runs from 0 to 50 and starts at 10; alphaSeekBar runs from 0 to 240 and
     * starts at 100. onCreate sets both ranges and attaches a separate change listener to each,
     * built with this activity.
     */
    SeekBar intensitySeekBar;
    SeekBar alphaSeekBar;
    int lastSelectedLip = 0;
    // activeTool picks what the intensity bar drives, currentTool what the tick commits (1 eye, 2 brow, 3 lash,
    // 4 necklace, 5 headband); faceDirty 1 means a refresh is still to be shown.
    int activeTool, currentTool, faceDirty;
    boolean eyeColorMode, blushMode;
    // The overlays the tick last committed; each tab starts again from them.
    Bitmap leftEyeBackup, rightEyeBackup, leftBlushBackup, rightBlushBackup, leftEyelashBackup, rightEyelashBackup, necklaceBackup, headbandBackup;
    // 0 is what refresh sets: the next tick of that tool only clears its overlay.
    int leftEyeState = 1, blushState = 1, eyelashState = 1, necklaceState = 1, headbandState = 1;
    /**
     * Built in onCreate with the light device-default dialog theme and a "Working..." message; no
     * method in this class shows or dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Handles the 77 selection tiles that bindViews registers, chosen by view id. Each case clears
     * its row's highlight, marks the tapped tile, decodes the chosen drawable and sizes it from
     * the face fields. Eye, eyebrow, lash, necklace and headband tiles change an ImageView over
     * the photo. Blush and lip tiles repaint the preview through drawBlush or drawLipstick. The
     * tile numbered 0 in each row sits at index 10 of its array and removes that row's effect. An
     * id outside the switch reaches the default case and changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layouteye10:
                // The row is cleared before the new highlight is set, so the tapped tile ends up
                // as the only marked one; swapping the two steps would wipe the mark just placed.
                clearEyeSelection();
                // Tiles 1 to 10 live at indexes 0 to 9, so tile 10 maps to eyeViews[9]; the clear
                // tile 0 is at index 10.
                eyeViews[9].setBackground(getResources().getDrawable(outlineDrawable));
                // Left and right are decoded separately from the same drawable, so each side gets
                // its own bitmap that can be scaled and shown apart from the other.
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_10);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_10);
                // The guard needs faceUnit of at least 2, that is a face at least 20 px wide,
                // because createScaledBitmap rejects a zero width or height; below that the shade
                // keeps its drawable size. faceUnit 40 gives a 20 × 20 shade on each eye.
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                // Only the overlay views change here; the photo bitmap and the preview's bitmap
                // are not touched by an eye tile.
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye9:
                clearEyeSelection();
                eyeViews[8].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_9);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_9);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye8:
                clearEyeSelection();
                eyeViews[7].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_8);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_8);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye7:
                clearEyeSelection();
                eyeViews[6].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_7);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_7);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye6:
                clearEyeSelection();
                eyeViews[5].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_6);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_6);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye5:
                clearEyeSelection();
                eyeViews[4].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_5);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_5);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye4:
                clearEyeSelection();
                eyeViews[3].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_4);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_4);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye3:
                clearEyeSelection();
                eyeViews[2].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_3);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_3);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye2:
                clearEyeSelection();
                eyeViews[1].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_2);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_2);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye1:
                clearEyeSelection();
                eyeViews[0].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_1);
                eyeshadowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mist_1);
                if ((faceUnit / 2) > 0) {
                    eyeshadowLeftBitmap = Bitmap.createScaledBitmap(eyeshadowLeftBitmap, faceUnit / 2, faceUnit / 2, true);
                    eyeshadowRightBitmap = Bitmap.createScaledBitmap(eyeshadowRightBitmap, faceUnit / 2, faceUnit / 2, true);
                }
                leftEyeView.setImageBitmap(eyeshadowLeftBitmap);
                rightEyeView.setImageBitmap(eyeshadowRightBitmap);
                break;

            case R.id.layouteye0:
                clearEyeSelection();
                // The clear tile sits at index 10 and nulls both shade bitmaps and both views, so
                // nothing is drawn over either eye afterwards.
                eyeViews[10].setBackground(getResources().getDrawable(outlineDrawable));
                eyeshadowLeftBitmap = null;
                eyeshadowRightBitmap = null;
                leftEyeView.setImageBitmap(null);
                rightEyeView.setImageBitmap(null);
                break;

            case R.id.layouteffect1:
                clearBlushSelection();
                effectType = 1;
                blushViews[0].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr1);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl1);
                // Without a detected face at least 10 px wide the blush keeps its drawable size,
                // since createScaledBitmap rejects a zero width or height. Worked example:
                // faceWidth 400 and faceUnit 40 give a 100 × 100 blush, because 40 × 2.5 = 100.
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                // Unlike the eye tiles, the blush is painted into the preview at once. Each call
                // starts again from workingBitmap, so a new blush replaces the previous one in the
                // preview rather than stacking on it.
                drawBlush();
                break;

            case R.id.layouteffect2:
                clearBlushSelection();
                effectType = 1;
                blushViews[1].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr2);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl2);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect3:
                clearBlushSelection();
                effectType = 1;
                blushViews[2].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr3);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl3);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect4:
                clearBlushSelection();
                effectType = 1;
                blushViews[3].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr4);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl4);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect5:
                clearBlushSelection();
                effectType = 1;
                blushViews[4].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr5);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl5);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect6:
                clearBlushSelection();
                effectType = 1;
                blushViews[5].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr6);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl6);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect7:
                clearBlushSelection();
                effectType = 1;
                blushViews[6].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr7);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl7);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect8:
                clearBlushSelection();
                effectType = 1;
                blushViews[7].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr8);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl8);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect9:
                clearBlushSelection();
                effectType = 1;
                blushViews[8].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr9);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl9);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect10:
                clearBlushSelection();
                effectType = 1;
                blushViews[9].setBackground(getResources().getDrawable(outlineDrawable));
                blushRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushr10);
                blushLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blushl10);
                if (faceUnit > 0) {
                    blushRightBitmap = Bitmap.createScaledBitmap(blushRightBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                    blushLeftBitmap = Bitmap.createScaledBitmap(blushLeftBitmap, faceWidth / 4, (int) (faceUnit * 2.5), true);
                }
                drawBlush();
                break;

            case R.id.layouteffect0:
                clearBlushSelection();
                blushViews[10].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 0;
                // Pointing both working and result bitmaps back at originalBitmap drops the
                // lipstick result as well as the blush, and the preview shows the photo as first
                // decoded.
                resultBitmap = originalBitmap;
                workingBitmap = originalBitmap;
                previewView.setImageBitmap(workingBitmap);
                break;

            case R.id.layoutlip1:
                clearLipSelection();
                lipViews[0].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                // The colour is stored in selectedColor, while the opacity comes from the shared
                // lipAlpha field instead of being reset per tile, so a tile picked after moving
                // the alpha bar uses that alpha.
                selectedColor = "#d40000";
                // drawLipstick paints over workingBitmap, so a second colour replaces the first
                // instead of layering on it, and a blush shown in the preview is not part of the
                // lipstick result.
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip2:
                clearLipSelection();
                lipViews[1].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#cf1721";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip3:
                clearLipSelection();
                lipViews[2].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#b32323";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip4:
                clearLipSelection();
                lipViews[3].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#e4393f";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip5:
                clearLipSelection();
                lipViews[4].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#e72122";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip6:
                clearLipSelection();
                lipViews[5].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#d01121";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip7:
                clearLipSelection();
                lipViews[6].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#dc153c";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip8:
                clearLipSelection();
                lipViews[7].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#ff4141";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip9:
                clearLipSelection();
                lipViews[8].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#960019";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip10:
                clearLipSelection();
                lipViews[9].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 1;
                selectedColor = "#dc153c";
                drawLipstick(selectedColor, lipAlpha);
                break;

            case R.id.layoutlip0:
                clearLipSelection();
                lipViews[10].setBackground(getResources().getDrawable(outlineDrawable));
                effectType = 0;
                // Same reset as the blush clear tile: both fields go back to originalBitmap and
                // the preview shows it.
                resultBitmap = originalBitmap;
                workingBitmap = originalBitmap;
                previewView.setImageBitmap(workingBitmap);
                break;

            case R.id.layouteyebrow1:
                clearEyebrowSelection();
                // From this row on, the selected tile is marked with the blue colour resource
                // rather than with outlineDrawable; the clear methods overwrite either kind of
                // background.
                eyebrowViews[0].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr1);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl1);
                // Brows are scaled to faceWidth / 4 wide by faceUnit high, e.g. 100 × 40 for
                // faceWidth 400 and faceUnit 40.
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow2:
                clearEyebrowSelection();
                eyebrowViews[1].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr2);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl2);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow3:
                clearEyebrowSelection();
                eyebrowViews[2].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr3);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl3);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow4:
                clearEyebrowSelection();
                eyebrowViews[3].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr4);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl4);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow5:
                clearEyebrowSelection();
                eyebrowViews[4].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr5);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl5);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow6:
                clearEyebrowSelection();
                eyebrowViews[5].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr6);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl6);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow7:
                clearEyebrowSelection();
                eyebrowViews[6].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr7);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl7);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow8:
                clearEyebrowSelection();
                eyebrowViews[7].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr8);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl8);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow9:
                clearEyebrowSelection();
                eyebrowViews[8].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr9);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl9);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow10:
                clearEyebrowSelection();
                eyebrowViews[9].setBackgroundColor(getResources().getColor(R.color.blue));
                eyebrowRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowr10);
                eyebrowLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eyebrowl10);
                if ((faceWidth / 4) > 0) {
                    eyebrowLeftBitmap = Bitmap.createScaledBitmap(eyebrowLeftBitmap, faceWidth / 4, faceUnit, true);
                    eyebrowRightBitmap = Bitmap.createScaledBitmap(eyebrowRightBitmap, faceWidth / 4, faceUnit, true);
                }
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyebrow0:
                clearEyebrowSelection();
                eyebrowViews[10].setBackgroundColor(getResources().getColor(R.color.blue));
                // Both brow bitmaps become null and each view is cleared by being given that null.
                eyebrowRightBitmap = null;
                eyebrowLeftBitmap = null;
                leftEyebrowView.setImageBitmap(eyebrowRightBitmap);
                rightEyebrowView.setImageBitmap(eyebrowLeftBitmap);
                break;

            case R.id.layouteyelash1:
                clearLashSelection();
                lashViews[0].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr1);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl1);
                // Each lash is scaled to a square of faceUnit per side, e.g. 40 × 40 for faceUnit
                // 40; the guard requires faceUnit of at least 2 before scaling.
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash2:
                clearLashSelection();
                lashViews[1].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr2);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl2);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash3:
                clearLashSelection();
                lashViews[2].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr3);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl3);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash4:
                clearLashSelection();
                lashViews[3].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr4);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl4);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash5:
                clearLashSelection();
                lashViews[4].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr5);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl5);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash6:
                clearLashSelection();
                lashViews[5].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr6);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl6);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash7:
                clearLashSelection();
                lashViews[6].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr7);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl7);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash8:
                clearLashSelection();
                lashViews[7].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr8);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl8);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash9:
                clearLashSelection();
                lashViews[8].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr9);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl9);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash10:
                clearLashSelection();
                lashViews[9].setBackgroundColor(getResources().getColor(R.color.blue));
                lashRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashr10);
                lashLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lashl10);
                if ((faceUnit / 2) > 0) {
                    lashLeftBitmap = Bitmap.createScaledBitmap(lashLeftBitmap, faceUnit, faceUnit, true);
                    lashRightBitmap = Bitmap.createScaledBitmap(lashRightBitmap, faceUnit, faceUnit, true);
                }
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layouteyelash0:
                clearLashSelection();
                lashViews[10].setBackgroundColor(getResources().getColor(R.color.blue));
                // Clearing nulls both lash bitmaps and empties both lash views in one step.
                lashRightBitmap = null;
                lashLeftBitmap = null;
                leftEyelashView.setImageBitmap(lashRightBitmap);
                rightEyelashView.setImageBitmap(lashLeftBitmap);
                break;

            case R.id.layoutneck1:
                clearNeckSelection();
                neckViews[0].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace1);
                // The necklace is scaled to the whole face box, e.g. 400 × 500. Without a detected
                // face it keeps its drawable size, because createScaledBitmap rejects a zero size.
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck2:
                clearNeckSelection();
                neckViews[1].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace2);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck3:
                clearNeckSelection();
                neckViews[2].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace3);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck4:
                clearNeckSelection();
                neckViews[3].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace4);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck5:
                clearNeckSelection();
                neckViews[4].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace5);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck6:
                clearNeckSelection();
                neckViews[5].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace6);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck7:
                clearNeckSelection();
                neckViews[6].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace7);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck8:
                clearNeckSelection();
                neckViews[7].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace8);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck9:
                clearNeckSelection();
                neckViews[8].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace9);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck10:
                clearNeckSelection();
                neckViews[9].setBackgroundColor(getResources().getColor(R.color.blue));
                necklaceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.necklace10);
                if (faceWidth > 0 && faceHeight > 0) {
                    necklaceBitmap = Bitmap.createScaledBitmap(necklaceBitmap, faceWidth, faceHeight, true);
                }
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layoutneck0:
                clearNeckSelection();
                neckViews[10].setBackgroundColor(getResources().getColor(R.color.blue));
                // The necklace bitmap is dropped and the view shows nothing until another necklace
                // tile is tapped.
                necklaceBitmap = null;
                necklaceView.setImageBitmap(necklaceBitmap);
                break;

            case R.id.layouthead1:
                clearHeadSelection();
                headViews[0].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband1);
                // Same face-box size as the necklace, and the same drawable size without a face.
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead2:
                clearHeadSelection();
                headViews[1].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband2);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead3:
                clearHeadSelection();
                headViews[2].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband3);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead4:
                clearHeadSelection();
                headViews[3].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband4);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead5:
                clearHeadSelection();
                headViews[4].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband5);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead6:
                clearHeadSelection();
                headViews[5].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband6);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead7:
                clearHeadSelection();
                headViews[6].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband7);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead8:
                clearHeadSelection();
                headViews[7].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband8);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead9:
                clearHeadSelection();
                headViews[8].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband9);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead10:
                clearHeadSelection();
                headViews[9].setBackgroundColor(getResources().getColor(R.color.blue));
                headbandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headband10);
                if (faceWidth > 0 && faceHeight > 0) {
                    headbandBitmap = Bitmap.createScaledBitmap(headbandBitmap, faceWidth, faceHeight, true);
                }
                headsetView.setImageBitmap(headbandBitmap);
                break;

            case R.id.layouthead0:
                clearHeadSelection();
                headViews[10].setBackgroundColor(getResources().getColor(R.color.blue));
                // The headband bitmap is dropped and headsetView is emptied with it.
                headbandBitmap = null;
                headsetView.setImageBitmap(headbandBitmap);
                break;

            default:
                break;
        }
    }
    /**
     * Created, given its ad listener and started loading in initAds; no method in this class shows
     * it.
     */
    InterstitialAd interstitialAd;
    TextView titleView;
    /**
     * One array per tile row, eleven entries each, filled by bindViews with tiles 1 to 10 at
     * indexes 0 to 9 and the clear tile at index 10. onClick and the clear methods index them by
     * these fixed positions, so bindViews must have filled them before any tile can be tapped or
     * cleared.
     */
    RelativeLayout[] eyeViews = new RelativeLayout[11];
    RelativeLayout[] blushViews = new RelativeLayout[11];
    RelativeLayout[] eyebrowViews = new RelativeLayout[11];
    RelativeLayout[] lashViews = new RelativeLayout[11];
    RelativeLayout[] lipViews = new RelativeLayout[11];
    RelativeLayout[] neckViews = new RelativeLayout[11];
    RelativeLayout[] headViews = new RelativeLayout[11];

    /**
     * Starts loading the banner found at R.id.google_ad_banner and an interstitial whose unit id
     * comes from R.string.google_full_id. The banner lookup needs the content view, so onCreate
     * calls this only after setContentView.
     */
    private void initAds() {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        mAdView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.google_full_id));

        // The listener is attached before loadAd so that it is already in place when the load
        // finishes.
        interstitialAd.setAdListener(new MakeupAdCallback(this));

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Resets all eleven blush tiles to the transparent colour. A background colour replaces any
     * background drawable, so this also removes the outlineDrawable that onClick uses to mark a
     * blush tile.
     */
    private void clearBlushSelection() {
        blushViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
        blushViews[10].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Headband counterpart of clearBlushSelection; onClick calls it before marking the tapped
     * headband tile blue.
     */
    private void clearHeadSelection() {
        headViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
        headViews[10].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Necklace counterpart: all eleven necklace tiles lose their blue mark before onClick sets a
     * new one.
     */
    private void clearNeckSelection() {
        neckViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
        neckViews[10].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Eyelash counterpart, run at the start of every eyelash case in onClick.
     */
    private void clearLashSelection() {
        lashViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
        lashViews[10].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Eyebrow counterpart, run at the start of every eyebrow case in onClick.
     */
    private void clearEyebrowSelection() {
        eyebrowViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyebrowViews[10].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Lip counterpart; onClick calls it first in each lip case, before marking the tile and
     * drawing the colour.
     */
    private void clearLipSelection() {
        lipViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
        lipViews[10].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Eye counterpart; like the blush and lip rows, the eye row's mark is outlineDrawable, and
     * this replaces it with the transparent colour.
     */
    private void clearEyeSelection() {
        eyeViews[0].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[1].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[2].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[3].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[4].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[5].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[6].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[7].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[8].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[9].setBackgroundColor(getResources().getColor(R.color.transparent));
        eyeViews[10].setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * 25 is the largest radius ScriptIntrinsicBlur accepts. BLUR_SCALE shrinks each side to 5%
     * before blurring, so a 1000 × 800 bitmap is blurred at 50 × 40, and a 25 px radius on that
     * small bitmap spreads over much of the picture.
     */
    private static final float BLUR_RADIUS = 25;
    private static final float BLUR_SCALE = 0.05f;

    /**
     * Returns a blurred bitmap at the reduced size, not at the input size. It shrinks the image
     * without filtering, runs the blur from an input allocation into an output allocation, and
     * writes the result back into outputBitmap. Each side of the input must be at least 10 px: 9 ×
     * 0.05 = 0.45 rounds to 0, and createScaledBitmap rejects a zero size.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap image) {
        int width = Math.round(image.getWidth() * BLUR_SCALE);
        int height = Math.round(image.getHeight() * BLUR_SCALE);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // A new RenderScript context is created per call and destroyed before returning, so no
        // RenderScript state is held between calls.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Both allocations wrap bitmaps of the same reduced size; forEach fills blurOutput from
        // blurInput, and copyTo moves the pixels into outputBitmap.
        Allocation blurInput = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation blurOutput = Allocation.createFromBitmap(rs, outputBitmap);
        blurScript.setRadius(BLUR_RADIUS);
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(outputBitmap);
        rs.destroy();
        return outputBitmap;
    }

    // Scales the bitmap to the screen width (or to the screen height less 100 px), keeping its aspect ratio.
    public Bitmap scaleToScreen(Bitmap original) {
        float iw = original.getWidth();
        float ih = original.getHeight();
        float finalW = screenWidth;
        float finalH = screenHeight - 100;
        // ratioW and ratioH are the width-to-height and height-to-width ratios; each branch fixes
        // one side of the box and derives the other from them, which keeps the aspect ratio.
        float ratioW = iw / ih;
        float ratioH = ih / iw;
        // Worked example on a 1080 × 1920 screen, giving a 1080 × 1820 box. A 2000 × 1500 image is
        // too wide: 1080 × 0.75 = 810, so 1080 × 810. A 600 × 2400 image is too tall: 1820 × 0.25
        // = 455, so 455 × 1820. A 500 × 400 image fits and takes the last branch, which still
        // widens it to 1080 × 864. The width test comes first, so it wins when both sides are too
        // large.
        if (iw > finalW) {
            finalH = finalW * ratioH;
        } else if (ih > finalH) {
            finalW = finalH * ratioW;
        } else {
            finalH = finalW * ratioH;
        }
        // The casts truncate fractions, and false turns off bilinear filtering for the resize.
        return Bitmap.createScaledBitmap(original, (int) finalW, (int) finalH, false);
    }

    /**
     * Needs workingBitmap and both blush bitmaps to be non-null; onCreate decodes a default pair
     * so the blush bitmaps exist before a blush tile is tapped. The new ARGB_8888 bitmap is shown
     * in the preview but kept in no field, so workingBitmap and resultBitmap are unchanged
     * afterwards.
     */
    public void drawBlush() {

        Bitmap output = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The photo is drawn first at the origin so the blush lands on top of it in the same pixel
        // space as the landmarks.
        canvas.drawBitmap(workingBitmap, 0, 0, null);
        // Worked example with faceWidth 400, faceUnit 40 and right cheek at (500, 600): the left
        // blush's top-left corner is (443, 536). 400 / 7 truncates to 57 in integer division, and
        // 40 × 1.6 = 64. The right blush sits faceWidth / 8 = 50 px left of leftCheekX and
        // the same 64 px above leftCheekY.
        canvas.drawBitmap(blushLeftBitmap, (rightCheekX - (faceWidth / 7)), (float) (rightCheekY - (faceUnit * 1.6)), outlinePaint);
        canvas.drawBitmap(blushRightBitmap, (leftCheekX - (faceWidth / 8)), (float) (leftCheekY - (faceUnit * 1.6)), outlinePaint);
        // Clearing the transfer mode leaves outlinePaint drawing with the default source-over mode
        // the next time it is used.
        outlinePaint.setXfermode(null);
        previewView.setImageBitmap(output);
    }

    /**
     * Gives both eye views one pivot and one scale pair so the two shades stay the same size. The
     * pivot is in each view's own coordinates. The boxed Float arguments are unboxed, so a null
     * scale throws NullPointerException.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void scaleEyes(Float setScaleX, Float setScaleY, PointF setPivot) {
        leftEyeView.setPivotX(setPivot.x);
        leftEyeView.setPivotY(setPivot.y);
        leftEyeView.setScaleX(setScaleX);
        leftEyeView.setScaleY(setScaleY);
        rightEyeView.setPivotX(setPivot.x);
        rightEyeView.setPivotY(setPivot.y);
        rightEyeView.setScaleX(setScaleX);
        rightEyeView.setScaleY(setScaleY);
    }

    /**
     * Paints both lips over workingBitmap into a new bitmap, stores it in resultBitmap and shows
     * it. Color.parseColor throws IllegalArgumentException for a string it cannot read, so
     * lipstickColor must be a colour string such as those used in onClick. Both lips are filled
     * paths with edges softened by a 5 px normal blur mask.
     */
    public void drawLipstick(String lipstickColor, int setLipAlpha) {
        Bitmap myBitmapB = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas myCanvasB = new Canvas(myBitmapB);
        Paint cosmetic = new Paint(Paint.ANTI_ALIAS_FLAG);
        cosmetic.setStrokeJoin(Paint.Join.ROUND);
        cosmetic.setColor(Color.parseColor(lipstickColor));
        cosmetic.setStrokeWidth(3.0f);
        // setAlpha must follow setColor, because setColor also sets the alpha from the colour; in
        // the other order the opaque alpha of the hex string would win. 100 gives about 39%
        // opacity.
        cosmetic.setAlpha(setLipAlpha);
        cosmetic.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        cosmetic.setStyle(Paint.Style.FILL);
        Path myPath = new Path();

        float startLeftX = mouthLeftX;
        float startLeftY = mouthLeftY;

        // startRight, between mouth bottom and nose base, is the peak of the upper lip. Worked
        // example: corners (400, 700) and (560, 700), mouth bottom (480, 740), nose base (480,
        // 620) and faceUnit 40 give startRight (480, 680).
        float startRightX = (mouthBottomX + noseBaseX) / 2;
        float startRightY = (mouthBottomY + noseBaseY) / 2;

        // Each upper control point lies halfway between a corner and the peak, raised by faceUnit
        // / 2 in integer division. The example gives ((400 + 480) / 2, (700 + 680) / 2 − 20) =
        // (440, 670) on the left and (520, 670) on the right.
        float upCurveLeftX = (mouthLeftX + startRightX) / 2;
        float upCurveLeftY = (mouthLeftY + startRightY) / 2 - (faceUnit / 2);

        float upCurveRightX = (mouthRightX + startRightX) / 2;
        float upCurveRightY = (mouthRightY + startRightY) / 2 - (faceUnit / 2);

        // Upper lip: two curves from one mouth corner through the centre to the other corner
        myPath.moveTo(startLeftX, startLeftY);
        PointF p1 = new PointF(mouthLeftX, mouthLeftY);
        PointF p2 = new PointF(mouthRightX, mouthRightY);
        PointF p3 = new PointF(startRightX, startRightY);
        PointF p4 = new PointF(mouthBottomX, mouthBottomY);
        PointF p6 = new PointF(upCurveLeftX, upCurveLeftY);
        PointF p7 = new PointF(upCurveRightX, upCurveRightY);
        // The first control point of each curve equals its start point, so the curve leaves it
        // heading toward the raised control point. The two curves meet at the peak (480, 680), and
        // the second ends at the right corner (560, 700).
        myPath.cubicTo(p1.x, p1.y, p6.x, p6.y, p3.x, p3.y);
        myPath.cubicTo(p3.x, p3.y, p7.x, p7.y, p2.x, p2.y);
        // close adds a straight line from the right corner back to the left, so the upper lip is
        // the area between that line and the two curves.
        myPath.close();
        // The photo is drawn onto the new canvas before either fill, so both lips are painted on
        // top of it.
        myCanvasB.drawBitmap(workingBitmap, 0, 0, null);
        myCanvasB.drawPath(myPath, cosmetic);
        // Lower lip: one curve between the corners, pulled down below the bottom of the mouth
        myPath = new Path();
        myPath.moveTo(startLeftX, startLeftY);
        // The lower curve's middle control point sits faceUnit × 0.8 below the bottom of the mouth,
        // e.g. 32 px for faceUnit 40.
        myPath.cubicTo(p1.x, p1.y, p4.x, p4.y + (float) (faceUnit * 0.8), p2.x, p2.y);
        // Closing along the straight line between the corners makes the lower lip the area between
        // that line and the curve. The curve is pulled toward y 772 in the example, since 740 + 40
        // × 0.8 = 772.
        myPath.close();
        myCanvasB.drawPath(myPath, cosmetic);
        // workingBitmap is left untouched, so the next call starts from the same base and replaces
        // this colour instead of adding to it.
        resultBitmap = myBitmapB;
        previewView.setImageBitmap(resultBitmap);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if it has none.
    public Bitmap cropToContent(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // The bounds start beyond the far edges (top = height, left = width, bottom = right = −1),
        // so the first visible pixel sets all four.
        int top = height, bottom = -1;
        int left = width, right = -1;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // The shift binds tighter than the mask, so this reads the alpha byte as (pixel >>
                // 24) & 0xFF; any alpha above 0 counts as content.
                if ((bmp.getPixel(x, y) >> 24 & 0xFF) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // With no visible pixel, right stays −1 and left stays width, so the test is true and null
        // is returned rather than a zero-sized bitmap.
        if (right < left || bottom < top) {
            return null;
        }
        // Worked example: in a 100 × 100 bitmap whose only visible pixels are (10, 20) and (30,
        // 5), the bounds are left 10, right 30, top 5 and bottom 20, and the crop is 21 × 16 taken
        // from (10, 5).
        return Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Hides the six tool rows, the lower layout and both seek bars. GONE frees their layout space,
     * while bottomScrollView is set INVISIBLE, which keeps its space so the views laid out around
     * it stay where they are.
     */
    public void hideToolScrollers() {
        eyeScrollView.setVisibility(View.GONE);
        blushScrollView.setVisibility(View.GONE);
        lipScrollView.setVisibility(View.GONE);
        eyelashScrollView.setVisibility(View.GONE);
        necklaceScrollView.setVisibility(View.GONE);
        headScrollView.setVisibility(View.GONE);
        bottomScrollView.setVisibility(View.INVISIBLE);
        belowLayout.setVisibility(View.GONE);
        intensitySeekBar.setVisibility(View.GONE);
        alphaSeekBar.setVisibility(View.GONE);
    }

    /**
     * Eyebrow counterpart of scaleEyes: both brow views get the same pivot and scale pair, and a
     * null Float argument throws NullPointerException on unboxing.
     */
    public void scaleEyebrows(Float setScaleX, Float setScaleY, PointF setPivot) {
        leftEyebrowView.setPivotX(setPivot.x);
        leftEyebrowView.setPivotY(setPivot.y);
        leftEyebrowView.setScaleX(setScaleX);
        leftEyebrowView.setScaleY(setScaleY);
        rightEyebrowView.setPivotX(setPivot.x);
        rightEyebrowView.setPivotY(setPivot.y);
        rightEyebrowView.setScaleX(setScaleX);
        rightEyebrowView.setScaleY(setScaleY);
    }

    /**
     * Fills the seven selection rows in the index order onClick expects, then makes this activity
     * the click handler for all 77 entries. The overlay ImageViews must already be looked up,
     * because each one gets its own TransformTouchListener here.
     */
    public void bindViews() {
        blushViews[0] = (RelativeLayout) findViewById(R.id.layouteffect1);
        blushViews[1] = (RelativeLayout) findViewById(R.id.layouteffect2);
        blushViews[2] = (RelativeLayout) findViewById(R.id.layouteffect3);
        blushViews[3] = (RelativeLayout) findViewById(R.id.layouteffect4);
        blushViews[4] = (RelativeLayout) findViewById(R.id.layouteffect5);
        blushViews[5] = (RelativeLayout) findViewById(R.id.layouteffect6);
        blushViews[6] = (RelativeLayout) findViewById(R.id.layouteffect7);
        blushViews[7] = (RelativeLayout) findViewById(R.id.layouteffect8);
        blushViews[8] = (RelativeLayout) findViewById(R.id.layouteffect9);
        blushViews[9] = (RelativeLayout) findViewById(R.id.layouteffect10);
        // The clear tile id layouteffect0 goes to the last index, 10, which is the index onClick
        // and clearBlushSelection use for it; the other rows below follow the same layout.
        blushViews[10] = (RelativeLayout) findViewById(R.id.layouteffect0);
        eyeViews[0] = (RelativeLayout) findViewById(R.id.layouteye1);
        eyeViews[1] = (RelativeLayout) findViewById(R.id.layouteye2);
        eyeViews[2] = (RelativeLayout) findViewById(R.id.layouteye3);
        eyeViews[3] = (RelativeLayout) findViewById(R.id.layouteye4);
        eyeViews[4] = (RelativeLayout) findViewById(R.id.layouteye5);
        eyeViews[5] = (RelativeLayout) findViewById(R.id.layouteye6);
        eyeViews[6] = (RelativeLayout) findViewById(R.id.layouteye7);
        eyeViews[7] = (RelativeLayout) findViewById(R.id.layouteye8);
        eyeViews[8] = (RelativeLayout) findViewById(R.id.layouteye9);
        eyeViews[9] = (RelativeLayout) findViewById(R.id.layouteye10);
        eyeViews[10] = (RelativeLayout) findViewById(R.id.layouteye0);
        lipViews[0] = (RelativeLayout) findViewById(R.id.layoutlip1);
        lipViews[1] = (RelativeLayout) findViewById(R.id.layoutlip2);
        lipViews[2] = (RelativeLayout) findViewById(R.id.layoutlip3);
        lipViews[3] = (RelativeLayout) findViewById(R.id.layoutlip4);
        lipViews[4] = (RelativeLayout) findViewById(R.id.layoutlip5);
        lipViews[5] = (RelativeLayout) findViewById(R.id.layoutlip6);
        lipViews[6] = (RelativeLayout) findViewById(R.id.layoutlip7);
        lipViews[7] = (RelativeLayout) findViewById(R.id.layoutlip8);
        lipViews[8] = (RelativeLayout) findViewById(R.id.layoutlip9);
        lipViews[9] = (RelativeLayout) findViewById(R.id.layoutlip10);
        lipViews[10] = (RelativeLayout) findViewById(R.id.layoutlip0);
        eyebrowViews[0] = (RelativeLayout) findViewById(R.id.layouteyebrow1);
        eyebrowViews[1] = (RelativeLayout) findViewById(R.id.layouteyebrow2);
        eyebrowViews[2] = (RelativeLayout) findViewById(R.id.layouteyebrow3);
        eyebrowViews[3] = (RelativeLayout) findViewById(R.id.layouteyebrow4);
        eyebrowViews[4] = (RelativeLayout) findViewById(R.id.layouteyebrow5);
        eyebrowViews[5] = (RelativeLayout) findViewById(R.id.layouteyebrow6);
        eyebrowViews[6] = (RelativeLayout) findViewById(R.id.layouteyebrow7);
        eyebrowViews[7] = (RelativeLayout) findViewById(R.id.layouteyebrow8);
        eyebrowViews[8] = (RelativeLayout) findViewById(R.id.layouteyebrow9);
        eyebrowViews[9] = (RelativeLayout) findViewById(R.id.layouteyebrow10);
        eyebrowViews[10] = (RelativeLayout) findViewById(R.id.layouteyebrow0);
        lashViews[0] = (RelativeLayout) findViewById(R.id.layouteyelash1);
        lashViews[1] = (RelativeLayout) findViewById(R.id.layouteyelash2);
        lashViews[2] = (RelativeLayout) findViewById(R.id.layouteyelash3);
        lashViews[3] = (RelativeLayout) findViewById(R.id.layouteyelash4);
        lashViews[4] = (RelativeLayout) findViewById(R.id.layouteyelash5);
        lashViews[5] = (RelativeLayout) findViewById(R.id.layouteyelash6);
        lashViews[6] = (RelativeLayout) findViewById(R.id.layouteyelash7);
        lashViews[7] = (RelativeLayout) findViewById(R.id.layouteyelash8);
        lashViews[8] = (RelativeLayout) findViewById(R.id.layouteyelash9);
        lashViews[9] = (RelativeLayout) findViewById(R.id.layouteyelash10);
        lashViews[10] = (RelativeLayout) findViewById(R.id.layouteyelash0);
        neckViews[0] = (RelativeLayout) findViewById(R.id.layoutneck1);
        neckViews[1] = (RelativeLayout) findViewById(R.id.layoutneck2);
        neckViews[2] = (RelativeLayout) findViewById(R.id.layoutneck3);
        neckViews[3] = (RelativeLayout) findViewById(R.id.layoutneck4);
        neckViews[4] = (RelativeLayout) findViewById(R.id.layoutneck5);
        neckViews[5] = (RelativeLayout) findViewById(R.id.layoutneck6);
        neckViews[6] = (RelativeLayout) findViewById(R.id.layoutneck7);
        neckViews[7] = (RelativeLayout) findViewById(R.id.layoutneck8);
        neckViews[8] = (RelativeLayout) findViewById(R.id.layoutneck9);
        neckViews[9] = (RelativeLayout) findViewById(R.id.layoutneck10);
        neckViews[10] = (RelativeLayout) findViewById(R.id.layoutneck0);
        headViews[0] = (RelativeLayout) findViewById(R.id.layouthead1);
        headViews[1] = (RelativeLayout) findViewById(R.id.layouthead2);
        headViews[2] = (RelativeLayout) findViewById(R.id.layouthead3);
        headViews[3] = (RelativeLayout) findViewById(R.id.layouthead4);
        headViews[4] = (RelativeLayout) findViewById(R.id.layouthead5);
        headViews[5] = (RelativeLayout) findViewById(R.id.layouthead6);
        headViews[6] = (RelativeLayout) findViewById(R.id.layouthead7);
        headViews[7] = (RelativeLayout) findViewById(R.id.layouthead8);
        headViews[8] = (RelativeLayout) findViewById(R.id.layouthead9);
        headViews[9] = (RelativeLayout) findViewById(R.id.layouthead10);
        headViews[10] = (RelativeLayout) findViewById(R.id.layouthead0);
        // Registration comes after all lookups so each entry is already in its array. A tile id
        // absent from R.layout.makeup makes findViewById return null, and the matching call here
        // would then throw NullPointerException.
        blushViews[0].setOnClickListener(this);
        blushViews[1].setOnClickListener(this);
        blushViews[2].setOnClickListener(this);
        blushViews[3].setOnClickListener(this);
        blushViews[4].setOnClickListener(this);
        blushViews[5].setOnClickListener(this);
        blushViews[6].setOnClickListener(this);
        blushViews[7].setOnClickListener(this);
        blushViews[8].setOnClickListener(this);
        blushViews[9].setOnClickListener(this);
        blushViews[10].setOnClickListener(this);
        eyebrowViews[0].setOnClickListener(this);
        eyebrowViews[1].setOnClickListener(this);
        eyebrowViews[2].setOnClickListener(this);
        eyebrowViews[3].setOnClickListener(this);
        eyebrowViews[4].setOnClickListener(this);
        eyebrowViews[5].setOnClickListener(this);
        eyebrowViews[6].setOnClickListener(this);
        eyebrowViews[7].setOnClickListener(this);
        eyebrowViews[8].setOnClickListener(this);
        eyebrowViews[9].setOnClickListener(this);
        eyebrowViews[10].setOnClickListener(this);
        lipViews[0].setOnClickListener(this);
        lipViews[1].setOnClickListener(this);
        lipViews[2].setOnClickListener(this);
        lipViews[3].setOnClickListener(this);
        lipViews[4].setOnClickListener(this);
        lipViews[5].setOnClickListener(this);
        lipViews[6].setOnClickListener(this);
        lipViews[7].setOnClickListener(this);
        lipViews[8].setOnClickListener(this);
        lipViews[9].setOnClickListener(this);
        lipViews[10].setOnClickListener(this);
        lashViews[0].setOnClickListener(this);
        lashViews[1].setOnClickListener(this);
        lashViews[2].setOnClickListener(this);
        lashViews[3].setOnClickListener(this);
        lashViews[4].setOnClickListener(this);
        lashViews[5].setOnClickListener(this);
        lashViews[6].setOnClickListener(this);
        lashViews[7].setOnClickListener(this);
        lashViews[8].setOnClickListener(this);
        lashViews[9].setOnClickListener(this);
        lashViews[10].setOnClickListener(this);
        neckViews[0].setOnClickListener(this);
        neckViews[1].setOnClickListener(this);
        neckViews[2].setOnClickListener(this);
        neckViews[3].setOnClickListener(this);
        neckViews[4].setOnClickListener(this);
        neckViews[5].setOnClickListener(this);
        neckViews[6].setOnClickListener(this);
        neckViews[7].setOnClickListener(this);
        neckViews[8].setOnClickListener(this);
        neckViews[9].setOnClickListener(this);
        neckViews[10].setOnClickListener(this);
        headViews[0].setOnClickListener(this);
        headViews[1].setOnClickListener(this);
        headViews[2].setOnClickListener(this);
        headViews[3].setOnClickListener(this);
        headViews[4].setOnClickListener(this);
        headViews[5].setOnClickListener(this);
        headViews[6].setOnClickListener(this);
        headViews[7].setOnClickListener(this);
        headViews[8].setOnClickListener(this);
        headViews[9].setOnClickListener(this);
        headViews[10].setOnClickListener(this);
        eyeViews[0].setOnClickListener(this);
        eyeViews[1].setOnClickListener(this);
        eyeViews[2].setOnClickListener(this);
        eyeViews[3].setOnClickListener(this);
        eyeViews[4].setOnClickListener(this);
        eyeViews[5].setOnClickListener(this);
        eyeViews[6].setOnClickListener(this);
        eyeViews[7].setOnClickListener(this);
        eyeViews[8].setOnClickListener(this);
        eyeViews[9].setOnClickListener(this);
        eyeViews[10].setOnClickListener(this);
        // Each overlay view gets its own listener instance, so no touch state is shared between
        // views through a single listener object.
        leftEyeView.setOnTouchListener(new TransformTouchListener());
        rightEyeView.setOnTouchListener(new TransformTouchListener());
        leftEyebrowView.setOnTouchListener(new TransformTouchListener());
        rightEyebrowView.setOnTouchListener(new TransformTouchListener());
        leftEyelashView.setOnTouchListener(new TransformTouchListener());
        rightEyelashView.setOnTouchListener(new TransformTouchListener());
        necklaceView.setOnTouchListener(new TransformTouchListener());
        headsetView.setOnTouchListener(new TransformTouchListener());
    }

    /**
     * Builds the screen, reads the image path, runs face detection once on the decoded image and
     * stores the face fields, then wires the listeners and moves each overlay onto its landmark.
     * setContentView must precede initAds and every lookup. The overlay views must be found before
     * bindViews, and detection must finish before the translations at the end, which read the
     * landmark fields.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeup);
        initAds();
        Context context = this.getApplicationContext();
        // Display metrics come from the application context; widthPixels and heightPixels are the
        // current display size in pixels and feed scaleToScreen.
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        titleView = (TextView) findViewById(R.id.title);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        outlinePaint = new Paint();
        outlinePaint.setStrokeWidth(5);
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        backButton = (ImageView) findViewById(R.id.back);
        saveLayout = (LinearLayout) findViewById(R.id.savelayout);
        eyeLayout = (LinearLayout) findViewById(R.id.eyelayout);
        blushLayout = (LinearLayout) findViewById(R.id.blushlayout);
        lipLayout = (LinearLayout) findViewById(R.id.liplayout);
        eyelashLayout = (LinearLayout) findViewById(R.id.eyelashlayout);
        necklaceLayout = (LinearLayout) findViewById(R.id.necklacelayout);
        headbandLayout = (LinearLayout) findViewById(R.id.headbandlayout);
        eyeScrollView = (HorizontalScrollView) findViewById(R.id.eyehorizontal);
        refreshLayout = (LinearLayout) findViewById(R.id.refreshlayout);
        blushScrollView = (HorizontalScrollView) findViewById(R.id.blushhorizontal);
        lipScrollView = (HorizontalScrollView) findViewById(R.id.lipstickhorizontal);
        eyelashScrollView = (HorizontalScrollView) findViewById(R.id.eyelashhorizontal);
        necklaceScrollView = (HorizontalScrollView) findViewById(R.id.necklacehorizontal);
        headScrollView = (HorizontalScrollView) findViewById(R.id.headhorizontal);
        bottomScrollView = (HorizontalScrollView) findViewById(R.id.bottomrelative);
        belowLayout = (LinearLayout) findViewById(R.id.belowlayout);
        imageContainer = (RelativeLayout) findViewById(R.id.imagerelative);
        progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Working...");
        previewView = (ImageView) findViewById(R.id.image);
        leftEyeView = (ImageView) findViewById(R.id.lefteye);
        rightEyeView = (ImageView) findViewById(R.id.righteye);
        leftEyebrowView = (ImageView) findViewById(R.id.lefteyebrow);
        rightEyebrowView = (ImageView) findViewById(R.id.righteyebrow);
        leftEyelashView = (ImageView) findViewById(R.id.lefteyelash);
        rightEyelashView = (ImageView) findViewById(R.id.righteyelash);
        necklaceView = (ImageView) findViewById(R.id.necklace);
        headsetView = (ImageView) findViewById(R.id.headset);
        correctView = (ImageView) findViewById(R.id.correct);
        cancelView = (ImageView) findViewById(R.id.cancel);
        intensitySeekBar = (SeekBar) findViewById(R.id.seekbar);
        alphaSeekBar = (SeekBar) findViewById(R.id.seekbar2);
        mainParent = (RelativeLayout) findViewById(R.id.mainparent);
        // Tracking is off, as only one still frame is passed to detect. ALL_LANDMARKS makes the
        // detector report the eye, cheek, mouth and nose points that the switch below reads.
        faceDetector = new FaceDetector.Builder(this.getApplicationContext()).setTrackingEnabled(false).setLandmarkType(FaceDetector.ALL_LANDMARKS).build();
        // When faceDetector.isOperational() is false, only the toast is shown. No image is decoded, bindViews
        // is never called, and no click, touch or seek bar listener is attached.
        if (!faceDetector.isOperational()) {
            // The toast is the only reaction; the activity stays open with its views looked up but
            // with no image and no handlers.
            Toast.makeText(this, "Could not set up the face detector!", Toast.LENGTH_SHORT).show();
        } else {
            alphaSeekBar.setMax(240);
            alphaSeekBar.setProgress(100);
            launchIntent = getIntent();
            imagePath = launchIntent.getStringExtra("path");
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // inMutable makes decodeFile return a bitmap that a Canvas can draw into directly.
            bitmapOptions.inMutable = true;
            // decodeFile returns null for a path it cannot open or decode; the checks below then
            // skip detection and the landmark loop and show the corrupted-image toast.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
            originalBitmap = bitmap;
            workingBitmap = bitmap;
            resultBitmap = bitmap;
            if (faceDetector.isOperational() && originalBitmap != null) {
                // The frame is built from originalBitmap, so every landmark and face coordinate is
                // in that bitmap's pixels, the same space drawBlush and drawLipstick paint in.
                Frame frame = new Frame.Builder().setBitmap(originalBitmap).build();
                faces = faceDetector.detect(frame);
            }
            if (originalBitmap != null) {
                // Each face writes the same fields, so with several faces the one last in the
                // SparseArray's order decides all sizes and positions. With no face the loop does
                // nothing, and faceWidth, faceHeight and faceUnit stay 0, which turns off the
                // scaling in onClick.
                for (int i = 0; i < faces.size(); i++) {
                    Face face = (Face) faces.valueAt(i);
                    smilingProbability = face.getIsSmilingProbability();
                    float facePosX = face.getPosition().x;
                    float facePosY = face.getPosition().y;
                    float faceMaxX = face.getWidth() + facePosX;
                    float faceMaxY = face.getHeight() + facePosY;
                    // getWidth and getHeight are floats; the casts truncate, so a width of 437.6
                    // becomes 437. faceUnit is then 43, mouthSpacing 874 / 5 = 174 and eyeSpacing
                    // 87.
                    faceWidth = (int) face.getWidth();
                    faceHeight = (int) face.getHeight();
                    faceUnit = faceWidth / 10;
                    mouthSpacing = faceWidth * 2 / 5;
                    eyeSpacing = faceWidth / 5;
                    faceCenterX = facePosX;
                    faceCenterY = (facePosY + facePosY) / 2;
                    neckCenterX = (facePosX + facePosX) / 2;
                    // neckCenterY is halfway down the face box: a top of 200 and a height of 500
                    // give faceMaxY 700 and a value of 450.
                    neckCenterY = (facePosY + faceMaxY) / 2;
                    // Each landmark's type chooses the field pair named after it. The
                    // position is truncated to whole pixels before it is stored. Other codes are
                    // skipped. If a landmark is not reported, its fields keep their earlier value.
                    for (Landmark landmark : face.getLandmarks()) {
                        switch (landmark.getType()) {
                            case Landmark.RIGHT_EAR_TIP:
                                rightEarTipX = (int) landmark.getPosition().x;
                                rightEarTipY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.BOTTOM_MOUTH:
                                mouthBottomX = (int) landmark.getPosition().x;
                                mouthBottomY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.NOSE_BASE:
                                noseBaseX = (int) landmark.getPosition().x;
                                noseBaseY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.LEFT_EYE:
                                leftEyeX = (int) landmark.getPosition().x;
                                leftEyeY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.RIGHT_EYE:
                                rightEyeX = (int) landmark.getPosition().x;
                                rightEyeY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.RIGHT_EAR:
                                rightEarX = (int) landmark.getPosition().x;
                                rightEarY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.LEFT_MOUTH:
                                mouthLeftX = (int) landmark.getPosition().x;
                                mouthLeftY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.RIGHT_MOUTH:
                                mouthRightX = (int) landmark.getPosition().x;
                                mouthRightY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.LEFT_EAR_TIP:
                                leftEarTipX = (int) landmark.getPosition().x;
                                leftEarTipY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.LEFT_EAR:
                                leftEarX = (int) landmark.getPosition().x;
                                leftEarY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.RIGHT_CHEEK:
                                rightCheekX = (int) landmark.getPosition().x;
                                rightCheekY = (int) landmark.getPosition().y;
                                continue;
                            case Landmark.LEFT_CHEEK:
                                leftCheekX = (int) landmark.getPosition().x;
                                leftCheekY = (int) landmark.getPosition().y;
                                continue;
                            default:
                                continue;
                        }
                    }
                }
            } else Toast.makeText(getApplicationContext(), "Image has corrupted!", Toast.LENGTH_SHORT).show();
            // Shows the decoded photo before any effect; after a failed decode the bitmap is null
            // and the view is left empty.
            previewView.setImageBitmap(workingBitmap);
            // A default blush pair is decoded at drawable size so drawBlush has bitmaps to draw
            // even before a blush tile scales a pair to the face.
            blushRightBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.blushl1);
            blushLeftBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.blushr1);
            intensitySeekBar.setMax(50);
            intensitySeekBar.setProgress(10);
            leftEyeView.setAlpha(100);
            rightEyeView.setAlpha(100);
            // bindViews runs only now, after the overlay ImageViews were looked up above, because
            // it attaches their touch listeners and would otherwise get null views.
            bindViews();
            // The close, save, seek bar, reset, tab, cancel and tick handlers are separate
            // listener classes, each constructed with this activity.
            backButton.setOnClickListener(new MakeupCloseListener(this));
            saveLayout.setOnClickListener(new MakeupSaveListener(this));
            intensitySeekBar.setOnSeekBarChangeListener(new MakeupSeekBarListener(this));
            alphaSeekBar.setOnSeekBarChangeListener(new MakeupAlphaSeekListener(this));
            refreshLayout.setOnClickListener(new MakeupResetListener(this));
            eyeLayout.setOnClickListener(new EyeColorTabListener(this));
            blushLayout.setOnClickListener(new BlushTabListener(this));
            lipLayout.setOnClickListener(new LipTabListener(this));
            eyelashLayout.setOnClickListener(new EyelashTabListener(this));
            necklaceLayout.setOnClickListener(new NecklaceTabListener(this));
            headbandLayout.setOnClickListener(new HeadbandTabListener(this));
            cancelView.setOnClickListener(new MakeupCancelListener(this));
            correctView.setOnClickListener(new MakeupBackListener(this));
            // Moves each overlay view by translation to its landmark, in the decoded bitmap's
            // coordinates. With left eye (300, 400) and faceUnit 40, the shade gets (290, 380),
            // the lash (290, 360) and the brow (290, 320). 40 / 4 = 10 is the x offset, and the y
            // offsets are faceUnit / 2, faceUnit and faceUnit × 2.
            leftEyeView.animate().translationX(leftEyeX - (faceUnit / 4));
            leftEyeView.animate().translationY(leftEyeY - (faceUnit / 2));
            rightEyeView.animate().translationX(rightEyeX - (faceUnit / 4));
            rightEyeView.animate().translationY(rightEyeY - (faceUnit / 2));
            leftEyelashView.animate().translationX(leftEyeX - (faceUnit / 4));
            leftEyelashView.animate().translationY(leftEyeY - faceUnit);
            rightEyelashView.animate().translationX(rightEyeX - (faceUnit / 4));
            rightEyelashView.animate().translationY(rightEyeY - faceUnit);
            leftEyebrowView.animate().translationX(leftEyeX - (faceUnit / 4));
            leftEyebrowView.animate().translationY(leftEyeY - (faceUnit * 2));
            rightEyebrowView.animate().translationX(rightEyeX - (faceUnit / 4));
            rightEyebrowView.animate().translationY(rightEyeY - (faceUnit * 2));
            // Necklace and headband take their translation from the neck and face points set in
            // the detection loop; with no face these stay 0 and the views keep their laid-out
            // position.
            necklaceView.animate().translationX(neckCenterX);
            necklaceView.animate().translationY(neckCenterY);
            headsetView.animate().translationX(faceCenterX);
            headsetView.animate().translationY(faceCenterY);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onDestroy() {
        super.onDestroy();
        // faceDetector.release() is called only under the same faceDetector.isOperational() check that onCreate
        // used.
        if (faceDetector.isOperational()) {
            // release frees the detector's native resources, after which the detector must not be
            // used again.
            faceDetector.release();
            // The file at the passed path is deleted once the screen is done with it; a recreated
            // screen decodes it again.
            if (isFinishing()) {
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {
                    imgFile.delete();
                }
            }
        }
    }

    /**
     * Adds nothing to the platform's resume handling; no field is refreshed when the screen comes
     * back.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Lash counterpart of scaleEyes and scaleEyebrows: both lash views get the same pivot and
     * scale pair, and a null Float argument throws NullPointerException on unboxing.
     */
    public void scaleLashes(Float setScaleX, Float setScaleY, PointF setPivot) {
        leftEyelashView.setPivotX(setPivot.x);
        leftEyelashView.setPivotY(setPivot.y);
        leftEyelashView.setScaleX(setScaleX);
        leftEyelashView.setScaleY(setScaleY);
        rightEyelashView.setPivotX(setPivot.x);
        rightEyelashView.setPivotY(setPivot.y);
        rightEyelashView.setScaleX(setScaleX);
        rightEyelashView.setScaleY(setScaleY);
    }
}
