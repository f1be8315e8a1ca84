package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the spray-paint (SprayProductPresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface SprayBaseView extends LoadingView {

    void onLoadCreateFailed(String message);

    void showCreateOrderData(OrderCreateOrderData data);

    void showDefaultShop(SprayDefaultShopData shop);

    void showInfo(String message);

    void showNotice(String message);

    void showPromotion(SprayPromotionData promotion);

    void showServiceCharge(SprayServiceChargeData charge);

    void showTip(String message);
}
