/*
 * A full-screen page that lists other apps from a server with a banner ad, and ends the whole
 * process on back. onCreate sets up the window, banner, "No" button, image loader and display
 * options. Online, it then starts LoadItemsTask; offline, it hides the banner and shows an alert
 * instead. fetchApps posts this package's name to the server and parses the reply's data array
 * into MediaLibrary items in appList, skipping this app itself. showApps binds a given list to the
 * grid through ExitItemAdapter, with AppItemClickListener handling taps.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

public class ExitActivity extends Activity {
	protected ImageLoader imageLoader;
	ArrayList appList;
	ArrayList extraList;
	GridView appGrid;
	TextView noButton;
	Context context;
	AdView adView;
	String packageName;
	/**
	 * Read once per instance from a system property, with a built-in default when the property is
	 * unset.
	 */
	String url = appsServerUrl();
	String response;
	DisplayImageOptions displayOptions;
	ExitItemViewHolder itemHolder;
	ArrayList pickedIndices;
	Handler handler;

	public ExitActivity() {
		this.appList = new ArrayList();
		this.extraList = new ArrayList();
		this.imageLoader = ImageLoader.getInstance();
		// The handler is created at construction, so it exists before onCreate runs.
		this.handler = new ExitHandler(this);
	}

	/**
	 * Looks up the grid and installs a new adapter and click listener over the given list on each
	 * call.
	 */
	void showApps(final ArrayList list) {
		if (0 <= list.size()) {
			this.appGrid = (GridView) this.findViewById(R.id.gvAppList);
			final ExitItemAdapter exitAdapter = new ExitItemAdapter(this, this, R.layout.video_exit_playstore_item, list);
			this.appGrid.setAdapter(exitAdapter);
			this.appGrid.setOnItemClickListener(new AppItemClickListener(this, list));
		}
	}

	// the apps server; the property points it at a stand-in on this machine
	static String appsServerUrl() {
		return System.getProperty("apps.server.url", "http://www.apps.example/SampleStudio/VideoExit/videoexit.php");
	}

	final void fetchApps() {
		// An empty url skips the request entirely, leaving appList unchanged.
		if (!this.url.equals("")) {
			final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			// The thread policy is set to permit all so this blocking network call is not rejected
			// on the calling thread.
			StrictMode.setThreadPolicy(
					new StrictMode.ThreadPolicy.Builder().permitAll().build());
			final HttpPost httpPost = new HttpPost(this.url);
			try {
				// The form body carries one field, packagename, holding this app's package name.
				final ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>(3);
				list.add(new BasicNameValuePair("packagename", this.context.getPackageName()));
				httpPost.setEntity(new UrlEncodedFormEntity(list));
				try {
					// If execution throws, the exception is discarded and response keeps its
					// earlier value.
					this.response = EntityUtils.toString(defaultHttpClient.execute(httpPost).getEntity());
				} catch (Exception ex) {
					ex.toString();
				}
				// The reply is expected to be an object whose data array holds entries with the
				// string fields AppName, PkgName and AppIcon.
				final JSONArray jsonArray = new JSONObject(this.response).getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); ++i) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					final String appName = jsonObject.getString("AppName");
					final String pkgName = jsonObject.getString("PkgName");
					final String appIcon = jsonObject.getString("AppIcon");
					// The trimmed own package name is compared with each entry, so this app never
					// appears in its own list.
					this.packageName = this.getApplicationContext().getPackageName().trim();
					if (!pkgName.equals(this.packageName)) {
						final MediaLibrary mediaLibrary = new MediaLibrary();
						// Fields are stored as follows: AppName as artist, PkgName as title and
						// AppIcon as genre.
						mediaLibrary.setArtist(appName);
						mediaLibrary.setTitle(pkgName);
						mediaLibrary.setGenre(appIcon);
						this.appList.add(mediaLibrary);
						// The shared static list is set to appList again after each added entry.
						MediaLibrary.setItems(this.appList);
					}
				}
			} catch (JSONException e) {
				// A JSON or IO error ends the loop, and entries added before it stay in appList.
				e.toString();
			} catch (IOException e) {
				e.toString();
			}
		}
	}

	private void loadBanner() {
		this.adView = (AdView) this.findViewById(R.id.google_ad_banner);
		final AdRequest adRequest = new AdRequest.Builder().build();
		this.adView.loadAd(adRequest);
	}

	/**
	 * The dialog cannot be cancelled by back or an outside touch. Only its OK button, handled by
	 * ExitDismissClickListener, closes it.
	 */
	public void showAlert(final String message) {
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.create();
		dialog.setTitle("Alert !");
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.setButton("OK",
				new ExitDismissClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Returns true only when an active network exists and reports connected-or-connecting,
	 * available and connected. The active network is queried again for the last two checks.
	 */
	public boolean isOnline() {
		final ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onBackPressed() {
		// The task moves to the background first, and then this app's own process is killed.
		this.moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		this.finish();
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		// FEATURE_NO_TITLE and FLAG_FULLSCREEN are set before setContentView, which is
		// required for a window feature.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.video_exit_playstore);
		this.context = this;
		this.loadBanner();
		this.noButton = (TextView) this.findViewById(R.id.btnNo);
		this.noButton.setOnClickListener(new ExitHomeClickListener(this));
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// The app icon stands in while loading, for an empty URI and on failure. Images are cached
		// in memory and on disk and follow EXIF orientation. RGB_565 uses 2 bytes per pixel
		// instead of the 4 of ARGB_8888.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon128).showImageForEmptyUri(R.drawable.icon128)
				.showImageOnFail(R.drawable.icon128).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The banner is requested before this check, and its visibility is only decided here.
		if (this.isOnline()) {
			// The app list is fetched only when online.
			this.adView.setVisibility(View.VISIBLE);
			new LoadItemsTask(this).execute();
		} else {
			this.adView.setVisibility(View.GONE);
			this.showAlert("Please Connect Internet !!!!");
		}
	}
}
