/*
 * Invokes a page-side bridge handler by name with one string argument, such as onBackPressed.
 */
package android;

import wendu.webviewjavascriptbridge.WVJBWebView;

/** Calls of the page's functions. */
public class WebScripts {
    public static final String BACK_PRESSED = "onBackPressed";

    public static void call(WVJBWebView webView, String function, String arg) {
        webView.callHandler(function, arg);
    }
}
