/*
 * Performs the member-page network requests through Retrofit services. Each response is either
 * turned into an ApiCallback result or handed as a raw stream to a caller's observer. Most fetches
 * subscribe on the IO scheduler, observe on the main thread and are bound until the activity's
 * DESTROY event, so their callbacks run on the UI thread and stop after destruction. The others
 * use the project's applySchedulers or bindActivity transformers, each given the same activity.
 * The methods differ in how they report failure: some pass null, one passes false, one calls
 * onFailure and one makes no call at all.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import android.os.Build;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberOnlyCouponBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.Vip;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ObservableTransformers;
import cn.DorteMex.util.ChannelUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import app.core.support.AppContextHolder;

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

public class BlackVipRemoteRepository implements BlackVipRepository {

    private BaseRxActivity activity;

    public BlackVipRemoteRepository(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fetchPlusInfo(final ApiCallback<MemberPlusInfo> callback) {
        RetrofitManager.getInstance(1).createService(MemberCenterService.class)
                .getPlusInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MemberPlusInfo>() {
            @Override
            protected void onResponse(boolean isSuccess, MemberPlusInfo response) {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void fetchLifePermissionList(final ApiCallback<LifePermissionList> callback) {
        // Uses the same threading and lifecycle chain as fetchPlusInfo, and forwards the response
        // unchecked.
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getLifePermissionList("6.13.5")
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LifePermissionList>() {
                    @Override
                    protected void onResponse(boolean isSuccess, LifePermissionList response) {
                        callback.onSuccess(response);
                    }
                });
    }

    @Override
    public void fetchExchangeGallery(final ApiCallback<IntegralExchangeGallery> callback) {
        RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getExchangeProductList()
                .compose(ObservableTransformers.bindActivity(activity))
                .subscribe(new BaseMaybeObserver<Response<IntegralExchangeGallery>>(null) {
                    @Override
                    protected void onResponse(boolean flag, Response<IntegralExchangeGallery> data) {
                        if (data != null && data.isSuccessful()) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void fetchMemberOnlyCoupons(String couponType, final ApiCallback<List<MembersOnlyCoupon>> callback) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getMemberOnlyCouponList(couponType)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<MemberOnlyCouponBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MemberOnlyCouponBean response) {
                        if (isSuccess && response != null
                                && response.getCouponList() != null
                                && !response.getCouponList().isEmpty()) {

                            callback.onSuccess(response.getCouponList());
                        } else {
                            callback.onFailure(null);
                        }
                    }
                });
    }

    @Override
    public void fetchPlusGradeInfoRights(final ApiCallback<MemberPlusGradeInfoRights> callback) {
        // An empty JSONObject serializes to {}, so the POST body is an empty JSON object.
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getBlackRightsList(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MemberPlusGradeInfoRights>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<MemberPlusGradeInfoRights> response) {
                        // The envelope's success flag is not checked; only a null envelope is
                        // mapped to null.
                        callback.onSuccess(response == null ? null : response.getData());
                    }
                });
    }

    @Override
    public void receiveUserExclusiveCoupon2(String id, final ApiCallback<ReceiveUserExclusiveBean> callback) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .receiveUserExclusiveCoupon(id)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<ReceiveUserExclusiveBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ReceiveUserExclusiveBean response) {
                        callback.onSuccess(response);
                    }
                });
    }

    @Override
    public void fetchCmsListData(MaybeObserver<Response<CMSListData>> observer) {
        // Builds the CMS post payload. The user id is added only for a logged-in user, and an
        // empty string is passed as the default for province and city.
        CmsPostRequestData.PostDataEntity post = new CmsPostRequestData.PostDataEntity();
        post.setPageId(25);
        if (UserUtil.getInstance().isLoggedIn()) {
            post.setUserId(UserUtil.getInstance().getUserId(AppContextHolder.getContext()));
        }

        post.setTerminal("android");
        post.setProvinceName(LocationUtil2.getPp(AppContextHolder.getContext(), ""));
        post.setCityName(LocationUtil2.getPc(AppContextHolder.getContext(), ""));
        // Both the post's version and the request's apiVersion are taken from
        // AppContextHolder.getToken.
        post.setVersion(AppContextHolder.getToken());
        post.setDeviceId(DeviceUtil.getInstance().getDeviceId());
        post.setChannel(ChannelUtil.getChannel(AppContextHolder.getContext()));
        post.setDeviceModel(Build.MODEL);
        CmsPostRequestData reqData = new CmsPostRequestData();
        reqData.setPostData(post);
        reqData.setChannel("android");
        reqData.setApiVersion(AppContextHolder.getToken());
        // The payload is serialized with JsonUtil and posted as UTF-8 JSON.
        String jsonData = JsonUtil.toJson(reqData);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);

        // The caller's observer is subscribed directly, so checking the result and handling errors
        // is left to the caller.
        RetrofitManager.getInstance(9)
                .createService(MemberTaskService.class)
                .getCmsListData(requestBody)
                .compose(ObservableTransformers.bindActivity(activity))
                .subscribe(observer);
    }

    @Override
    public void fetchVipStatus(final ApiCallback<Boolean> callback) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getVipInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Vip>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Vip response) {
                        if (isSuccess && response != null) {
                            callback.onSuccess(response.isVip());
                        } else {
                            callback.onSuccess(false);
                        }

                    }
                });
    }

    @Override
    public void fetchPlusInfoGateway(final ApiCallback<PlusInfo> callback) {
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.getInstance(9)
                .createService(MemberCenterService.class)
                .getPlusInfoGateWay(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<PlusInfo>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<PlusInfo> response) {
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }

}
