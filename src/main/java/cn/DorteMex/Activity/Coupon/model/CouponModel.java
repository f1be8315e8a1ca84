package cn.DorteMex.Activity.Coupon.model;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.PriceSelector;

import com.android.tuhukefu.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * @Description 优惠券model
 */
public interface CouponModel {
    /**
     * 提交优惠券请求
     *
     * @param fragment rx生命周期
     * @param body     网络请求body
     */
    void loadCouponStructuredList(BaseRxV4DialogFragment fragment,
                             RequestBody body,
                             ApiCallback<CouponBeanEntity> subscriber);

    /**
     * 取消（隐藏）优惠券
     *
     * @param fragment rx生命周期
     * @param couponId 优惠券id
     */
    void fetchCouponRule(BaseRxV4DialogFragment fragment,
                      String couponId,
                      ApiCallback<BaseBean> subscriber);

    /**
     * 使用优惠券
     *
     * @param fragment 请求生命周期
     * @param couponId 优惠券id
     * @param callback 结果回调
     */
    void fetchMaintenanceCouponRule(BaseRxV4DialogFragment fragment,
                   String couponId,
                   ApiCallback<BaseBean> callback);

    /**
     * 解除绑定优惠券
     *
     * @param fragment   请求生命周期
     * @param couponId   优惠券id
     * @param activityId 活动id
     * @param callback   结果回调
     */
    void applyCoupon(BaseRxV4DialogFragment fragment,
                    String couponId,
                    String activityId,
                    ApiCallback<Response<String>> callback);

    /**
     * 提交绑定优惠券信息
     *
     * @param fragment 请求生命周期
     * @param couponId 优惠券id
     * @param callback 结果回调
     */
    void queryNewMaintenanceCoupons(BaseRxV4DialogFragment fragment,
                         List<String> couponId,
                         ApiCallback<Response<String>> callback);

    /**
     * 查询梯度促销信息
     *
     * @param fragment       网络请求生命周期
     * @param promotionPrice 梯度促销价格
     * @param results        网络请求结果
     */
    void loadPromotionInfo(BaseRxV4DialogFragment fragment,
                         String deviceMode,
                         List<PriceSelector> promotionPrice,
                         ApiCallback<List<PromotionInfo>> results);

    /**
     * 加载可用优惠券列表
     *
     * @param fragment         网络请求生命周期
     * @param couponListReqPar 请求参数
     * @param callback         请求结果回调
     */
    void loadCouponListByPids(BaseRxV4DialogFragment fragment,
                        cn.DorteMex.domain.CouponListRequestBean couponListReqPar,
                        ApiCallback<List<CouponBean>> callback);

    /**
     * 加载可用优惠券列表
     *
     * @param fragment 网络请求生命周期
     * @param request  请求参数
     */
    void loadGlassCoupons(BaseRxV4DialogFragment fragment,
                              PostJasonData request,
                              ApiCallback<List<CouponBean>> callback);

    /**
     * 加载不可用优惠券列表
     *
     * @param fragment 网络请求生命周期
     * @param request  请求参数
     */
    void loadBatteryCoupons(BaseRxV4DialogFragment fragment,
                                PostJasonData request,
                                ApiCallback<List<CouponBean>> callback);


    /**
     * 加载特定类型优惠券：在付款成功页面使用, 排除已绑定的优惠券
     *
     * @param fragment   网络请求生命周期
     * @param couponType 优惠券类型
     * @param subscriber 网络请求结果
     */
    void loadMaintenanceCoupons(BaseRxV4DialogFragment fragment,
                           String couponType,
                           ApiCallback<List<CouponBean>> subscriber);

    /**
     * 加载所有优惠券: 在优惠券列表页面使用
     *
     * @param fragment 网络请求生命周期
     */
    void loadShoppingCartCoupons(BaseRxV4DialogFragment fragment,
                        ApiCallback<List<CouponBean>> subscriber);

    /**
     * 加载优惠券(带车型):优惠券列表有值时使用
     *
     * @param fragment           网络请求生命周期
     * @param activityCouponId   优惠券Id
     * @param unloginCouponIdAll 换绑用的优惠券Id
     * @param vehicleInfo        车型对象
     * @param typeId             免费优惠券分类id
     */
    void loadVehicleCoupons(BaseRxV4DialogFragment fragment,
                           String activityCouponId,
                           ArrayList<String> unloginCouponIdAll,
                           int typeId,
                           PriviRaDetailModel vehicleInfo,
                           ApiCallback<List<CouponBean>> subscriber);
}
