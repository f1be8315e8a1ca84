package app.module.bridge;

import android.os.Bundle;

import com.dortemex.ui.component.core.BasePage;

/**
 * 通用页面生命周期回调接口
 */
public interface ComponentLifecycleCallback {

    /**
     * 页面 attach 生命周期
     *
     * @param basePage 页面基础实现
     */
    void onAttach(BasePage basePage);

    /**
     * 页面 create 生命周期
     *
     * @param basePage           页面基础实现
     * @param savedInstanceState 保存状态
     */
    void onCreate(BasePage basePage, Bundle savedInstanceState);

    /**
     * 页面 resume 生命周期
     *
     * @param basePage 页面基础实现
     */
    void onResume(BasePage basePage);

    /**
     * 页面 pause 生命周期
     *
     * @param basePage 页面基础实现
     */
    void onPause(BasePage basePage);

    /**
     * 页面 stop 生命周期
     *
     * @param basePage 页面基础实现
     */
    void onStop(BasePage basePage);

    /**
     * 页面 detach 生命周期
     *
     * @param basePage 页面基础实现
     */
    void onDetach(BasePage basePage);
}
