/*
 * A full-screen splash that requests an interstitial ad in onCreate, sends its events to
 * SplashAdListener, and schedules SplashTimeoutTask to run after 10 seconds.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity 
{

	InterstitialAd interstitialAd;
	
	
    /**
     * Set true as soon as the load is requested, not when the ad actually finishes loading.
     */
    boolean adLoaded = false;

    private void loadInterstitial() 
    {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        
        AdRequest adRequest = new AdRequest.Builder().build();
        
        interstitialAd.loadAd(adRequest);
        adLoaded = true;
        
        // The listener is attached after loadAd has been called.
        interstitialAd.setAdListener(new SplashAdListener(this));

        // fall back after 10 seconds
        new Handler().postDelayed(new SplashTimeoutTask(this), 10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {

        // The window feature and flags are set before setContentView, which requestWindowFeature
        // requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        loadInterstitial();
    }
    
}
