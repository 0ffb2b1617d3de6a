/*
 * Stand-in for the support library's local broadcasts (LocalBroadcastManager), which can't be had here:
 * broadcasts within the app, delivered at once to each registered receiver whose filter matches.
 */
package android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocalBroadcaster {
    private static LocalBroadcaster instance;

    public final Context context;
    public final LinkedHashMap<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcaster(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new LocalBroadcaster(app);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Keeps one filter per receiver, whereas LocalBroadcastManager keeps every filter that is
        // registered.
        receivers.put(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Delivers synchronously, unlike LocalBroadcastManager's sendBroadcast, which posts delivery
     * to the main thread.
     */
    public void sendBroadcast(Intent intent) {
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : new ArrayList<>(receivers.entrySet())) {
            if (entry.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcaster") >= 0) {
                entry.getKey().onReceive(context, intent);
            }
        }
    }
}
