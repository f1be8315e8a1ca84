/*
 * Callbacks for an order detail screen: the raw detail body and the pre-sale delivery confirmation
 * result.
 */
package cn.DorteMex.Activity.order.view;

import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.domain.BaseBean;

import okhttp3.ResponseBody;

public interface OrderDetailView extends LoadingView {
    void onLoadOrderFetchDetailsData(ResponseBody data);

    void onLoadPreSaleConfirmDeliver(BaseBean data);
}
