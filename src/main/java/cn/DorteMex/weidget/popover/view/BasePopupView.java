package cn.DorteMex.weidget.popover.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.DorteMex.weidget.popover.PopupConfig;
import cn.DorteMex.weidget.popover.PopupPosition;

/**
 * A popup view shown in a {@link PopupWindow} next to {@link PopupConfig#atView}. Subclasses add
 * their content as children; {@link #popupInfo} holds the options (position, outside touch, back
 * key, shadow, maximum width, callbacks).
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupConfig popupInfo;

    private PopupWindow popupWindow;

    /** Used when popupInfo.popupPosition is null: true shows above the anchor, false below. */
    private boolean showUp = false;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView setShowUp(boolean showUp) {
        this.showUp = showUp;
        return this;
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Shows the popup next to popupInfo.atView. Does nothing while already shown or while the
     * anchor is not attached to a window.
     */
    public BasePopupView show() {
        if (popupInfo == null) {
            popupInfo = new PopupConfig();
        }
        final PopupConfig info = popupInfo;
        View anchor = info.atView;
        if (isShow() || anchor == null || anchor.getWindowToken() == null) {
            return this;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE && popupInfo.popupCallback != null) {
                        popupInfo.popupCallback.onClickOutside(BasePopupView.this);
                    }
                    return false;
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popupInfo.popupCallback != null) {
                        popupInfo.popupCallback.onDismiss(BasePopupView.this);
                    }
                    if (popupInfo.isDestroyOnDismiss) {
                        popupWindow = null;
                    }
                }
            });
            if (info.popupCallback != null) {
                info.popupCallback.onCreated(this);
            }
        }
        // A focused popup window closes on the back key, so focus follows isDismissOnBackPressed.
        popupWindow.setFocusable(info.isDismissOnBackPressed && info.isRequestFocus);
        popupWindow.setOutsideTouchable(info.isDismissOnTouchOutside);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int widthLimit = info.maxWidth > 0 ? Math.min(info.maxWidth, screenWidth) : screenWidth;
        int heightSpec = info.maxHeight > 0
                ? MeasureSpec.makeMeasureSpec(info.maxHeight, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.AT_MOST), heightSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        PopupPosition position = info.popupPosition != null ? info.popupPosition
                : (showUp ? PopupPosition.Top : PopupPosition.Bottom);
        int x;
        int y;
        switch (position) {
            case Left:
                x = location[0] - width;
                y = location[1] + (anchor.getHeight() - height) / 2;
                break;
            case Right:
                x = location[0] + anchor.getWidth();
                y = location[1] + (anchor.getHeight() - height) / 2;
                break;
            case Top:
                x = info.isCenterHorizontal ? location[0] + (anchor.getWidth() - width) / 2 : location[0];
                y = location[1] - height;
                break;
            case Bottom:
            default:
                x = info.isCenterHorizontal ? location[0] + (anchor.getWidth() - width) / 2 : location[0];
                y = location[1] + anchor.getHeight();
                break;
        }
        x = Math.max(0, Math.min(x, screenWidth - width));

        if (info.popupCallback != null) {
            info.popupCallback.beforeShow(this);
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x + info.offsetX, y + info.offsetY);
        if (info.hasShadowBg) {
            dimBehind();
        }
        if (info.popupCallback != null) {
            info.popupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        if (popupInfo != null && popupInfo.popupCallback != null) {
            popupInfo.popupCallback.beforeDismiss(this);
        }
        popupWindow.dismiss();
    }

    private void dimBehind() {
        View container = getRootView();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (!(params instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.dimAmount = 0.5f;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(container, windowParams);
    }
}
