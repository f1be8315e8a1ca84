/*
 * Shows a small action popup anchored to a tapped view, with a half-transparent black mask dimming
 * the Activity page behind it. The constructor reads the screen size once, adds the hidden mask to
 * the Activity's content frame and inflates the popup. show() works out the popup height, places
 * the popup below or above the anchor, points the arrows at the anchor's x position, fills in the
 * labels, then fades the mask in. A tap on an option reports an index through IgetOneInt and
 * dismisses the popup. Every dismissal runs the dismiss listener, which fades the mask out. The
 * Context must be an Activity because initMask casts it.
 */
package cn.DorteMex.Activity.forum.tools.view;

import cn.DorteMex.util.StringUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSControlPopWindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    private IgetOneInt listener;

    private TextView optionOne;
    private TextView optionTwo;

    private TextView blockUserView;

    private int screenWidth, screenHeight;
    private LinearLayout popupLayout;
    //箭头向上
    private ImageView arrowAbove;
    //箭头向下
    private ImageView arrowBelow;
    //可点击区域宽度
    private LinearLayout editLayout;
    //弹窗高度
    private int popupHeight;

    private FrameLayout contentLayout;

    private FrameLayout maskLayout;

    public BBSControlPopWindow(Context context, IgetOneInt listener) {
        this.context = context;
        this.listener = listener;

        // Screen size is read only here and never refreshed, so the placement math in show() uses
        // the size at construction time.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        initMask();
        initPopup();
    }

    private void initMask() {
        // The mask goes into the android.R.id.content frame so it covers the page but not the
        // popup window. It starts GONE with alpha 0, and the fade methods switch it on and off.
        contentLayout = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        maskLayout = new FrameLayout(context);
        maskLayout.setBackgroundColor(Color.BLACK);
        maskLayout.setAlpha(0f);
        maskLayout.setVisibility(View.GONE);
        maskLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tapping the mask dismisses the popup, and the dismiss listener then fades the mask out,
        // so the mask never hides itself directly.
        maskLayout.setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        contentLayout.addView(maskLayout);
    }

    private void fadeOutMask() {
        // Alpha goes from 0.5 to 0 over 100 ms. Setting GONE on both end and cancel makes sure the
        // invisible mask stops catching taps either way.
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0.5f, 0f);
        animator.setDuration(100);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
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
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_bbs_control, null);
        popupLayout = mContentView.findViewById(R.id.layout_popup);
        editLayout = mContentView.findViewById(R.id.layout_edit);

        arrowAbove = mContentView.findViewById(R.id.img_arrow_above);
        arrowBelow = mContentView.findViewById(R.id.img_arrow_below);


        // Captures the real height after the first layout pass; the listener removes itself so it
        // runs only once.
        popupLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popupLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                popupHeight = popupLayout.getHeight();
            }
        });

        // The editable area gets a fixed 274dp width, which show() then places by gravity.
        ViewGroup.LayoutParams layoutParams = editLayout.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(context, 274f);
        editLayout.setLayoutParams(layoutParams);

        optionOne = mContentView.findViewById(R.id.tv_1);
        optionTwo = mContentView.findViewById(R.id.tv_2);
        blockUserView = mContentView.findViewById(R.id.tv_block_user);

        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        blockUserView.setOnClickListener(this);

        // Full width and wrap-content height; being focusable and outside-touchable lets outside
        // taps and Back dismiss it.
        popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Every dismissal path (option tap, mask tap, outside touch) goes through here to fade the
        // mask.
        popupWindow.setOnDismissListener(() -> fadeOutMask());
    }

    /**
     * Before the popup has been laid out, popupHeight is still 0. A measure spec of 0 is
     * UNSPECIFIED, so measuring gives the natural wrap-content height.
     */
    private void measurePopupHeight() {
        if (popupHeight <= 0) {
            popupLayout.measure(0, 0);
            popupHeight = popupLayout.getMeasuredHeight();
        }
    }

    /**
     * The mask is made VISIBLE before animating alpha 0 to 0.5 so the fade can be seen.
     */
    private void fadeInMask() {
        maskLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0f, 0.5f);
        animator.setDuration(100);
        animator.start();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Maps tv_1 to 1, tv_2 to 2 and tv_block_user to 3; any other view reports 0. The listener
        // is called before the dismiss.
        int holderViewIndex = 0;
        int i = v.getId();
        if (i == R.id.tv_1) {
            holderViewIndex = 1;

        } else if (i == R.id.tv_2) {
            holderViewIndex = 2;

        } else if (i == R.id.tv_block_user) {
            holderViewIndex = 3;

        }
        if (null != listener) {
            listener.getOneInt(holderViewIndex);
        }
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void show(TagInfo tag, String userId, View anchor) {
        // Ignoring a second show while open keeps the mask from fading in again on top of itself.
        if (anchor == null || isShowing()) {
            return;
        }

        // 测量窗口高度
        measurePopupHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Example: anchor at screen x 300 with left padding 20 gives xOff = 300 - 10 + 10 = 300.
        int xOff = location[0] - anchor.getPaddingLeft() / 2 + 10;
        int yOff = location[1] - anchor.getPaddingTop();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) arrowAbove.getLayoutParams();
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) arrowBelow.getLayoutParams();

        // An anchor in the left half centers the edit area; one in the right half pins it to the
        // right edge.
        if (xOff <= screenWidth / 2f) {
            lp.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            lp.gravity = Gravity.RIGHT;
        }
        editLayout.setLayoutParams(lp);

        // Both arrows share the same margin, so whichever one is visible points at the anchor.
        lp1.leftMargin = xOff;
        lp2.leftMargin = xOff;
        int y;
        //如果下方能显示则默认显示下方
        if (yOff + popupHeight > screenHeight - DensityUtil.dp2px(50)) {
            arrowAbove.setVisibility(View.GONE);
            arrowBelow.setVisibility(View.VISIBLE);
            y = -popupHeight - DensityUtil.dp2px(14) - anchor.getPaddingTop();
        } else {
            arrowAbove.setVisibility(View.VISIBLE);
            arrowBelow.setVisibility(View.GONE);
            y = -anchor.getPaddingTop();
        }

        // The tag name is shown only when it is non-empty and at most 4 characters long; otherwise
        // the first option is blank.
        if (tag != null && !TextUtils.isEmpty(tag.getName()) && tag.getName().length() <= 4) {
            optionOne.setText(StringUtils.builderOf("").append(tag.getName()).toString());
        } else {
            optionOne.setText("");
        }

        optionTwo.setText("");

        // userId is written into the block-user label through the StringUtils helper.
        StringUtils.appendAndSetText(StringUtils.builderOf(""), userId, blockUserView);

        // The mask fades in together with the popup; update() re-applies the popup state after the
        // layout parameter changes above.
        fadeInMask();
        popupWindow.showAsDropDown(anchor, 0, y);
        popupWindow.update();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
