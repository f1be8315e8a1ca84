/*
 * A popup for choosing "not like" reasons, anchored to a view and shown over a black mask laid
 * across the Activity's content frame. The two option TextViews toggle their selected state and
 * styling; the confirm button joins the selected texts with semicolons, passes them to the
 * listener and dismisses. show clears earlier choices, positions the arrow and popup from the
 * anchor's screen location, then fades the mask in. Every dismissal fades the mask out through the
 * dismiss listener.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.OnNotLikeListener;

public class RecommendNotLikeWindow implements View.OnClickListener {


    private PopupWindow popupWindow;
    private int popupHeight;   //记录浮层的高度
    private FrameLayout maskLayout; //遮罩阴影
    private LinearLayout popupLayout;
    private LinearLayout editLayout;
    private ImageView arrowAbove;
    private ImageView arrowBelow;
    private TextView optionOne;
    private TextView optionTwo;

    private Context context;
    private OnNotLikeListener callback;

    /**
     * Pixel size of the default display, used by show to pick alignment and whether to open
     * upward.
     */
    private int screenWidth;
    private int screenHeight;
    private FrameLayout rootContent;
    /**
     * The context must be an Activity, since initMaskLayer casts it, and the mask is added to the
     * content at construction.
     */
    public RecommendNotLikeWindow(Context context, OnNotLikeListener callback) {
        this.context = context;
        this.callback = callback;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        initMaskLayer();
        initPopup();
    }

    /**
     * The content view is cast to FrameLayout; the mask stays invisible (alpha 0, GONE) until
     * fadeInMask, and tapping it dismisses the popup.
     */
    private void initMaskLayer() {
        rootContent = (FrameLayout) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        maskLayout = new FrameLayout(context);
        maskLayout.setBackgroundColor(Color.BLACK);
        maskLayout.setAlpha(0f);
        maskLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        maskLayout.setLayoutParams(params);
        maskLayout.setOnClickListener(view -> dismissPopup(view));
        rootContent.addView(maskLayout);
    }

    /**
     * Fades alpha from 0.5 to 0 over 100 ms, then sets GONE on end or cancel so the mask stops
     * taking clicks.
     */
    private void fadeOutMask() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0.5f, 0f);
        objectAnimator.setDuration(100);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                maskLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                maskLayout.setVisibility(View.GONE);
            }
        });
    }


    private void initPopup() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_product_not_like, null);
        popupLayout = popupView.findViewById(R.id.layout_popup);
        editLayout = popupView.findViewById(R.id.layout_edit);
        arrowAbove = popupView.findViewById(R.id.img_arrow_above);
        arrowBelow = popupView.findViewById(R.id.img_arrow_below);
        // Records the popup height from the first layout and removes the listener so it runs once;
        // before any layout the height is 0.
        popupLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popupLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                popupHeight = popupLayout.getHeight();
            }
        });
        ViewGroup.LayoutParams params = editLayout.getLayoutParams();  //获取LayoutParams
        // Fixes the edit area width at 274dp.
        params.width = DensityUtil.dp2px(context, 274f);
        editLayout.setLayoutParams(params);

        optionOne = popupView.findViewById(R.id.tv_1);
        optionTwo = popupView.findViewById(R.id.tv_2);
        optionOne.setSelected(false);
        optionTwo.setSelected(false);
        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        TextView ensure = popupView.findViewById(R.id.tv_ensure);
        // Builds "A;B;" when both options are selected and cuts at the last semicolon, giving
        // "A;B"; the listener is called only when something is selected, but the popup is
        // dismissed either way.
        ensure.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (optionOne.isSelected() || optionTwo.isSelected()) {
                    StringBuilder builder = new StringBuilder();
                    if (optionOne.isSelected()) {
                        builder.append(optionOne.getText().toString());
                        builder.append(";");
                    }
                    if (optionTwo.isSelected()) {
                        builder.append(optionTwo.getText().toString());
                        builder.append(";");
                    }
                    if (callback != null) {
                        callback.onNotLike(builder.substring(0, builder.lastIndexOf(";")));
                    }
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Full width and content height; focusable and outside-touchable so outside taps also
        // dismiss it, and every dismissal fades the mask.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> onDismiss());
    }

    @SensorsDataInstrumented
    private void dismissPopup(View view) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDismiss() {
        fadeOutMask();
    }

    /**
     * Clears selections and their styling so every show starts empty; if the height was never
     * recorded, measures the popup unconstrained as a fallback.
     */
    private void resetOptions() {
        if (optionOne.isSelected()) {
            optionOne.setSelected(false);
            optionOne.setBackgroundResource(R.drawable.drawer_grid_item_bg_gray);
            optionOne.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_99));
        }
        if (optionTwo.isSelected()) {
            optionTwo.setSelected(false);
            optionTwo.setBackgroundResource(R.drawable.drawer_grid_item_bg_gray);
            optionTwo.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_99));
        }
        if (popupHeight <= 0) {
            popupLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupHeight = popupLayout.getMeasuredHeight();
        }
    }

    private void fadeInMask() {
        maskLayout.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0f, 0.5f);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Toggles the tapped option's selected flag, which the confirm handler reads, and switches
     * between gray and red styling.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_1 || view.getId() == R.id.tv_2) {
            TextView textView = (TextView) view;
            if (textView.isSelected()) {
                textView.setSelected(false);
                textView.setBackgroundResource(R.drawable.drawer_grid_item_bg_gray);
                textView.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_99));
            } else {
                textView.setSelected(true);
                textView.setBackgroundResource(R.drawable.drawer_grid_item_stroke_red);
                textView.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.mcenter_red));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing for a null anchor or while the popup is already showing.
     */
    public void show(View view) {
        if (view != null && !isPopupShowing()) {
            resetOptions();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int offsetY;
            // Anchor screen x minus half its left padding, e.g. x 600 and padding 20 give 590;
            // used as both arrows' left margin.
            int offsetX = location[0] - view.getPaddingLeft() / 2;
            int top = location[1] - view.getPaddingTop();
            //如果是左右边界，相应调整
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
            LinearLayout.LayoutParams aboveParams = (LinearLayout.LayoutParams) arrowAbove.getLayoutParams();
            LinearLayout.LayoutParams belowParams = (LinearLayout.LayoutParams) arrowBelow.getLayoutParams();
            // On a 1080-pixel-wide screen, 590 > 540, so the edit area is right-aligned; anchors
            // in the left half centre it.
            if (offsetX <= screenWidth / 2f) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.RIGHT;
            }
            editLayout.setLayoutParams(layoutParams);
            aboveParams.leftMargin = offsetX;
            belowParams.leftMargin = offsetX;
            // Opens upward when the popup would reach within 50dp of the screen bottom, e.g. top
            // 1800 + height 400 = 2200 > 2200 - 150 when 50dp is 150px.
            if ((top + popupHeight) > screenHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(50f)) {
                arrowAbove.setVisibility(View.GONE);
                arrowBelow.setVisibility(View.VISIBLE);
                // Moves the popup up from its drop-down position by its own height, 14dp and the
                // anchor's top padding, and shows the lower arrow.
                offsetY = -popupHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14f) - view.getPaddingTop();
            } else {
                arrowAbove.setVisibility(View.VISIBLE);
                arrowBelow.setVisibility(View.GONE);
                offsetY = -view.getPaddingTop();
            }
            // The mask becomes visible and starts fading to half opacity before the popup appears.
            fadeInMask();
            popupWindow.showAsDropDown(view, 0, offsetY);
            popupWindow.update();
        }
    }

}
