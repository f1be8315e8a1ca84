package store;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.DynamicPackageItem;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.TireItem;

/**
 * Click callbacks from the store order list. Position is the clicked item's position in the list,
 * and item data is passed as shown.
 */
public interface StoreOrderListener {

    /**
     * 点击 贴膜， 施工， 洗车， 轮胎及其他的item
     *
     * @param item     点击项item
     * @param position 点击位置
     * @param type     点击类型
     */
    void onClickNewMaintenanceItem(DynamicPackageItem item, int position, String type);

    /**
     * 点击常规保养
     *
     * @param maintenance 常规保养数据
     * @param position    位置
     */
    void onMaintenanceDetail(EasyMaintPackage maintenance, int position);

    /**
     * 提交保养订单
     *
     * @param maintenance 保养数据
     * @param position    点击位置
     */
    void onCommitMaintenanceOrder(EasyMaintPackage maintenance, int position);

    /**
     * 点击轮胎：是否选择轮胎
     *
     * @param tireItem 轮胎
     * @param position 点击位置
     * @param isSelect 是否选中
     */
    void onTireDetail(TireItem tireItem, int position, boolean isSelect);

    /**
     * 点击购买轮胎
     *
     * @param tireItem 轮胎
     * @param position 位置
     */
    void onClickTireBuy(TireItem tireItem, int position);

    /**
     * 创建轮胎订单
     *
     * @param detail   轮胎详情
     * @param position 点击位置
     */
    void onCommitTireOrder(StoreTireDetailBean detail, int position);

    /**
     * 创建轮胎服务订单
     *
     * @param detail   轮胎详情
     * @param position 点击位置
     */
    void onCommitTireServeOrder(StoreTireDetailBean detail, int position);

    /**
     * 美容项目
     *
     * @param beautyItem     美容项目
     * @param annualCard     美容年卡
     * @param position       位置
     * @param proId          产品id
     * @param packageName    套餐名称
     * @param packageFilters 套餐筛选
     */
    void onBeautyDetail(BeautyItem.ProductBean beautyItem, BeautyAnnualCard annualCard, int position,
                        String proId, String packageName, String packageFilters);

    /**
     * 美容卡
     *
     * @param beautyItem 项目
     * @param position   位置
     */
    void onClickBeautyCard(BeautyItem.ProductBean beautyItem, BeautyAnnualCard annualCard, int position);

    /**
     * 去购买
     *
     * @param beautyItem 美容项目
     * @param position   位置
     * @param tab        类型
     */
    void onClickBeautyBuy(BeautyItem.ProductBean beautyItem, int position, String tab,
                          BeautyItem.CouponPackage couponPackage, boolean isArriveIn, String proId,
                          String packageFilters);

    /**
     * Receives the notice text to show as a tab tip.
     */
    void onTabTips(String notice);

    /**
     * 补录爱车
     */
    void supplementCar();

    /**
     * 添加爱车
     */
    void addCar();
}
