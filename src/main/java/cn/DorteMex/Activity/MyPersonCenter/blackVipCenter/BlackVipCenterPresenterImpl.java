/*
 * Drives the member-center screen: each public method asks the model (or UserFeedsModel) for one
 * block of data and forwards it to the view. Empty, failed or missing replies are normalised to
 * null before they reach the view. Both banner loaders first remove entries that are null or have
 * empty content, and report null if nothing is left. The model is built from the same activity in
 * the constructor, so every request shares that activity's lifecycle. The methods share no state
 * beyond view and activity and need no particular call order.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.home.mvvm.model.UserFeedsModel;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.util.Util;

import com.android.tuhukefu.callback.ResultCallback;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public class BlackVipCenterPresenterImpl implements BlackVipCenterPresenter {
    /**
     * Checked for null before each UI update, since a callback can arrive when no view is
     * attached.
     */
    private BlackVipCenterView view;
    private BlackVipCenterModel model;
    private BaseRxActivity activity;

    public BlackVipCenterPresenterImpl(BaseRxActivity activity, BlackVipCenterView view) {
        this.activity = activity;
        this.view = view;
        // The model is created here rather than injected, so it always uses the presenter's own
        // activity.
        this.model = new BlackVipCenterModelImpl(activity);
    }

    /**
     * 获取会员等级权益和Plus权益
     */
    @Override
    public void loadUserPermissions() {
        model.getMemberGradePermission2(new ResultCallback<MemberCenterGradePermission>() {
            @Override
            public void onSuccess(MemberCenterGradePermission data) {
                if (view == null) {
                    return;
                }
                if (data != null) {
                    // Copies the top-level integral onto the grade-info object, changing it in
                    // place. The view receives only the two permission lists, so this copy is
                    // visible only through code that reads the same UserGradeInfo.
                    UserGradeInfo userGradeInfo = data.getUserGradeInfo();
                    if (userGradeInfo != null) {
                        userGradeInfo.setIntegral(data.getIntegral());
                    }
                    view.showUserPermissions(data.getGradePermissions(), data.getPlusPermissions());
                } else {
                    // A missing body is shown as two null lists rather than skipped, so the view
                    // can clear or hide its permission sections.
                    view.showUserPermissions(null, null);
                }

            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 获取会员轮播列表
     *
     * @param mPlan plan
     */
    @Override
    public void getBannerList(String mPlan) {
        model.getBannerList3(mPlan, new ResultCallback<BannerList>() {
            @Override
            public void onSuccess(BannerList data) {
                // A null body, a null banner list or an empty banner list are all routed to
                // onError(null), the same path as a real failure.
                if (data != null && data.getBanners() != null && !data.getBanners().isEmpty()) {
                    List<BannerBean> bannerBeanList = data.getBanners();
                    // 去掉空的轮播项
                    Iterator<BannerBean> iterator = bannerBeanList.iterator();
                    while (iterator.hasNext()) {
                        BannerBean bean = iterator.next();
                        if (bean == null || TextUtils.isEmpty(bean.getContent())) {
                            iterator.remove();
                        }
                    }
                    // If filtering removed every entry, the result is reported as null, just like
                    // a failed request.
                    if (bannerBeanList.isEmpty()) {
                        onError(null);
                        return;
                    }
                    if (view != null) {
                        view.showBannerList(bannerBeanList);
                    }
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    // The view receives null whenever there is nothing to show.
                    view.showBannerList(null);
                }
            }
        });
    }

    /**
     * 获取图片轮播列表
     *
     * @param mTag tag
     */
    @Override
    public void loadImagesList(String mTag) {
        // Applies the same filtering rules as getBannerList, but fetches through
        // getImageBannerList and shows the result with showImagesList.
        model.getImageBannerList(mTag, new ResultCallback<BannerList>() {
            @Override
            public void onSuccess(BannerList data) {
                if (data != null && data.getBanners() != null && !data.getBanners().isEmpty()) {

                    List<BannerBean> bannerBeanList = data.getBanners();
                    // 去掉空的轮播项
                    Iterator<BannerBean> iterator = bannerBeanList.iterator();
                    while (iterator.hasNext()) {
                        BannerBean bean = iterator.next();
                        if (bean == null || TextUtils.isEmpty(bean.getContent())) {
                            iterator.remove();
                        }
                    }
                    if (bannerBeanList.isEmpty()) {
                        onError(null);
                        return;
                    }
                    if (view != null) {
                        view.showImagesList(bannerBeanList);
                    }
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.showImagesList(null);
                }
            }
        });
    }

    /**
     * 获取会员专属优惠券
     */
    @Override
    public void loadMemberOnlyCoupons() {
        // Requests coupons with the fixed tag "2". Because the model already maps empty or failed
        // replies to null, the view gets either a non-empty list or null.
        model.getMemberOnlyCouponList2("2", new ResultCallback<List<MembersOnlyCoupon>>() {
            @Override
            public void onSuccess(List<MembersOnlyCoupon> data) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(data);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(null);
                }
            }
        });
    }

    /**
     * 获取推荐商品
     *
     * @param req 请求参数
     */
    @Override
    public void loadRecommendProducts(UserFeedsReq req) {
        // A null request is dropped without telling the view.
        if (req == null) {
            return;
        }
        // UserFeedsModel is built on the application instance rather than the activity, and this
        // chain has no activity binding. That is why the callback checks the activity's state
        // itself.
        new UserFeedsModel(TuHuApplication.getInstance()).fetchUserFeeds(req)
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    protected void onResponse(boolean success, UserFeedsData data) {
                        // Skips any UI update once the activity has finished, since the
                        // subscription can outlive it.
                        if (Util.isActivityFinished(activity)) {
                            return;
                        }
                        if (view != null) {
                            // Success is judged by the response's own isSuccessful flag; anything
                            // else is shown as null.
                            if (data != null && data.isSuccessful()) {
                                view.getRecommendProductRes(data.getUserRecommendFeed());
                            } else {
                                view.getRecommendProductRes(null);
                            }
                        }
                    }
                });
    }

    /**
     * 单个会员专属优惠券被点击
     *
     * @param coupon 被点击的优惠券
     */
    @Override
    public void onCouponClick(@NonNull MembersOnlyCoupon coupon) {
    }

    /**
     * 是否是plus会员
     */
    @Override
    public void getPlusInfo() {
        model.getPlusInfo2(new ResultCallback<MemberPlusInfo>() {
            @Override
            public void onSuccess(MemberPlusInfo data) {
                if (view != null) {
                    // A missing reply is shown as "not Plus" with no end time.
                    if (data == null) {
                        view.showIsPlus(false, null);
                    } else {
                        view.showIsPlus(data.isPlus(), data.getEndTime());
                    }
                }
            }
            @Override
            public void onError(Exception e) {
            }
        });
    }
}
