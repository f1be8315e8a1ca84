/*
 * Declares the banner contracts for the order status screen: view and data source types that only
 * extend imported contracts, and an abstract presenter bound to both with one execute method
 * taking the activity and request.
 */
package cn.DorteMex.Activity.order.action;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.base.BasePresenter2;
import cn.DorteMex.Activity.order.service.BannerListLoader;
import cn.DorteMex.Activity.order.callback2.BannerViewContract;

public interface OrderStatusActions {

    interface BannerView2 extends BannerViewContract {
    }

    interface BannerListDataSource extends BannerListLoader {
    }

    abstract class OrderStatusActionBase extends BasePresenter2<BannerView2, BannerListDataSource> {
        public abstract void execute(BaseRxActivity activity, OrderRequest request);
    }
}
