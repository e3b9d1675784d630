/*
 * Shows one saved work, whose path arrives in the launching intent under imgPath, and wires its
 * share, delete and app-specific share buttons. onCreate sets the layout, initialises the shared
 * ImageLoader with its default configuration, and then builds the toolbar and the views.
 * setupViews loads the image as a file URI into the image view, with MyWorkViewImageLoadListener
 * receiving the load events. shareText is built only after setupViews has run, and onDestroy
 * recycles bitmap when it is set.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Activity_MyWorkView extends AppCompatActivity {

    /**
     * The file path read from the intent extra imgPath.
     */
    String imagePath;
    /**
     * Recycled and cleared in onDestroy when non-null.
     */
    private Bitmap bitmap;
    private ImageView gifView;
    String shareText;
    ImageView arrowView;
    TextView titleView;
    private ImageView shareView, deleteView, whatsappView, instaView,faceView;
    /**
     * Process-wide loader instance. It is initialised in onCreate before any image is displayed.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    	ActionBar actionBar;
	InterstitialAd interstitialAd;

	private StartAppAd startAppAd = new StartAppAd(this);
	
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	startAppAd.onBackPressed();
    	// finish runs after the default back handling and the StartApp back call.
    	finish();
	}
    
    /**
     * The custom title view and arrow replace the action bar's own title and up arrow. An arrow
     * click goes to MyWorkViewBackClickListener.
     */
    private void setupToolbar() 
    {
    	Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText("Share Makeup Photo");
		titleView.setTextSize(22);
		arrowView = (ImageView) findViewById(R.id.arrow);
		arrowView.setOnClickListener(new MyWorkViewBackClickListener(this));
		setSupportActionBar(toolbar);
	    actionBar = getSupportActionBar();
	    actionBar.setDisplayShowTitleEnabled(false);
	    actionBar.setDisplayHomeAsUpEnabled(false);
    }
    
    private void setupViews() 
    {
    	gifView = (ImageView) findViewById(R.id.iv_Gif1);
    	shareView = (ImageView) findViewById(R.id.ic_share);
    	deleteView = (ImageView) findViewById(R.id.ic_delete);
    	whatsappView = (ImageView) findViewById(R.id.ic_what);
    	faceView = (ImageView) findViewById(R.id.ic_face);
    	instaView = (ImageView) findViewById(R.id.ic_insta);
    	
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("imgPath");
        // The loader takes URIs, so the plain path gets a file scheme prefix.
        String imgFile = "file://" + imagePath;
        imageLoader.displayImage(imgFile, gifView, new MyWorkViewImageLoadListener(this));
        gifView.invalidate();
        
        shareView.setOnClickListener(new ShareClickListener(this));
        // Each button listener receives this activity, so each can read imagePath and shareText
        // from it.
        deleteView.setOnClickListener(new DeleteClickListener(this));
        whatsappView.setOnClickListener(new WhatsAppShareClickListener(this));
        instaView.setOnClickListener(new InstagramShareClickListener(this));
        faceView.setOnClickListener(new FacebookShareClickListener(this));
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_mywork_view);

        // Must run before setupViews, because setupViews calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        setupToolbar();
        setupViews();
        // The share message is the app name followed by the store listing address for this
        // package.
        shareText = getResources().getString(R.string.app_name)+" Create By Sample Studio : " + "https://play.google.com/store/apps/details?id="
				+ getApplicationContext().getPackageName();
        // StartApp SDK
 		StartAppSDK.init(this, getString(R.string.ApplicationID), true);
 		StartAppAd.disableSplash();
    }
    
    @Override
    protected void onDestroy() {
        if(bitmap != null) 
        {            
        	// Frees the bitmap's pixel memory. The field is then nulled so nothing uses the
        	// recycled bitmap.
        	bitmap.recycle();
            bitmap =null;
        }      
        System.gc();
    	super.onDestroy();
    }
}
