package contract;

import org.json.JSONObject;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

/**
 * Contract of the maintenance order confirmation pages: one presenter, and the two views that the order fragment
 * (OrderView) and the confirm fragment (View2) implement; each callback hands the view one request's result.
 */
public interface OrderConfirmContract {

  interface Presenter {
    void loadOrderData(BaseRxActivity activity, CreateOrderRequest request);

    void createEasyMaintenanceOrder(BaseRxActivity activity, CreateOrderRequest request);

    void createMaintenanceOrder(BaseRxActivity activity, CreateOrderRequest request);

    void createOrder(BaseRxActivity activity, CreateOrderRequest request);

    void getDeductionAmount(BaseRxActivity activity, CreateOrderRequest request);

    void getRegionByAddress(BaseRxActivity activity, CreateOrderRequest request);

    void requestCoupons(BaseRxActivity activity, CreateOrderRequest request);

    void requestMaintenanceCoupon(BaseRxActivity activity, CreateOrderRequest request);

    void requestArriveTime(BaseRxActivity activity, CreateOrderRequest request);

    void requestInsurance(BaseRxActivity activity, CreateOrderRequest request);

    void requestMaintainProduct(BaseRxActivity activity, CreateOrderRequest request, String type);

    void requestOptionalTire(BaseRxActivity activity, CreateOrderRequest request);

    void requestEasyProduct(BaseRxActivity activity, CreateOrderRequest request);
  }

  interface OrderView extends LoadingView {
    void onLoadFailed(String message);

    void showErrorMessage(String message);

    void onConfirmProductLoaded(ConfirmProductData data);

    void onMaintainProductLoaded(MaintainForCarProduct product, String source);

    void onEasyProductLoaded(MaintenanceEasyProduct product);

    void onCouponDataLoaded(ConfirmCouponData data);

    void onRegionChecked(RegionByAddress region);

    void onArriveTimeLoaded(OrderArriveTimeData data);

    void onTireLoaded(MaintainOptionalsTire tire);

    void onDeliveryFeeLoaded(String json);

    void showInsurance(MaintenanceInsurance insurance);

    void onDeductionLoaded(DeductionAmount amount);

    void onDeductionFailed();

    void onOrderCreated(OrderCreateOrderData data);
  }

  interface View2 extends LoadingView {
    void showMessage(String message);

    void onConfirmProductLoaded(ConfirmProductData data);

    void onMaintainProductLoaded(MaintainForCarProduct product, String contactName);

    void onEasyProductLoaded(MaintenanceEasyProduct product);

    void onCouponLoaded(ConfirmCouponData data);

    void showRegionAddress(RegionByAddress region);

    void onArriveTimeLoaded(OrderArriveTimeData data);

    void onOptionalTireLoaded(MaintainOptionalsTire tire);

    void onDeliveryFeeLoaded(String json);

    void showPowerInsurance(MaintenanceInsurance insurance);

    void onDeductionLoaded(DeductionAmount amount);

    void onDeductionAmountFailed();

    void onOrderCreated(OrderCreateOrderData data);

    void onOrderFailed(int orderType, String message, JSONObject orderJson);
  }
}
