/*
 * Static entry points for individual backend calls. Most build AjaxParams from their arguments and
 * create a ResponseHandler for the given Context. They pass both to RequestDispatcher together
 * with a relative path and two flags, and leave results to the caller's ResponseCallback.
 * fetchScreenData differs: it builds a Retrofit HomeService and returns its Observable instead of
 * taking a callback.
 */
package app.store.api;

import android.content.Context;

import app.address.RetrofitServiceHelper;
import app.net2.ResponseCallback;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.ResponseHandler;

import java.util.HashMap;

import io.reactivex.Observable;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.AjaxParams;

/**
 * Static request helpers. Each call creates its own ResponseHandler, so agents are never shared
 * between requests.
 */
public class WelcomeAdsApi {

    /**
     * 获得车型(车系)属性值
     *
     * @param context
     * @param vehicle
     * @param property
     * @param callback
     */
    public static void requestAllPropertyValues(Context context, String vehicle,
        String property, final ResponseCallback callback) {

        ResponseHandler mRequestAgent = new ResponseHandler(context);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("vehicle", vehicle);
        ajaxParams.put("property", property);
        // Goes through loadData, so the handler's requestQd call is used, with the post flag off
        // and loading shown.
        RequestDispatcher.loadData("/apinew/GetAllPropertyValues", false, true, callback,
            mRequestAgent, ajaxParams);

    }

    public static void requestArrivedBookDateTimes(Context context, int shopId, String pids, String province, String city, String district, final ResponseCallback callback) {

        ResponseHandler mRequestAgent = new ResponseHandler(context);
        AjaxParams ajaxParams = new AjaxParams();
        // shopId is sent as its decimal string, so 42 becomes "42"; the other values are put as
        // given.
        ajaxParams.put("shopId", shopId + "");
        ajaxParams.put("pids", pids);
        ajaxParams.put("province", province);
        ajaxParams.put("city", city);
        ajaxParams.put("district", district);
        // Post flag on, no loading indicator.
        RequestDispatcher.postData("/Order/GetArrivedBookDateTimeByPids", true, false, callback,
                mRequestAgent, ajaxParams);

    }

    /**
     * 请求违章收费计算
     * @param context
     * @param params
     * @param callback
     */
    public static void requestPeccancyOrderFee(Context context, AjaxParams params, final ResponseCallback callback) {
        ResponseHandler mRequestAgent = new ResponseHandler(context);
        // The caller's params are sent as they are, so the caller decides their contents.
        RequestDispatcher.postData("/Peccancy/GetOrderFee", false, true, callback,
                mRequestAgent, params);
    }
    /**
     * 开屏大图 - 信息流广告.
     */
    public static Observable fetchScreenData(String appChannel) {
        // The two key-value pairs form one map, which is used both to build the service and as the
        // request argument. appChannel and 1 are passed to createServiceWith alongside it.
        HashMap map = DoubleEntryMapFactory.create(
                "version", "7.80.5",
                "appType", "1"
        );
        HomeService fetchService = RetrofitServiceHelper.createServiceWith(map, "appChannel", appChannel, 1, HomeService.class);
        // This method does not subscribe; the returned Observable is left to the caller.
        return fetchService.getScreenData(map);
    }
    /**
     * 获取商品评论_最新评论N条
     */
    public static void requestProductTopComments(Context context,String productId,   final ResponseCallback callback) {
        ResponseHandler mRequestAgent = new ResponseHandler(context);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("productId", productId);
        // Uses getData, which ends in requestBg, with the post flag on and no loading indicator.
        RequestDispatcher.getData("/cl-carproduct-api/Comment/SelectProductTopNComments", true, false, callback,
            mRequestAgent, ajaxParams);
    }

    /**
     * 添加加油站地址信息
     * @param context
     * @param gasstationName
     * @param address
     * @param callback
     */
    public static void saveGasstationAddress(Context context, String gasstationName, String address, final ResponseCallback callback) {
        AjaxParams params = new AjaxParams();
        // The user id is read from the UserUtil singleton at call time.
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        params.put("GasstationName", gasstationName);
        params.put("Address", address);
        ResponseHandler agent = new ResponseHandler(context);
        RequestDispatcher.postData("/PriviRa/InsertGasstationAddress", true, false, callback, agent, params);
    }
    /**
     * 查询加油站历史地址
     * @param context
     * @param callback
     */
    public static void loadGasstationAddresses(Context context, final ResponseCallback callback) {
        AjaxParams params = new AjaxParams();
        // The same user id lookup, and the only parameter this request sends.
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        ResponseHandler agent = new ResponseHandler(context);
        RequestDispatcher.postData("/PriviRa/SelectGasstationAddressByUserID", true, false, callback, agent, params);
    }

    /**
     * 获取历史发票内容
     * @param context
     * @param callback
     * @param showLoading
     */
    public static void loadHistoryInvoices(Context context, final ResponseCallback callback, boolean showLoading) {
        AjaxParams params = new AjaxParams();
        // No parameters are sent, and the caller chooses whether loading is shown.
        ResponseHandler agent = new ResponseHandler(context);
        RequestDispatcher.postData("/Order/SelecttHistoryInvoice", true, showLoading, callback, agent, params);
    }

    /**
     * 获取签到 html
     * @param context
     * @param callback
     */
    public static void loadSignInHtml(Context context, final ResponseCallback callback) {
        AjaxParams params = new AjaxParams();
        ResponseHandler agent = new ResponseHandler(context);
        // Empty params, with both flags off.
        RequestDispatcher.postData("/User/GetSignInHtml", false, false, callback, agent, params);
    }
}
