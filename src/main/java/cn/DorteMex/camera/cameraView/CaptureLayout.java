/*
 * Bottom control bar of a camera screen, with a capture button, a tip text, and cancel/confirm,
 * back and left/right controls in a FrameLayout. Events from the capture button are passed to an
 * optional RecordListener, and some of them also move the bar into a result state where cancel and
 * confirm slide in. Side-button clicks are reported to a CaptureListener. The icon fields set by
 * setIconLayout decide, in setIconVisibility, startTypeBtnAnimator and setButtonClickListener,
 * whether image views or drawn BackCallButtons are used. initWindow must run before initView
 * because every margin is computed from the sizes it sets.
 */
package cn.DorteMex.camera.cameraView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.listener.CaptureListener;
import app.camera.listener.RecordListener;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CaptureLayout extends FrameLayout {

    /**
     * Full screen width in portrait and half of it in landscape. onMeasure forces this as the
     * bar's width, and every side-button margin is a fraction of it.
     */
    private int layout_width;
    private int layout_height;
    /**
     * Capture button diameter, 74dp in pixels. The other buttons take their sizes from it, for
     * example button_size / 1.2f or button_size / 2.5f.
     */
    private int button_size;
    //拍照按钮对象
    private CaptureButton bt_CaptureButton;
    //底部提示对象
    private TextView tv_title;
    //左侧按钮对象
    private ImageView iv_LeftButton;
    /**
     * Holds the back button, and its padding makes the touch area larger than the icon itself.
     */
    private LinearLayout llBackLayout;
    //右侧按钮对象
    private ImageView iv_RightButton;
    /**
     * Image versions of cancel and confirm. They are used instead of bt_CancelButton or
     * bt_ConfirmButton when resultLeft or resultRight is nonzero.
     */
    private ImageView iv_leftCancel;
    private ImageView iv_leftConfirm;
    /**
     * The four drawn buttons are built with type codes 3 (back), 1 (cancel), 2 (confirm) and 4
     * (content) by the builder methods below.
     */
    private BackCallButton bt_BackButton;
    private BackCallButton bt_CancelButton;
    private BackCallButton bt_ConfirmButton;
    private BackCallButton bt_ContentButton;
    //左侧按钮图标
    private int iconLeft = 0;
    /**
     * A zero value means no right icon, and setIconVisibility then hides iv_RightButton.
     */
    private int iconRight = 0;

    /**
     * A nonzero value picks the image variant for cancel (left) or confirm (right) in the result
     * state, and the matching click binding in setButtonClickListener.
     */
    private int resultLeft = 0;
    private int resultRight = 0;

    /**
     * No method in this class assigns it, so it stays 0 and onContentButton returns before
     * configuring or attaching bt_ContentButton.
     */
    private int iconContent = 0;
    //屏幕状态(拍照、录制或者两者)
    private int button_state = 0;
    //录制回调
    private RecordListener captureListener;
    //按钮监听
    private CaptureListener typeButtonListener;
    //动画集合
    private AnimationSet animationSet;
    /**
     * Set to false while setTextWithAnimation's message is fading. During that time onRecordResume
     * does not resume capture and onRecordError is dropped.
     */
    public boolean isTakePictures = true;
    public Context mContext;

    public CaptureLayout(@NonNull Context context) {
        this(context, null);
    }

    public CaptureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initWindow has to come first, because initView reads layout_width and button_size for its
     * margins, padding and sizes.
     */
    public CaptureLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWindow(context);
        initView(context);
    }

    /**
     * Example: a 1080px-wide portrait screen gives layout_width 1080, and a 2340px-wide landscape
     * screen gives 1170. The height is a fixed 235dp in either orientation.
     */
    private void initWindow(Context context) {
        setWillNotDraw(false);
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layout_width = displaymetrics.widthPixels;
        } else {
            layout_width = displaymetrics.widthPixels / 2;
        }
        button_size = DensityUtil2.dpToPx(context, 74f);
        layout_height = DensityUtil2.dpToPx(context, 235f);
    }

    /**
     * removeAllViews lets this method rebuild the bar when it is called again. The add order is
     * also the drawing order, so the back, left and right controls are drawn above the full-size
     * capture button. initVisibility then hides the result-state controls.
     */
    public void initView(Context context) {
        removeAllViews();
        onTextTitle(context);
        onCaptureButton(context);
        onConfirmButton(context);
        onConfirmStyleView(context);
        onCancelButton(context);
        onCancelStyleView(context);
        onContentButton(context);
        onBackButton(context);
        onLeftButton(context);
        onRightButton(context);
        initVisibility();
    }

    public void initVisibility() {
        iv_LeftButton.setVisibility(GONE);
        llBackLayout.setVisibility(GONE);
        iv_leftCancel.setVisibility(GONE);
        bt_CancelButton.setVisibility(GONE);
        iv_leftConfirm.setVisibility(GONE);
        bt_ConfirmButton.setVisibility(GONE);
    }

    /**
     * Children are measured with the parent's specs, but the bar's own size is always reported as
     * layout_width x layout_height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(layout_width, layout_height);
    }

    //底部提示初始化
    private void onTextTitle(Context context) {
        tv_title = new TextView(context);
        LayoutParams layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tv_title.setShadowLayer(10, 5, 5, Color.parseColor("#FFFFFF"));
        layout_param.gravity = Gravity.CENTER;
        layout_param.setMargins(0, 0, 0, 0);
        // Integer division: with button_size 222 and layout_width 1080, the bottom padding is 540
        // - 222 + 30 = 348. This lifts the text above the centered capture button. An odd size
        // such as 195 gives 97 * 2 = 194.
        tv_title.setPadding(0, 0, 0, layout_width / 2 - button_size / 2 * 2 + 30);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setTextSize(12);
        tv_title.setLayoutParams(layout_param);
        addView(tv_title);
    }

    //拍照按钮初始化
    private void onCaptureButton(Context context) {
        bt_CaptureButton = new CaptureButton(context, button_size);
        LayoutParams layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout_param.gravity = Gravity.CENTER;
        // The button stays unclickable until resetCaptureLayout enables it.
        bt_CaptureButton.setClickable(false);
        bt_CaptureButton.setLayoutParams(layout_param);
        //按钮监听
        bt_CaptureButton.setRecordListener(new RecordListener() {

            @Override
            public void onRecordTick(long currentRecordedDuration) {
                if (captureListener != null) {
                    captureListener.onRecordTick(currentRecordedDuration);
                }
                // Binding on each tick means a later click on cancel or confirm reports type 2 to
                // onCancel or onSelect.
                setButtonClickListener(2);
                setButtonClickable(false);
            }

            @Override
            public void onRecordStart() {
                if (captureListener != null) {
                    captureListener.onRecordStart();
                }
                setButtonClickListener(2);
                setButtonClickable(false);
            }

            @Override
            public void onRecordStop() {
                if (captureListener != null) {
                    captureListener.onRecordStop();
                }
            }

            @Override
            public void onRecordProgress(double progress) {
                if (captureListener != null) {
                    captureListener.onRecordProgress(progress);
                }
            }

            @Override
            public void onRecordDuration(long duration) {
                if (captureListener != null) {
                    captureListener.onRecordDuration(duration);
                }
                setButtonClickListener(2);
                // startTypeBtnAnimator returns at once if the result buttons are already visible,
                // so repeated duration callbacks do not restart the slide-in.
                startTypeBtnAnimator();
            }

            @Override
            public void onRecordPause() {
                if (captureListener != null) {
                    captureListener.onRecordPause();
                }
                setButtonClickListener(3);
            }

            // This event is not forwarded to captureListener. It only resumes capture when no
            // timed message is showing.
            @Override
            public void onRecordResume() {
                if(isTakePictures){
                    bt_CaptureButton.resumeCapture();
                }
            }

            @Override
            public void onRecordFinish() {
                if (captureListener != null) {
                    captureListener.onRecordFinish();
                }
            }

            @Override
            public void onRecordError() {
                // An error during the timed message is neither forwarded nor rebinds the buttons.
                if(!isTakePictures){
                    return;
                }
                if (captureListener != null) {
                    captureListener.onRecordError();
                }
                setButtonClickListener(1);
            }

            @Override
            public void recordEventCancel() {
                if (captureListener != null) {
                    captureListener.recordEventCancel();
                }
            }

            @Override
            public void recordZoom(float zoom) {
                if (captureListener != null) {
                    captureListener.recordZoom(zoom);
                }
            }
        });
        addView(bt_CaptureButton);
    }

    //确定按钮初始化
    private void onConfirmButton(Context context) {
        // Example: with button_size 222 the size is 185px. With layout_width 1080 the right margin
        // is 270 - 111 = 159px, which places it a quarter-width in from the right edge.
        bt_ConfirmButton = new BackCallButton(context, 2, (int) (button_size / 1.2f));
        LayoutParams layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout_param.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layout_param.setMargins(0, 0, layout_width / 4 - button_size / 2, 0);
        bt_ConfirmButton.setLayoutParams(layout_param);
        addView(bt_ConfirmButton);
    }

    //确定按钮初始化
    private void onConfirmStyleView(Context context) {
        iv_leftConfirm = new ImageView(context);
        LayoutParams layout_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout_param.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layout_param.setMargins(0, 0, layout_width / 4 - button_size / 2, 0);
        iv_leftConfirm.setLayoutParams(layout_param);
        addView(iv_leftConfirm);
    }

    //取消按钮初始化
    private void onCancelButton(Context context) {
        // Mirror of the confirm button, with the same margin on the left side.
        bt_CancelButton = new BackCallButton(context, 1, (int) (button_size / 1.2f));
        LayoutParams layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout_param.gravity = Gravity.CENTER_VERTICAL;
        layout_param.setMargins(layout_width / 4 - button_size / 2, 0, 0, 0);
        bt_CancelButton.setLayoutParams(layout_param);
        addView(bt_CancelButton);
    }

    //取消按钮初始化
    private void onCancelStyleView(Context context) {
        iv_leftCancel = new ImageView(context);
        // The image variant of cancel has a fixed size of 22x12dp instead of being derived from
        // button_size.
        LayoutParams layout_param = new LayoutParams(DensityUtil2.dpToPx(mContext, 22f), DensityUtil2.dpToPx(mContext, 12f));
        layout_param.gravity = Gravity.CENTER_VERTICAL;
        layout_param.setMargins(layout_width / 4 - button_size / 2, 0, 0, 0);
        iv_leftCancel.setLayoutParams(layout_param);
        addView(iv_leftCancel);
    }

    //内容按钮初始化
    private void onContentButton(Context context) {
        bt_ContentButton = new BackCallButton(context, 4, (int) (button_size / 1.2f));
        if (iconContent == 0) {
            return;
        }
        LayoutParams layout_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout_param.gravity = Gravity.CENTER;
        layout_param.setMargins(0, 0, 0, 0);
        bt_ContentButton.setLayoutParams(layout_param);
        bt_ContentButton.setVisibility(View.GONE);
        // A click reports onCapture and then shows the tip and fades it out.
        bt_ContentButton.setOnClickListener(v -> {
            if (typeButtonListener != null) {
                typeButtonListener.onCapture();
            }
            startAlphaAnimation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addView(bt_ContentButton);
    }

    //返回按钮
    private void onBackButton(Context context) {
        llBackLayout = new LinearLayout(context);
        // Example: 222 / 2.5f gives an 88px back button, placed a sixth of the width from the left
        // edge.
        bt_BackButton = new BackCallButton(context, 3, (int) (button_size / 2.5f));
        LayoutParams layout_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout_param.gravity = Gravity.CENTER_VERTICAL;
        layout_param.setMargins(layout_width / 6, 0, 0, 0);
        llBackLayout.setPadding(30, 30, 30, 15);
        llBackLayout.setLayoutParams(layout_param);
        llBackLayout.addView(bt_BackButton);
        llBackLayout.setOnClickListener(v -> {
            if (typeButtonListener != null) {
                typeButtonListener.onReset();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addView(llBackLayout);
    }

    //左边按钮
    public void onLeftButton(Context context) {
        iv_LeftButton = new ImageView(context);
        LayoutParams layout_param = new LayoutParams(DensityUtil2.dpToPx(context, 22f), DensityUtil2.dpToPx(context, 12f));
        layout_param.gravity = Gravity.CENTER_VERTICAL;
        // Shares the back layout's left margin. setIconVisibility shows only one of the two,
        // depending on whether iconLeft is zero.
        layout_param.setMargins(layout_width / 6, 0, 0, 0);
        iv_LeftButton.setLayoutParams(layout_param);
        iv_LeftButton.setOnClickListener(v -> {
            if (typeButtonListener != null) {
                typeButtonListener.onRetake();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addView(iv_LeftButton);
    }

    //右边按钮
    private void onRightButton(Context context) {
        iv_RightButton = new ImageView(context);
        LayoutParams layout_param = new LayoutParams((int) (button_size / 2.5f), (int) (button_size / 2.5f));
        layout_param.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layout_param.setMargins(0, 0, layout_width / 6, 0);
        iv_RightButton.setLayoutParams(layout_param);
        iv_RightButton.setOnClickListener(v -> {
            if (typeButtonListener != null) {
                typeButtonListener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addView(iv_RightButton);
    }

    //为取消和确定按钮设置点击监听
    private void setButtonClickListener(int type) {
        if (resultLeft != 0) {
            iv_leftCancel.setOnClickListener(new ButtonClickListener(0, type));
        } else {
            bt_CancelButton.setOnClickListener(new ButtonClickListener(0, type));
        }
        if (resultRight != 0) {
            iv_leftConfirm.setOnClickListener(new ButtonClickListener(1, type));
        } else {
            bt_ConfirmButton.setOnClickListener(new ButtonClickListener(1, type));
        }
    }

    class ButtonClickListener implements OnClickListener {

        private int clickType;
        private int position;//自定义：0：左边按钮,1:确定按钮

        public ButtonClickListener(int position, int clickType) {
            this.position = position;
            this.clickType = clickType;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // A click judged a rapid repeat is not reported, but trackViewOnClick is still called
            // for it.
            if (position == 0 && typeButtonListener != null && !CarTextUtils.isRapidRepeatClick()) {
                typeButtonListener.onCancel(clickType);
            }
            if (position == 1 && typeButtonListener != null && !CarTextUtils.isRapidRepeatClick()) {
                typeButtonListener.onSelect(clickType);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    //设置图标资源
    public void setIconLayout(int iconLeft, int iconRight, int resultLeft, int resultRight) {
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.resultLeft = resultLeft;
        this.resultRight = resultRight;
        iv_leftConfirm.setImageResource(resultRight);
        iv_leftCancel.setImageResource(resultLeft);
        iv_RightButton.setImageResource(iconRight);
        iv_LeftButton.setImageResource(iconLeft);
        if (resultLeft != 0 && resultLeft == R.drawable.camera_back) {
            ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(iv_leftCancel, "rotation", 0f, 90f).setDuration(100);
            BounceInterpolator bi = new BounceInterpolator();
            buttonAnimator.setInterpolator(bi);
            buttonAnimator.start();
        }
    }

    /**
     * Removes the content button's click listener, so clicks no longer report onCapture.
     */
    public void setIcoContentButton() {
        bt_ContentButton.setOnClickListener(null);
    }

    /**
     * Shows the text, resets the capture button with state 1, and animates alpha 0→1→1→0 over 1500
     * ms, about 500 ms per segment. At the end it re-enables the gated record events and restores
     * the default tip, hidden.
     */
    public void setTextWithAnimation(String text) {
        isTakePictures = false;
        tv_title.setText(text);
        tv_title.setVisibility(VISIBLE);
        bt_CaptureButton.resetState(1);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_title, "alpha", 0f, 1f, 1f, 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isTakePictures = true;
                setTitleVisibility(button_state, false);
            }
        });

        animator.setDuration(1500);
        animator.start();
    }

    //重置状态
    public void resetCaptureLayout() {
        setIconVisibility();
        bt_CaptureButton.setVisibility(View.VISIBLE);
        bt_CaptureButton.setClickable(true);
        bt_CaptureButton.resetState(1);
    }

    public void resetRecordDownTimer(boolean isSame) {
        bt_CaptureButton.resetRecordDownTimer(isSame);
        // The tip is shown again and fades out after the timer reset.
        startAlphaAnimation();
    }

    public void resetState(int type) {
        bt_CaptureButton.resetState(type);
    }

    //设置按钮功能（拍照和录像）
    public void setButtonFeatures(int state) {
        // The stored state also picks the tip text used later by startAlphaAnimation and
        // setTextWithAnimation.
        this.button_state = state;
        if (bt_CaptureButton != null) {
            bt_CaptureButton.setButtonFeatures(state);
        }
    }

    //设置Tip
    public void setTitleVisibility(int state, boolean bool) {
        if (mContext == null) {
            return;
        }
        if (tv_title == null) {
            return;
        }
        this.button_state = state;
        // Example: 257 gives the photo tip, 258 the recording tip, and any other value the
        // combined tip.
        String string = 257 == state ? mContext.getResources().getString(R.string.camera_title_photo) : 258 == state ? mContext.getResources().getString(R.string.camera_title_recording) : mContext.getResources().getString(R.string.camera_title_all);
        // Alpha is reset because setTextWithAnimation's animator ends with the view at alpha 0.
        tv_title.setAlpha(1);
        tv_title.setText(string);
        tv_title.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    //设置录制时长
    public void setDuration(int seconds, int position, int max) {
        if (bt_CaptureButton != null) {
            bt_CaptureButton.setDuration(seconds, position, max);
        }
    }

    //录制结果回调
    public void setCaptureListener(RecordListener recordListener) {
        this.captureListener = recordListener;
    }

    //拍照按钮相关的的监听（取消、确定、返回）,和录制结果回调是两个不同的监听
    public void setTypeButtonListener(CaptureListener typeButtonListener) {
        this.typeButtonListener = typeButtonListener;
    }

    //恢复图标显示
    private void setIconVisibility() {
        // The back layout appears only when there is no left icon. All result-state controls and
        // the content button are hidden.
        iv_LeftButton.setVisibility(iconLeft != 0 ? VISIBLE : GONE);
        llBackLayout.setVisibility(iconLeft != 0 ? GONE : VISIBLE);
        iv_RightButton.setVisibility(iconRight != 0 ? VISIBLE : GONE);
        iv_leftCancel.setVisibility(GONE);
        bt_CancelButton.setVisibility(GONE);
        iv_leftConfirm.setVisibility(GONE);
        bt_ConfirmButton.setVisibility(GONE);
        bt_ContentButton.setVisibility(GONE);
    }

    //取消和确定按钮是否可点击
    public void setButtonClickable(boolean flag) {
        // Turned off while recording and during the slide-in animation, so cancel or confirm
        // cannot be pressed early.
        iv_leftCancel.setClickable(flag);
        iv_RightButton.setClickable(flag);
        bt_ConfirmButton.setClickable(flag);
        bt_CancelButton.setClickable(flag);
    }

    public void startTypeBtnAnimator() {
        //隐藏其他按钮，展示取消和确认按钮
        if (bt_ConfirmButton.getVisibility() == VISIBLE || iv_leftCancel.getVisibility() == VISIBLE) {
            return;
        }
        bt_CaptureButton.setVisibility(GONE);
        iv_LeftButton.setVisibility(GONE);
        llBackLayout.setVisibility(GONE);
        //取消按钮
        iv_leftCancel.setVisibility(resultLeft != 0 ? VISIBLE : GONE);
        bt_CancelButton.setVisibility(resultLeft != 0 ? GONE : VISIBLE);
        //确认按钮
        iv_RightButton.setVisibility(GONE);
        iv_leftConfirm.setVisibility(resultRight != 0 ? VISIBLE : GONE);
        bt_ConfirmButton.setVisibility(resultRight != 0 ? GONE : VISIBLE);
        setButtonClickable(false);
        // With layout_width 1080, cancel starts 270px to the right (toward the center) and confirm
        // 270px to the left, and both slide into place.
        ObjectAnimator animator_cancel = ObjectAnimator.ofFloat(bt_CancelButton, "translationX", layout_width / 4, 0);
        ObjectAnimator animator_confirm = ObjectAnimator.ofFloat(bt_ConfirmButton, "translationX", -layout_width / 4, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator_cancel, animator_confirm);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clicks come back only after the 200 ms slide finishes.
                setButtonClickable(true);
            }
        });
        set.setDuration(200);
        set.start();
    }

    public void startEventCancel() {
        bt_CaptureButton.startEventCancel();
    }

    //时间变化
    public void timeProgress(double progress, int time) {
        // Example: progress 45.7 and time 12345 ms give "   45  | 12   ". Both values are
        // truncated, not rounded.
        tv_title.setText(StringUtils.newBuilderString("   ").append((int) progress).append("  | ").append(time / 1000).append("   ").toString());
        tv_title.setVisibility(VISIBLE);
    }

    /**
     * Any earlier set is reset and replaced, so only one end listener stays active. The tip is
     * shown at full alpha, then after a 1000 ms delay fades to 0 over 1000 ms.
     */
    public void startAlphaAnimation() {
        if (animationSet != null) {
            animationSet.reset();
            animationSet = null;
        }
        animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(alphaAnim);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setDuration(1000);
        // fillAfter keeps the text transparent until the end listener hides it.
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setStartOffset(1000);
        setTitleVisibility(button_state,true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation != null) {
                    animation.cancel();
                    animation.reset();
                }
                // The view is hidden and its animation cleared, so the next setTitleVisibility
                // starts from a plain state.
                tv_title.setVisibility(View.GONE);
                tv_title.setAnimation(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv_title.startAnimation(animationSet);
    }

}
