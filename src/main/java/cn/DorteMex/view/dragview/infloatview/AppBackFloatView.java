/*
 * Small floating window showing a text label, with dragging and edge attachment turned on in
 * FloatWindowBase. onCreateView inflates the label layout and setData fills it. createLayoutParams
 * anchors the window top-left at the offsets from setOffset, falling back to the edge margin and
 * 80 dp when an offset is 0.
 */
package cn.DorteMex.view.dragview.infloatview;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.core.android.R;

import floatwindow.FloatWindowBase;

public class AppBackFloatView extends FloatWindowBase<String> {

    private TextView textView;

    private int offsetX;
    private int offsetY;

    public AppBackFloatView(Activity activity) {
        super(activity);

        setDraggable(true);
        setAttachToEdge(true);
        // With edgeMargin at 0, the default x in createLayoutParams is dp2px(0), flush with the
        // left edge.
        edgeMargin = 0;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.app_back_layout, null);
        textView = view.findViewById(R.id.app_back_text);
        return view;
    }

    @Override
    public void setData(String text) {
        // Null or empty text keeps the current label; setData must follow onCreateView, since
        // textView is only assigned there.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        textView.setText(text);
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = getViewWidth();
        layoutParams.height = getViewHeight();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input and touches outside the window go to the
        // activity underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // 0 means unset here, so a saved x or y of exactly 0 falls back to the default; for
        // example, offsetY 0 gives dp2px(80).
        layoutParams.x = offsetX == 0 ? dp2px(edgeMargin) : offsetX;
        layoutParams.y = offsetY == 0 ? dp2px(80) : offsetY;
        return layoutParams;
    }

    @Override
    public int[] getViewSize() {
        // Width 68 dp by height 27 dp, both converted to pixels.
        return new int[] {
                dp2px(68),
                dp2px(27)};
    }
}
