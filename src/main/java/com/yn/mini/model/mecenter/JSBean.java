/*
 * Gathers eighteen string fields about the app, the device, the network and the user into one bean
 * with no logic. The snake_case field names are kept as they are so that a serializer mapping
 * field names directly writes keys such as phone_type and app_version. Each field starts null, and
 * nothing here checks that a field was set. An unset field therefore stays null in whatever the
 * caller builds from the bean.
 */
package com.yn.mini.model.mecenter;

/**
 * Device and user details handed to a web page's callback as JSON.
 */
public class JSBean {
    private String uuid;
    /**
     * Underscored names like this one double as the JSON keys, so renaming a field also renames
     * its key for the page that reads it.
     */
    private String phone_type;
    private String uid;
    private String app_name;
    private String idfa;
    private String app_version;
    private String channel;
    private String system_version;
    private String network_type;
    /**
     * Kept as a string, so its unit and format are whatever the caller stores; nothing here
     * converts or checks it.
     */
    private String timestamp;
    private String package_name;
    private String platform;
    private String wifiname;
    private String device_name;
    private String product_type;
    /**
     * Stored exactly as given; nothing in this class computes or verifies it.
     */
    private String sign;
    private String username;
    /**
     * Points are kept as a string, not a number, so a standard JSON mapping writes them as a
     * quoted value.
     */
    private String score;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getWifiname() {
        return wifiname;
    }

    public void setWifiname(String wifiname) {
        this.wifiname = wifiname;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
