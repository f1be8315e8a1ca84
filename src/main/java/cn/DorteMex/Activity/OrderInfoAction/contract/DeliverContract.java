/*
 * Binds the deliver screen's view and model interfaces to an abstract presenter with two steps,
 * loading delivery details and submitting a delivery, each given the hosting activity and the
 * order data. The presenter reaches both through the view and model fields inherited from
 * OrderInfoPresenterManager.
 */
package cn.DorteMex.Activity.OrderInfoAction.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.base.OrderInfoPresenterManager;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.model.DeliverModel;
import cn.DorteMex.Activity.OrderInfoAction.view.OrderDeliverView;

/**
 * 订单详情--拆自提码或运单号--presenter及view层
 */
public interface DeliverContract {

    interface Model extends DeliverModel {
    }

    interface View extends OrderDeliverView {
    }

    abstract class Presenter extends OrderInfoPresenterManager<DeliverContract.View, DeliverContract.Model> {

        public abstract void loadDeliverDetails(BaseRxActivity activity, DetailsReturnBase source);

        public abstract void submitDeliver(BaseRxActivity activity, DetailsReturnBase deliverData);

    }

}
