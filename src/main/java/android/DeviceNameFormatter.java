/*
 * Builds a readable device name from the build's maker and model.
 */
package android;

import android.content.Context;
import android.os.Build;

public class DeviceNameFormatter {
    /** The device's maker and model, readable: "Google Pixel 8". */
    public static String getDeviceName(Context context) {
        String manufacturer = capitalize(Build.MANUFACTURER);
        String model = capitalize(Build.MODEL);
        // Avoids doubling the maker. Model "Samsung SM-G991B" with maker "samsung" stays as it is,
        // while "Pixel 8" with "google" becomes "Google Pixel 8".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
