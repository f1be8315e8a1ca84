package com.dortemex.ui.component.refresh;

import com.google.gson.JsonObject;
import android.view.View;

/**
 * 这是下拉刷新头需要具备的能力。如果想要自定义下拉刷新头需要实现
 */
public interface PullRefreshHeader extends app.pullrefresh.RefreshHeader {
    /**
     * Order matters: the header compares states with < and <=, so NORMAL < READY < REFRESHING <
     * DONE must hold.
     */
    int STATE_NORMAL = 0;
    int STATE_READY = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * @return 刷新头的 View
     */
    View getHeaderView();

    /***
     * 拖动
     * @param delta 本次拖动的距离
     * @param allDelta 一段拖动过程中的累积距离
     */
    void onMove(float delta, float allDelta);

    /**
     * @return 返回可见高度
     */
    int getVisibleHeight();

    /**
     * Header准备释放
     */
    void onPrepare();

    /***
     * 手指释放
     *
     * @return 是否触发刷新
     */
    boolean onRelease();

    /**
     * Header恢复默认状态
     */
    void onReset();

    /**
     * Header明确开始刷新
     */
    void autoRefresh();

    /**
     * Header刷新完成
     */
    void finishRefresh();

    /**
     * Header刷新完成，data 带结束提示等内容，可为 null
     */
    void finishRefresh(JsonObject data);
}
