/*
 * Serializable record of the SDK version, system version and system type as strings. They are set
 * through the constructor and can be changed by setters.
 */
package com.dortemex.android.cashier.entity;

import java.io.Serializable;

public class TerminalInfoEntity implements Serializable {
    private String sdkVersion;
    private String systemType;
    private String systemVersion;

    /**
     * The parameters run sdkVersion, systemVersion, systemType, which differs from the field
     * order. All three are Strings, so a swapped call is not caught at compile time.
     */
    public TerminalInfoEntity(String sdkVersion, String systemVersion, String systemType) {
        this.sdkVersion = sdkVersion;
        this.systemVersion = systemVersion;
        this.systemType = systemType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
