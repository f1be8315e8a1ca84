package com.dortemex.android.lib.prism.report;

/**
 * 宿主提供给 Prism 上报的信息：上报标识（appId / appKey / 上报地址）与当前页面。
 * 由 {@link PrismEventReporter#bindProvider(PrismHostProvider)} 和
 * {@link PrismDataReporter#setPrismHostProvider(PrismHostProvider)} 注入。
 */
public interface PrismHostProvider {

    /**
     * @return 当前顶层 Activity 类名，没有时可返回 null
     */
    String getTopActivityClassName();

    /**
     * 上报过程内部出错时通知宿主（宿主可自行记录）。
     */
    void onInternalError(Exception e);

    String getPrismAppId();

    String getPrismAppKey();

    /**
     * @return 上报服务地址，不以 "/" 结尾
     */
    String getServerUrl();
}
