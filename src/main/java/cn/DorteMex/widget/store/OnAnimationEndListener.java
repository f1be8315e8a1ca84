package cn.DorteMex.widget.store;

/**
 * 门店列表定位动画结束的回调
 */
public interface OnAnimationEndListener {

    void onAnimationEnd();
}
