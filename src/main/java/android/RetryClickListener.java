/*
 * On a retry tap, hides the retry view and loads the screen's URL again in its web view.
 */
package android;

import android.view.View;

import com.web.base.ui.WebActivity;

public class RetryClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public RetryClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryView.setVisibility(View.GONE);
        activity.webView.loadUrl(activity.url);
    }
}
