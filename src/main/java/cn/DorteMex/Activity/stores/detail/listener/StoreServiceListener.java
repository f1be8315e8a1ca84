/*
 * User actions from the store service views, passed to a host to handle: adding or completing the
 * car, opening a tab's tip url, and buying or opening beauty and maintenance items with their
 * chosen quantity or list position.
 */
package cn.DorteMex.Activity.stores.detail.listener;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.domain.store.BeautyItem;

public interface StoreServiceListener {

    void addCar();

    void supplementCar();

    void onTabTips(String url);

    /**
     * 购买美容年卡
     */
    void onClickBeautyBuy(BeautyItem.ProductBean productBean, BeautyAnnualCard annualCard, int productQuantity);

    void onBeautyDetail(BeautyItem.ProductBean productBean, int productQuantity);

    /**
     * 去下单 保养项目
     */
    void onCommitMaintenanceOrder(EasyMaintPackage easyMaintPackage,int position);

    void onMaintenanceDetail(EasyMaintPackage easyMaintPackage,int position);

    void onTireDetail();
}
