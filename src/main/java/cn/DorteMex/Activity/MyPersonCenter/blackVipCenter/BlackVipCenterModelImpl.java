/*
 * Fetches member-center data from Retrofit services and hands each result to a ResultCallback as a
 * plain value the caller can use. Each method builds a service from RetrofitManager, subscribes
 * with an observer, and reports through consumer.onSuccess only; consumer.onError is never called
 * here. Some methods therefore stand in false or null for an unusable reply, and others pass the
 * delivered value on unchecked. The activity held by the model is shared by every request: it
 * feeds the DESTROY lifecycle binding, CustomFunction and the scheduler helpers. Some pipelines
 * spell out io/main-thread scheduling themselves, while others delegate it to
 * BaseObserverSchedulers or RxSchedulersUtil.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberOnlyCouponBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.Vip;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.RxSchedulersUtil;

import com.android.tuhukefu.callback.ResultCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.http.RetrofitManager;

public class BlackVipCenterModelImpl implements BlackVipCenterModel {
    /**
     * Every request chain uses this activity for its lifecycle binding or scheduler helper, so the
     * model must not outlive the activity it was built with.
     */
    private BaseRxActivity activity;

    public BlackVipCenterModelImpl(BaseRxActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查是否是会员
     *
     * @param consumer 回调
     */
    @Override
    public void checkIsVip(final ResultCallback<Boolean> consumer) {
        // Runs the call on the IO scheduler, applies replay with CustomFunction, and disposes the
        // subscription when the activity is destroyed. It then observes on the main thread, so the
        // callback runs on the UI thread and never after DESTROY.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getVipInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Vip>() {
                    @Override
                    protected void onResponse(boolean success, Vip vip) {
                        // A failed request and a missing body both report false, so the caller
                        // cannot tell "not a member" from "status unknown".
                        if (success && vip != null) {
                            consumer.onSuccess(vip.isVip());
                        }else {
                            consumer.onSuccess(false);
                        }
                    }
                });
    }

    /**
     * 获取会员专属优惠券
     *
     * @param mTag     tag
     * @param consumer 回调
     */
    @Override
    public void getMemberOnlyCouponList2(String mTag, final ResultCallback<List<MembersOnlyCoupon>> consumer) {
        // Scheduling and lifecycle are left entirely to BaseObserverSchedulers.applySchedulers.
        // Unlike the banner requests, no extra bindUntilEvent is added here.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getMemberOnlyCouponList(mTag)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream))
                .subscribe(new BaseObserver<MemberOnlyCouponBean>() {
                    @Override
                    protected void onResponse(boolean success, MemberOnlyCouponBean bean) {
                        // Collapses every unusable case into null: a failed request, a null bean,
                        // a null list or a list with zero coupons. For example, an empty list from
                        // the server reaches the consumer as null, not as an empty list; a
                        // non-empty list is passed on as received.
                        if (success && bean != null && bean.getCouponList() != null && !bean.getCouponList().isEmpty()) {
                            consumer.onSuccess(bean.getCouponList());
                        } else {
                            consumer.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取Plus会员信息
     *
     * @param consumer 回调
     */
    @Override
    public void getPlusInfo2(final ResultCallback<MemberPlusInfo> consumer) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getPlusInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberPlusInfo>() {
                    @Override
                    protected void onResponse(boolean success, MemberPlusInfo data) {
                        // Ignores the success flag and forwards whatever the observer delivered,
                        // so the consumer must handle null itself.
                        consumer.onSuccess(data);
                    }
                });
    }

    /**
     * 获取生活权益列表
     *
     * @param consumer 回调
     */
    @Override
    public void getLifePermissionList2(final ResultCallback<LifePermissionList> consumer) {
        // Uses the same IO / replay / DESTROY / main-thread pipeline as checkIsVip, with a fixed
        // string argument passed to the service call.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getLifePermissionList("5.18.0")
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LifePermissionList>() {
                    @Override
                    protected void onResponse(boolean success, LifePermissionList data) {
                        // Like getPlusInfo2, this forwards the data regardless of the success
                        // flag.
                        consumer.onSuccess(data);
                    }
                });
    }

    /**
     * 获取积分兑换礼品列表
     *
     * @param consumer 回调
     */
    @Override
    public void getExchangeProductList3(final ResultCallback<IntegralExchangeGallery> consumer) {
        // Unlike the other requests, this one uses RetrofitManager instance 9 and a Maybe-based
        // call scheduled by RxSchedulersUtil.applyMaybeSchedulers. The reply also arrives wrapped
        // in a Response envelope.
        RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getExchangeProductList()
                .compose(RxSchedulersUtil.applyMaybeSchedulers(activity))
                .subscribe(new BaseMaybeObserver<Response<IntegralExchangeGallery>>(null) {
                    @Override
                    protected void onResponse(boolean success, Response<IntegralExchangeGallery> response) {
                        // Success is judged by the envelope's own isSuccessful, not by the
                        // observer's success flag. Only then is the payload unwrapped; otherwise
                        // the consumer gets null.
                        if (response != null && response.isSuccessful()) {
                            consumer.onSuccess(response.getData());
                        } else {
                            consumer.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * 用户会员等级权益
     *
     * @param consumer 回调
     */
    @Override
    public void getMemberGradePermission2(final ResultCallback<MemberCenterGradePermission> consumer) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getMemberGradePermission()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberCenterGradePermission>() {
                    @Override
                    protected void onResponse(boolean success, MemberCenterGradePermission response) {
                        // Forwards the body unchecked; a null here becomes two null permission
                        // lists in the presenter.
                        consumer.onSuccess(response);
                    }
                });
    }

    /**
     * 获取会员轮播列表
     *
     * @param mPlan    plan
     * @param consumer 回调
     */
    @Override
    public void getBannerList3(String mPlan, final ResultCallback<BannerList> consumer) {
        // Applies the shared scheduler helper and then also binds to the activity's DESTROY event,
        // so the subscription is dropped once the activity is gone.
        RetrofitManager.getInstance(1)
                .createService(MemberTaskService.class)
                .getBannerList(mPlan)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BannerList>() {
                    @Override
                    protected void onResponse(boolean success, BannerList bean) {
                        // Passes the raw BannerList on; the presenter strips empty entries.
                        consumer.onSuccess(bean);
                    }
                });
    }

    /**
     * 领取用户专属优惠券
     *
     * @param couponId 优惠券id
     * @param consumer 回调
     */
    @Override
    public void receiveUserExclusiveCoupon2(String couponId, final ResultCallback<ReceiveUserExclusiveBean> consumer) {
        // Claims the coupon identified by couponId through the shared scheduler helper only, with
        // no separate DESTROY binding.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .receiveUserExclusiveCoupon(couponId)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream))
                .subscribe(new BaseObserver<ReceiveUserExclusiveBean>() {
                    @Override
                    protected void onResponse(boolean success, ReceiveUserExclusiveBean bean) {
                        // Forwards the claim result unchecked, so a failed claim may reach the
                        // consumer as null.
                        consumer.onSuccess(bean);
                    }
                });
    }

    /**
     * 获取图片轮播列表
     *
     * @param mPlan    plan
     * @param consumer 回调
     */
    @Override
    public void getImageBannerList(String mPlan, final ResultCallback<BannerList> consumer) {
        // Sends the same MemberTaskService.getBannerList request as getBannerList3 with the same
        // pipeline. Only the presenter's handling of the result differs.
        RetrofitManager.getInstance(1)
                .createService(MemberTaskService.class)
                .getBannerList(mPlan)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BannerList>() {
                    @Override
                    protected void onResponse(boolean success, BannerList bean) {
                        consumer.onSuccess(bean);
                    }
                });
    }
}
