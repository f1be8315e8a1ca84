/*
 * Binds the finished-reviews screen's view and model into one contract, whose presenter extends
 * the shared base and so holds one of each. A caller starts the load by passing the activity and
 * an OrderRequest to loadEvaluateAlready.
 */
package cn.DorteMex.Activity.OrderCenterCore.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderPresenterManager;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.model.EvaluateAlreadyModel;
import cn.DorteMex.Activity.OrderCenterCore.view.EvaluateAlreadyView;

/**
 * 用户中心已完成评价
 */
public interface EvaluateAlreadyContract {
    interface View extends EvaluateAlreadyView {
    }

    interface Model extends EvaluateAlreadyModel {
    }

    abstract class Presenter extends BaseOrderPresenterManager<View, Model> {
        public abstract void loadEvaluateAlready(BaseRxActivity rxActivity,
                                                 OrderRequest orderRequest);
    }
}
