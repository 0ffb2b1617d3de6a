/*
 * The device facts AppContainer collects: platform, id, screen size and model.
 */
package android;

public class DeviceInfo {
    public String platform;
    public String deviceId;
    public String screenSize;
    public String model;
}
