/*
 * Declares the one presenter call that loads an order's comment list.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

/**
 * @explain：P层接口
 */
public interface EvaluateListPresenter {

    void loadEvaluateList(BaseRxActivity activity, int tag, String orderId);
}
