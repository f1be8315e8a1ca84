/*
 * Shows a tire grade as a progress bar with two masks over it, visible only for search results
 * flagged for it. An exact grade string sets the target progress and the masks. The first display
 * animates the bar, and a Boolean tag on the bar records when an animation has finished, so later
 * calls jump straight to the value.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.StringUtil;

/**
 * 评分view
 */
public class TireReviewLevelView extends LinearLayout {

    /**
     * The switch compares against these values exactly, so a string such as "A+ " matches no case.
     */
    public static final String LEVEL_APlus = "A+";
    public static final String LEVEL_A = "A";
    public static final String LEVEL_B = "B";

    private View viewLevelMiddle;
    private View viewLevelRight;
    private ProgressBar pgLevel;

    public TireReviewLevelView(Context context) {
        this(context, null);
    }

    public TireReviewLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_review_level, this);
        viewLevelMiddle = findViewById(R.id.view_level_middle);
        viewLevelRight = findViewById(R.id.view_level_right);
        pgLevel = findViewById(R.id.pg_level);
        // A false tag means no animation has finished yet. It turns true only in onAnimationEnd.
        pgLevel.setTag(false);
    }

    public void setData(String mLevel, boolean isSearch, boolean isPG) {
        // All three conditions must hold, otherwise the view is removed from the layout with GONE.
        if (!isPG || !isSearch || StringUtil.isEmpty(mLevel)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int progress = 0;
        // "A+" maps to 100 with both masks hidden, "A" to 66 with the right mask shown, and "B" to
        // 33 with both masks shown.
        switch (mLevel) {
            case LEVEL_APlus:
                progress = 100;
                viewLevelMiddle.setVisibility(INVISIBLE);
                viewLevelRight.setVisibility(INVISIBLE);
                break;
            case LEVEL_A:
                progress = 66;
                viewLevelMiddle.setVisibility(INVISIBLE);
                viewLevelRight.setVisibility(VISIBLE);
                break;
            case LEVEL_B:
                progress = 33;
                viewLevelMiddle.setVisibility(VISIBLE);
                viewLevelRight.setVisibility(VISIBLE);
                break;
            default:
                // An unknown grade uses INVISIBLE, which keeps its space, unlike the GONE above.
                // Progress stays 0, so the bar is hidden below.
                setVisibility(INVISIBLE);

                break;
        }
        Object tag = pgLevel.getTag();
        if (progress > 0) {//有等级，展示
            // The tag turns true only when an animation ends, and cancellation leaves it false, so
            // a call that arrives before the end starts another animation.
            if (tag instanceof Boolean && !(boolean) tag) {//无动画再执行动画
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(viewLevelMiddle, "alpha", 0,
                        1);
                anim1.setDuration(1000);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(viewLevelRight, "alpha", 0, 1);
                anim2.setDuration(1000);
                // ObjectAnimator drives the bar through its setProgress setter, counting up from 0
                // to the target over the same second as the fades.
                ObjectAnimator anim3 = ObjectAnimator.ofInt(pgLevel, "progress", 0, progress);
                anim3.setDuration(1000);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(anim1, anim2, anim3);
                animSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The bar becomes visible only once the animation starts, so it never
                        // appears at a stale value first.
                        pgLevel.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pgLevel.setTag(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animSet.start();
            } else {//有动画的话直接设置进度
                // After one animation has finished, later calls set the value at once, for example
                // 33 for "B".
                pgLevel.setProgress(progress);
                pgLevel.setVisibility(VISIBLE);
            }
        } else {//无等级，不展示
            pgLevel.setVisibility(INVISIBLE);
        }
    }
}
