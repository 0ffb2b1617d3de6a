/*
 * Settings the app reads at start: the page URL, the pay switch and the placement id.
 */
package com.web.bean;

public class AppRemoteConfig {
    public String url;
    public boolean payEnabled;
    public String placementId;
}
