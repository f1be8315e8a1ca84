package cn.DorteMex.view;

/**
 * Callback for raw move coordinates and the height of the content.
 */
public interface NeedInterceptListener {
    /**
     * @param rawX x事件
     * @param rawY y事件
     */
    void onMove(int rawX, int rawY);

    int getContentHeight();
}
