package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 提单接口
 */
public interface CreateOrderApi extends OrderApi {
    /**
     * 获取预约安装时间
     */
    Observable<ResponseBody> getBookingInstallDate2(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 店铺checkBooking
     */
    Observable<ResponseBody> getShopCheckBooking2(BaseRxActivity mActivity, CreateOrderRequest request);

    /**
     * 预售确认校验
     */
    Observable<FirmOrderDataForTire> getProductPreSaleConfirm2(BaseRxActivity mActivity, CreateOrderRequest request);

    /**
     * 获取优惠列表
     */
    Observable<ConfirmCouponData> getCouponList(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 创建订单动作
     */
    Observable<CreateOrderPayInfo> createOrder(BaseRxActivity mActivity, CreateOrderRequest request);
}
