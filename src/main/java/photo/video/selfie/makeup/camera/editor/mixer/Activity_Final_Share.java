/*
 * Shows the saved image whose path arrives in the launching intent and wires the general and
 * per-app share buttons. shareImage and ShareClickListener build the same ACTION_SEND intent from
 * imagePath and shareText. The interstitial is requested during onCreate so it has time to load
 * before a back press. Until it is loaded, back goes straight to Activity_Main.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.FileNotFoundException;

/**
 * Shown after a save: the saved image, given by the "pathimage" extra, with share and per-app
 * share buttons. Back leads to Activity_Main.
 */
public class Activity_Final_Share extends AppCompatActivity {

    /**
     * Set from the "pathimage" extra in onCreate and read by shareImage; getStringExtra gives null
     * when the extra is absent.
     */
    String imagePath;
    /**
     * The app name followed by a store link built from this package's id, sent as EXTRA_TEXT
     * beside the image.
     */
    String shareText;
    ImageView imageView;
    /**
     * Process-wide singleton; onCreate configures it before displayImage uses it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    InterstitialAd interstitialAd;

    /**
     * Shares the image with the share text through the system chooser.
     */
    void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        try {
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            // insertImage copies the file at imagePath into the media store and returns a content
            // URI string for that copy. A missing file throws FileNotFoundException, which the
            // catch below handles.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), imagePath, "I am Happy", "Share happy !")));
            share.setType("image/jpeg");
            // Lets the app picked in the chooser read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share Image"));
        } catch (FileNotFoundException ex) {
            // The exception message is the only feedback, and no chooser opens.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A loaded interstitial is shown first; FinalShareAdCallback opens Activity_Main when it closes.
     */
    @Override
    public void onBackPressed() {
        // While the ad is still loading, or after it failed, back leaves at once instead of
        // waiting.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(new Intent(this, Activity_Main.class));
            // finish takes this screen off the stack, so back from Activity_Main does not return
            // here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_share);
        // The shared loader needs a configuration before the displayImage call below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        imagePath = getIntent().getStringExtra("pathimage");
        shareText = getResources().getString(R.string.app_name) + " Create By Sample Studio : " + "https://play.google.com/store/apps/details?id="
                + getApplicationContext().getPackageName();

        imageView = (ImageView) findViewById(R.id.final_image);
        imageLoader.displayImage("file://" + imagePath, imageView, new FinalShareAdListener(this));

        findViewById(R.id.final_back).setOnClickListener(new FinalShareBackListener(this));
        findViewById(R.id.final_share).setOnClickListener(new FinalShareActionListener(this));
        findViewById(R.id.final_whatsapp).setOnClickListener(new WhatsAppShareListener(this));
        findViewById(R.id.final_instagram).setOnClickListener(new InstagramShareListener(this));
        findViewById(R.id.final_facebook).setOnClickListener(new FacebookShareListener(this));

        // Created and requested at every onCreate; onBackPressed only shows it once isLoaded
        // reports true.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        interstitialAd.setAdListener(new FinalShareAdCallback(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
