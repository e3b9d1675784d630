/*
 * Shows the saved works from a folder on external storage as a grid, and rebuilds the list on
 * every resume. onCreate prepares the interstitial ad, the StartApp SDK and the toolbar. onResume
 * scans the folder into workList, then either binds the list to a MyWorkAdapter or shows the
 * no-image text instead. openWork shows the interstitial if it has loaded; otherwise it starts
 * Activity_MyWorkView with the work's path under the key imgPath. The static instance field and
 * openWorkAt let code outside the activity reach the current screen and open a work.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import photo.video.selfie.makeup.camera.editor.mixer.util.NamedPath;

public class Activity_MyWork extends AppCompatActivity{
 

    ImageView arrowView;
    TextView titleView;
    TextView noImageText;
    ActionBar actionBar;
    
    
    int selectedPosition;
    private GridView gridView;
    private MyWorkAdapter adapter;
    InterstitialAd interstitialAd;
    
    /**
     * Shared by every instance. The pattern gives an abbreviated month, the day, a 12-hour time
     * and an AM/PM marker.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MMM dd hh:mm aaa");
    /**
     * Replaced on each loadWorks call. Its indices match grid positions, which openWork relies on.
     */
    ArrayList<NamedPath> workList = new ArrayList();
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Holds the most recently created activity. It is set in onCreate.
     */
    static Activity_MyWork instance;

    // lets the grid item click listener open a work
    static void openWorkAt(Activity_MyWork work, int position)
    {
        work.openWork(position);
    }
       
    /**
     * The position must be a valid index into workList. When the ad is ready, only the ad is shown
     * and the viewer is not started here.
     */
    private void openWork(int position) 
    {

        // show ads
        if (interstitialAd != null && interstitialAd.isLoaded()) 
        {            
        	interstitialAd.show();
        }
        else
        {
        	Intent intent = new Intent(Activity_MyWork.this,
                    Activity_MyWorkView.class);
            intent.putExtra("imgPath", workList.get(position).getPath());
            startActivity(intent);
        }      
    }

    /**
     * A fresh list is built on each call so entries from an earlier resume never accumulate.
     */
    private void loadWorks() 
    {

        // reset the list
        workList = new ArrayList<NamedPath>();

        // The path is external storage root, then account_name, then Folder_name, each taken from
        // string resources.
        File parentDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.account_name) + "/" + getResources().getString(R.string.Folder_name)
                + "/");

        // If the folder is missing, workList stays empty and onResume shows the no-image text.
        if (parentDirectory.exists()) 
        {

        	File[] fileList = parentDirectory.listFiles(new JpgFileFilter(
                    this));
            String fileNameNoExtension;
            Long milliSeconds;

            for (int i = 0; i < fileList.length; i++) 
            {

               

                // Takes the name up to the last dot.
                fileNameNoExtension = fileList[i].getName().substring(0,
                        fileList[i].getName().lastIndexOf("."));

                milliSeconds = fileList[i].lastModified();
                // The grid label comes from the file's last-modified time, not from its name.
                String dateString = dateFormat.format(new Date(milliSeconds));

                workList.add(new NamedPath(dateString, fileList[i]
                        .getAbsolutePath()));
            }
        }
    }

    /**
     * The action bar's own title and up arrow are turned off because the layout's title view and
     * arrow image take their place. A click on the arrow goes to MyWorkBackClickListener.
     */
    private void setupToolbar() 
    {
    	Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText("My Makeup Selfie Photo");
		titleView.setTextSize(22);
		arrowView = (ImageView) findViewById(R.id.arrow);
		arrowView.setOnClickListener(new MyWorkBackClickListener(this));
		setSupportActionBar(toolbar);
	    actionBar = getSupportActionBar();
	    actionBar.setDisplayShowTitleEnabled(false);
	    actionBar.setDisplayHomeAsUpEnabled(false);
    }
    
    private void setupAds() 
    {

        // The listener is attached before loadAd so that events from this first load reach
        // MyWorkAdListener.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.google_full_id));

        interstitialAd.setAdListener(new MyWorkAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    
    /**
     * Requests a new ad on the same InterstitialAd object. setupAds must have run first, or
     * interstitialAd is null.
     */
    final void reloadAd()
    {
    	AdRequest adRequest = new AdRequest.Builder().build();
    	interstitialAd.loadAd(adRequest);
    }
    	  
	 @Override
		public void onBackPressed() {
			super.onBackPressed();
			// Runs after the default back handling, so the StartApp ad is loaded and its back
			// handling called as the screen closes.
			startAppAd.loadAd();
			startAppAd.onBackPressed();
		}
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        // Set before the ads are created so instance is available to anything they trigger.
        instance = this;
        
        setupAds();
        
        // Initialises the StartApp SDK with the app id from resources; disableSplash then
        // suppresses its splash ad.
        StartAppSDK.init(this, getString(R.string.ApplicationID), true);
		StartAppAd.disableSplash();
        
        setupToolbar();
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        long statTime = System.currentTimeMillis();

        // Reloading on every resume means works saved or deleted on other screens show up on
        // return.
        loadWorks();

        gridView = (GridView) findViewById(R.id.mywork_gridView);
        noImageText = (TextView) findViewById(R.id.mywork_noimage);

        // An empty list hides the grid and shows the no-image text. Otherwise a new adapter is
        // built over the fresh workList.
        if (workList.size() > 0) 
        {
        	
        	noImageText.setVisibility(View.GONE);
        	gridView.setVisibility(View.VISIBLE);
        	
        	adapter = new MyWorkAdapter(Activity_MyWork.this,R.layout.mywork_grid_item, workList);
            gridView.setAdapter(adapter);
            
            gridView.setOnItemClickListener(new MyWorkItemClickListener(this));
        } 
        else 
        {

            gridView.setVisibility(View.GONE);
            noImageText.setVisibility(View.VISIBLE);
        }
        
        
    }
}
