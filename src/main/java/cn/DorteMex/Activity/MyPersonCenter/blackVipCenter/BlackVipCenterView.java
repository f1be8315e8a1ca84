package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.GradePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import java.util.List;

/**
 * Display callbacks for the member center page. Most list parameters may be null, meaning the
 * section has nothing to show.
 */
public interface BlackVipCenterView {
    /**
     * 显示会员权益
     *
     * @param goldCardPermissions 等级权益
     * @param usePermissions      Plus权益
     */
    void showUserPermissions(List<GradePermission> goldCardPermissions, List<GradePermission> usePermissions);

    /**
     * 显示图片轮播 图
     *
     * @param banners 显示图片轮播 图
     */
    void showImagesList(List<BannerBean> banners);

    /**
     * 显示会员专属优惠券
     *
     * @param couponList 会员专属优惠券
     */
    void onLoadMemberOnlyCouponList(List<MembersOnlyCoupon> couponList);

    /**
     * 显示轮播列表
     *
     * @param banners 轮播列表
     */
    void showBannerList(List<BannerBean> banners);

    /**
     * 显示底部推荐商品
     *
     * @param feed 推荐商品bean
     */
    void getRecommendProductRes(UserRecommendFeedBean feed);

    /**
     * 显示用户是否是Plus会员
     *
     * @param isPlus  是否Plus会员
     * @param endTime 到期时间
     */
    void showIsPlus(boolean isPlus, String endTime);

    /**
     * 显示加载框
     *
     * @param isShow 是否显示
     */
    void showLoadingDialog(boolean isShow);

    /**
     * 领取用户优惠券
     *
     * @param membersOnlyCoupon 被点击的会员专属优惠券
     * @param data              data 领取结果
     */
    void onReceiveUserExclusiveCoupon(MembersOnlyCoupon membersOnlyCoupon, ReceiveUserExclusiveBean data);
}
