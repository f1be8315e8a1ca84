/*
 * Static request helpers cover shop booking times, product comments, traffic violations and their
 * orders, fuel history, gas stations, invoices, product collection and start-up screen data. Most
 * methods create their own XGGnetTask per call and either build fresh AjaxParams or pass the
 * caller's. They hand both to one of the DaoStart starters with a path and flags, so no state is
 * shared between calls. loadCurrentCarData instead delegates to JaldaTiaDataDao for the current
 * car. getScreenData builds an API service and returns an Observable rather than using a callback.
 */
package cn.DorteMex.Dao;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.XGGnetTask;

import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.AjaxParams;

public class TuHuDaoUtil {

    /**
     * 新版预约时间接口(带地址信息 精确到区县 请求方式post 异步网络)
     * @param context
     * @param shopId
     * @param pids
     * @param province
     * @param city
     * @param district
     * @param iresponse
     */
    public static void getArrivedBookDateTime(Context context, int shopId, String pids, String province, String city, String district, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        // shopId is sent as decimal text, for example 1024 becomes "1024".
        params.put("shopId", shopId + "");
        params.put("pids", pids);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        DaoStart.startTask("/Order/GetArrivedBookDateTimeByPids", true, false, iresponse, task, params);
    }

    /**
     * 产品页获取评论信息
     * @param context
     * @param productId
     * @param iresponse
     */
    public static void getProductTopComments(Context context, String productId, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        DaoStart.startTask("/Comment/SelectProductTopNComments", true, false, iresponse, task, params);
    }

    /**
     * 查询车辆违章信息
     * @param context
     * @param params
     * @param iresponse
     */
    public static void selectCarViolateInfo(Context context, AjaxParams params, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        // startTask sets the loading flag again from its own false show argument, so that later
        // call decides.
        task.setShowLoading(false);
        // The caller's params are used as given; nothing is added to them.
        DaoStart.startTask("/Peccancy/SelectCarViolateInfo", true, false, iresponse, task, params);
    }

    /**
     * 使用当前车辆请求爱车数据，没有车辆时回调 error
     * @param context
     * @param iresponse
     */
    public static void loadCurrentCarData(Context context, final Iresponse iresponse) {
        PriviRaDetailModel tuhuCar = ModelsManager.getInstance().getCurrentCar();
        // Without a current car the callback gets error() at once and no request is made.
        if(tuhuCar == null){
            iresponse.error();
            return;
        }
        // The request is built and sent by JaldaTiaDataDao.getVehicle, which receives the same
        // callback.
        JaldaTiaDataDao lovecardao = new JaldaTiaDataDao(context);
        lovecardao.getVehicle(tuhuCar, iresponse);
    }

    /**
     *  查询违章订单详情
     * @param context
     * @param carid
     * @param iresponse
     */
    public static void getPeccancyOrderDetail(Context context, String carid, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        // The carid argument is sent as OrderID together with the logged-in user's ID, and false
        // is passed for both post and show.
        params.put("OrderID", carid);
        DaoStart.startTask("/Order/SelectPeccancyOrderDetail",false,false,iresponse,task,params);
    }

    public static void getSignInHtml(Context context, Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        // An empty params object is sent, so the request carries no fields.
        DaoStart.startTask("/User/GetSignInHtml", false, false, iresponse,task,params);
    }

    public static void getQueryConfigCityList(Context context, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        // Passes null params instead of an empty object, so the task gets null through setRequest.
        DaoStart.startTask("/Peccancy/SelectQueryConfigCityList",true,false,iresponse,task,null);
    }

    public static void getCheXingYiOrderCondition(Context context, String carinfo, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        // The car info text is sent under the billList2 key.
        params.put("billList2", carinfo);
        DaoStart.startTask("/Peccancy/SelectCheXingYiOrderCondition", true, false, iresponse, task, params);
    }

    public static void getOrderFee(Context context, AjaxParams params, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        // post is false but show is true, and the caller's params are sent unchanged.
        DaoStart.startTask("/Peccancy/GetOrderFee", false, true, iresponse, task, params);
    }

    public static void getCarFuelHistory(Context context, String carid, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        params.put("carid", carid);
        // Uses startImmediateTask, which in DaoStart runs the same steps as startTask.
        DaoStart.startImmediateTask("/PriviRa/SelectCarFuelHistoryByCarID.html", true, false, iresponse, task, params);
    }

    public static Observable getScreenData(String appChanel) {
        // Builds a two-entry map of version and appType; the same map goes to createService and is
        // then passed to getScreenData.
        HashMap obj = StringUtils.newPairMap("version", "5.18.0", "appType", "1");
        HomeService journalDownloadService = ApiHelper.createService(obj, "appChannel", appChanel, 1, HomeService.class);
        // The Observable is returned as is; no XGGnetTask or Iresponse is involved here.
        return journalDownloadService.getScreenData(obj);
    }

    public static void getAllPropertyValues(Context context, String vehicle, String property, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("vehicle", vehicle);
        params.put("property", property);
        // This is the only startQueuedTask call in this class; post is false and show is true.
        DaoStart.startQueuedTask("/apinew/GetAllPropertyValues", false, true, iresponse, task, params);
    }

    public static void insertGasstationAddress(Context context, String name, String address, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        params.put("GasstationName", name);
        params.put("Address", address);
        DaoStart.startTask("/PriviRa/InsertGasstationAddress", true, false, iresponse, task, params);
    }

    /**
     *  获取常用发票抬头
     * @param context
     * @param iresponse
     * @param show
     */
    public static void getHistoryInvoice(Context context, final Iresponse iresponse, boolean show) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        // The show argument is passed through, so the caller decides whether loading is displayed.
        DaoStart.startTask("/Order/SelecttHistoryInvoice", true, show, iresponse, task, params);
    }

    /**
     *  生成违章交罚订单
     * @param context
     * @param params
     * @param iresponse
     */
    public static void createPayOrder(Context context, AjaxParams params, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        // Both post and show are true, and the caller's params are sent unchanged.
        DaoStart.startTask("/peccancy/CreatePayOrder", true, true, iresponse, task, params);
    }

    /**
     *  获取地区代码
     * @param context
     * @param lisence
     * @param iresponse
     */
    public static void getLocaleByLicensePlate(Context context, String lisence, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("licensePlate", lisence);
        // The plate text is sent with post false and show false.
        DaoStart.startImmediateTask("/Car/GetLocaleByLicensePlate", false, false, iresponse, task, params);
    }

    public static void deleteCarFuelHistory(Context context, String userid, String id, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        // The userid argument is sent under the carid key, beside the logged-in user's ID under
        // UserID, and id picks the history entry.
        params.put("carid", userid);
        params.put("HistoryID", id);
        DaoStart.startImmediateTask("/PriviRa/DeleteCarFuelHistory.html", true, false, iresponse, task, params);
    }

    public static void insertCarFuelHistory(Context context, String userid, String currentmileage, String carFuelTime, String price,
                         String number, String totalPrice, String oillabel, String gasstation, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        params.put("carid", userid);
        // Every value is sent as the given text, with no conversion or check done here.
        params.put("Currentmileage", currentmileage);
        params.put("CarFuelTime", carFuelTime);
        params.put("Price", price);
        params.put("number", number);
        params.put("TotalPrice", totalPrice);
        params.put("oillabel", oillabel);
        params.put("Gasstation", gasstation);
        DaoStart.startImmediateTask("/PriviRa/InsertCarFuelHistory.html", true, false, iresponse, task, params);
    }

    public static void updateCarFuelHistory(Context context, String userid, String id, String currentmileage, String carFuelTime,
                         String price, String number, String totalPrice, String oillabel, String gasstation, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        params.put("carid", userid);
        // Sends the same fields as insertCarFuelHistory plus HistoryID, which selects the entry to
        // change.
        params.put("HistoryID", id);
        params.put("Currentmileage", currentmileage);
        params.put("CarFuelTime", carFuelTime);
        params.put("Price", price);
        params.put("number", number);
        params.put("TotalPrice", totalPrice);
        params.put("oillabel", oillabel);
        params.put("Gasstation", gasstation);
        DaoStart.startImmediateTask("/PriviRa/UpdateCarFuelHistory.html", true, false, iresponse, task, params);
    }

    public static void getGasstationAddress(Context context, final Iresponse iresponse) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(context));
        // The task is created inline, and the request follows the same startTask steps as the
        // other helpers.
        DaoStart.startTask("/PriviRa/SelectGasstationAddressByUserID", true, false, iresponse, new XGGnetTask(context), params);
    }

    // The names the start-up jobs call for getScreenData.

    public static Observable getWelcomeAds(String appChanel) {
        // Returns the same Observable as getScreenData for the given channel.
        return getScreenData(appChanel);
    }

    public static Observable getHomeScreenData(String appChanel) {
        // Also returns getScreenData's Observable for the given channel.
        return getScreenData(appChanel);
    }

    /**
     * 收藏 / 取消收藏商品：map 中 IsCollection 为 "1" 收藏、"0" 取消，另带 UserId、ProductID、VariantID 等；
     * null 值不发送
     */
    // Path not in the tree under this name: the same operation's path as CarItemGoodListActivity's
    // collection request (/User/TakeCollectionProductNew with the IsCollection flag).
    public static void changeCollection(Context context, Map<String, String> map, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        // A null map sends the request with no fields instead of failing; otherwise each entry is
        // copied in the map's iteration order.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // post is true and show is false.
        DaoStart.startTask("/User/TakeCollectionProductNew", true, false, iresponse, task, params);
    }
}
