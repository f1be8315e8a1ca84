/*
 * Remote calls behind the return-action flow: eighteen methods, each taking the hosting activity
 * and a DetailsReturnBase and returning an Observable for one request. Four of them yield a raw
 * ResponseBody that the subscriber must parse. The rest arrive as beans, and submit, cancel and
 * save share the generic BaseBean result.
 */
package cn.DorteMex.Activity.orderreturn.api;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ReturnRemoteApi {
    /**
     * Raw body: the subscriber does its own parsing, as it must for fetchReturnProgress,
     * fetchReturnLogistics and fetchReturnAgreement too.
     */
    Observable<ResponseBody> fetchReturnDetailsBody(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderInfoHeadData> fetchOrderInfoHead(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    /**
     * Submit and cancel share the BaseBean result type, so a subscriber tells them apart only by
     * which method it called.
     */
    Observable<BaseBean> submitReturnApply(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<BaseBean> cancelReturnApply(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<HotLineBean> fetchHotLine(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderDelayData> fetchDelayData(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderListExtendData> fetchListExtendData(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    /**
     * fetchConfirmCancelData and fetchConfirmCancelInfo both return OrderConfirmCancelData; the
     * New variant below uses its own bean.
     */
    Observable<OrderConfirmCancelData> fetchConfirmCancelData(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderConfirmCancelData> fetchConfirmCancelInfo(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderConfirmCancelDataNew> fetchConfirmCancelDataNew(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    /**
     * Expected time comes back as BatteryUserExpectTime here, while fetchEditExpectTime returns
     * OrderEditorExpectTime.
     */
    Observable<BatteryUserExpectTime> fetchBatteryExpectTime(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderPopUpAds> fetchPopUpAds(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderContactInfo> fetchContactInfo(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    /**
     * Like submit and cancel, saving reports only a BaseBean outcome.
     */
    Observable<BaseBean> saveReturnInfo(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<ResponseBody> fetchReturnProgress(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<ResponseBody> fetchReturnLogistics(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<OrderEditorExpectTime> fetchEditExpectTime(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);

    Observable<ResponseBody> fetchReturnAgreement(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
}
