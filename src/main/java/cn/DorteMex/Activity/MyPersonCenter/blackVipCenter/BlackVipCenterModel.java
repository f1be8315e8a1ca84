package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;

import com.android.tuhukefu.callback.ResultCallback;

import java.util.List;

/**
 * Data source for the black-card member center. Every method reports through the callback instead
 * of returning a value; implementations may hand the callback null when a request fails or the
 * data is empty, so callers must handle null.
 */
public interface BlackVipCenterModel {

    /**
     * 检查是否是会员
     *
     * @param consumer 回调
     */
    void checkIsVip(ResultCallback<Boolean> consumer);

    /**
     * 获取会员专属优惠券
     *
     * @param mTag     tag
     * @param consumer 回调
     */
    void getMemberOnlyCouponList2(String mTag, ResultCallback<List<MembersOnlyCoupon>> consumer);

    /**
     * 获取Plus会员信息
     *
     * @param consumer 回调
     */
    void getPlusInfo2(ResultCallback<MemberPlusInfo> consumer);

    /**
     * 获取生活权益列表
     *
     * @param consumer 回调
     */
    void getLifePermissionList2(ResultCallback<LifePermissionList> consumer);

    /**
     * 获取积分兑换礼品列表
     *
     * @param consumer 回调
     */
    void getExchangeProductList3(ResultCallback<IntegralExchangeGallery> consumer);

    /**
     * 用户会员等级权益
     *
     * @param consumer 回调
     */
    void getMemberGradePermission2(ResultCallback<MemberCenterGradePermission> consumer);

    /**
     * 获取会员轮播列表
     *
     * @param mPlan    plan
     * @param consumer 回调
     */
    void getBannerList3(String mPlan, ResultCallback<BannerList> consumer);

    /**
     * 领取用户专属优惠券
     *
     * @param couponId 优惠券id
     * @param consumer 回调
     */
    void receiveUserExclusiveCoupon2(String couponId, ResultCallback<ReceiveUserExclusiveBean> consumer);

    /**
     * 获取图片轮播列表
     *
     * @param mPlan    plan
     * @param consumer 回调
     */
    void getImageBannerList(String mPlan, ResultCallback<BannerList> consumer);
}
