/*
 * Holds the report URLs as static fields that stay null until setEnvironment runs. setEnvironment
 * picks the test or production base and builds the three endpoints from it.
 */
package com.dortemex.android.lib.lighthouse.network;

public class ReportEndpoints {
    public static String baseUrl;//用于聚合重复的链接地址
    //启动应用url
    public static String startUrl;
    //上报发生的错误
    public static String occurErrorUrl;
    //上报错误文件
    public static String occurErrorFileUrl;

    /**
     * Calling this again overwrites all four fields, so the endpoints always switch together.
     */
    public static void setEnvironment(boolean isTest) {
        if (isTest) {
            baseUrl = "https://report-inner.example" +
                    "/ext-service-md-light-house-data-input";
        } else {
            baseUrl = "https://report.example" + "/md-light-house-data-input";
        }
        startUrl = baseUrl + "/log-report/app/start";
        occurErrorUrl = baseUrl + "/log-report/app/occur-error";
        occurErrorFileUrl = baseUrl + "/log-report/app/occur-error-file";
    }
}
