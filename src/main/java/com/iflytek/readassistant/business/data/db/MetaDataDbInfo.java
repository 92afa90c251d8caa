package com.iflytek.readassistant.business.data.db;

/**
 * Every field is a nullable object, so any of them may come back null and needs checking before
 * unboxing.
 */
public class MetaDataDbInfo {

    private String key;
    private String value;
    private String type;
    private String source;
    private String version;
    private Double progress;
    private Long lastUpdateTime;
    private String account;
    /**
     * loggedIn is a Boolean, not a boolean, so it has three states: null, true and false.
     * isLoggedIn returns the object, so if (info.isLoggedIn()) throws NullPointerException when it
     * is unset.
     */
    private Boolean loggedIn;
    private String deviceId;
    private String extra;

    public MetaDataDbInfo() {
    }

    /**
     * Eleven arguments in field order. key, value, type, source and version are all Strings, so
     * swapping two of them still compiles.
     */
    public MetaDataDbInfo(String key, String value, String type, String source, String version, Double progress, Long lastUpdateTime, String account, Boolean loggedIn, String deviceId, String extra) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.source = source;
        this.version = version;
        this.progress = progress;
        this.lastUpdateTime = lastUpdateTime;
        this.account = account;
        this.loggedIn = loggedIn;
        this.deviceId = deviceId;
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Double getProgress() {
        return progress;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
