/*
 * Fetches the exchange-record list and returns nothing. It turns the caller's JSONObject into a
 * UTF-8 JSON request body and calls MemberThirdPartyCodeService through RetrofitManager instance
 * 9. It then passes that Maybe, the stored lifecycle provider and the observer to
 * ApiHelper.composeAndSubscribe.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model;

import app.network.api.helper.ApiHelper;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.MemberThirdPartyCodeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class IntegerExchangeRecordModelImpl implements IntegerExchangeRecordModel {

    /**
     * Set once in the constructor and handed unchanged to ApiHelper on every request.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public IntegerExchangeRecordModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /***
     * 获取兑换订单列表
     *
     * @param requestParams
     * @param observer      返回
     */
    @Override
    public void getExchangeRecordList(@NonNull JSONObject requestParams,
                                      MaybeObserver<Response<IntegralExchangeRecordBean>> observer) {
        // Only toString of the params is used, so paging values and any filters must already be in
        // the object before the call.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestParams.toString());
        // Uses RetrofitManager instance 9, the same selector as the exchange-product list in
        // IntegralCenterModelImpl.
        Maybe<Response<IntegralExchangeRecordBean>> observable = RetrofitManager.getInstance(9)
                .createService(MemberThirdPartyCodeService.class)
                .getExchangeCodeRecordList(requestBody);

        ApiHelper.composeAndSubscribe(lifecycleProvider, observable, observer);
    }

}
