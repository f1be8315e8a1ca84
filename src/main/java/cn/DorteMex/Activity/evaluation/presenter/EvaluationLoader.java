/*
 * Single-method contract for loading comments for one order.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface EvaluationLoader {
    void loadComments(BaseRxActivity fragment, int requestCode, String orderId);
}
