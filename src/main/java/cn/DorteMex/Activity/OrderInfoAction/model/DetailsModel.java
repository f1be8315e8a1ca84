/*
 * Declares every network call of the order details screen as an Observable. Each call takes the
 * hosting activity and a DetailsReturnBase, and the implementation picks from it the fields it
 * sends. Three calls yield a raw ResponseBody that the caller must parse, and the others yield
 * typed beans, with BaseBean for urge, update status and remind.
 */
package cn.DorteMex.Activity.OrderInfoAction.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 订单详情--数据层
 */
public interface DetailsModel {

    Observable<ResponseBody> fetchOrderDetails (BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<OrderInfoHeadData> fetchStatusHead(BaseRxActivity activity, DetailsReturnBase baseData);

    /**
     * In the implementation, urge and remind send the same OrderID and Type keys, differing only
     * in the endpoint.
     */
    Observable<BaseBean> fetchUrge(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<BaseBean> fetchUpdateStatus(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<HotLineBean> fetchHotLine(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<OrderListExtendData> fetchExtendInfo(BaseRxActivity activity, DetailsReturnBase baseData);

    /**
     * Cancel and confirm receipt share OrderConfirmCancelData as their result type.
     */
    Observable<OrderConfirmCancelData> fetchCancelOrder(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<OrderConfirmCancelData> fetchConfirmReceipt(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<OrderPopUpAds> fetchPopUpAds(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<OrderContactInfo> fetchContactInfo(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<BaseBean> fetchRemind(BaseRxActivity activity, DetailsReturnBase baseData);

    /**
     * Cancel reasons and price protection return raw bodies, as order details does, so the caller
     * parses them.
     */
    Observable<ResponseBody> fetchCancelReasons(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<ResponseBody> fetchPriceProtection(BaseRxActivity activity, DetailsReturnBase baseData);
}
