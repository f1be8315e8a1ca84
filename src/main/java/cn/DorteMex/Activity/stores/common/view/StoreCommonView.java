package cn.DorteMex.Activity.stores.common.view;

import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

/**
 * 门店详情追屏幕 回调View
 *
 */

public interface StoreCommonView extends StoreBaseDataView{

    /**
     * 支付操作
     *
     * @param orderData
     */
    void onCommitOrder(StoreOrderData orderData);

    /**
     * 加载完筛选数据 展示页面
     *
     * @param data
     */
    void onLoadFiltrationData(StoreListFiltrationBean data);

    /**
     * 门店评价统计
     *
     * @param evaluationList
     */
    void onShopStatics(List<EvaluationBean> evaluationList);

    /**
     * 显示dialog
     *
     * @param message
     */
    void onShowErrorDialog(String message);

    /**
     * 加载 优惠卷详情
     *
     * @param couponData
     */
    void onCouponData(StoreCouponData couponData);
}
