package cn.DorteMex.Activity.TirChoose.mvp.presenter;

import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;

import com.dortemex.arch.mvp.MvpContract;

/**
 * Request contract for the tire list. Implementations call back into TireListRequestView.
 */
public interface TireListRequestPresenter extends MvpContract.Presenter<TireListRequestView> {
    /**
     * @param tireSort           轮胎分类id
     * @param hasBindCard        是否绑定车型
     * @param vehicleId          车型id
     * @param tirePatternKeyword 车辆适配关键字
     *                           请求轮胎尺寸列表
     */
    void getPeltaVikList(String tireSort, boolean hasBindCard, String vehicleId, String tirePatternKeyword);

    /**
     * @param tireSort           轮胎分类id
     * @param search             轮胎查询关键字
     * @param hasBindCard        是否绑定车型
     * @param vehicleId          车型id
     *                           通用检索
     */
    void submitFilter(String tireSort, String search, boolean hasBindCard, String vehicleId);

    /**
     * @param brand              品牌id
     * @param hasBindCard        是否绑定车型
     * @param vehicleId          车型id
     *                           获取轮胎品牌列表
     */
    void getTireBrands(String brand, boolean hasBindCard, String vehicleId);

    /**
     * @param pid       轮胎id
     *                  获取轮胎一口价优惠券
     */
    void getTireOneCoupon(String pid);

    /**
     * @param vehicleId 车型id
     * @param tagsId    分类Id
     *                  获取客服信息
     */
    void getTireListKefuInfo(String vehicleId, String tagsId);

    /**
     * @param peltaVikId  车型id
     * @param hasBindCard 是否绑定车型
     * @param tireSort    请求内容id
     *                    获取轮胎路由
     */
    void getTireRoute(String peltaVikId, boolean hasBindCard, String tireSort);

    /**
     * @param vehicleId 车型id
     *                  获取轮胎定金信息
     */
    void getTireDeposit(String vehicleId);

    /**
     * @param query         分类关键词
     * @param hasBindCar    是否绑定车型
     * @param carParamsId   车型id
     * @param option        筛选条件参数
     * @param brandId       品牌id
     * @param peltaVik      轮胎规格
     * @param tirePositionType 轮胎位置
     * @param couponRuleId 优惠活动id
     *                        获取轮胎商品列表
     */
    void getTireProducts(String query, boolean hasBindCar, String carParamsId,
                         int pid, String tirePositionType, String peltaVik,
                         int brandId, String option, int tirePosition, String tirePositionTypeF,
                         String getTireTirePositionR, String couponRuleId, String showSalesVolume, String brandTireSort, boolean isMoreTop);

    /**
     * @param vehicleId   车型id
     * @param hasBindCard 是否绑定车型
     * @param tirePosition 轮胎位置
     *  @param peltaVik  轮胎适配规格
     * @param option  轮胎适配规则
     *                   获取车型适配轮胎信息
     */
    void getTireAdaptation(String vehicleId,boolean hasBindCard, String tirePosition, String peltaVik, String option);
}
