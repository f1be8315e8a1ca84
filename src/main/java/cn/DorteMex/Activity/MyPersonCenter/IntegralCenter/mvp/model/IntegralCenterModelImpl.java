/*
 * Implements the points-centre data calls, each of which returns nothing. Every method builds a
 * Retrofit service from RetrofitManager and turns its inputs into a request: a single string
 * argument, a query map or a JSON body. It then passes the resulting Maybe, the stored lifecycle
 * provider and the caller's observer to ApiHelper. Results reach the caller only through the
 * observer. The instance selector given to RetrofitManager is 1 for every call except the
 * exchange-product list, which uses 9. The class keeps no state besides the lifecycle provider
 * given at construction.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model;

import app.network.api.helper.ApiHelper;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.service.MemberIntegralCenterService;
import net.tsz.afinal.common.service.MemberThirdPartyCodeService;
import net.tsz.afinal.common.service.ShoppingPermissionService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralCenterModelImpl implements IntegralCenterModel {

    /**
     * Set once in the constructor and passed unchanged to ApiHelper by each request method.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public IntegralCenterModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /***
     * 获取用户积分
     *
     * @param userId    userId
     * @param observer  返回
     */
    @Override
    public void getUserIntegral2(String userId, MaybeObserver<UserIntegralBean> observer) {
        Maybe<UserIntegralBean> observable = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getUserIntegral(userId);

        // The bare UserIntegralBean goes through applyAndSubscribe, as do all calls in this class
        // except the Response-wrapped product list.
        ApiHelper.applyAndSubscribe(lifecycleProvider, observable, observer);
    }

    /***
     * 获取轮播图
     *
     * @param userId    Id
     * @param observer      返回
     */
    @Override
    public void getBannerList2(String userId, MaybeObserver<BannerList> observer) {
        // Same pattern as the points query; the user id reaches the banner endpoint as given,
        // without the emptyIfBlank step used for the record query.
        Maybe<BannerList> observable = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getBannerList(userId);

        ApiHelper.applyAndSubscribe(lifecycleProvider, observable, observer);
    }

    /***
     * 获取兑换规则
     *
     * @param observer  返回
     */
    @Override
    public void getIntegralRule2(MaybeObserver<IntegralRuleBean> observer) {
        // Takes no input; the rule arrives at the observer as an IntegralRuleBean.
        Maybe<IntegralRuleBean> observable = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getIntegralRule();

        ApiHelper.applyAndSubscribe(lifecycleProvider, observable, observer);
    }

    /***
     * 获取当前可兑换商品券列表
     *
     * @param type      虚拟券类型
     * @param observer  返回
     */
    @Override
    public void getExchangeProductList2(@NonNull String type, int pageSize,
                                       MaybeObserver<Response<IntegralExchangeList>> observer) {
        // A non-positive page size ends the call before any request. For pageSize 0 the observer
        // is never subscribed and receives no callback.
        if (pageSize <= 0) {
            return;
        }
        // All values go in as strings. With literal keys and String values, JSONObject.put does
        // not throw, so the empty catch only meets the checked exception.
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("type", StringUtil.emptyIfBlank(type));
            // The page is fixed at "1", so this method only ever asks for the first page. A
            // pageSize of 20 is sent as "20". The second argument, named maxResultAmount in the
            // interface, ends up here as pageSize.
            requestParams.put("currentPage", "1");
            requestParams.put("pageSize", "" + pageSize);
        } catch (JSONException ignored) {
        }

        // The serialized object becomes a UTF-8 JSON body for ShoppingPermissionService. That
        // service is reached through RetrofitManager instance 9 rather than 1.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestParams.toString());
        Maybe<Response<IntegralExchangeList>> observable = RetrofitManager.getInstance(9)
                .createService(ShoppingPermissionService.class)
                .getExchangeProductList(requestBody);

        // This Response-wrapped result is the only call in the class subscribed through
        // composeAndSubscribe.
        ApiHelper.composeAndSubscribe(lifecycleProvider, observable, observer);
    }

    /***
     * 获取第三方码券列表
     *
     * @param observer      返回
     */
    @Override
    public void getThirdPartyCodeList2(@NonNull JSONObject requestParams,
                                      MaybeObserver<ThirdPartyCodeListBean> observer) {
        // The caller builds the JSON, and it is sent as the body exactly as toString renders it,
        // so field names and paging values must already be in it.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestParams.toString());
        Maybe<ThirdPartyCodeListBean> observable = RetrofitManager.getInstance(1)
                .createService(MemberThirdPartyCodeService.class)
                .getThirdPartyCodeList(requestBody);

        ApiHelper.applyAndSubscribe(lifecycleProvider, observable, observer);
    }

    /***
     * 我的积分明细列表
     *
     * @param userId         用户ID
     * @param pageNumbers    页码数
     * @param pageSize       每页数量
     * @param type          查询类型 0：获取  ；1：消耗 ;
     * @param observer  返回
     */
    @Override
    public void getIntegralRecord2(String userId, int pageNumbers, int pageSize, int type,
                                  MaybeObserver<IntegralRecordBean> observer) {

        Map<String, String> map = new HashMap<>();
        // type is added only for 0 or 1; any other value, such as -1 or 2, leaves the key out of
        // the map entirely.
        if (type == 0 || type == 1) {
            map.put("type", String.valueOf(type));
        }
        // userId passes through emptyIfBlank, while the paging values are sent unchecked. Page 0
        // or a size of -5 is forwarded as "0" or "-5".
        map.put("userId", StringUtil.emptyIfBlank(userId));
        // The page number goes out under the key pageIndex; the parameters arrive in the order
        // page, size, type, matching the interface.
        map.put("pageIndex", String.valueOf(pageNumbers));
        map.put("pageSize", String.valueOf(pageSize));

        // The whole map is passed as one argument to getIntegralRecord, unlike the JSON bodies
        // built by the list calls.
        Maybe<IntegralRecordBean> observable = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getIntegralRecord(map);

        ApiHelper.applyAndSubscribe(lifecycleProvider, observable, observer);
    }
}
