/*
 * A single start call, through which a screen's ad setup begins.
 */
package android;

public interface AdsHost {
    void start();
}
