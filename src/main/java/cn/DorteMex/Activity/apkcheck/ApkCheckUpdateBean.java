/*
 * Read-only holder for one version-check result. No setters or constructor exist, so its fields
 * are filled only by deserialization.
 */
package cn.DorteMex.Activity.apkcheck;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can be written through standard Java serialization with
 * the fields exactly as received.
 */
public class ApkCheckUpdateBean implements Serializable {
    private String createTime;
    private String download;
    private boolean mustUpdate;
    private String size;
    private String updateConnent;
    private int versionCode;
    private String versionNumber;

    public String getCreateTime() {
        return createTime;
    }

    public String getDownload() {
        return download;
    }

    public boolean getMustUpdate() {
        return mustUpdate;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateConnent() {
        return updateConnent;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionNumber() {
        return versionNumber;
    }
}
