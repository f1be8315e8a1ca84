/*
 * Click and action callbacks for items on the store detail screen. They cover beauty products with
 * an annual card, maintenance packages, tires, dynamic package items, tab tips, and adding or
 * completing a car. Most methods take an int period alongside the item.
 */
package cn.DorteMex.Activity.stores.detail.listener;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.DynamicPackageItem;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.TireItem;

public interface StoreDetailListener2 {

    /**
     * The card, detail and buy callbacks each take the same trio: the beauty product, its annual
     * card and the period.
     */
    void onClickBeautyCard(BeautyItem.ProductBean item, BeautyAnnualCard card, int period);

    void onBeautyDetail(BeautyItem.ProductBean item, BeautyAnnualCard card, int period);

    void onClickBeautyBuy(BeautyItem.ProductBean item, BeautyAnnualCard card, int period);

    /**
     * 保养分类 购买
     * 点击事件
     */
    void onCommitMaintenanceOrder(EasyMaintPackage item, int period);

    void onMaintenanceDetail(EasyMaintPackage item, int period);

    /**
     * 轮胎
     * 点击购买
     */
    void onClickTireBuy(TireItem item, int period);

    void onTireDetail(TireItem item, int period);

    void onTabTips(String tip);

    void addCar();

    void supplementCar();

    /**
     * 直接开单
     */
    void onCommitTireOrder(StoreTireDetailBean item, int period);

    /**
     * Takes the same detail bean and period as onCommitTireOrder.
     */
    void onCommitTireServeOrder(StoreTireDetailBean item, int period);

    void onClickNewMaintenanceItem(DynamicPackageItem item, int period);
}
