package cn.DorteMex.util.sharedelement;

import android.transition.Transition;

/**
 * 共享元素动画的监听：只需处理动画结束，其余回调不做处理
 */
public abstract class SharedElementTransitionListener implements Transition.TransitionListener {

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
