/*
 * Sends the popup and share-id requests through Retrofit services built from PopupService. Every
 * method follows the same chain: create the call, apply RxTransformers' default schedulers, bind
 * it to the stored LifecycleOwner through StringUtils.bindToLifecycle, and subscribe the caller's
 * observer on the resulting AutoDispose proxy. RetrofitManager.getInstance is called with 13 for
 * the share id, 9 for popup info and 1 for the other three requests. Bodies are built with
 * JsonUtils, except in requestPopupInfo, which builds its own JSON with Gson so that it can drop
 * userId fields.
 */
package cn.DorteMex.popup.model;

import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.popup.PopupInfoData;
import cn.DorteMex.domain.popup.PopupInfoReq;
import cn.DorteMex.domain.popup.PopupPageData;
import cn.DorteMex.domain.popup.PopupRewardReq;
import cn.DorteMex.domain.popup.SavePopupReq;
import cn.DorteMex.domain.tireInfo.ShareIdReg;
import cn.DorteMex.util.RxTransformers;

import com.android.tuhukefu.utils.JsonUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.uber.autodispose.MaybeSubscribeProxy;

import app.common.util.StringUtils;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PopupDataSourceImpl implements PopupDataSource {

    /**
     * Every subscription made by this class is bound to this one owner, passed in once at
     * construction.
     */
    private LifecycleOwner lifecycle;

    public PopupDataSourceImpl(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void requestShareId(MaybeObserver<Response<String>> observer) {
        ShareIdReg idReg = new ShareIdReg();
        // The activity type string "1" is the only field set on the share-id request body.
        idReg.setActivityType("1");
        io.reactivex.Maybe<Response<String>> observable = RetrofitManager.getInstance(13)
                .createService(PopupService.class)
                .postShareId(JsonUtils.toRequestBody(idReg))
                .compose(RxTransformers.applyDefaultSchedulers());
        ((MaybeSubscribeProxy) StringUtils.bindToLifecycle(lifecycle, observable)).subscribe(observer);
    }

    @Override
    public void requestPopupPage(MaybeObserver<PopupPageData> observer) {
        // The platform query parameter is always 1 for GET /User/GetPopupPage.
        io.reactivex.Maybe<PopupPageData> observable = RetrofitManager.getInstance(1)
                .createService(PopupService.class)
                .getPopupPage(1)
                .compose(RxTransformers.applyDefaultSchedulers());
        ((MaybeSubscribeProxy) StringUtils.bindToLifecycle(lifecycle, observable)).subscribe(observer);
    }

    @Override
    public void requestPopupReward(PopupRewardReq request, MaybeObserver<BaseBean> observer) {
        io.reactivex.Maybe<BaseBean> observable = RetrofitManager.getInstance(1)
                .createService(PopupService.class)
                .getPopupReward(JsonUtils.toRequestBody(request))
                .compose(RxTransformers.applyDefaultSchedulers());
        ((MaybeSubscribeProxy) StringUtils.bindToLifecycle(lifecycle, observable)).subscribe(observer);
    }

    @Override
    public void savePopupLog(SavePopupReq request, MaybeObserver<BaseBean> observer) {
        io.reactivex.Maybe<BaseBean> observable = RetrofitManager.getInstance(1)
                .createService(PopupService.class)
                .savePopupDataLog(JsonUtils.toRequestBody(request))
                .compose(RxTransformers.applyDefaultSchedulers());
        ((MaybeSubscribeProxy) StringUtils.bindToLifecycle(lifecycle, observable)).subscribe(observer);
    }

    @Override
    public void requestPopupInfo(PopupInfoReq request, MaybeObserver<Response<PopupInfoData>> observer) {

        // userId is left out of the request body
        ExclusionStrategy strategy = new ExclusionStrategy() {
            // The strategy applies to every class Gson walks while serializing the request,
            // including nested objects.
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // The check uses contains and not equals, and it is case-sensitive: "userIdList"
                // is skipped too, but "UserId" is kept.
                return f.getName().contains("userId");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // No whole class is excluded; only fields are filtered.
                return false;
            }
        };
        // A new Gson is built for each call; apart from the exclusion it keeps Gson's defaults, so
        // null fields are left out of the JSON.
        String jsonData = new GsonBuilder().setExclusionStrategies(strategy).create().toJson(request);

        // The body is built by hand with an explicit UTF-8 JSON media type, because the JSON
        // string comes from the custom Gson and not from JsonUtils.toRequestBody.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        io.reactivex.Maybe<Response<PopupInfoData>> observable = RetrofitManager.getInstance(9)
                .createService(PopupService.class)
                .getPopupInfo(requestBody)
                .compose(RxTransformers.applyDefaultSchedulers());
        ((MaybeSubscribeProxy) StringUtils.bindToLifecycle(lifecycle, observable)).subscribe(observer);
    }
}
