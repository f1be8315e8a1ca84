/*
 * Callback with a single no-argument method, onDismiss, for dismissal notification.
 */
package cn.DorteMex.Activity.evaluation.view2;

/**
 * 关闭事件
 *
 */
public interface DismissCallback {

    void onDismiss();
}
