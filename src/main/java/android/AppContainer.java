/*
 * Holds the app-wide context, remote config and user id, and answers device and key queries from
 * them. Its constructor publishes the new instance into both static holders, so other code reaches
 * it through Holder.instance or Scope.app. Both holders are null until the first container is
 * built, and a later container replaces them.
 */
package android;

import android.content.Context;
import android.util.DisplayMetrics;

import com.R;
import com.web.bean.AppRemoteConfig;

/** The app's one container, created by the application at start. */
public class AppContainer {
    public static class Holder {
        public static AppContainer instance;
    }

    public static class Scope {
        public static AppContainer app;
    }

    public final Context context;
    public final AppRemoteConfig config;
    public String userId;

    public AppContainer(Context context, AppRemoteConfig config) {
        this.context = context;
        this.config = config;
        Holder.instance = this;
        Scope.app = this;
    }

    public DeviceInfo getDeviceInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DeviceInfo info = new DeviceInfo();
        info.platform = "android";
        info.deviceId = IntentHelper.getDeviceId(context);
        // The screen size is width then height in pixels, joined by an x, as in 1080x2400.
        info.screenSize = metrics.widthPixels + "x" + metrics.heightPixels;
        info.model = android.os.Build.MODEL;
        return info;
    }

    public String getUserId() {
        return userId;
    }

    public String getKey() {
        return context.getString(R.string.app_key);
    }

    public String getDeveloperId() {
        return context.getString(R.string.developer_id);
    }
}
