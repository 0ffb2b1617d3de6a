/*
 * Pass-through: decrypt returns its argument unchanged, null included.
 */
package android;

/**
 * Gives back the app's hidden strings. Nothing is decoded here: each string comes back as it is given.
 */
public class StringDecryptor {
    public static String decrypt(String value) {
        return value;
    }
}
