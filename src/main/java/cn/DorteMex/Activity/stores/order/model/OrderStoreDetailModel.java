package cn.DorteMex.Activity.stores.order.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.OnOrderStoreDetailListener;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * 订单门店详情业务类
 *
 */
public interface OrderStoreDetailModel {

    /**
     * 获取订单门店评论
     *
     * @param activity       {@link BaseRxActivity}
     * @param requestCode    请求标识
     * @param shopId         门店ID
     * @param pageIndex      页码
     * @param pid            评论类型
     * @param isHideComments 是否隐藏空评论
     * @param tagId          标签
     * @param listener       回调 {@link OnOrderStoreDetailListener}
     */
    void loadComments(BaseRxActivity activity, int requestCode, String shopId, String pageIndex, String pid,
                      String isHideComments, String tagId, OnOrderStoreDetailListener listener);

    /**
     * 获取订单门店详情数据
     *
     * @param activity       {@link BaseRxActivity}
     * @param requestCode    请求标识符
     * @param shopId         门店ID
     * @param vehicleInfo    车辆信息
     * @param listener       回调 {@link OnOrderStoreDetailListener}
     */
    void loadOrderStoreDetail(BaseRxActivity activity, int requestCode, String shopId, PriviRaDetailModel vehicleInfo, OnOrderStoreDetailListener listener);

    /**
     * 根据门店ID获取该门店的商品化评论数据
     *
     * @param activity    {@link BaseRxActivity}
     * @param requestCode 请求标识
     * @param shopId      门店ID
     * @param pid         评论类型
     * @param listener    回调 {@link OnOrderStoreDetailListener}
     */
    void loadQualityComments(BaseRxActivity activity, int requestCode, String shopId, String pid, OnOrderStoreDetailListener listener);
}
