package floatwindow;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ui.floatwindow.FloatWindow;

/**
 * A draggable in-page window of a given pixel size, placed at the bottom right with the given
 * offsets from the right and bottom edges; it snaps to the nearer side after a drag and tells the
 * callback about taps. The content goes into {@link #getContainer()}.
 */
public class FloatDragView extends FloatWindow<Object> {

    public interface FloatDragViewCallback {
        void onFloatClick();
    }

    private final int xOffset;
    private final int yOffset;
    private final FloatDragViewCallback callback;

    public FloatDragView(Activity activity, int width, int height, int xOffset, int yOffset,
                         FloatDragViewCallback callback) {
        super(activity, width, height);
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.callback = callback;
        setAutoEdge(true);
    }

    public ViewGroup getContainer() {
        return (ViewGroup) getContentView();
    }

    @Override
    protected View createContentView() {
        // Runs inside the super constructor, so only the activity may be used here.
        return new FrameLayout(getActivity());
    }

    @Override
    protected void bindData(Object data) {
        // The content is added to the container by the caller; there is no data to bind.
    }

    @Override
    protected int[] getContentSize() {
        return new int[]{getViewWidth(), getViewHeight()};
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = getViewWidth();
        params.height = getViewHeight();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = Math.max(0, getScreenWidth() - getViewWidth() - xOffset);
        params.y = Math.max(0, getScreenHeight() - getViewHeight() - yOffset);
        return params;
    }

    @Override
    protected void onTapped() {
        if (callback != null) {
            callback.onFloatClick();
        }
    }
}
