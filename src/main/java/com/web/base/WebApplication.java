/*
 * Runs once at process start, before any screen. It fills an AppRemoteConfig from resources and
 * builds the AppContainer, whose constructor stores itself in the static holders, so nothing needs
 * to be kept here.
 */
package com.web.base;

import android.AppContainer;
import android.app.Application;

import com.R;
import com.web.bean.AppRemoteConfig;

/** Creates the app's container from its settings (res/values/settings.xml). */
public class WebApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppRemoteConfig config = new AppRemoteConfig();
        config.url = getString(R.string.config_url);
        config.payEnabled = getResources().getBoolean(R.bool.config_pay_enabled);
        config.placementId = getString(R.string.config_placement_id);
        new AppContainer(this, config);
    }
}
