// Stand-in for the StartApp ad SDK (not served by any registry here): calls that do nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    /**
     * Empty here; the real one shows an ad on back.
     */
    public void onBackPressed() {
    }
}
