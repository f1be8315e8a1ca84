/*
 * One animated banner line for a live room. It shows a text label whose background depends on a
 * numeric type. It slides in from the right edge to a 40px offset, holds there, then slides off to
 * the left. Start and end are reported through DanmuListener, so a listener must be set before
 * startAnimation.
 */
package cn.DorteMex.Activity.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public class MyDanmuView extends LinearLayout {
    private TextView txt_view;
    /**
     * Screen width in pixels from display metrics, used as the slide distance.
     */
    private int weight;
    /**
     * Set from display metrics at init and overwritable via setHeight, but none of the animations
     * here read it.
     */
    private int height;
    private DanmuListener mlistener;


    /**
     * Built once in init and reused, so calling startAnimation again replays the same sequence.
     */
    private AnimatorSet animatorSet;

    public MyDanmuView(Context context) {
        super(context);
        init(context);
    }

    public MyDanmuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout directly into this LinearLayout, so txt_view is a child of this
        // view.
        View view = inflater.inflate(R.layout.layout_danmu_view, this);
        txt_view = view.findViewById(R.id.txt_view);

        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        // Uses the full screen width instead of the view's own width, so the banner starts fully
        // off-screen to the right regardless of its size.
        weight = dm.widthPixels;
        height = dm.heightPixels;

        /**
         * 入场动画-从右到center
         */
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(this, "translationX", weight, 40);
        enterAnimator.setDuration(500);
        /**
         * 停留动画从center停留
         */
        ObjectAnimator stayAnimator = ObjectAnimator.ofFloat(this, "translationX", 40, 40);
        stayAnimator.setDuration(500);

        /**
         * 退场动画，从center到left
         */
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 40, -weight);
        exitAnimator.setDuration(300);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());

        // Orders the three phases as enter (500ms) then stay (500ms) then exit (300ms), about 1.3s
        // in total. The decelerate interpolator is set on the set, so it applies to each child.
        animatorSet.play(stayAnimator).before(exitAnimator).after(enterAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // mlistener is used without a null check, so setAnimationListener must be called
                // before startAnimation or the start callback throws.
                mlistener.onDanmuStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also fires after a cancel, because an AnimatorSet reports end following cancel.
                mlistener.onDanmuEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setType(int type, String text) {
        txt_view.setText(text);
        // Type 2 and type 3 get their own backgrounds, and any other value, including 0 or
        // negatives, falls back to the share background.
        if (type == 2) {
            txt_view.setBackground(getResources().getDrawable(R.drawable.bg_live_room_enter));
        } else if (type == 3) {
            txt_view.setBackground(getResources().getDrawable(R.drawable.bg_live_room_buy));
        } else {
            txt_view.setBackground(getResources().getDrawable(R.drawable.bg_live_room_share));

        }
    }

    public void startAnimation() {
        animatorSet.start();
    }

    public void setAnimationListener(DanmuListener danmuListener) {
        mlistener = danmuListener;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    /**
     * Callbacks tied to the whole enter-stay-exit sequence, not to individual phases.
     */
    public interface DanmuListener {
        void onDanmuStart();

        void onDanmuEnd();

    }
}
