/*
 * Concrete floating window that inflates a fixed layout, exposes its inner LinearLayout for
 * callers to fill, and reports taps through Callback2. Both constructors force drag and edge
 * snapping on. Its own layout params attach it as an application-attached dialog window, starting
 * at a position the caller may supply.
 */
package ui.floatwindow;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;

/**
 * 超级玩定制悬浮窗控制类
 */
public class SuperPlayFloatWindow extends FloatWindow<String> {

    private Callback2 callback;

    private int initialX, initialY;

    public SuperPlayFloatWindow(Activity activity, int viewWidth, int viewHeight, Callback2 callback) {
        super(activity, viewWidth, viewHeight);

        this.callback = callback;
        this.setTouchEnabled(true);
        this.setAutoEdge(true);

    }

    /**
     * An x or y of zero or less falls back to the default corner in createLayoutParams.
     */
    public SuperPlayFloatWindow(Activity activity, int viewWidth, int viewHeight, int x, int y, Callback2 callback) {
        super(activity, viewWidth, viewHeight);
        this.initialX = x;
        this.initialY = y;

        this.callback = callback;
        this.setTouchEnabled(true);
        this.setAutoEdge(true);
    }


    public interface Callback2 {
        void onFloatClick();
    }

    @Override
    protected View createContentView() {
        // Runs from the superclass constructor, before this constructor's body, so callback and
        // the initial position are still unset here. container is assigned now and keeps that
        // value because its field has no initializer.
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.superplay_float_drag_view, null);
        container = (LinearLayout) view.findViewById(R.id.ll_float);
        return view;
    }

    @Override
    protected void bindData(String data) {

    }


    @Override
    protected void onTapped() {
        if (callback != null) {
            callback.onFloatClick();
        }
    }


    private LinearLayout container;

    public LinearLayout getContainer() {
        return container;
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        //设置宽、高、格式、布局类型、作用域
        params.width = getViewWidth();
        params.height = getViewHeight();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | Gravity.LEFT;

        //设置初始位置
        params.x = initialX <= 0 ? (getScreenWidth() - getViewWidth() - dpToPx(12)) : initialX;
        params.y = initialY <= 0 ? dpToPx(44) : initialY;

        return params;
    }

    @Override
    protected int[] getContentSize() {
        // 94dp wide and 108 + 56 = 164dp high, converted to pixels with DisplayUtil.
        return new int[]{DisplayUtil.dpToPx(getActivity(),94),DisplayUtil.dpToPx(getActivity(),108+56)};
    }


}
