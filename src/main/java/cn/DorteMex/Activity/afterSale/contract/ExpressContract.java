/*
 * Groups the express screen's MVP types. The view builds on RefundExpressView, and the model is
 * CancelRequestApi, implemented by ExpressSubmitImpl, which fetches courier companies and submits
 * express info. An abstract presenter over BasePresenter2 declares the load and submit actions.
 */
package cn.DorteMex.Activity.afterSale.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.CustomerReturn.request.CancelRequestApi;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderRefund.view.RefundExpressView;

public interface ExpressContract {

    interface ExpressView extends RefundExpressView {

    }

    interface ExpressModel extends CancelRequestApi {

    }

    abstract class ExpressPresenter extends BasePresenter2<ExpressView, ExpressModel> {
        public abstract void loadExpressCompanies(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void submitExpressInfo(BaseRxActivity activity, CustomerReturnBase base);
    }

}
