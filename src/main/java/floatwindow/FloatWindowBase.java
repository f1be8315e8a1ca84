package floatwindow;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import ui.floatwindow.FloatWindow;

/**
 * 页面内悬浮窗基础类：在 FloatWindow（显示、隐藏、拖动、贴边）之上，子类提供内容视图（onCreateView）、
 * 数据绑定（setData）与以像素计的尺寸（getViewSize）。
 */
public abstract class FloatWindowBase<T> extends FloatWindow<T> {

    /**
     * 贴边时距屏幕边缘的距离（dp）
     */
    protected int edgeMargin = 10;

    public FloatWindowBase(Activity activity) {
        super(activity, 0, 0);
    }

    public abstract View onCreateView();

    public abstract void setData(T data);

    /**
     * 悬浮窗宽高（px）
     */
    public abstract int[] getViewSize();

    @Override
    protected View createContentView() {
        return onCreateView();
    }

    @Override
    protected void bindData(T data) {
        setData(data);
    }

    @Override
    protected int[] getContentSize() {
        return getViewSize();
    }

    @Override
    public int getViewWidth() {
        return getViewSize()[0];
    }

    @Override
    public int getViewHeight() {
        return getViewSize()[1];
    }

    @Override
    public WindowManager getWindowManager() {
        return super.getWindowManager();
    }

    public void setDraggable(boolean draggable) {
        setTouchEnabled(draggable);
    }

    public void setAttachToEdge(boolean attachToEdge) {
        setAutoEdge(attachToEdge);
    }

    public Activity getContext() {
        return getActivity();
    }

    public int dp2px(int dp) {
        return dpToPx(dp);
    }
}
