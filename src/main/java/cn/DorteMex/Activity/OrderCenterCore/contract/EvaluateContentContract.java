/*
 * Binds the review-writing screen's view and model into one contract, whose presenter extends the
 * shared base, holds one of each and can drop the view. Loading starts through loadEvaluateContent
 * with an activity and an OrderRequest.
 */
package cn.DorteMex.Activity.OrderCenterCore.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderPresenterManager;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.model.EvaluateContentModel;
import cn.DorteMex.Activity.OrderCenterCore.view.EvaluateContentView;

/**
 * 用户中心写评价
 */
public interface EvaluateContentContract {
    interface View extends EvaluateContentView {
    }

    interface Model extends EvaluateContentModel {
    }

    abstract class Presenter extends BaseOrderPresenterManager<View, Model> {
        public abstract void loadEvaluateContent(BaseRxActivity rxActivity,
                                                 OrderRequest orderRequest);
    }
}
