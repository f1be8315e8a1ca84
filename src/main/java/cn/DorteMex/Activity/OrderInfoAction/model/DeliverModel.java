/*
 * Declares the deliver flow's two network calls: one yields the raw response body for the caller
 * to parse, the other a parsed BaseBean.
 */
package cn.DorteMex.Activity.OrderInfoAction.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 订单详情--拆自提码或运单号--数据层
 */
public interface DeliverModel {

    Observable<ResponseBody> fetchDeliverDetails(BaseRxActivity activity, DetailsReturnBase baseData);

    Observable<BaseBean> confirmDeliver(BaseRxActivity activity, DetailsReturnBase baseData);

}
