/*
 * Builds prefixed version strings for a log report. For example, appVersion "1.2" gives "app1.2",
 * and the OS string adds the platform release.
 */
package com.dramerio.play.struct;

import android.os.Build;

public class UluLogReportInfo {

    private String mAppVersion ;// "app" + 版本号
    private String mOsVersion ;// "android" + 系统版本
    private String mUserId;// 用户id   可选
    
    public UluLogReportInfo(String appVersion, String userId)
    {
        mAppVersion = "app" + appVersion;
        mOsVersion = "android" + Build.VERSION.RELEASE;
        mUserId = userId;
    }
}
