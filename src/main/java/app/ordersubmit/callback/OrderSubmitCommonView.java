/*
 * Base callbacks for every order-submit view that extends it. The delivery fee arrives as a raw
 * String, arrival time and points deduction arrive as beans, and the points error callback takes
 * no argument.
 */
package app.ordersubmit.callback;

import app.mvp.LoadingView;

import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;

public interface OrderSubmitCommonView extends LoadingView {
    //获取等级与配送费(用车品)
    void onLoadGradeDeliveryFee(String dataBean);

    //获取邮箱商品到车品返回数据
    void onLoadArriveTime(OrderArriveTimeData data);

    /**
     * 房前屋后服务: 查询 可用的积分
     */
    void onLoadFirmOrderIntegral(DeductionAmount data);

    /**
     * 房前屋后服务: 操作使用积分，请求APP服务出错
     */
    void onLoadFirmOrderIntegralError();
}
