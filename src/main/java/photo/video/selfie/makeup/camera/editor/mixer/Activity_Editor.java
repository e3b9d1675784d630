/*
 * Hosts a photo editing screen: it decodes the image whose path arrives in the launch intent,
 * scales it to the display, and shows it in the main image view. Several fields can point at one
 * bitmap: baseBitmap is the unfiltered source that filters and cropping start from, and
 * currentBitmap and previewBitmap hold what is displayed. Tool panels (frames, rotation, filters,
 * enhance, crop, text, stickers, overlays) are each built once in onCreate and wired to small
 * listener objects that receive this activity, and hidePanels runs before any panel opens so only
 * one is visible. The pixel helpers (desaturate, contrast, brightness, sharpen, blur, trim) each
 * return a new bitmap rather than changing their input. The static instance, sharedBitmap and
 * reloadFlag fields let other code hand a bitmap back, and the editor takes it on its next
 * onResume.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Random;

import photo.video.selfie.makeup.camera.editor.mixer.util.ConvolutionKernel;

/**
 * Implements OnClickListener so the bottom menu buttons and the filter tiles all route into
 * onClick, which dispatches on the clicked view's id.
 */
public class Activity_Editor extends AppCompatActivity implements OnClickListener {

	/**
	 * Bundle keys: onSaveInstanceState stores the crop aspect ratio under these names, and
	 * onRestoreInstanceState reads it back after recreation.
	 */
	private static final String aspectRatioXKey = "ASPECT_RATIO_X";

	private static final String aspectRatioYKey = "ASPECT_RATIO_Y";

	/**
	 * Blur radius for ScriptIntrinsicBlur, whose accepted range is above 0 and up to 25, so this
	 * is the strongest blur it allows.
	 */
	private static final float blurRadius = 25f;

	/**
	 * Each side is scaled by this factor before blurring, so a 1000 by 800 input is blurred at 50
	 * by 40 pixels and returned at that small size.
	 */
	private static final float blurScale = 0.05f;

	private static final int defaultRotation = 90;

	/**
	 * Starting crop ratio of 10 to 1, kept until a saved instance state restores other values.
	 */
	private static final int initialAspectX = 10;

	private static final int initialAspectY = 1;

	/**
	 * Returns a value from min inclusive to max exclusive: randomInt(3, 7) gives 3, 4, 5 or 6. max
	 * must be greater than min, because Random.nextInt throws IllegalArgumentException for a bound
	 * of zero or less. A new Random is made on each call.
	 */
	public static int randomInt(int min, int max) {

		Random rand = new Random();

		int randomNum = rand.nextInt(max - min) + min;

		return randomNum;
	}

	/**
	 * Copies the bitmap through a saturation color matrix into a new ARGB_8888 bitmap of the same
	 * size, so the original is left unchanged.
	 */
	private Bitmap desaturate(Bitmap originalBitmap, float saturation) {
		Bitmap grayBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
				originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(grayBitmap);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// setSaturation(0) maps every pixel to gray and 1 leaves colors as they are; values
		// between blend the two, and values above 1 boost color.
		cm.setSaturation(saturation);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);

		c.drawBitmap(originalBitmap, 0, 0, paint);

		return grayBitmap;
	}

	// lets the enhance bar's listener desaturate
	static Bitmap adjustBitmap(Activity_Editor editor, Bitmap originalBitmap, float saturation)
	{
		return editor.desaturate(originalBitmap, saturation);
	}

	/**
	 * One seek bar is shared by the four enhance modes (brightness, contrast, saturation,
	 * sharpness); the mode flags below pick which one its value belongs to.
	 */
	SeekBar enhanceSeekBar;

	/**
	 * The font labels, color swatches and typefaces are parallel arrays of 15, so index k of each
	 * belongs to the same choice.
	 */
	TextView[] fontLabels = new TextView[15];

	ImageView[] colorViews = new ImageView[15];

	Typeface[] fonts = new Typeface[15];

	/**
	 * Crop aspect ratio; it is written to and read from the instance state bundle, so it survives
	 * activity recreation.
	 */
	private int aspectRatioX = initialAspectX;

	private int aspectRatioY = initialAspectY;

	/**
	 * The image after the latest filter choice. Filter tile 0 resets it to baseBitmap, and
	 * onResume replaces it with sharedBitmap when reloadFlag is 1.
	 */
	public Bitmap currentBitmap;

	Bitmap tempBitmap;

	Allocation inputAllocation;

	Allocation outputAllocation;

	Allocation tempAllocation;

	ScriptIntrinsic3DLUT lutScript;

	ImageView[] frameImageViews = new ImageView[16];

	boolean externalStorageMounted;

	int imageWidth;

	int imageHeight;

	String folderPath;

	File saveDirectory;

	RelativeLayout mainLayout;

	ImageView mainImageView;

	String imagePath;

	int screenHeight;

	int screenWidth;

	/**
	 * The bitmap shown in the main view; every path shown here sets it to the same object as
	 * currentBitmap.
	 */
	public Bitmap previewBitmap;

	/**
	 * Ten sticker slots held in parallel arrays indexed by slot: the container layout, the sticker
	 * image, the square outline with its touch listener, and the cross button.
	 */
	RelativeLayout[] stickerLayouts = new RelativeLayout[10];

	ImageView[] stickerImageViews = new ImageView[10];

	ImageView[] stickerSquareViews = new ImageView[10];

	ImageView[] stickerCrossViews = new ImageView[10];

	ImageView[] stickerCrossButtons = new ImageView[10];

	Bitmap resultBitmap;

	Bitmap originalBitmap;

	Bitmap lutBitmap;

	/**
	 * Enhance mode flags; brightness starts selected. initEnhance checks them in the order
	 * brightness, contrast, saturation, and falls through to sharpness when none of the first
	 * three is set.
	 */
	Boolean firstLaunch = true;

	Boolean brightnessActive = true;

	Boolean contrastActive = false;

	Boolean saturationActive = false;

	Boolean sharpnessActive = false;

	/**
	 * Last seek bar value for each enhance mode; all four start at 0, which initEnhance treats as
	 * the untouched state.
	 */
	int brightnessProgress = 0;

	int contrastProgress = 0;

	int saturationProgress = 0;

	int sharpnessProgress = 0;

	/**
	 * Twenty sticker drawables; showSticker picks one with its j argument, which must be 0 to 19.
	 */
	int[] stickerIds = new int[] { R.drawable.sticker1,
			R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4,
			R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7,
			R.drawable.sticker8, R.drawable.sticker9, R.drawable.sticker10,
			R.drawable.sticker11, R.drawable.sticker12, R.drawable.sticker13,
			R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16,
			R.drawable.sticker17, R.drawable.sticker18, R.drawable.sticker19,
			R.drawable.sticker20 };

	/**
	 * Only starts a fade-out on the view. The bitmap and the fade-in animation are passed to the
	 * listener attached to that fade-out, so the image is not set within this method.
	 */
	public static void fadeInBitmap(final Context c,
			final ImageView iv, final Bitmap bitmap) {
		AnimationChainListener acl;
		Animation out = AnimationUtils.loadAnimation(c,
				android.R.anim.fade_out);
		Animation in = AnimationUtils.loadAnimation(c,
				android.R.anim.fade_in);
		acl = new AnimationChainListener(iv, bitmap, in);
		out.setAnimationListener(acl);
		iv.startAnimation(out);
	}

	/**
	 * Created with the light device theme in onCreate; it is not shown or dismissed in this
	 * class's shown methods.
	 */
	ProgressDialog progressDialog;

	InterstitialAd interstitialAd;

	/**
	 * Loads the banner at once, then builds the interstitial with its unit id from string
	 * resources and requests its first ad. The layout must already be set, because the banner view
	 * is looked up by id.
	 */
	private void setupAds() {
		AdView adView = (AdView) findViewById(R.id.google_ad_banner);
		AdRequest adrequest = new AdRequest.Builder().build();
		adView.loadAd(adrequest);

		// interstitialAd is first assigned here, so loadAd must not be called before setupAds has
		// run.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.google_full_id));

		interstitialAd.setAdListener(new EditorAdListener(this));

		adrequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adrequest);
	}

	TextView toolbarTitle;

	ImageView backArrow;

	ActionBar actionBar;

	/**
	 * Puts the title in the layout's own TextView and turns off the action bar's built-in title
	 * and up arrow, so the custom title and back arrow are the only ones shown.
	 */
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
		toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText("Face Makeup");

		toolbarTitle.setTextColor(getResources().getColor(R.color.white));
		toolbarTitle.setTextSize(25);

		backArrow = (ImageView) findViewById(R.id.arrow);

		OnClickListener backClickListener = new EditorBackClickListener(this);
		backArrow.setOnClickListener(backClickListener);

		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
	}

	Bitmap decodedBitmap;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before setupAds, setupToolbar and every findViewById below,
		// since they all look up views in this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_activity);

		setupAds();
		setupToolbar();

		// Static reference set to the most recently created editor, cleared when it is destroyed.
		instance = this;

		// Dialog created up front for later use; this method does not show it.
		progressDialog = new ProgressDialog(this,
				ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);

		// Display size is read before scaleToScreen runs, because that method fits the image to
		// screenWidth and screenHeight.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);
		mainImageView = (ImageView) findViewById(R.id.imageview);
		frameImageView = (ImageView) findViewById(R.id.frameimageview);
		overlayImageView = (ImageView) findViewById(R.id.overleyimageview);

		renderScript = RenderScript.create(this);

		launchIntent = getIntent();
		imagePath = launchIntent.getStringExtra("path");

		BitmapFactory.Options o = new BitmapFactory.Options();
		// A sample size of 1 decodes at full resolution; the scaling to screen size happens after
		// decoding.
		o.inSampleSize = 1;
		// decodeFile returns null when the path is missing or cannot be decoded, and scaleToScreen
		// then throws when it reads the width.
		loadedBitmap = BitmapFactory.decodeFile(imagePath, o);
		scaledBitmap = scaleToScreen(loadedBitmap);
		// All three working references start as the same scaled bitmap; filters and crops later
		// replace some of them.
		currentBitmap = scaledBitmap;
		baseBitmap = currentBitmap;
		previewBitmap = scaledBitmap;
		mainImageView.setImageBitmap(scaledBitmap);

		// Size of the first scaled image; neither onResume nor the filter tiles update it.
		imageWidth = scaledBitmap.getWidth();
		imageHeight = scaledBitmap.getHeight();

		// The panel init methods must run before hidePanels, which changes the visibility of views
		// they look up; hidePanels then closes every panel so the editor opens with none showing.
		initBottomMenu();
		initFrames();
		initRotation();
		initFilters();
		initEnhance();
		initCrop();
		initText();
		initStickers();
		initOverlays();

		hidePanels();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the source file is removed once the editor is done with it; a recreated editor
		// decodes it again
		if (isFinishing()) {
			File f = new File(imagePath);
			if (f.exists()) {
				f.delete();
			}
		}
		// Only clears the reference while it still points at this activity, so destroying an older
		// editor after a newer one has registered keeps the newer one.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the save menu; returning true makes the menu appear.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.save_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_save:

			try {
				// When external storage is mounted, saving goes to a folder on it named from two
				// string resources, created with mkdirs when absent. Otherwise getDir gives a
				// private app directory, which Android creates when needed.
				externalStorageMounted = Environment.getExternalStorageState()
						.equals(Environment.MEDIA_MOUNTED);
				if (externalStorageMounted) {
					saveDirectory = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ getString(R.string.account_name)
							+ "/"
							+ getString(R.string.Folder_name));
					if (!saveDirectory.exists()) {
						saveDirectory.mkdirs();
					}
				} else {

					saveDirectory = getDir(getString(R.string.account_name)
							+ "_" + getString(R.string.Folder_name),
							Context.MODE_PRIVATE);

				}
			} catch (Exception e) {
				// Errors while choosing the folder are only printed; the save task below still
				// runs, with whatever saveDirectory holds.
				e.printStackTrace();
			}

			// The task receives this activity; saveDirectory is set above before it starts.
			SavePngShareTask saveShareTask = new SavePngShareTask(this);
			saveShareTask.execute();
			break;

		default:
			break;
		}
		// Falls through to the superclass for the save item as well as for unknown items.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Static, so other code can reach the current editor without holding a reference to it;
	 * onCreate sets it and onDestroy clears it.
	 */
	static Activity_Editor instance = null;

	/**
	 * Bitmap handed back to the editor; onResume takes it only when reloadFlag is 1.
	 */
	public static Bitmap sharedBitmap;

	/**
	 * 1 means sharedBitmap is waiting to be taken; onResume resets it to 0 so the same bitmap is
	 * taken once.
	 */
	public static int reloadFlag = 0;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The platform calls this after onCreate and onStart, so the restored ratio is not yet set
		// while onCreate runs. getInt gives 0 for a missing key.
		aspectRatioX = savedInstanceState.getInt(aspectRatioXKey);
		aspectRatioY = savedInstanceState.getInt(aspectRatioYKey);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Clearing the flag first means a later resume does not apply the same bitmap again. The
		// new bitmap becomes the base for filters and cropping as well as the displayed image.
		if (reloadFlag == 1) {
			reloadFlag = 0;
			currentBitmap = sharedBitmap;
			previewBitmap = currentBitmap;
			baseBitmap = currentBitmap;
			mainImageView.setImageBitmap(currentBitmap);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Pairs with onRestoreInstanceState under the same two keys.
		savedInstanceState.putInt(aspectRatioXKey, aspectRatioX);
		savedInstanceState.putInt(aspectRatioYKey, aspectRatioY);
	}

	/**
	 * Requests a fresh interstitial ad; interstitialAd must already exist from setupAds.
	 */
	protected void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Closes every tool panel so the caller can then open exactly one. The crop view and the text
	 * layout are set INVISIBLE rather than GONE, so they keep their space in the layout. The main
	 * image and the watermark, which the crop tool hides, are shown again.
	 */
	void hidePanels() {
		frameLayout.setVisibility(View.GONE);

		rotationLayout.setVisibility(View.GONE);

		filterScroll.setVisibility(View.GONE);

		enhanceLayout.setVisibility(View.GONE);

		cropLayout.setVisibility(View.GONE);
		cropImageView.setVisibility(View.INVISIBLE);

		textLayout.setVisibility(View.INVISIBLE);

		stickerLayout.setVisibility(View.GONE);

		overlayLayout.setVisibility(View.GONE);

		mainImageView.setVisibility(View.VISIBLE);
		textWatermark.setVisibility(View.VISIBLE);
	}

	/**
	 * Eleven look-up table images, the same count as the filter tiles.
	 */
	int[] lutResourceIds = new int[] { R.drawable.lut_vintage,
			R.drawable.lut_bleach, R.drawable.lut_blue_crush,
			R.drawable.lut_bw_contrast, R.drawable.lut_instant,
			R.drawable.lut_punch, R.drawable.lut_washout,
			R.drawable.lut_washout_color, R.drawable.lut_x_process,
			R.drawable.peach, R.drawable.elephant };

	/**
	 * 0 stands for the unfiltered image (tile 0); tiles 1 to 10 set it to their own index before
	 * starting a LutFilterTask.
	 */
	int selectedFilter = 0;

	RenderScript renderScript;

	/**
	 * Bottom menu buttons; initBottomMenu assigns the ones it uses and routes each to onClick.
	 */
	LinearLayout makeupButton, filterButton, rotationButton, enhanceButton,
			frameButton, stickersButton, textButton, cropButton,
			overlayButton, stickersLayoutButton;

	RelativeLayout frameLayout;

	HorizontalScrollView filterScroll;

	RelativeLayout enhanceLayout;

	RelativeLayout rotationLayout;

	RelativeLayout cropLayout;

	RelativeLayout textLayout;

	/**
	 * Tile k here is layoutfilterN in the layout: index 0 is layoutfilter0 and indexes 1 to 10 are
	 * layoutfilter5 to layoutfilter14.
	 */
	RelativeLayout[] filterLayouts = new RelativeLayout[11];

	RelativeLayout stickerLayout;

	RelativeLayout overlayLayout;

	ImageView frameImageView;

	ImageView overlayImageView;

	Bitmap overlayBitmap;

	LinearLayout cropButtonLayout;

	/**
	 * Builds the enhance panel: cancel and ok buttons, one selector per mode, and the shared seek
	 * bar.
	 */
	void initEnhance() {
		enhanceLayout = (RelativeLayout) findViewById(R.id.enhancelayout);
		((ImageView) findViewById(R.id.enhancecancel))
				.setOnClickListener(new RestorePreviewClick(this));
		((ImageView) findViewById(R.id.enhnaceok))
				.setOnClickListener(new CommitPreviewClick(this));

		LinearLayout contrastLayout = (LinearLayout) findViewById(R.id.contrast);
		LinearLayout saturationLayout = (LinearLayout) findViewById(R.id.saturation);
		LinearLayout sharpnessLayout = (LinearLayout) findViewById(R.id.sharpness);

		((LinearLayout) findViewById(R.id.brightness))
				.setOnClickListener(new SelectFirstModeClick(this));
		contrastLayout.setOnClickListener(new SelectSecondModeClick(this));
		saturationLayout.setOnClickListener(new EditorModeOneClickListener(this));
		sharpnessLayout.setOnClickListener(new EditorModeTwoClickListener(this));

		enhanceSeekBar = (SeekBar) findViewById(R.id.seekenhance);
		// When all four saved values are still 0 the bar starts at 40; otherwise it shows the
		// saved value of the first active mode in brightness, contrast, saturation order, then
		// sharpness.
		if (brightnessProgress == 0 && contrastProgress == 0
				&& saturationProgress == 0 && sharpnessProgress == 0) {
			enhanceSeekBar.setProgress(40);
		} else if (brightnessActive) {
			enhanceSeekBar.setProgress(brightnessProgress);
		} else if (contrastActive) {
			enhanceSeekBar.setProgress(contrastProgress);
		} else if (saturationActive) {
			enhanceSeekBar.setProgress(saturationProgress);
		} else {
			enhanceSeekBar.setProgress(sharpnessProgress);
		}
		// Range is 0 to 127.
		enhanceSeekBar.setMax(127);
		enhanceSeekBar.setProgress(40);
		// The listener is attached after the progress is set, so these setup calls do not reach
		// it.
		enhanceSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(
				this));
	}

	/**
	 * Wires the ten sticker slots and the twenty sticker picker tiles. Each picker tile, square
	 * and cross button gets its own listener class, and each slot layout gets its own
	 * TransformTouchListener instance.
	 */
	void initStickers() {
		stickerLayout = (RelativeLayout) findViewById(R.id.stickerlauout);

		stickerLayouts[0] = (RelativeLayout) findViewById(R.id.layoutsticker1);
		stickerLayouts[1] = (RelativeLayout) findViewById(R.id.layoutsticker2);
		stickerLayouts[2] = (RelativeLayout) findViewById(R.id.layoutsticker3);
		stickerLayouts[3] = (RelativeLayout) findViewById(R.id.layoutsticker4);
		stickerLayouts[4] = (RelativeLayout) findViewById(R.id.layoutsticker5);
		stickerLayouts[5] = (RelativeLayout) findViewById(R.id.layoutsticker6);
		stickerLayouts[6] = (RelativeLayout) findViewById(R.id.layoutsticker7);
		stickerLayouts[7] = (RelativeLayout) findViewById(R.id.layoutsticker8);
		stickerLayouts[8] = (RelativeLayout) findViewById(R.id.layoutsticker9);
		stickerLayouts[9] = (RelativeLayout) findViewById(R.id.layoutsticker10);

		stickerImageViews[0] = (ImageView) findViewById(R.id.sticker1);
		stickerImageViews[1] = (ImageView) findViewById(R.id.sticker2);
		stickerImageViews[2] = (ImageView) findViewById(R.id.sticker3);
		stickerImageViews[3] = (ImageView) findViewById(R.id.sticker4);
		stickerImageViews[4] = (ImageView) findViewById(R.id.sticker5);
		stickerImageViews[5] = (ImageView) findViewById(R.id.sticker6);
		stickerImageViews[6] = (ImageView) findViewById(R.id.sticker7);
		stickerImageViews[7] = (ImageView) findViewById(R.id.sticker8);
		stickerImageViews[8] = (ImageView) findViewById(R.id.sticker9);
		stickerImageViews[9] = (ImageView) findViewById(R.id.sticker10);

		// The twenty picker tiles are only needed to attach listeners, so they live in a local
		// array.
		ImageView[] egg = new ImageView[20];
		egg[0] = (ImageView) findViewById(R.id.stickerlauout1);
		egg[1] = (ImageView) findViewById(R.id.stickerlauout2);
		egg[2] = (ImageView) findViewById(R.id.stickerlauout3);
		egg[3] = (ImageView) findViewById(R.id.stickerlauout4);
		egg[4] = (ImageView) findViewById(R.id.stickerlauout5);
		egg[5] = (ImageView) findViewById(R.id.stickerlauout6);
		egg[6] = (ImageView) findViewById(R.id.stickerlauout7);
		egg[7] = (ImageView) findViewById(R.id.stickerlauout8);
		egg[8] = (ImageView) findViewById(R.id.stickerlauout9);
		egg[9] = (ImageView) findViewById(R.id.stickerlauout10);
		egg[10] = (ImageView) findViewById(R.id.stickerlauout11);
		egg[11] = (ImageView) findViewById(R.id.stickerlauout12);
		egg[12] = (ImageView) findViewById(R.id.stickerlauout13);
		egg[13] = (ImageView) findViewById(R.id.stickerlauout14);
		egg[14] = (ImageView) findViewById(R.id.stickerlauout15);
		egg[15] = (ImageView) findViewById(R.id.stickerlauout16);
		egg[16] = (ImageView) findViewById(R.id.stickerlauout17);
		egg[17] = (ImageView) findViewById(R.id.stickerlauout18);
		egg[18] = (ImageView) findViewById(R.id.stickerlauout19);
		egg[19] = (ImageView) findViewById(R.id.stickerlauout20);

		egg[0].setOnClickListener(new SelectTile0ClickListener(this));
		egg[1].setOnClickListener(new SelectTile1ClickListener(this));
		egg[2].setOnClickListener(new SelectTile2ClickListener(this));
		egg[3].setOnClickListener(new SelectTile3ClickListener(this));
		egg[4].setOnClickListener(new SelectTile4ClickListener(this));
		egg[5].setOnClickListener(new SetSize5Listener(this));
		egg[6].setOnClickListener(new SetSize6Listener(this));
		egg[7].setOnClickListener(new SelectTile7ClickListener(this));
		egg[8].setOnClickListener(new SelectTile5ClickListener(this));
		egg[9].setOnClickListener(new ApplyDefaultEffectClick(this));

		egg[10].setOnClickListener(new EditorTool0ClickListener(this));
		egg[11].setOnClickListener(new EditorTool1ClickListener(this));
		egg[12].setOnClickListener(new EditorTool2ClickListener(this));
		egg[13].setOnClickListener(new EditorTool3ClickListener(this));
		egg[14].setOnClickListener(new EditorTool4ClickListener(this));
		egg[15].setOnClickListener(new EditorTool5ClickListener(this));
		egg[16].setOnClickListener(new EditorTool6ClickListener(this));
		egg[17].setOnClickListener(new EditorTool7ClickListener(this));
		egg[18].setOnClickListener(new EditorTool8ClickListener(this));
		egg[19].setOnClickListener(new EditorTool9ClickListener(this));

		stickerCrossButtons[0] = (ImageView) findViewById(R.id.stickercross1);
		stickerCrossButtons[1] = (ImageView) findViewById(R.id.stickercross2);
		stickerCrossButtons[2] = (ImageView) findViewById(R.id.stickercross3);
		stickerCrossButtons[3] = (ImageView) findViewById(R.id.stickercross4);
		stickerCrossButtons[4] = (ImageView) findViewById(R.id.stickercross5);
		stickerCrossButtons[5] = (ImageView) findViewById(R.id.stickercross6);
		stickerCrossButtons[6] = (ImageView) findViewById(R.id.stickercross7);
		stickerCrossButtons[7] = (ImageView) findViewById(R.id.stickercross8);
		stickerCrossButtons[8] = (ImageView) findViewById(R.id.stickercross9);
		stickerCrossButtons[9] = (ImageView) findViewById(R.id.stickercross10);

		// Replaces the array created at the field declaration with a new one of the same length
		// before filling it.
		stickerSquareViews = new ImageView[10];
		stickerSquareViews[0] = (ImageView) findViewById(R.id.stickersquare1);
		stickerSquareViews[1] = (ImageView) findViewById(R.id.stickersquare2);
		stickerSquareViews[2] = (ImageView) findViewById(R.id.stickersquare3);
		stickerSquareViews[3] = (ImageView) findViewById(R.id.stickersquare4);
		stickerSquareViews[4] = (ImageView) findViewById(R.id.stickersquare5);
		stickerSquareViews[5] = (ImageView) findViewById(R.id.stickersquare6);
		stickerSquareViews[6] = (ImageView) findViewById(R.id.stickersquare7);
		stickerSquareViews[7] = (ImageView) findViewById(R.id.stickersquare8);
		stickerSquareViews[8] = (ImageView) findViewById(R.id.stickersquare9);
		stickerSquareViews[9] = (ImageView) findViewById(R.id.stickersquare10);

		// The square outline of each slot takes touch events through its own listener.
		stickerSquareViews[0]
				.setOnTouchListener(new EditorStickerTouchListener0(this));
		stickerSquareViews[1]
				.setOnTouchListener(new EditorStickerTouchListener1(this));
		stickerSquareViews[2]
				.setOnTouchListener(new EditorStickerTouchListener2(this));
		stickerSquareViews[3]
				.setOnTouchListener(new EditorStickerTouchListener3(this));
		stickerSquareViews[4].setOnTouchListener(new SlotTouch4Listener(this));
		stickerSquareViews[5].setOnTouchListener(new SlotTouch5Listener(this));
		stickerSquareViews[6].setOnTouchListener(new SlotTouch6Listener(this));
		stickerSquareViews[7].setOnTouchListener(new SlotTouch7Listener(this));
		stickerSquareViews[8].setOnTouchListener(new SlotTouch8Listener(this));
		stickerSquareViews[9].setOnTouchListener(new SlotTouch9Listener(this));

		// A separate instance per layout, so any state a listener keeps belongs to one slot only.
		stickerLayouts[0].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[1].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[2].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[3].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[4].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[5].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[6].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[7].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[8].setOnTouchListener(new TransformTouchListener());
		stickerLayouts[9].setOnTouchListener(new TransformTouchListener());

		stickerCrossButtons[0].setOnClickListener(new SelectTool0ClickListener(
				this));
		stickerCrossButtons[1].setOnClickListener(new SelectTool1ClickListener(
				this));
		stickerCrossButtons[2].setOnClickListener(new SelectTool2ClickListener(
				this));
		stickerCrossButtons[3].setOnClickListener(new SelectTool3ClickListener(
				this));
		stickerCrossButtons[4].setOnClickListener(new SelectTool4ClickListener(
				this));
		stickerCrossButtons[5].setOnClickListener(new SelectTool5ClickListener(
				this));
		stickerCrossButtons[6].setOnClickListener(new SelectTool6ClickListener(
				this));
		stickerCrossButtons[7].setOnClickListener(new SelectTool7ClickListener(
				this));
		stickerCrossButtons[8].setOnClickListener(new SelectTool8ClickListener(
				this));
		stickerCrossButtons[9].setOnClickListener(new SelectTool9ClickListener(
				this));
	}

	Intent launchIntent;

	Bitmap loadedBitmap;

	/**
	 * Clears the square outline and cross images in all ten slots; the sticker images and the slot
	 * layouts' visibility are left as they were.
	 */
	public void clearStickerImages() {
		stickerSquareViews[0].setImageBitmap(null);
		stickerSquareViews[1].setImageBitmap(null);
		stickerSquareViews[3].setImageBitmap(null);
		stickerSquareViews[4].setImageBitmap(null);
		stickerSquareViews[5].setImageBitmap(null);
		stickerSquareViews[6].setImageBitmap(null);
		stickerSquareViews[7].setImageBitmap(null);
		stickerSquareViews[8].setImageBitmap(null);
		stickerSquareViews[9].setImageBitmap(null);
		stickerSquareViews[2].setImageBitmap(null);

		stickerCrossButtons[0].setImageBitmap(null);
		stickerCrossButtons[1].setImageBitmap(null);
		stickerCrossButtons[2].setImageBitmap(null);
		stickerCrossButtons[3].setImageBitmap(null);
		stickerCrossButtons[4].setImageBitmap(null);
		stickerCrossButtons[5].setImageBitmap(null);
		stickerCrossButtons[6].setImageBitmap(null);
		stickerCrossButtons[7].setImageBitmap(null);
		stickerCrossButtons[8].setImageBitmap(null);
		stickerCrossButtons[9].setImageBitmap(null);

	}

	Typeface defaultTypeface;

	/**
	 * Sets up the watermark text and the text panel, with 15 fonts and 15 colors each wired to its
	 * own listener class.
	 */
	void initText() {
		// Same asset as fonts[0], loaded as a separate Typeface object.
		defaultTypeface = Typeface.createFromAsset(getAssets(), "font1.ttf");
		textWatermark = (TextView) findViewById(R.id.textwater);
		textWatermark.setTextColor(getResources().getColor(R.color.t1));
		textWatermark.setTypeface(defaultTypeface);

		// A visible cursor, focus in touch mode and a text input type let the watermark TextView
		// be edited in place; requestFocus gives it focus at startup.
		textWatermark.setCursorVisible(true);
		textWatermark.setFocusableInTouchMode(true);
		textWatermark.setInputType(InputType.TYPE_CLASS_TEXT);
		textWatermark.requestFocus();

		textLayout = (RelativeLayout) findViewById(R.id.textlayout);
		((ImageView) findViewById(R.id.textcancel))
				.setOnClickListener(new ResetFontAndColorClickListener(this));
		((ImageView) findViewById(R.id.textok))
				.setOnClickListener(new ResetClickListener(this));

		// Asset fonts are named font1.ttf to font15.ttf; index k loads font k+1. A missing asset
		// makes createFromAsset throw.
		fonts[0] = Typeface.createFromAsset(getAssets(), "font1.ttf");
		fonts[1] = Typeface.createFromAsset(getAssets(), "font2.ttf");
		fonts[2] = Typeface.createFromAsset(getAssets(), "font3.ttf");
		fonts[3] = Typeface.createFromAsset(getAssets(), "font4.ttf");
		fonts[4] = Typeface.createFromAsset(getAssets(), "font5.ttf");
		fonts[5] = Typeface.createFromAsset(getAssets(), "font6.ttf");
		fonts[6] = Typeface.createFromAsset(getAssets(), "font7.ttf");
		fonts[7] = Typeface.createFromAsset(getAssets(), "font8.ttf");
		fonts[8] = Typeface.createFromAsset(getAssets(), "font9.ttf");
		fonts[9] = Typeface.createFromAsset(getAssets(), "font10.ttf");
		fonts[10] = Typeface.createFromAsset(getAssets(), "font11.ttf");
		fonts[11] = Typeface.createFromAsset(getAssets(), "font12.ttf");
		fonts[12] = Typeface.createFromAsset(getAssets(), "font13.ttf");
		fonts[13] = Typeface.createFromAsset(getAssets(), "font14.ttf");
		fonts[14] = Typeface.createFromAsset(getAssets(), "font15.ttf");

		fontLabels[0] = (TextView) findViewById(R.id.tsyle1);
		fontLabels[1] = (TextView) findViewById(R.id.tsyle2);
		fontLabels[2] = (TextView) findViewById(R.id.tsyle3);
		fontLabels[3] = (TextView) findViewById(R.id.tsyle4);
		fontLabels[4] = (TextView) findViewById(R.id.tsyle5);
		fontLabels[5] = (TextView) findViewById(R.id.tsyle6);
		fontLabels[6] = (TextView) findViewById(R.id.tsyle7);
		fontLabels[7] = (TextView) findViewById(R.id.tsyle8);
		fontLabels[8] = (TextView) findViewById(R.id.tsyle9);
		fontLabels[9] = (TextView) findViewById(R.id.tsyle10);
		fontLabels[10] = (TextView) findViewById(R.id.tsyle11);
		fontLabels[11] = (TextView) findViewById(R.id.tsyle12);
		fontLabels[12] = (TextView) findViewById(R.id.tsyle13);
		fontLabels[13] = (TextView) findViewById(R.id.tsyle14);
		fontLabels[14] = (TextView) findViewById(R.id.tsyle15);

		// Each label is drawn in its own font so the picker previews the choice.
		fontLabels[0].setTypeface(fonts[0]);
		fontLabels[1].setTypeface(fonts[1]);
		fontLabels[2].setTypeface(fonts[2]);
		fontLabels[3].setTypeface(fonts[3]);
		fontLabels[4].setTypeface(fonts[4]);
		fontLabels[5].setTypeface(fonts[5]);
		fontLabels[6].setTypeface(fonts[6]);
		fontLabels[7].setTypeface(fonts[7]);
		fontLabels[8].setTypeface(fonts[8]);
		fontLabels[9].setTypeface(fonts[9]);
		fontLabels[10].setTypeface(fonts[10]);
		fontLabels[11].setTypeface(fonts[11]);
		fontLabels[12].setTypeface(fonts[12]);
		fontLabels[13].setTypeface(fonts[13]);
		fontLabels[14].setTypeface(fonts[14]);

		fontLabels[0].setOnClickListener(new FontStyle0ClickListener(this));
		fontLabels[1].setOnClickListener(new FontStyle1ClickListener(this));
		fontLabels[2].setOnClickListener(new FontStyle2ClickListener(this));
		fontLabels[3].setOnClickListener(new FontStyle3ClickListener(this));
		fontLabels[4].setOnClickListener(new FontStyle4ClickListener(this));
		fontLabels[5].setOnClickListener(new FontStyle5ClickListener(this));
		fontLabels[6].setOnClickListener(new FontStyle6ClickListener(this));
		fontLabels[7].setOnClickListener(new FontStyle7ClickListener(this));
		fontLabels[8].setOnClickListener(new FontStyle8ClickListener(this));
		fontLabels[9].setOnClickListener(new FontStyle9ClickListener(this));
		fontLabels[10].setOnClickListener(new FontStyle10ClickListener(this));
		fontLabels[11].setOnClickListener(new FontStyle11ClickListener(this));
		fontLabels[12].setOnClickListener(new FontStyle12ClickListener(this));
		fontLabels[13].setOnClickListener(new FontStyle13ClickListener(this));
		fontLabels[14].setOnClickListener(new FontStyle14ClickListener(this));

		colorViews[0] = (ImageView) findViewById(R.id.tcolor1);
		colorViews[1] = (ImageView) findViewById(R.id.tcolor2);
		colorViews[2] = (ImageView) findViewById(R.id.tcolor3);
		colorViews[3] = (ImageView) findViewById(R.id.tcolor4);
		colorViews[4] = (ImageView) findViewById(R.id.tcolor5);
		colorViews[5] = (ImageView) findViewById(R.id.tcolor6);
		colorViews[6] = (ImageView) findViewById(R.id.tcolor7);
		colorViews[7] = (ImageView) findViewById(R.id.tcolor8);
		colorViews[8] = (ImageView) findViewById(R.id.tcolor9);
		colorViews[9] = (ImageView) findViewById(R.id.tcolor10);
		colorViews[10] = (ImageView) findViewById(R.id.tcolor11);
		colorViews[11] = (ImageView) findViewById(R.id.tcolor12);
		colorViews[12] = (ImageView) findViewById(R.id.tcolor13);
		colorViews[13] = (ImageView) findViewById(R.id.tcolor14);
		colorViews[14] = (ImageView) findViewById(R.id.tcolor15);

		// Swatch k uses TextColor(k+1)ClickListener, except the last, which uses
		// TextColorListener.
		colorViews[0].setOnClickListener(new TextColor1ClickListener(this));
		colorViews[1].setOnClickListener(new TextColor2ClickListener(this));
		colorViews[2].setOnClickListener(new TextColor3ClickListener(this));
		colorViews[3].setOnClickListener(new TextColor4ClickListener(this));
		colorViews[4].setOnClickListener(new TextColor5ClickListener(this));
		colorViews[5].setOnClickListener(new TextColor6ClickListener(this));
		colorViews[6].setOnClickListener(new TextColor7ClickListener(this));
		colorViews[7].setOnClickListener(new TextColor8ClickListener(this));
		colorViews[8].setOnClickListener(new TextColor9ClickListener(this));
		colorViews[9].setOnClickListener(new TextColor10ClickListener(this));
		colorViews[10].setOnClickListener(new TextColor11ClickListener(this));
		colorViews[11].setOnClickListener(new TextColor12ClickListener(this));
		colorViews[12].setOnClickListener(new TextColor13ClickListener(this));
		colorViews[13].setOnClickListener(new TextColor14ClickListener(this));
		colorViews[14].setOnClickListener(new TextColorListener(this));
	}

	/**
	 * The unfiltered image that filters and cropping start from; filter tile 0 copies it back to
	 * currentBitmap and the crop view is given it each time the crop tool opens.
	 */
	Bitmap baseBitmap;

	Bitmap scaledBitmap;

	CropImageView cropImageView;

	/**
	 * Sets up the crop panel: a cropper view showing baseBitmap, cancel and ok buttons, and five
	 * aspect ratio buttons.
	 */
	void initCrop() {
		cropLayout = (RelativeLayout) findViewById(R.id.croplayout);
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		// Shows baseBitmap as it was during onCreate; onClick sets it again when the crop tool
		// opens, so later changes to baseBitmap appear there.
		cropImageView.setImageBitmap(baseBitmap);

		((ImageView) findViewById(R.id.cropcancel))
				.setOnClickListener(new CropCancelListener(this));
		((ImageView) findViewById(R.id.cropok))
				.setOnClickListener(new CropApplyListener(this));

		((LinearLayout) findViewById(R.id.crop1))
				.setOnClickListener(new CropRatioSquareListener(this));

		((LinearLayout) findViewById(R.id.crop2))
				.setOnClickListener(new CropRatio2x1Listener(this));

		((LinearLayout) findViewById(R.id.crop3))
				.setOnClickListener(new CropRatio1x2Listener(this));

		((LinearLayout) findViewById(R.id.crop4))
				.setOnClickListener(new CropRatio3x2Listener(this));

		((LinearLayout) findViewById(R.id.crop5))
				.setOnClickListener(new CropRatio3x4Listener(this));
	}

	TextView textWatermark;

	/**
	 * Routes all nine bottom menu buttons to this activity's onClick.
	 */
	void initBottomMenu() {
		makeupButton = (LinearLayout) findViewById(R.id.makeup);
		filterButton = (LinearLayout) findViewById(R.id.filter);
		rotationButton = (LinearLayout) findViewById(R.id.rotation);
		enhanceButton = (LinearLayout) findViewById(R.id.enhance);
		frameButton = (LinearLayout) findViewById(R.id.frame);
		stickersLayoutButton = (LinearLayout) findViewById(R.id.stickers);
		textButton = (LinearLayout) findViewById(R.id.text);
		cropButtonLayout = (LinearLayout) findViewById(R.id.crop);
		overlayButton = (LinearLayout) findViewById(R.id.overlay);

		makeupButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		rotationButton.setOnClickListener(this);
		enhanceButton.setOnClickListener(this);
		frameButton.setOnClickListener(this);
		stickersLayoutButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		cropButtonLayout.setOnClickListener(this);
		overlayButton.setOnClickListener(this);
	}

	/**
	 * Wires the fourteen overlay tiles, each to its own listener class.
	 */
	void initOverlays() {
		overlayLayout = (RelativeLayout) findViewById(R.id.overleylauout);
		ImageView[] eggs = new ImageView[14];

		eggs[0] = (ImageView) findViewById(R.id.overlaylauout1);
		eggs[1] = (ImageView) findViewById(R.id.overlaylauout2);
		eggs[2] = (ImageView) findViewById(R.id.overlaylauout3);
		eggs[3] = (ImageView) findViewById(R.id.overlaylauout4);
		eggs[4] = (ImageView) findViewById(R.id.overlaylauout5);
		eggs[5] = (ImageView) findViewById(R.id.overlaylauout6);
		eggs[6] = (ImageView) findViewById(R.id.overlaylauout7);
		eggs[7] = (ImageView) findViewById(R.id.overlaylauout8);
		eggs[8] = (ImageView) findViewById(R.id.overlaylauout9);
		eggs[9] = (ImageView) findViewById(R.id.overlaylauout10);
		eggs[10] = (ImageView) findViewById(R.id.overlaylauout11);
		eggs[11] = (ImageView) findViewById(R.id.overlaylauout12);
		eggs[12] = (ImageView) findViewById(R.id.overlaylauout13);
		eggs[13] = (ImageView) findViewById(R.id.overlaylauout14);

		eggs[0].setOnClickListener(new Overlay1Listener(this));
		eggs[1].setOnClickListener(new Overlay2Listener(this));
		eggs[2].setOnClickListener(new Overlay3Listener(this));
		eggs[3].setOnClickListener(new Overlay4Listener(this));
		eggs[4].setOnClickListener(new Overlay5Listener(this));
		eggs[5].setOnClickListener(new Overlay6Listener(this));
		eggs[6].setOnClickListener(new Overlay7Listener(this));
		// Tile 7 uses HideOverlayListener; after it the listener numbers run one behind the tile
		// index (tile 8 uses Overlay8Listener, up to tile 13 with Overlay13Listener).
		eggs[7].setOnClickListener(new HideOverlayListener(this));
		eggs[8].setOnClickListener(new Overlay8Listener(this));
		eggs[9].setOnClickListener(new Overlay9Listener(this));
		eggs[10].setOnClickListener(new Overlay10Listener(this));
		eggs[11].setOnClickListener(new Overlay11Listener(this));
		eggs[12].setOnClickListener(new Overlay12Listener(this));
		eggs[13].setOnClickListener(new Overlay13Listener(this));
	}

	/**
	 * Wires the sixteen frame tiles, each to its own listener class.
	 */
	void initFrames() {
		frameLayout = (RelativeLayout) findViewById(R.id.framelauout);
		frameImageViews[0] = (ImageView) findViewById(R.id.framelauout1);
		frameImageViews[1] = (ImageView) findViewById(R.id.framelauout2);
		frameImageViews[2] = (ImageView) findViewById(R.id.framelauout3);
		frameImageViews[3] = (ImageView) findViewById(R.id.framelauout4);
		frameImageViews[4] = (ImageView) findViewById(R.id.framelauout5);
		frameImageViews[5] = (ImageView) findViewById(R.id.framelauout6);
		frameImageViews[6] = (ImageView) findViewById(R.id.framelauout7);
		frameImageViews[7] = (ImageView) findViewById(R.id.framelauout8);
		frameImageViews[8] = (ImageView) findViewById(R.id.framelauout9);
		frameImageViews[9] = (ImageView) findViewById(R.id.framelauout10);
		frameImageViews[10] = (ImageView) findViewById(R.id.framelauout11);
		frameImageViews[11] = (ImageView) findViewById(R.id.framelauout12);
		frameImageViews[12] = (ImageView) findViewById(R.id.framelauout13);
		frameImageViews[13] = (ImageView) findViewById(R.id.framelauout14);
		frameImageViews[14] = (ImageView) findViewById(R.id.framelauout15);
		frameImageViews[15] = (ImageView) findViewById(R.id.framelauout16);

		// Tile 0 uses HideFrameListener; tiles 1 to 15 each get a different frame listener.
		frameImageViews[0].setOnClickListener(new HideFrameListener(this));
		frameImageViews[1].setOnClickListener(new Frame1Listener(this));
		frameImageViews[2].setOnClickListener(new Frame2Listener(this));
		frameImageViews[3].setOnClickListener(new Frame3Listener(this));
		frameImageViews[4].setOnClickListener(new FrameImageClickListener(this));
		frameImageViews[5].setOnClickListener(new Frame5Listener(this));
		frameImageViews[6].setOnClickListener(new EditorFrame6Listener(this));
		frameImageViews[7].setOnClickListener(new EditorFrame7Listener(this));
		frameImageViews[8].setOnClickListener(new EditorFrameClickListener(this));
		frameImageViews[9]
				.setOnClickListener(new EditorFrame8ClickListener(this));
		frameImageViews[10]
				.setOnClickListener(new EditorFrame9ClickListener(this));
		frameImageViews[11]
				.setOnClickListener(new EditorFrame10ClickListener(this));
		frameImageViews[12]
				.setOnClickListener(new EditorFrame11ClickListener(this));
		frameImageViews[13]
				.setOnClickListener(new EditorFrame12ClickListener(this));
		frameImageViews[14]
				.setOnClickListener(new EditorFrame13ClickListener(this));
		frameImageViews[15]
				.setOnClickListener(new EditorFrame14ClickListener(this));
	}

	/**
	 * Sets up the rotation panel: cancel, ok, rotate left or right, and vertical or horizontal
	 * flip, each with its own listener.
	 */
	void initRotation() {
		rotationLayout = (RelativeLayout) findViewById(R.id.rotationlayout);
		((ImageView) findViewById(R.id.rotationcancel))
				.setOnClickListener(new RotationCancelClick(this));
		((ImageView) findViewById(R.id.rotationok))
				.setOnClickListener(new ApplyPreviewClick(this));
		((LinearLayout) findViewById(R.id.leftrotation))
				.setOnClickListener(new RotateLeftClick(this));
		((LinearLayout) findViewById(R.id.rightrotation))
				.setOnClickListener(new RotateRightClick(this));
		((LinearLayout) findViewById(R.id.verticalflip))
				.setOnClickListener(new FlipVerticalClick(this));
		((LinearLayout) findViewById(R.id.hflip))
				.setOnClickListener(new FlipHorizontalClick(this));
	}

	/**
	 * Wires the eleven filter tiles to onClick, which tells them apart by view id.
	 */
	void initFilters() {
		filterScroll = (HorizontalScrollView) findViewById(R.id.filterhorizontal);
		filterLayouts[0] = (RelativeLayout) findViewById(R.id.layoutfilter0);
		filterLayouts[1] = (RelativeLayout) findViewById(R.id.layoutfilter5);
		filterLayouts[2] = (RelativeLayout) findViewById(R.id.layoutfilter6);
		filterLayouts[3] = (RelativeLayout) findViewById(R.id.layoutfilter7);
		filterLayouts[4] = (RelativeLayout) findViewById(R.id.layoutfilter8);
		filterLayouts[5] = (RelativeLayout) findViewById(R.id.layoutfilter9);
		filterLayouts[6] = (RelativeLayout) findViewById(R.id.layoutfilter10);
		filterLayouts[7] = (RelativeLayout) findViewById(R.id.layoutfilter11);
		filterLayouts[8] = (RelativeLayout) findViewById(R.id.layoutfilter12);
		filterLayouts[9] = (RelativeLayout) findViewById(R.id.layoutfilter13);
		filterLayouts[10] = (RelativeLayout) findViewById(R.id.layoutfilter14);

		filterLayouts[0].setOnClickListener(this);
		filterLayouts[1].setOnClickListener(this);
		filterLayouts[2].setOnClickListener(this);
		filterLayouts[3].setOnClickListener(this);
		filterLayouts[4].setOnClickListener(this);
		filterLayouts[5].setOnClickListener(this);
		filterLayouts[6].setOnClickListener(this);
		filterLayouts[7].setOnClickListener(this);
		filterLayouts[8].setOnClickListener(this);
		filterLayouts[9].setOnClickListener(this);
		filterLayouts[10].setOnClickListener(this);

		// Tile 0 starts highlighted, matching selectedFilter 0 and the unfiltered image shown at
		// launch.
		filterLayouts[0].setBackgroundColor(getResources().getColor(
				R.color.lemon));
	}

	/**
	 * Tool buttons call hidePanels first and then open their own panel, so at most one panel is
	 * visible. Filter tiles clear every highlight, mark the chosen tile, then either restore the
	 * base image (tile 0) or start a LutFilterTask.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter:
			hidePanels();
			filterScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.text:
			hidePanels();
			textLayout.setVisibility(View.VISIBLE);

			break;
		case R.id.makeup:
			hidePanels();
			// This button opens no panel: it closes the others and runs a SaveJpegTask with this
			// activity.
			SaveJpegTask saveJpegTask = new SaveJpegTask(this);
			saveJpegTask.execute();

			break;
		case R.id.frame:
			hidePanels();
			frameLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.rotation:
			hidePanels();
			rotationLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.enhance:
			hidePanels();
			enhanceLayout.setVisibility(View.VISIBLE);

			break;
		case R.id.crop:
			hidePanels();
			cropLayout.setVisibility(View.VISIBLE);
			// While cropping, the main image and the watermark are hidden so only the crop view
			// shows. hidePanels makes them visible again.
			mainImageView.setVisibility(View.INVISIBLE);
			// Gives the crop view the current baseBitmap each time the tool opens, not only the
			// one set in initCrop.
			cropImageView.setImageBitmap(baseBitmap);
			cropImageView.setVisibility(View.VISIBLE);
			textWatermark.setVisibility(View.INVISIBLE);
			break;
		case R.id.stickers:
			hidePanels();
			stickerLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.overlay:
			hidePanels();
			overlayLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.layoutfilter0:

			resetFilterBackgrounds();
			filterLayouts[0].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			// Tile 0 runs no task: it puts baseBitmap back as both the current and the displayed
			// image and fades it in.
			currentBitmap = baseBitmap;
			previewBitmap = currentBitmap;
			fadeInBitmap(getApplicationContext(), mainImageView, previewBitmap);
			break;

		case R.id.layoutfilter5:

			resetFilterBackgrounds();
			filterLayouts[1].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			// selectedFilter is set before the task is created and started; tapping the same tile
			// again starts another task.
			selectedFilter = 1;
			LutFilterTask lutFilterTask5 = new LutFilterTask(this);
			lutFilterTask5.execute();
			break;

		case R.id.layoutfilter6:

			resetFilterBackgrounds();
			filterLayouts[2].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 2;

			LutFilterTask lutFilterTask6 = new LutFilterTask(this);
			lutFilterTask6.execute();

			break;

		case R.id.layoutfilter7:

			resetFilterBackgrounds();
			filterLayouts[3].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 3;

			LutFilterTask lutFilterTask7 = new LutFilterTask(this);
			lutFilterTask7.execute();

			break;

		case R.id.layoutfilter8:

			resetFilterBackgrounds();
			filterLayouts[4].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 4;

			LutFilterTask lutFilterTask8 = new LutFilterTask(this);
			lutFilterTask8.execute();

			break;

		case R.id.layoutfilter9:

			resetFilterBackgrounds();
			filterLayouts[5].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 5;

			LutFilterTask lutFilterTask9 = new LutFilterTask(this);
			lutFilterTask9.execute();

			break;

		case R.id.layoutfilter10:

			resetFilterBackgrounds();
			filterLayouts[6].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 6;

			LutFilterTask lutFilterTask10 = new LutFilterTask(this);
			lutFilterTask10.execute();

			break;

		case R.id.layoutfilter11:

			resetFilterBackgrounds();
			filterLayouts[7].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 7;

			LutFilterTask lutFilterTask11 = new LutFilterTask(this);
			lutFilterTask11.execute();

			break;

		case R.id.layoutfilter12:

			resetFilterBackgrounds();
			filterLayouts[8].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 8;
			LutFilterTask lutFilterTask12 = new LutFilterTask(this);
			lutFilterTask12.execute();
			break;

		case R.id.layoutfilter13:

			resetFilterBackgrounds();
			filterLayouts[9].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 9;
			LutFilterTask lutFilterTask13 = new LutFilterTask(this);
			lutFilterTask13.execute();
			break;

		case R.id.layoutfilter14:

			resetFilterBackgrounds();
			filterLayouts[10].setBackgroundColor(getResources().getColor(
					R.color.lemon));
			selectedFilter = 10;
			LutFilterTask lutFilterTask14 = new LutFilterTask(this);
			lutFilterTask14.execute();
			break;

		default:
			break;
		}

	}

	/**
	 * Sets all eleven filter tiles to the transparent background; onClick calls it before marking
	 * the chosen tile.
	 */
	public void resetFilterBackgrounds() {
		filterLayouts[0].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[1].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[2].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[3].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[4].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[5].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[6].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[7].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[8].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[9].setBackgroundColor(getResources().getColor(
				R.color.transparent));
		filterLayouts[10].setBackgroundColor(getResources().getColor(
				R.color.transparent));

	}

	Bitmap workBitmap;

	// Downscales the bitmap, then blurs it with RenderScript.
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public Bitmap blurBitmap(Context context, Bitmap input) {

		// Shrinks each side by blurScale and rounds: 1000 by 800 becomes 50 by 40. A side under 10
		// pixels rounds to 0 (9 times 0.05 is 0.45), and createScaledBitmap throws for a size of
		// 0.
		Bitmap smaller = Bitmap.createScaledBitmap(input,
				Math.round(input.getWidth() * blurScale),
				Math.round(input.getHeight() * blurScale), false);
		// A second bitmap of the same size holds the output, so the blur reads from one allocation
		// and writes to the other.
		Bitmap bitmap = Bitmap.createBitmap(smaller);

		// A new RenderScript context is created from the given context on every call and
		// destroyed before it returns; the renderScript field is not used here.
		RenderScript rs = RenderScript.create(context);

		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));
		Allocation tmpIn = Allocation.createFromBitmap(rs, smaller);
		Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap);
		theIntrinsic.setRadius(blurRadius);
		theIntrinsic.setInput(tmpIn);
		// forEach runs the blur into tmpOut, and copyTo brings the pixels back into bitmap, which
		// is what the method returns at the reduced size.
		theIntrinsic.forEach(tmpOut);
		tmpOut.copyTo(bitmap);
		rs.destroy();

		return bitmap;
	}

	/**
	 * Fits the bitmap to the screen width, or to the screen height less 120 pixels, keeping its
	 * aspect ratio; sizes are cut to whole pixels.
	 */
	public Bitmap scaleToScreen(Bitmap input) {

		float bitmapWidth = input.getWidth();
		float bitmapHeight = input.getHeight();
		float screenWidthFloat = screenWidth;
		float screenHeightFloat = screenHeight - 120;
		// widthRatio and heightRatio are the aspect ratio in both directions, so either side can
		// be derived from the other.
		float widthRatio = bitmapWidth / bitmapHeight;
		float heightRatio = bitmapHeight / bitmapWidth;

		// For a 1080 by 1920 screen (1800 usable height), a 2000 by 1500 image is wider than the
		// screen and becomes 1080 by 810; its height comes from the ratio with no further limit.
		if (bitmapWidth > screenWidthFloat) {
			bitmapWidth = screenWidthFloat;
			bitmapHeight = bitmapWidth * heightRatio;

		} else {
			// A 600 by 2400 image fits the width but is taller than 1800, so it becomes 1800 high
			// and 1800 times 0.25 equals 450 wide.
			if (bitmapHeight > screenHeightFloat) {
				bitmapHeight = screenHeightFloat;
				bitmapWidth = bitmapHeight * widthRatio;
			} else {
				// An image that fits both ways is enlarged to the screen width: 500 by 400 becomes
				// 1080 by 864.
				bitmapWidth = screenWidthFloat;
				bitmapHeight = bitmapWidth * heightRatio;
			}
		}

		return Bitmap.createScaledBitmap(input, (int) bitmapWidth,
				(int) bitmapHeight, false);
	}

	public Bitmap sharpenBitmap(Bitmap bitmap, double i) {

		// The four -2 neighbours sum to -8, so the kernel weights total i - 8, and that is the
		// value stored in scale. With i = 12 the total is 4; with i = 8 scale becomes 0.
		double[][] sharpenMatrix = { { 0.0, -2.0, 0.0 },
				{ -2.0, i, -2.0 },
				{ 0.0, -2.0, 0.0 } };
		ConvolutionKernel kernel = new ConvolutionKernel(3);
		kernel.setKernel(sharpenMatrix);
		kernel.scale = i - 8;
		return ConvolutionKernel.convolve(bitmap, kernel);

	}

	public Bitmap adjustContrast(Bitmap source, int c) {
		// Maps the bar value to a factor: 64 gives 1.0 (no change), 0 gives 0.5 and 127 gives
		// about 1.49.
		float contrast = (float) ((c + 64) / 128.0);

		Bitmap workingBitmap = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		// Multiplies red, green and blue by the factor with no offset, so every channel is scaled
		// toward or away from 0 rather than around the middle gray; ColorMatrix clamps results to
		// 0 to 255, and alpha is kept.
		ColorMatrix cm = new ColorMatrix(new float[] { contrast, 0, 0, 0, 0, 0,
				contrast, 0, 0, 0, 0, 0, contrast, 0, 0, 0, 0, 0, 1, 0 });
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		Canvas myCanvas = new Canvas(workingBitmap);
		myCanvas.drawBitmap(source, 0, 0, paint);
		return workingBitmap;
	}

	// Crops away fully transparent borders; returns null when no pixel is visible.
	public Bitmap trimTransparent(Bitmap bmp) {
		int imgHeight = bmp.getHeight();
		int imgWidth = bmp.getWidth();
		int smallX = 0;
		int largeX = 0;
		int smallY = 0;
		int largeY = 0;
		// Any alpha above 0 counts as visible. firstX and firstY start past the far edge and lastX
		// and lastY at -1, so the first visible pixel sets all four bounds.
		int alphaThreshold = 0;
		int firstX = imgWidth;
		int lastX = -1;
		int firstY = imgHeight;
		int lastY = -1;

		for (int y = 0; y < imgHeight; y++) {
			for (int x = 0; x < imgWidth; x++) {
				// Reads the alpha byte from each ARGB pixel with one getPixel call per pixel, so
				// the scan costs width times height calls.
				int alpha = ((bmp.getPixel(x, y) >> 24) & 255);

				if (alpha > alphaThreshold) {
					if (x < firstX) {
						firstX = x;
					}
					if (x > lastX) {
						lastX = x;
					}
					if (y < firstY) {
						firstY = y;
					}
					if (y > lastY) {
						lastY = y;
					}
				}
			}
		}

		// With no visible pixel, lastX is still -1 and firstX is still the width, so the method
		// returns null.
		if (lastX < firstX || lastY < firstY) {
			return null;
		}
		smallX = firstX;
		largeX = lastX;
		smallY = firstY;
		largeY = lastY;

		// The bounds are inclusive, hence the +1: visible pixels in columns 20 to 29 and rows 40
		// to 59 give a 10 by 20 result starting at (20, 40).
		int newWidth = largeX - smallX + 1;
		int newHeight = largeY - smallY + 1;

		bmp = Bitmap.createBitmap(bmp, smallX, smallY, newWidth, newHeight);

		return bmp;
	}

	public Bitmap adjustBrightness(Bitmap source, int brightness) {

		Bitmap workingBitmap = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		// Adds the same value to red, green and blue and leaves alpha as it is; with 40, a channel
		// of 230 becomes 255 after ColorMatrix clamps it, and negative values darken.
		ColorMatrix cm = new ColorMatrix(new float[] { 1, 0, 0, 0, brightness,
				0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0, });
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		Canvas myCanvas = new Canvas(workingBitmap);
		myCanvas.drawBitmap(source, 0, 0, paint);

		return workingBitmap;
	}

	/**
	 * Shows sticker j in slot i: slot i must be 0 to 9 and j must be 0 to 19. The sticker is
	 * decoded from resources on every call.
	 */
	public void showSticker(int i, int j) {

		// Clears the squares and crosses in every slot first, so only slot i gets its square
		// outline back; the cross buttons stay empty after this call.
		clearStickerImages();
		stickerLayouts[i].setVisibility(View.VISIBLE);

		stickerSquareViews[i].setImageDrawable(getResources().getDrawable(
				R.drawable.square));

		stickerImageViews[i].setImageBitmap(BitmapFactory.decodeResource(
				getResources(), stickerIds[j]));

		// Moves the slot above its siblings so the new sticker is drawn over earlier ones, then
		// redraws the main layout.
		stickerLayouts[i].bringToFront();
		mainLayout.invalidate();
	}

	/**
	 * Hides slot i with GONE; its sticker image stays set, so showing the slot again without new
	 * content brings back the same sticker.
	 */
	public void hideSticker(int i) {
		stickerLayouts[i].setVisibility(View.GONE);
	}

}
