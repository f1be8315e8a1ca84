/*
 * Shows a tappable tip bar made of an icon, a message and an arrow, and animates the message part
 * open and shut by changing its width. setData sets the colours from the status and starts an icon
 * load; when the icon arrives, the expand animation may run. hideBarTip later animates the message
 * back to zero width. Two Boolean view tags hold the shared animation state: the tag on llTip
 * records that the expand animation has finished, and the tag on tvBarTip records that a collapse
 * has begun. resetAnimator clears both tags once the width is back to 0, so the bar can expand
 * again.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.ChooseTracker;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextWidthUtils;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.DrawableTarget;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LowPointRemindView extends LinearLayout {
    private LinearLayout llBarRoot;
    private TextView tvBarTip;
    private TextView tvRightArrow;
    private CircularImage imgTipIcon;
    private LinearLayout llTip;

    /**
     * Read when the icon callback and the click listener run, not when they are created, so a
     * later setData call changes what they see.
     */
    private BarTipData mBarTipData;

    private BarTipClickListener mOnBarTipClickListener;

    public LowPointRemindView(Context context) {
        this(context, null);
    }

    public LowPointRemindView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_low_point_remind, this);
        llBarRoot = findViewById(R.id.ll_bar_root);
        imgTipIcon = findViewById(R.id.img_tip_icon);
        llTip = findViewById(R.id.ll_tip);
        // Becomes true only in the expand AnimatorSet's onAnimationEnd; hideBarTip will not
        // collapse until then.
        llTip.setTag(false);
        tvBarTip = findViewById(R.id.tv_bar_tip);
        // Becomes true when hideBarTip starts a collapse; after that, setLlTipLayoutParams pins
        // the width to 0, so a late expand frame cannot widen the tip again.
        tvBarTip.setTag(false);
        tvRightArrow = findViewById(R.id.tv_right_arrow);
    }

    /**
     * Applies a width to llTip. Statuses 3 and 4, missing data, or a collapse already started all
     * force 0. Otherwise the given width is used and the text and arrow are made fully opaque. The
     * expand animator calls this on every frame, so each frame passes through these checks.
     */
    private void setLlTipLayoutParams(int width) {
        Object tag = tvBarTip.getTag();
        LayoutParams layoutParams = (LayoutParams) llTip.getLayoutParams();
        if (mBarTipData == null
                || mBarTipData.getStatus() == 3 || mBarTipData.getStatus() == 4) {
            layoutParams.width = 0;
        } else if (tag instanceof Boolean && !((boolean) tag)) {
            layoutParams.width = width;
            tvBarTip.setAlpha(1.0f);
            tvRightArrow.setAlpha(1.0f);
        } else {
            layoutParams.width = 0;
        }
        llTip.setLayoutParams(layoutParams);
    }

    public void hideBarTip() {
        Object tag = llTip.getTag();
        Object tag2 = tvBarTip.getTag();
        // Collapses only after the expand has finished (llTip tag true) and while no collapse is
        // running (tvBarTip tag false), so repeated calls start at most one collapse.
        if (tag instanceof Boolean && ((boolean) tag) && tag2 instanceof Boolean && !((boolean) tag2)) {
            if (mBarTipData != null && !StringUtils.isEmpty(mBarTipData.getBarTip())) {
                if (llTip.getLayoutParams().width > 0) {
                    // Set before the animation starts, so setLlTipLayoutParams gives 0 from then
                    // on, even if setData runs during the collapse.
                    tvBarTip.setTag(true);
                    //隐藏
                    int tipTextWidth = (int) TextWidthUtils.measureWidth(getContext(), mBarTipData.getBarTip(), 14);
                    int arrowTextWidth = (int) TextWidthUtils.measureWidth(getContext(), getContext().getResources().getString(R.string.arrow_right), 10);
                    // Starts from the same width that setData computes for the expand, not from
                    // the current width. For example, a tip of 120 px, an arrow of 20 px and 25 dp
                    // at density 3 (75 px) give 215 px, which shrinks to 0.
                    ValueAnimator animator = ValueAnimator.ofInt(tipTextWidth + arrowTextWidth + DensityUtil.dp2px(getContext(), 25), 0)
                            .setDuration(600);
                    animator.addUpdateListener(animation -> {
                        int widthValue = (int) animation.getAnimatedValue();
                        llTip.getLayoutParams().width = widthValue;
                        llTip.requestLayout();
                    });
                    ObjectAnimator objectAnimatorIcon = ObjectAnimator.ofFloat(tvRightArrow, "alpha", 1, 0)
                            .setDuration(600);
                    ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(tvBarTip, "alpha", 1, 0)
                            .setDuration(600);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animator, objectAnimatorIcon, objectAnimatorText);
                    // The 500 ms delay plus the 600 ms run means the tip reaches zero width about
                    // 1.1 s after this call.
                    set.setStartDelay(500);
                    set.start();
                }
            }
        }
    }

    /**
     * 重置为初始动画状态
     */
    public void resetAnimator() {
        // Clears the tags only once the tip is fully collapsed, so a collapse that is still in
        // progress cannot be restarted by a new expand.
        if (llTip.getLayoutParams().width == 0) {
            llTip.setTag(false);
            tvBarTip.setTag(false);
        }
    }

    public void setData(BarTipData data, boolean animator) {
        this.mBarTipData = data;
        if (mBarTipData != null) {
            setVisibility(VISIBLE);
            tvBarTip.setText(mBarTipData.getBarTip());
            // The icon loads asynchronously, so everything in onResourceReady runs after the
            // status switch and click setup below. The expand waits for the icon; a failed load
            // hides the whole bar.
            ImageLoader.obtain(getContext())
                    .configure(true)
                    .loadIntoTarget(mBarTipData.getIconUrl(), false, new DrawableTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imgTipIcon.setImageDrawable(resource);
                            //是否有提示语
                            if (StringUtils.isEmpty(mBarTipData.getBarTip())) {
                                return;
                            }
                            // When animator is false, the icon is still set but llTip keeps
                            // whatever width it already had.
                            if(!animator){
                                return;
                            }
                            int tipTextWidth = (int) TextWidthUtils.measureWidth(getContext(), mBarTipData.getBarTip(), 14);
                            int arrowTextWidth = (int) TextWidthUtils.measureWidth(getContext(), getContext().getResources().getString(R.string.arrow_right), 10);
                            // The full open width is the message measured at size 14, plus the
                            // arrow measured at size 10, plus 25 dp of padding. For example, 120 +
                            // 20 + 75 = 215 px at density 3.
                            int widthValue = tipTextWidth + arrowTextWidth + DensityUtil.dp2px(getContext(), 25);

                            Object tag = llTip.getTag();
                            //读取Animation状态
                            if (mBarTipData.getStatus() == 3 || mBarTipData.getStatus() == 4) {
                                if (tag instanceof Boolean && (boolean) tag) {
                                    setLlTipLayoutParams(widthValue);
                                }
                            } else if (tag instanceof Boolean && !((boolean) tag)) {
                                // A first show for statuses other than 3 and 4: widen from 0 while
                                // fading in the arrow and text. The text fade decelerates but runs
                                // for the same 600 ms.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, widthValue)
                                        .setDuration(600);
                                valueAnimator.addUpdateListener(animator -> setTipWidthFromAnimation(animator));
                                ObjectAnimator objectAnimatorIcon = ObjectAnimator.ofFloat(tvRightArrow, "alpha", 0, 1)
                                        .setDuration(600);
                                ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(tvBarTip, "alpha", 0, 1);
                                objectAnimatorText.setInterpolator(new DecelerateInterpolator());
                                objectAnimatorText.setDuration(600);
                                AnimatorSet set = new AnimatorSet();
                                set.playTogether(valueAnimator, objectAnimatorIcon, objectAnimatorText);
                                set.setStartDelay(500);
                                set.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Marks the expand as finished, which is what lets
                                        // hideBarTip collapse the tip.
                                        llTip.setTag(true);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                set.start();
                            } else {
                                // The tip has already expanded, so its width is set at once
                                // without animating again, unless a collapse has started.
                                setLlTipLayoutParams(widthValue);
                            }
                        }

                        private void setTipWidthFromAnimation(ValueAnimator animation) {
                            setLlTipLayoutParams((int) animation.getAnimatedValue());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Hides the whole bar, even if the status switch below made it
                            // visible.
                            setVisibility(GONE);
                        }
                    });

            // Statuses 0 to 2 use the red background with white text, and 3 to 5 use the white
            // background with gray text. Any other status hides the bar, but the icon callback can
            // still change the width later.
            switch (mBarTipData.getStatus()) {
                case 0:
                case 1:
                case 2:
                    llBarRoot.setBackgroundResource(R.drawable.low_point_tip_red_bg);
                    tvBarTip.setTextColor(Color.WHITE);
                    tvRightArrow.setTextColor(Color.WHITE);
                    break;
                case 3:
                case 4:
                case 5:
                    llBarRoot.setBackgroundResource(R.drawable.low_point_tip_white_bg);
                    tvBarTip.setTextColor(getResources().getColor(R.color.gray_33));
                    tvRightArrow.setTextColor(getResources().getColor(R.color.gray_33));
                    break;
                default:
                    setVisibility(GONE);
                    break;
            }
            // Passes the turnUrl and status of whatever data is current when the tap happens.
            setOnClickListener(v -> {
                if (mOnBarTipClickListener != null) {
                    mOnBarTipClickListener.onBarTipClick(mBarTipData.getTurnUrl(), mBarTipData.getStatus());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The bar-tip tracking event is sent only for calls without animation.
            if (!animator) {
                ChooseTracker.trackBarTip(this, mBarTipData.getStatus(), mBarTipData.getScore());
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnBarTipClickListener(BarTipClickListener onBarTipClickListener) {
        this.mOnBarTipClickListener = onBarTipClickListener;
    }

    public interface BarTipClickListener {
        void onBarTipClick(String turnUrl, int status);
    }
}
