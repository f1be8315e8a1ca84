/*
 * Shared contract of BaseActivity and BaseFragment for state views and setup hooks; initData
 * doubles as the retry action.
 */
package cn.DorteMex.mvvm.view;

import android.content.Context;

public interface LoadStateView {
    /**
     * 给每个页面添加二次请求的能力
     */
    void initData();

    /**
     * 给页面添加初始化加载视图
     */
    void showInitLoadView(boolean isShow);

    /**
     * 给页面添加网络异常视图
     */
    void showNetWorkErrView(boolean isShow);

    /**
     * 给页面添加空数据视图
     */
    void showNoDataView(boolean isShow);

    void initListener();

    Context getContext();

    void initView();
}
