/*
 * Fetches member-center data over Retrofit and hands each result to the caller, either through a
 * MaybeObserver passed in directly or through an ApiCallback invoked from a BaseObserver. Each
 * method builds its service from RetrofitManager and applies operators built from the activity
 * given to the constructor. In the methods that spell out their chain, the request runs on the IO
 * scheduler, stops at the activity's DESTROY event and delivers on the main thread. Server
 * failures are turned into null, false or onFailure in a method-specific way, so the presenter
 * must handle each shape. In this class, onFailure is raised only for member-only coupons.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import android.os.Build;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberOnlyCouponBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.Vip;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ObservableTransformers;

import com.android.tuhukefu.callback.ApiCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.MaybeObserver;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 会员中心数据实现类
 */

public class MemberCenterDataModel extends MemberCenterDataSource {

    /**
     * Used for the lifecycle binding, for CustomFunction and for the shared transformers; the same
     * activity is also passed to the superclass.
     */
    private BaseRxActivity activity;

    public MemberCenterDataModel(BaseRxActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void loadCmsList(MaybeObserver<Response<CMSListData>> response) {
        // Builds the CMS page request. Page 24, the terminal, province, city, app version, device
        // id, channel and device model go into the inner post data, while the wrapper repeats the
        // channel and version at its own level.
        CmsPostRequestData.PostDataEntity data = new CmsPostRequestData.PostDataEntity();
        data.setPageId(24);
        // The user id is set only when a user is logged in; otherwise it is left unset.
        if (UserUtil.getInstance().isLoggedIn())
            data.setUserId(UserUtil.getInstance().getUserId(AppContextHolder.getContext()));
        data.setTerminal("android");
        data.setProvinceName(LocationUtil2.getPp(AppContextHolder.getContext(), ""));
        data.setCityName(LocationUtil2.getPc(AppContextHolder.getContext(), ""));
        data.setVersion(AppContextHolder.getAppVersion());
        data.setDeviceId(DeviceUtil.getInstance().getDeviceId());
        data.setChannel(ChannelUtil.getChannel(AppContextHolder.getContext()));
        data.setDeviceModel(Build.MODEL);
        CmsPostRequestData cmsPostRequestData = new CmsPostRequestData();
        cmsPostRequestData.setPostData(data);
        cmsPostRequestData.setChannel("android");
        cmsPostRequestData.setApiVersion(AppContextHolder.getAppVersion());
        // The whole wrapper is serialized to JSON and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(cmsPostRequestData));
        // The caller's observer receives the raw Response, failures included, so unwrapping and
        // null checks are left to it.
        RetrofitManager.getInstance(9)
                .createService(MemberTaskService.class)
                .getCmsListData(body)
                .compose(ObservableTransformers.bindActivity(activity))
                .subscribe(response);
    }

    @Override
    public void loadPlusInfo(final ApiCallback<MemberPlusInfo> callback) {
        // Order matters here: the request runs on the IO scheduler, replay applies CustomFunction
        // with the activity, the DESTROY binding drops results after the activity ends, and
        // observeOn moves delivery to the main thread so callbacks can touch views. Whatever body
        // arrives goes to onSuccess even when isSuccess is false, so the callback may receive
        // null.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getPlusInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberPlusInfo>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MemberPlusInfo memberPlusInfo) {
                        callback.onSuccess(memberPlusInfo);
                    }
                });
    }

    @Override
    public void loadGradeInfo(final ApiCallback<MemberCenterGradeInfoRights> callback) {
        // Posts an empty JSON object, so the request body is exactly {}.
        JSONObject jsonObject = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // Uses the same IO, replay, DESTROY-binding and main-thread chain as loadPlusInfo, but on
        // manager instance 9 with the body above.
        RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getMemberGradePermission(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MemberCenterGradeInfoRights>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<MemberCenterGradeInfoRights> rights) {
                        // Unwraps the Response envelope and ignores isSuccess. A null envelope, or
                        // one with null data, gives onSuccess(null) rather than onFailure.
                        MemberCenterGradeInfoRights data = null;
                        if (rights != null) {
                            data = rights.getData();

                        }
                        callback.onSuccess(data);
                    }
                });
    }


    @Override
    public void loadVipStatus(final ApiCallback<Boolean> callback) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getVipInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Vip>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Vip vip) {
                        // Reduces the answer to a Boolean: an unsuccessful call or a null body
                        // gives false, so the callback never receives null.
                        if (!isSuccess || vip == null) {
                            callback.onSuccess(false);
                            return;
                        }
                        callback.onSuccess(vip.isVip());
                    }
                });
    }

    @Override
    public void loadLifePermissions(final ApiCallback<LifePermissionList> callback) {
        // Sends a fixed version string as the request argument and passes the list through
        // unchanged, null included.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getLifePermissionList("6.13.5")
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LifePermissionList>() {
                    @Override
                    protected void onResponse(boolean isSuccess, LifePermissionList lifePermissionList) {
                        callback.onSuccess(lifePermissionList);
                    }
                });

    }

    @Override
    public void loadMemberOnlyCoupons(String shopType, final ApiCallback<List<MembersOnlyCoupon>> callback) {
        // Uses the shared schedulers transformer built from the activity instead of the explicit
        // chain.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getMemberOnlyCouponList(shopType)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<MemberOnlyCouponBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MemberOnlyCouponBean memberOnlyCouponBean) {
                        // A failed call, a null body, a null list and an empty list all go to
                        // onFailure(null). As a result, onSuccess only ever receives a non-empty
                        // list.
                        if (!isSuccess || memberOnlyCouponBean == null || memberOnlyCouponBean.getCouponList() == null || memberOnlyCouponBean.getCouponList().isEmpty()) {
                            callback.onFailure(null);
                            return;
                        }
                        callback.onSuccess(memberOnlyCouponBean.getCouponList());
                    }
                });
    }

    @Override
    public void loadExchangeProducts(final ApiCallback<IntegralExchangeGallery> callback) {
        // Like loadCmsList, this receives a Response envelope and uses the activity-bound
        // transformer.
        RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getExchangeProductList()
                .compose(ObservableTransformers.bindActivity(activity))
                .subscribe(new BaseMaybeObserver<Response<IntegralExchangeGallery>>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<IntegralExchangeGallery> integralExchangeGalleryResponse) {
                        // A null or unsuccessful envelope is reported as onSuccess(null), not
                        // onFailure; the presenter turns that null into its own failure path.
                        if (integralExchangeGalleryResponse == null || !integralExchangeGalleryResponse.isSuccessful()) {
                            callback.onSuccess(null);
                            return;
                        }
                        callback.onSuccess(integralExchangeGalleryResponse.getData());
                    }
                });
    }

    @Override
    public void receiveExclusiveCoupon(String activityTemplateId, final ApiCallback<ReceiveUserExclusiveBean> callback) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .receiveUserExclusiveCoupon(activityTemplateId)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<ReceiveUserExclusiveBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ReceiveUserExclusiveBean receiveUserExclusiveBean) {

                        // The body goes straight to onSuccess, whether or not it is null and
                        // whatever isSuccess says.
                        callback.onSuccess(receiveUserExclusiveBean);
                    }
                });
    }
}
