package cn.DorteMex.util.transition;

import android.transition.Transition;

/**
 * 页面切换动画的监听：只需处理动画结束，其余回调不做处理
 */
public abstract class TransitionEndListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public abstract void onTransitionEnd(Transition transition);

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
