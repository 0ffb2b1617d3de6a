/*
 * Drives the screen's loading and retry views from page-load events. A finished page hides the
 * loading view and sends a local broadcast, while a failed main-frame load reveals the retry view.
 */
package android;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.web.base.ui.WebActivity;

/** Shows the page's load state on the screen. */
public class AppWebViewClient extends WebViewClient {
    public final WebActivity activity;

    public AppWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.setVisibility(View.GONE);
        LocalBroadcaster.getInstance(activity).sendBroadcast(new Intent(StringDecryptor.decrypt("")));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors for sub-resources such as images or scripts leave the page on screen; only a
        // failed main document brings up retry.
        if (request.isForMainFrame()) {
            activity.retryView.setVisibility(View.VISIBLE);
        }
    }
}
