package cn.DorteMex.widget.wheel;

/**
 * 滚轮滚动开始与结束的回调
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /** Called once the wheel has settled on an item. */
    void onScrollingFinished(WheelView wheel);
}
