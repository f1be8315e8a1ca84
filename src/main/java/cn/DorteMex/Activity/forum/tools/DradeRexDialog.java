/*
 * Shows a dialog with two image buttons that fades out and closes by itself after 5 seconds. The
 * handler that drives the timer is created in onCreate, which first runs during show(), so show()
 * can start the timer. The fade leaves the layout fully transparent, which is why show() sets the
 * alpha back to 1 each time. Once clearAll has removed the handler, autoDissMiss does nothing.
 */
package cn.DorteMex.Activity.forum.tools;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DradeRexDialog extends LifecycleDialog {


    LinearLayout layoutDialog;

    ImageView tvLeft;
    ImageView tvRight;


    private OnCancelListener onLeftListener;
    private OnCancelListener onRightListener;
    /**
     * Null until onCreate runs and null again after clearAll; autoDissMiss checks for this.
     */
    private Handler handler;

    public DradeRexDialog(@NonNull Context mContext) {
        super(mContext, R.style.MyDialogStyleBottomtishi);
    }

    /**
     * 消失动画
     */
    private void dissmissAnim(View view) {
        // Fades alpha from 1 to 0 over the 500 ms set below, and the dialog closes only when the
        // fade ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closes through the superclass only after the fade completes, so the layout stays
                // at alpha 0.
                DradeRexDialog.super.dismiss();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void show() {
        super.show();
        // Undoes the alpha 0 left by an earlier fade, so a dialog shown again is visible.
        layoutDialog.setAlpha(1f);
        autoDissMiss();

    }

    /**
     * 自动消失
     */
    public void autoDissMiss() {
        if (handler == null) {
            return;
        }

        // Drops any timer still pending, so repeated calls restart the 5-second delay instead of
        // stacking fades.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            // The user may already have closed the dialog within the 5 seconds; in that case no
            // fade starts.
            if (isShowing()) {
                dissmissAnim(layoutDialog);
            }
        }, 5000);

    }

    public void clearAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layout_guess_you_like_dialog);
        layoutDialog = (LinearLayout) findViewById(R.id.layout_dialog_guess_you_like);
        tvLeft = (ImageView) findViewById(R.id.iv_guess_you_like_cancle);
        tvLeft.setOnClickListener(v -> {

            // When a listener is set, it decides what happens and the click does not close the
            // dialog by itself.
            if (onLeftListener != null) {
                onLeftListener.onCancel(this);
            } else {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvRight = (ImageView) findViewById(R.id.iv_guess_you_like_next);

        tvRight.setOnClickListener(v -> {

            if (onRightListener != null) {
                onRightListener.onCancel(this);
            } else {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The handler posts to the looper of the thread that runs onCreate.
        handler = new Handler();


    }

    /**
     * Returns this so the setters can be chained.
     */
    public DradeRexDialog setOnLeftListener(OnCancelListener onLeftListener) {
        this.onLeftListener = onLeftListener;
        return this;
    }

    public DradeRexDialog setOnRightListener(OnCancelListener onRightListener) {
        this.onRightListener = onRightListener;
        return this;
    }
}
