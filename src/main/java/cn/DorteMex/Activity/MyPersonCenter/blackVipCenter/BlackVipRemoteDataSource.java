/*
 * Performs the member-center requests over Retrofit. Each method creates a service from
 * RetrofitManager, sends a JSON request body where the call needs one, and subscribes with the
 * constructor's activity involved. Three calls bind explicitly until the activity's DESTROY event;
 * the others pass the activity to a shared transformer or scheduler helper. Results are unwrapped
 * into the ApiCallback differently per method. Some report null on failure, getPlusInfo stays
 * silent unless data arrived, and getCmsListData hands the raw observer straight to the request.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import android.os.Build;

import app.core.support.AppContextHolder;

import app.location.LocationPrefs;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdUtil;
import cn.DorteMex.util.RxTransformers;
import cn.dortemex.baseutility.util.JsonUtil;

import com.core.android.CoreApplication;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

public class BlackVipRemoteDataSource implements BlackVipDataSource {
    public BaseRxActivity activity;

    public BlackVipRemoteDataSource(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveMemberExclusiveCoupon(int ruleId, ApiCallback<ReceiveUserExclusiveBean> callback) {
        // The body is a one-entry map keyed ruleId, serialized with JsonUtil and sent as UTF-8
        // JSON.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("ruleId", ruleId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        MemberCenterService api = RetrofitManager.getInstance(9).createService(MemberCenterService.class);
        api.receiveMemberExclusiveCoupon(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<ReceiveUserExclusiveBean>() {
                    @Override
                    public void onResponse(boolean b, ReceiveUserExclusiveBean receiveUserExclusiveBean) {
                        // The received bean is forwarded as is, with no success check here.
                        callback.onSuccess(receiveUserExclusiveBean);
                    }
                });

    }

    @Override
    public void getLifePermissionList(ApiCallback<LifePermissionList> callback) {
        // Order matters here. Work runs on a background scheduler, the lifecycle binding stops
        // delivery after DESTROY, and observeOn comes last so the callback runs on the main
        // thread.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getLifePermissionList("7.80.5")
                .subscribeOn(RxSchedulers.background())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<LifePermissionList>() {
                    @Override
                    public void onResponse(boolean b, LifePermissionList lifePermissionList) {
                        callback.onSuccess(lifePermissionList);
                    }
                });
    }

    @Override
    public void getExchangeProductList(ApiCallback<IntegralExchangeGallery> callback) {
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getExchangeProductList().compose(new RxTransformers.ActivityMaybeTransformer(activity)).subscribe(new BaseMaybeObserver<Response<IntegralExchangeGallery>>(null) {
            @Override
            public void onResponse(boolean b, Response<IntegralExchangeGallery> mIntegralExchangeGallery) {
                // The callback is always onSuccess. A missing or unsuccessful response becomes
                // null, so callers can detect failure only by null.
                if (mIntegralExchangeGallery == null || !mIntegralExchangeGallery.isSuccessful()) {
                    callback.onSuccess(null);
                } else {
                    callback.onSuccess(mIntegralExchangeGallery.getData());
                }
            }
        });


    }

    @Override
    public void getPlusInfo(ApiCallback<PlusInfo> callback) {
        // An empty JSONObject serializes to {}, so the request carries an empty JSON object as its
        // body.
        JSONObject mParams = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mParams.toString());
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getPlusInfoGateWay(requestBody)
                .subscribeOn(RxSchedulers.background())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<PlusInfo>>() {
                    @Override
                    public void onResponse(boolean b, Response<PlusInfo> mResponse) {
                        // The callback runs only for a successful response that has data. In every
                        // other case it is never called, so callers must not rely on it to end a
                        // loading state.
                        if (mResponse != null && mResponse.isSuccessful() &&
                                mResponse.getData() != null) {
                            PlusInfo info = mResponse.getData();
                            callback.onSuccess(info);
                        }
                    }
                });
    }

    @Override
    public void getCmsListData(MaybeObserver<Response<CMSListData>> callback) {
        CmsPostRequestData.PostDataEntity poseData = new CmsPostRequestData.PostDataEntity();
        poseData.setPageId(25);
        // The user id is added only for a logged-in user. Anonymous requests omit it.
        if (UserUtil.getInstance().isLogin()) {
            String userId = UserUtil.INSTANCE.getUserId(AppContextHolder.getContext());
            poseData.setUserId(userId);
        }
        poseData.setTerminal("android");
        poseData.setProvinceName(LocationPrefs.getPp(AppContextHolder.getContext(), ""));
        poseData.setCityName(LocationPrefs.getPc(CoreApplication.getInstance(), ""));
        poseData.setVersion(AppContextHolder.getVersionName());
        poseData.setDeviceId(DeviceIdUtil.getInstance().getDeviceId());
        poseData.setChannel(ChannelUtil.getChannel(CoreApplication.getInstance()));
        poseData.setDeviceModel(Build.MODEL);

        // The per-request data is wrapped in an outer request object, which repeats the android
        // channel and the app version at its top level.
        CmsPostRequestData postRequestData = new CmsPostRequestData();
        postRequestData.setPostData(poseData);
        postRequestData.setChannel("android");
        postRequestData.setApiVersion(AppContextHolder.getVersionName());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(postRequestData));
        // The caller's observer is subscribed directly, so it receives the full Response and
        // handles any error itself. No unwrapping happens here.
        RetrofitManager.getInstance(9).createService(MemberTaskService.class)
                .getCmsListData(requestBody).compose(new RxTransformers.ActivityMaybeTransformer(activity)).subscribe(callback);

    }

    @Override
    public void getMemberOnlyCouponList(int ruleId, ApiCallback<List<MembersOnlyCoupon>> callback) {

    }

    @Override
    public void getBlackRightsList(ApiCallback<MemberPlusGradeInfoRights> callback) {
        JSONObject mParams = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mParams.toString());
        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getBlackRightsList(requestBody)
                .subscribeOn(RxSchedulers.background())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<MemberPlusGradeInfoRights>>() {
                    @Override
                    public void onResponse(boolean b, Response<MemberPlusGradeInfoRights> mResponse) {
                        // Data is forwarded without checking isSuccessful. A null response gives
                        // null, and an unsuccessful response passes whatever getData returns.
                        callback.onSuccess(mResponse == null ? null : mResponse.getData());
                    }
                });

    }
}
