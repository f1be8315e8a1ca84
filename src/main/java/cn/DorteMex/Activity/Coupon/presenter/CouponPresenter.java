package cn.DorteMex.Activity.Coupon.presenter;

import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.PriceSelector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Coupon operations called by the coupon dialog; results reach the view or a caller-supplied
 * callback, and failures mostly produce no callback at all.
 */
public interface CouponPresenter {

    /**
     * 获取商品促销信息
     *
     * @param pid     商品id
     * @param coupons 券信息
     */
    void loadPromotionInfo(String pid, List<PriceSelector> coupons);

    /**
     * 加载玻璃卡券
     *
     * @param json post数据
     */
    void loadGlassCoupons(PostJasonData json);

    /**
     * 加载新保养卡券
     *
     * @param couponGuids 卡券guid列表
     */
    void queryNewMaintenanceCoupons(List<String> couponGuids, ResponseCallback<Response<String>> callback);

    /**
     * 加载电池卡券
     *
     * @param json post数据
     */
    void loadBatteryCoupons(PostJasonData json);

    /**
     * 加载新保养卡券列表
     */
    void loadVehicleCoupons(String packageType, ArrayList<String> productIds, int listType, PriviRaDetailModel historyDetailModel);

    /**
     * 加载保养卡券列表
     */
    void loadMaintenanceCoupons(String packageType);

    /**
     * 按规则guid获取卡券
     *
     * @param id        结果回调时原样返回
     * @param ruleGuide rule guid
     */
    void fetchCouponRule(int id, String ruleGuide);

    /**
     * 加载购物车卡券
     */
    void getShoppingCartCouponList();

    /**
     * 应用券
     *
     * @param tag        同{@link #fetchCouponRule(int, String)}
     * @param couponGuid 卡券guid
     * @param productId  商品id
     */
    void applyCoupon(int tag, String couponGuid, String productId);

    /**
     * 保养券规则
     *
     * @param tag    同{@link #fetchCouponRule(int, String)}
     * @param ruleId 保养券规则id
     */
    void fetchMaintenanceCouponRule(int tag, String ruleId);

    /**
     * Loads coupons for the products described by the request bean; results go to the view's
     * coupon list.
     */
    void loadCouponListByPids(CouponListRequestBean couponListRequestBean);

    /**
     * Loads the structured coupon list; the callback gets onError with an empty message when the
     * response carries no data.
     */
    void loadCouponStructuredList(RequestBody requestBody, ResponseCallback<CouponBeanEntity> callback);
}
