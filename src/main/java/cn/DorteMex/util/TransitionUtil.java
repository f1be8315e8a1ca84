package cn.DorteMex.util;

/**
 * 设置下一次页面跳转的进入/退出动画，记录在 AnimationConfig
 */
public class TransitionUtil {

    public static void setTransition(int enterAnim, int exitAnim) {
        AnimationConfig.enterAnim = enterAnim;
        AnimationConfig.exitAnim = exitAnim;
    }

    public static void setPendingTransition(int enterAnim, int exitAnim) {
        setTransition(enterAnim, exitAnim);
    }
}
