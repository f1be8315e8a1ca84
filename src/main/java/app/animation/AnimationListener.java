package app.animation;

/**
 * 动画执行监听器
 */
public interface AnimationListener {

    /**
     * 动画开始时
     */
    void onAnimationStart();

    /**
     * 动画执行完成
     */
    void onAnimationEnd();
}
