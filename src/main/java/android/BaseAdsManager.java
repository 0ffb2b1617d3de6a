/*
 * Keeps the activity and app id that every ad manager needs.
 */
package android;

import android.app.Activity;

public class BaseAdsManager {
    public final Activity activity;
    public final String appId;

    public BaseAdsManager(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }
}
