/*
 * One callback, onDismiss, that a dialog's owner implements to react when the dialog closes.
 */
package cn.DorteMex.Activity.evaluation.listener;

public interface EvaluationDialogListener {

    /**
     * 弹窗消失时回调
     */
    void onDismiss();

}
