/*
 * Implements the member-center data loads. Each one builds a JSON request body, sends it through a
 * Retrofit service obtained from RetrofitManager, and passes the result to a callback supplied by
 * the caller. The plus-info, grade-rights and life-permission chains run on the io scheduler and
 * deliver on the main thread. Those three are also bound until the host activity's DESTROY event.
 * The other loads get threading and lifecycle handling from ActivityLifecycleTransformer or
 * BaseObserverSchedulers.applySchedulers. Each load decides on its own how a null or unsuccessful
 * Response reaches the callback: skipping it, passing null to onSuccess, or calling onFailure.
 */
package app.membercenter.presenter;

import android.os.Build;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberOnlyCouponBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.util.ActivityLifecycleTransformer;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;

import com.core.android.CoreApplication;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.core.support.AppContextHolder;

import listeners.ApiCallback;

import java.util.HashMap;
import java.util.List;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONObject;

import cn.dortemex.baseutility.util.JsonUtil;

public class MemberCenterApiPresenter extends MemberCenterPresenter {

    /**
     * Holds the same activity as the inherited activity field; used for lifecycle binding and for
     * the CustomFunction replay step.
     */
    public BaseRxActivity hostActivity;

    public MemberCenterApiPresenter(BaseRxActivity activity) {
        super(activity);
        hostActivity = activity;
    }

    @Override
    public void loadCmsList(MaybeObserver<Response<CMSListData>> callback) {
        // The user id is set only when logged in, so a guest's request goes out without it; page
        // id 24 is fixed.
        CmsPostRequestData.PostDataEntity postDataEntity = new CmsPostRequestData.PostDataEntity();
        postDataEntity.setPageId(24);
        if (UserUtil.getInstance().isLoggedIn()) {
            postDataEntity.setUserId(UserUtil.sInstance.getUserId(AppContextHolder.getContext()));
        }
        postDataEntity.setTerminal("android");
        // Province and city are read from LocationPrefs at call time, each with a fallback value
        // when none is stored.
        postDataEntity.setProvinceName(LocationPrefs.getPp(AppContextHolder.getContext(), ""));
        postDataEntity.setCityName(LocationPrefs.getPc(CoreApplication.getInstance(), ""));
        postDataEntity.setVersion(AppContextHolder.getVersionName());
        postDataEntity.setDeviceId(DeviceIdentifier.getInstance().getDeviceId());
        postDataEntity.setChannel(ChannelUtil.getChannel(CoreApplication.getInstance()));
        postDataEntity.setDeviceModel(Build.MODEL);

        // The inner entity is wrapped in an outer object that carries the channel and API version,
        // so the version name appears at both levels of the body.
        CmsPostRequestData postRequestData = new CmsPostRequestData();
        postRequestData.setPostData(postDataEntity);
        postRequestData.setChannel("android");

        postRequestData.setApiVersion(AppContextHolder.getVersionName());
        // The whole outer object is serialized by JsonUtil and sent as a UTF-8 JSON body.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(postRequestData));
        // The caller's MaybeObserver subscribes directly, so it receives the full Response,
        // completion and errors itself; nothing is unwrapped or filtered here.
        RetrofitManager.getInstance(9).createService(MemberTaskService.class)
                .getCmsListData(requestBody)
                .compose(new ActivityLifecycleTransformer(hostActivity))
                .subscribe(callback);
    }

    @Override
    public void loadPlusInfo(ApiCallback<PlusInfo> callback) {
        // For a logged-out user the map stays empty and the body carries no UserId.
        HashMap<String, Object> params = new HashMap<>();
        if (UserUtil.getInstance().isLoggedIn()) {
            params.put("UserId", UserUtil.sInstance.getUserId(AppContextHolder.getContext()));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // The request runs on the io scheduler, the stream ends when the host activity is
        // destroyed, and results arrive on the main thread, so the callback may touch views.
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getPlusInfoGateWay(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(hostActivity))
                .compose(hostActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<PlusInfo>>() {
                    @Override
                    public void onResponse(boolean fromNetWork, Response<PlusInfo> plusInfoResponse) {
                        // Only a non-null successful response reaches the callback; in any other
                        // case neither onSuccess nor onFailure is called.
                        if (plusInfoResponse != null && plusInfoResponse.isSuccessful()) {
                            callback.onSuccess(plusInfoResponse.getData());
                        }
                    }
                });

    }

    @Override
    public void loadMemberGradeRights(ApiCallback<MemberCenterGradeInfoRights> callback) {
        // An empty JSONObject serializes to {}, so the body is an empty JSON object.
        final JSONObject jsonObject = new JSONObject();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getMemberGradePermission(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(hostActivity))
                .compose(hostActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MemberCenterGradeInfoRights>>() {
                    @Override
                    public void onResponse(boolean fromNetWork, Response<MemberCenterGradeInfoRights> response) {
                        // Forwards the data of any non-null response whatever its success state; a
                        // null response becomes onSuccess(null).
                        callback.onSuccess(response == null ? null : response.getData());
                    }
                });
    }

    @Override
    public void loadLifePermissions(ApiCallback<LifePermissionList> callback) {
        // Uses RetrofitManager instance 1 rather than 9 and passes a fixed string argument; the
        // result is not wrapped in Response and goes to the callback as received.
        RetrofitManager.getInstance(1).createService(MemberCenterService.class)
                .getLifePermissionList("7.80.5")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(hostActivity))
                .compose(hostActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LifePermissionList>() {
                    @Override
                    public void onResponse(boolean fromNetWork, LifePermissionList lifePermissionList) {
                        callback.onSuccess(lifePermissionList);
                    }
                });
    }

    @Override
    public void loadMembersOnlyCoupons(int type, ApiCallback<List<MembersOnlyCoupon>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a one-field JSON object, for example type 2 gives {"type":2}.
        params.put("type", type);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getMemberExclusiveCoupons(body)
                .compose(BaseObserverSchedulers.applySchedulers(hostActivity))
                .subscribe(new BaseObserver<Response<MemberOnlyCouponBean>>() {
                    @Override
                    public void onResponse(boolean fromNet, Response<MemberOnlyCouponBean> response) {
                        // There are three outcomes. A non-empty coupon list goes to onSuccess.
                        // Null data, a null list or an empty list gives onFailure(null). A null or
                        // unsuccessful response also gives onFailure(null). So onSuccess never
                        // receives an empty list.
                        if (response != null && response.isSuccessful()) {
                            MemberOnlyCouponBean memberOnlyCouponBean = response.getData();
                            if (memberOnlyCouponBean != null
                                    && memberOnlyCouponBean.getCouponList() != null
                                    && !memberOnlyCouponBean.getCouponList().isEmpty()) {
                                callback.onSuccess(memberOnlyCouponBean.getCouponList());
                            } else {
                                callback.onFailure(null);
                            }
                        } else {
                            callback.onFailure(null);
                        }
                    }
                });
    }

    @Override
    public void loadIntegralExchangeGallery(ApiCallback<IntegralExchangeGallery> callback) {
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getExchangeProductList()
                .compose(new ActivityLifecycleTransformer(hostActivity))
                .subscribe(new BaseMaybeObserver<Response<IntegralExchangeGallery>>(null) {
                    @Override
                    public void onResponse(boolean fromNet, Response<IntegralExchangeGallery> response) {
                        // The failure path still calls onSuccess, with null, so the callback must
                        // null-check its argument rather than wait for onFailure.
                        if (response == null || !response.isSuccessful()) {
                            callback.onSuccess(null);
                            return;
                        }
                        callback.onSuccess(response.getData());
                    }
                });
    }


    @Override
    public void receiveExclusiveCoupon(int ruleId, ApiCallback<ReceiveUserExclusiveBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a one-field JSON object, for example ruleId 15 gives {"ruleId":15}.
        params.put("ruleId", ruleId);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .receiveMemberExclusiveCoupon(body)
                .compose(BaseObserverSchedulers.applySchedulers(hostActivity))
                .subscribe(new BaseObserver<ReceiveUserExclusiveBean>() {
                    @Override
                    public void onResponse(boolean fromNet, ReceiveUserExclusiveBean receiveUserExclusiveBean) {
                        // The bean is passed on without any check, so a null value reaches the
                        // callback unchanged.
                        callback.onSuccess(receiveUserExclusiveBean);

                    }
                });
    }

}
