package cn.DorteMex.Activity.MessageManage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the tire-wash overlay of the message list once its fade-out ends.
 */
class TireWashAnimListener extends AnimatorListenerAdapter {

    private final MessageListActivity activity;

    TireWashAnimListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.mRlTireWash != null) {
            activity.mRlTireWash.setVisibility(View.GONE);
        }
    }
}
