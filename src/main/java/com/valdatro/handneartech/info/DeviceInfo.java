/*
 * Holds a set of device attributes as text, with os_code as the only int, each with a getter and
 * setter that store and return the value unchanged; nothing here reads the values from the device
 * itself.
 */
package com.valdatro.handneartech.info;

public class DeviceInfo {
    private String imei;
    /**
     * os_code and os_version are separate fields set independently, so nothing ensures they
     * describe the same system release.
     */
    private int os_code;
    private String os_version;
    private String phone_model;
    private String resolution;
    private String uuid;

    public String getImei() {
        return imei;
    }

    public int getOs_code() {
        return os_code;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUuid() {
        return uuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOs_code(int os_code) {
        this.os_code = os_code;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
