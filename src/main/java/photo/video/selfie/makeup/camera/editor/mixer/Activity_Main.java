/*
 * Home screen flow: the photo button opens the system picker, and the result is resolved to a file
 * path, copied into the cache as a JPEG and handed to Activity_Editor. The My Work button goes
 * through the interstitial first whenever one has loaded. onCreate also asks for storage
 * permissions and starts RandomLoadTask. fetchAppLinks makes a blocking HTTP call and parses the
 * JSON reply into MediaLibrary entries, and showAppLinks binds such a list to the link grid.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.selfie.makeup.camera.editor.mixer.util.BitmapUtils;
import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

/**
 * Home screen: picks a photo for Activity_Editor, opens My Work, and shows up to three links to
 * other apps from the apps server. Back leads to ExitActivity.
 */
public class Activity_Main extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    static final int PICK_IMAGE = 1;

    /**
     * Raw list of MediaLibrary entries filled by fetchAppLinks, which only appends and never
     * clears it.
     */
    ArrayList appItems = new ArrayList();
    ArrayList fetchedApps = new ArrayList();
    ArrayList<Integer> randomIndices = new ArrayList<Integer>();
    Handler mainHandler = new MainHandler(this);
    BottomItemHolder linkHolder;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    InterstitialAd interstitialAd;
    GridView linkGrid;

    /**
     * Posts this package name to the apps server (as ExitActivity.fetchApps does) and adds every
     * entry of its "data" array except this app's own package to appItems.
     */
    final void fetchAppLinks() throws IOException, JSONException {
        // Blocking network call: it must run off the main thread, and failures surface as
        // IOException to the caller.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(ExitActivity.appsServerUrl());
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>(1);
        // The only form field is this app's package name, sent form-encoded in the POST body.
        list.add(new BasicNameValuePair("packagename", getPackageName()));
        post.setEntity(new UrlEncodedFormEntity(list));
        String response = EntityUtils.toString(client.execute(post).getEntity());
        // The reply must be a JSON object holding a "data" array; any other shape throws
        // JSONException out of this method.
        JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Leaves out the entry for this very app, so the grid never links to itself.
            if (!jsonObject.getString("PkgName").equals(getPackageName())) {
                MediaLibrary mediaLibrary = new MediaLibrary();
                // MediaLibrary fields are reused: artist holds the app name, title the package
                // name that AppItemClickListener reads back, and genre the icon.
                mediaLibrary.setArtist(jsonObject.getString("AppName"));
                mediaLibrary.setTitle(jsonObject.getString("PkgName"));
                mediaLibrary.setGenre(jsonObject.getString("AppIcon"));
                appItems.add(mediaLibrary);
            }
        }
    }

    /**
     * The adapter and the click listener share one list, so a grid position always maps to the
     * entry that was drawn there.
     */
    void showAppLinks(ArrayList list) {
        linkGrid = (GridView) findViewById(R.id.main_links);
        linkGrid.setAdapter(new ThumbnailAdapter(this, this, R.layout.main_link_item, list));
        linkGrid.setOnItemClickListener(new AppItemClickListener(this, list));
    }

    /**
     * Asks for the storage permissions that are not granted yet.
     */
    void checkPermissions() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks only when at least one of the two is missing; request code 0 is not checked in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    /**
     * A refused permission brings a dialog: its positive button asks again, its negative button
     * closes this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first refused entry shows a single dialog and returns, so two refusals still give
        // one dialog. An empty result array, from a cancelled request, shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this).setTitle("Permission")
                        .setMessage("Storage permission is needed to open and save photos.")
                        .setPositiveButton("Allow", new MainExitDialogListener(this))
                        .setNegativeButton("Exit", new MainExitDialogListener(this)).show();
                return;
            }
        }
    }

    /**
     * The interstitial shown by the My Work button; MainAdCallback opens My Work when it closes.
     */
    void loadAd() {
        // Called only from onCreate, so one ad is requested per instance of this screen.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        interstitialAd.setAdListener(new MainAdCallback(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_photo) {
            // The chosen image's URI comes back through onActivityResult under PICK_IMAGE.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        } else if (v.getId() == R.id.main_mywork) {
            // When no ad is ready, My Work opens directly, so the button always leads there.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(this, Activity_MyWork.class));
            }
        }
    }

    /**
     * The editor deletes the file it is given, so it gets a copy of the picked photo, at most 640
     * pixels on its longer side.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // For a file URI the path is used as is; content URIs are replaced below.
            String path = uri.getPath();
            if ("content".equals(uri.getScheme())) {
                // A content URI is resolved to its file path through the DATA column, because
                // saveJpeg takes a path.
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                cursor.moveToFirst();
                path = cursor.getString(0);
                cursor.close();
            }
            // Fixed name in the app's cache: every pick overwrites the previous copy, and the
            // editor's deletion of it leaves the gallery original alone.
            String copyPath = new File(getCacheDir(), "picked.jpg").getAbsolutePath();
            try {
                BitmapUtils.saveJpeg(path, copyPath);
                Intent intent = new Intent(this, Activity_Editor.class);
                intent.putExtra("path", copyPath);
                startActivity(intent);
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish removes the home screen from the stack, so leaving goes only through
        // ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Configures the shared loader before anything on this screen can ask it to display.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        findViewById(R.id.main_photo).setOnClickListener(this);
        findViewById(R.id.main_mywork).setOnClickListener(this);
        // onClick reads interstitialAd, and clicks can only arrive after onCreate returns, so this
        // assignment is in place first.
        loadAd();
        checkPermissions();
        new RandomLoadTask(this).execute();
    }
}
