/*
 * Groups the refund-detail MVP types. The view builds on RefundServiceView, and the model is
 * OrderGoodsApi, implemented by OrderGoodsImpl, which loads an order's goods info and options. An
 * abstract presenter over BasePresenter2 declares cancel and upload actions.
 */
package cn.DorteMex.Activity.afterSale.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.CustomerReturn.request.OrderGoodsApi;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderRefund.view.RefundServiceView;

public interface RefundDetailContract {

    interface RefundDetailView extends RefundServiceView {

    }

    interface RefundDetailModel extends OrderGoodsApi {

    }

    abstract class RefundDetailPresenter extends BasePresenter2<RefundDetailView, RefundDetailModel> {

        public abstract void cancelAfterSale(BaseRxActivity activity, CustomerReturnBase base);

        public abstract void uploadFiles(BaseRxActivity activity, CustomerReturnBase base);

    }


}
