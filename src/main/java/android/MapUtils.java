/*
 * String helpers: a one-entry map, joining parts in order, and a fallback for null.
 */
package android;

import java.util.HashMap;

public class MapUtils {
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // StringBuilder appends a null part as the text null.
            builder.append(part);
        }
        return builder.toString();
    }

    /** The value, or the fallback when there is none. */
    public static String convert(String value, String fallback) {
        return value == null ? fallback : value;
    }
}
