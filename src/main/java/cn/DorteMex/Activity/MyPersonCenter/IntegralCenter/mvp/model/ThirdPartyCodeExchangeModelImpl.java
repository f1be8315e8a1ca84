/*
 * Implements the third-party code calls. The list query serializes a caller-built JSONObject into
 * a UTF-8 JSON body, while the exchange and detail calls pass the code string through
 * StringUtil.emptyIfBlank. Each call builds MemberThirdPartyCodeService from RetrofitManager
 * instance 1. It then hands the Maybe, the stored lifecycle provider and the caller's observer to
 * ApiHelper.composeAndSubscribe. Results arrive only through the observer.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model;

import app.network.api.helper.ApiHelper;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.MemberThirdPartyCodeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ThirdPartyCodeExchangeModelImpl implements ThirdPartyCodeExchangeModel {

    /**
     * Given at construction and passed unchanged to ApiHelper by all three request methods.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public ThirdPartyCodeExchangeModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /***
     * 查询当前账户下所有的码券
     *
     * @param observer      返回
     */
    @Override
    public void getThirdPartyCodeList3(@NonNull JSONObject requestParams,
                                      MaybeObserver<ThirdPartyCodeListBean> observer) {
        // requestParams is used only through toString, so paging and status filters must already
        // be in it.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestParams.toString());
        Maybe<ThirdPartyCodeListBean> observable = RetrofitManager.getInstance(1)
                .createService(MemberThirdPartyCodeService.class)
                .getThirdPartyCodeList(requestBody);

        ApiHelper.composeAndSubscribe(lifecycleProvider, observable, observer);
    }

    /***
     * 请求兑换接口,使用兑换码
     *
     * @param couponCode   Code
     * @param observer      返回
     */
    @Override
    public void getThirdPartyCodeExchange2(String couponCode, MaybeObserver<BaseBean> observer) {
        // The normalised code goes straight to the exchange endpoint, and the resulting BaseBean
        // is the only outcome this method produces.
        Maybe<BaseBean> observable = RetrofitManager.getInstance(1)
                .createService(MemberThirdPartyCodeService.class)
                .getThirdPartyCodeExchange(StringUtil.emptyIfBlank(couponCode));

        ApiHelper.composeAndSubscribe(lifecycleProvider, observable, observer);
    }

    /***
     * 查询码券详情
     *
     * @param couponCode   Code
     * @param observer      返回
     */
    @Override
    public void getThirdPartyCodeDetail2(String couponCode, MaybeObserver<ThirdPartyCodeBean> observer) {
        // Follows the same path as the exchange call but targets the detail endpoint, delivering a
        // ThirdPartyCodeBean to the observer.
        Maybe<ThirdPartyCodeBean> observable = RetrofitManager.getInstance(1)
                .createService(MemberThirdPartyCodeService.class)
                .getThirdPartyCodeDetail(StringUtil.emptyIfBlank(couponCode));

        ApiHelper.composeAndSubscribe(lifecycleProvider, observable, observer);
    }
}
