/*
 * Groups the MVP pieces for the return-refund page: ReturnRefundView is the data side, extending
 * ModificationDataApi, and ReturnRefundCallback is the page view.
 */
package cn.DorteMex.Activity.returns.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.returns.api.ModificationDataApi;
import cn.DorteMex.Activity.returns.view.ReturnRefundPageView;

public interface ReturnRefundContract {
    interface ReturnRefundView extends ModificationDataApi{}
    interface ReturnRefundCallback extends ReturnRefundPageView {}
    /**
     * Subclasses supply the refund preview and details requests; both are void and take the
     * activity plus a DetailsReturnBase.
     */
    abstract class ReturnRefundPresenter extends BaseMvpPresenter<ReturnRefundCallback, ReturnRefundView> {
        public abstract void requestRefundPreview(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestRefundDetails(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
    }
}
