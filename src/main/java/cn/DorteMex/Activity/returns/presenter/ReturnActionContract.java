/*
 * Groups the MVP pieces for return actions: ReturnActionView is the data side, extending
 * ReturnRemoteApi, and ReturnActionCallback is the page view. ReturnActionPresenter binds the two
 * through BaseMvpPresenter and declares one abstract request per action, each taking the hosting
 * activity and a DetailsReturnBase. A concrete subclass must implement all eighteen.
 */
package cn.DorteMex.Activity.returns.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.returns.api.ReturnRemoteApi;
import cn.DorteMex.Activity.returns.view.ReturnActionPageView;

public interface ReturnActionContract {
    interface ReturnActionView extends ReturnRemoteApi {}
    interface ReturnActionCallback extends ReturnActionPageView {}
    /**
     * The generic order is page callback first, then data source, as in the other two contracts in
     * this package.
     */
    abstract class ReturnActionPresenter extends BaseMvpPresenter<ReturnActionCallback, ReturnActionView> {
        /**
         * Every request here is void, so a caller gets no result back from the call itself.
         */
        public abstract void requestExplainOrder(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestSubmitReturn(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestHotLine(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestDelayData(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestListExtendData(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestConfirmCancelData(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestConfirmCancelInfo(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestConfirmCancelDataNew(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestBatteryExpectTime(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestPopUpAds(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestContactInfo(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        /**
         * Named without the request prefix that its siblings use.
         */
        public abstract void saveReturnInfo(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestReturnProgress(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestReturnLogistics(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestEditExpectTime(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestReturnAgreement(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        /**
         * A concrete presenter must override these last two along with all the ones above, or it
         * stays abstract.
         */
        public abstract void requestReturnRules(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestReturnNotice(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
    }
}
