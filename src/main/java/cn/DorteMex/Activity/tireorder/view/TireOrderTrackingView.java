package cn.DorteMex.Activity.tireorder.view;

import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import io.reactivex.annotations.NonNull;

/**
 * @explain:轮胎安装订单物流追踪 view
 */
public interface TireOrderTrackingView extends LoadingView {

    /**
     * 订单物流追踪信息返回
     *
     * @param data ，订单物流追踪实体类
     */
    void onLoadTrieForTireOrderData(ExpressOrderTracking data);

    /**
     * 加载失败，统一处理
     *
     * @param msg ，响应失败的msg
     */
    void onLoadCreateFailed(@NonNull String msg);

}
