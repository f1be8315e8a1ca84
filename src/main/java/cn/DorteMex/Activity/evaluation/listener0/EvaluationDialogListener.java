/*
 * A single no-argument callback that reports a dismissal.
 */
package cn.DorteMex.Activity.evaluation.listener0;

public interface EvaluationDialogListener {
    void onDismiss();
}
