package contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import app.mvp.BasePresenter2;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

/**
 * Contract of the pre-sale delivery page: the page loads the delivery details, then confirms
 * delivery.
 */
public interface PreSaleContract {

    interface PreSaleView extends LoadingView {
        void onLoadPreSaleDeliverOrderDetailsData(OrderDeatilMessageData deliverInfoData);

        void onLoadPreSaleConfirmDeliver(OrderInfoBaseBean bean);
    }

    interface PreSaleRepository {
        Observable<OrderInfoBaseBean> fetchPreSaleConfirmDeliver(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);

        Observable<Response<OrderDeatilMessageData>> fetchPreSaleDeliverDetails(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);
    }

    abstract class PreSaleBasePresenter extends BasePresenter2<PreSaleView, PreSaleRepository> {

        /**
         * The repository the requests go through.
         */
        public PreSaleRepository repository;

        public abstract void loadPreSaleDeliverDetails(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void confirmPreSaleDeliver(BaseRxActivity activity, DetailsReturnBase base);
    }
}
