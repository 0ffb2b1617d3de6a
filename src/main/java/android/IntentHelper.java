/*
 * Static helpers that start other activities through intents: view a URL, open the store page,
 * compose mail and share text. They also provide URL encoding, the device's Android id and a check
 * for the billing service. Each starter calls startActivity directly, so it throws
 * ActivityNotFoundException when no app handles the intent.
 */
package android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.net.URLEncoder;

public class IntentHelper {
    public static final String BILLING_SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openAppStore(Activity activity, String packageName) {
        openUrl(activity, "market://details?id=" + encode(packageName));
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        // The address is encoded into the mailto URI, so help@localhost becomes
        // mailto:help%40localhost, and it is also passed raw as the EMAIL extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(to)));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    public static void share(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether the Play billing service can be reached on this device. */
    public static boolean isServiceAvailable(Context context) {
        Intent intent = new Intent(BILLING_SERVICE_ACTION).setPackage(PLAY_STORE_PACKAGE);
        // An empty list means no Play Store service answers the bind action.
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
