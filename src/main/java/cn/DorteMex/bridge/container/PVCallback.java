package cn.DorteMex.bridge.container;

/**
 * 页面访问（PV）回调：页面开始加载时通知，preDown 表示页面来自预下载的本地包（file: 地址）。
 */
public interface PVCallback {
    void onPV(String url, boolean preDown);
}
