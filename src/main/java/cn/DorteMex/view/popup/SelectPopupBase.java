package cn.DorteMex.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Full-window popup over a transparent background: it shows the inflated layout, and a tap
 * outside the view with the given content id dismisses it.
 */
public class SelectPopupBase extends PopupWindow {

    private final View mMenuView;

    @SuppressLint("ClickableViewAccessibility")
    public SelectPopupBase(Activity context, @LayoutRes int layoutId, @IdRes final int contentId) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View content = mMenuView.findViewById(contentId);
                    Rect bounds = new Rect();
                    if (content != null) {
                        content.getHitRect(bounds);
                    }
                    if (content == null || !bounds.contains((int) event.getX(), (int) event.getY())) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public View getmMenuView() {
        return mMenuView;
    }
}
