/*
 * Implements the member center model with Retrofit services and RxJava. Each method builds a
 * service from RetrofitManager, starts one request and turns the reply into a single callback
 * call. The activity given to the constructor is shared by every pipeline, either passed into the
 * composed helpers or used through bindUntilEvent so that several streams stop at the activity's
 * DESTROY event. Every ResultCallback path here calls onSuccess and never onError, so a failed or
 * empty reply reaches callers as null or false.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberOnlyCouponBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.Vip;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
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
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.http.RetrofitManager;

public class MemberGradeModelImpl implements MemberGradeModel {

    /**
     * The only state the class keeps. It is passed into CustomFunction, RxSchedulersUtil,
     * BaseObserverSchedulers.a and BaseProductObserver, and supplies bindUntilEvent.
     */
    private BaseRxActivity activity;

    /**
     * Several methods call activity.bindUntilEvent directly, so the activity must not be null.
     */
    public MemberGradeModelImpl(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPlusInfo(final ResultCallback<MemberPlusInfo> resultCallback) {
        // Each call creates a fresh service from RetrofitManager instance 1, and nothing is cached
        // between calls.
        MemberCenterService memberCenterService = RetrofitManager.getInstance(1).createService(MemberCenterService.class);
        // The request is subscribed on the io scheduler, replayed through CustomFunction, cut off
        // at DESTROY, and observed on the Android main thread. observeOn only affects what follows
        // it, so placing it last makes onSuccess run on the UI thread while the network work stays
        // on io.
        memberCenterService.getPlusInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberPlusInfo>() {
                    // The flag b is not checked, so the response is forwarded unchanged whatever b
                    // is.
                    @Override
                    protected void onResponse(boolean b, MemberPlusInfo response) {
                        resultCallback.onSuccess(response);
                    }
                });
    }

    @Override
    public void loadLifePermissions(final ResultCallback<LifePermissionList> resultCallback) {
        MemberCenterService memberCenterService = RetrofitManager.getInstance(1).createService(MemberCenterService.class);
        // Uses the same pipeline as loadPlusInfo, but the request carries a fixed version argument
        // instead of one supplied by the caller.
        memberCenterService.getLifePermissionList("5.18.0")
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LifePermissionList>() {
                    @Override
                    protected void onResponse(boolean b, LifePermissionList response) {
                        resultCallback.onSuccess(response);
                    }
                });
    }

    @Override
    public void loadExchangeProducts(final ResultCallback<IntegralExchangeGallery> resultCallback) {
        // Uses RetrofitManager instance 9 rather than the 1 used elsewhere. It also uses a Maybe
        // of Response, so success is judged on the Response here rather than through the
        // observer's flag.
        MemberCenterService memberCenterService = RetrofitManager.getInstance(9).createService(MemberCenterService.class);
        memberCenterService.getExchangeProductList()
                .compose(RxSchedulersUtil.applyMaybeSchedulers(activity))
                .subscribe(new BaseMaybeObserver<Response<IntegralExchangeGallery>>(null) {
                    @Override
                    protected void onResponse(boolean b, Response<IntegralExchangeGallery> response) {
                        // Only a non-null, successful Response is unwrapped with getData().
                        // Anything else yields onSuccess(null), which the presenter routes to its
                        // failure branch.
                        if (response != null && response.isSuccessful()) {
                            resultCallback.onSuccess(response.getData());
                        } else {
                            resultCallback.onSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void loadGradePermission(final ResultCallback<MemberCenterGradePermission> resultCallback) {
        MemberCenterService memberCenterService = RetrofitManager.getInstance(1).createService(MemberCenterService.class);
        // Uses the same pipeline as loadPlusInfo. The whole permission object goes to the caller,
        // which does the unpacking.
        memberCenterService.getMemberGradePermission()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberCenterGradePermission>() {
                    @Override
                    protected void onResponse(boolean b, MemberCenterGradePermission response) {
                        resultCallback.onSuccess(response);
                    }
                });
    }

    @Override
    public void loadVipInfo(final ResultCallback<Boolean> resultCallback) {
        MemberCenterService memberCenterService = RetrofitManager.getInstance(1).createService(MemberCenterService.class);
        memberCenterService.getVipInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.<Vip>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Vip>() {
                    @Override
                    protected void onResponse(boolean b, Vip response) {
                        // Collapses the reply to a boolean, and only b true with a non-null Vip
                        // reads isVip(). For example, b=true with isVip() false gives false, and
                        // b=false gives false whatever the body.
                        if (b && response != null) {
                            resultCallback.onSuccess(response.isVip());
                        } else {
                            resultCallback.onSuccess(false);
                        }
                    }
                });
    }

    @Override
    public void receiveExclusiveCoupon(String couponId, final ResultCallback<ReceiveUserExclusiveBean> resultCallback) {
        MemberCenterService memberCenterService = RetrofitManager.getInstance(1).createService(MemberCenterService.class);
        memberCenterService.receiveUserExclusiveCoupon(couponId)
                .compose(given -> BaseObserverSchedulers.a(activity, given))
                .subscribe(new BaseObserver<ReceiveUserExclusiveBean>() {
                    @Override
                    protected void onResponse(boolean b, ReceiveUserExclusiveBean s) {
                        // The result bean is forwarded without looking at b, so the caller decides
                        // whether the claim worked.
                        resultCallback.onSuccess(s);
                    }
                });
    }

    @Override
    public void loadMemberTasks(final INetResultCallBack<List<MemberTaskData>> callback) {
        MemberTaskService memberTaskService = RetrofitManager.getInstance(1).createService(MemberTaskService.class);
        // Requests tasks with the fixed argument "app". The stream gets io subscription, the
        // BaseObserverSchedulers.a transformer, DESTROY binding and main-thread observation, in
        // that order.
        memberTaskService.getMemberTaskData("app")
                .subscribeOn(Schedulers.io())
                .compose(given -> BaseObserverSchedulers.a(activity, given))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseProductObserver<List<MemberTaskData>>(activity, true) {
                    @Override
                    protected void onResponse(List<MemberTaskData> memberTasks) {
                        callback.onResult(memberTasks);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // An error becomes a null list, so the caller must read null as failure
                        // because no separate error signal exists.
                        callback.onResult(null);
                    }
                });
    }

    @Override
    public void loadMemberOnlyCoupons(String version, final ResultCallback<List<MembersOnlyCoupon>> resultCallback) {
        MemberCenterService memberCenterService = RetrofitManager.getInstance(1).createService(MemberCenterService.class);
        memberCenterService.getMemberOnlyCouponList(version)
                .compose(given0 -> BaseObserverSchedulers.a(activity, given0))
                .subscribe(new BaseObserver<MemberOnlyCouponBean>() {
                    @Override
                    protected void onResponse(boolean b, MemberOnlyCouponBean response) {
                        // Unwraps getCouponList() and passes null when b is false, the body is
                        // null, or the list is null or empty. For example, a successful reply with
                        // zero coupons reaches the caller as null, the same as a failure.
                        if (b && response != null && response.getCouponList() != null && !response.getCouponList().isEmpty()) {
                            resultCallback.onSuccess(response.getCouponList());
                        } else {
                            resultCallback.onSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void loadBannerList(String version, final ResultCallback<BannerList> resultCallback) {
        MemberTaskService memberTaskService = RetrofitManager.getInstance(1).createService(MemberTaskService.class);
        // The interface names this parameter kind. Here it is passed straight to getBannerList.
        memberTaskService.getBannerList(version)
                .compose(given0 -> BaseObserverSchedulers.a(activity, given0))
                .compose(activity.<BannerList>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BannerList>() {
                    @Override
                    protected void onResponse(boolean b, BannerList response) {
                        resultCallback.onSuccess(response);
                    }
                });
    }

    @Override
    public void loadImageList(String version, final ResultCallback<BannerList> resultCallback) {
        MemberTaskService memberTaskService = RetrofitManager.getInstance(1).createService(MemberTaskService.class);
        // Sends the same getBannerList request as loadBannerList through an identical pipeline.
        // The two differ only in which presenter method consumes the result.
        memberTaskService.getBannerList(version)
                .compose(given0 -> BaseObserverSchedulers.a(activity, given0))
                .compose(activity.<BannerList>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BannerList>() {
                    @Override
                    protected void onResponse(boolean b, BannerList response) {
                        resultCallback.onSuccess(response);
                    }
                });
    }
}
