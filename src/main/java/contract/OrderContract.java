package contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

/**
 * Contract of the car-goods (glass) order page GlassOrderFragment: the four requests it makes and
 * the view callbacks that hand it each result.
 */
public interface OrderContract {

  interface Presenter {
    void createOrder(BaseRxActivity activity, CreateOrderRequest request);

    void getConfirmCoupon(BaseRxActivity activity, CreateOrderRequest request);

    void getDeductionAmount(BaseRxActivity activity, CreateOrderRequest request);

    void getChePinForCarProduct(BaseRxActivity activity, CreateOrderRequest request);
  }

  interface IView extends LoadingView {
    void onConfirmCouponData(ConfirmCouponData data);

    void onDeductionAmount(DeductionAmount amount);

    void onDeductionAmountFailed();

    void onDeliveryFeeInfo(String json);

    void onCreateOrderSuccess(OrderCreateOrderData data);

    void onCreateOrderFailed(String message);

    void onLoadFailed(String message);

    void showMessage(String message);

    void onChePinForCarProduct(ChePinForCarProduct product);

    void onOrderArriveTime(OrderArriveTimeData data);
  }
}
