// Stand-in for the StartApp ad SDK (not served by any registry here): initialisation that does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * Empty here; the real call starts the SDK.
     */
    public static void init(Context context, String applicationId, boolean returnAds) {
    }
}
