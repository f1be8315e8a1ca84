/*
 * Static helpers for the maintenance screens. One group starts other screens through Intents with
 * extras and then applies the push-left enter and exit animations. Another group builds a fastjson
 * JSONObject and sends it as a JSON string to TuHuLog, Tracking or EventTracker. Every method is
 * static and no state is kept between calls, so the instance from getInstance is not needed to use
 * them. The product, navigation and notice jumps check their inputs first and return without
 * starting anything when a required value is empty. jumpByNav and jumpByNotice hand off to
 * MyHomeJumpUtil through an AdvertiseFloor.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewMaintenance.NewTypeFication.TypeSelectedUI;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NavAndroidBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.AdvertiseFloor;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import tracking.Tracking;

public class MaintenceJump {

    /**
     * Created when the class loads, so getInstance returns this same object rather than building a
     * new one.
     */
    private static MaintenceJump maintenceJump = new MaintenceJump();

    public static MaintenceJump getInstance(){
        if (maintenceJump == null)
            maintenceJump = new MaintenceJump();
        return maintenceJump;
    }


    /**
     * 跳到确认订单
     *
     * @param context
     * @param goods      商品
     * @param car        车型
     * @param typeService
     * @param activityId
     * @param baoYangAnList
     */
    public static void startOrderConfirm(Activity context, boolean isContainOnly, HashMap<String, List<GoodsInfo>> goods
            , PriviRaDetailModel car, List<OrderType> typeService, String activityId, List<PackageOrderType> baoYangAnList, BottomNoticeBeen noticeBeen, String shopId) {
        // The car goes in twice: as the object under car and as JSON under Vehicle. shopId,
        // bottomNotice and ActivityNum are added only when given, so the receiving screen must
        // treat them as optional.
        Intent intent = new Intent(context, OrderConfirmUI.class);
        intent.putExtra("Goods", goods);
        intent.putExtra("typeService", (Serializable) typeService);
        intent.putExtra("isContainOnly", isContainOnly);
        intent.putExtra("BaoYangAnList", (Serializable) baoYangAnList);
        intent.putExtra("car", car);
        intent.putExtra("Vehicle", MaintenanceUtil.toPriviRaJson(car));
        intent.putExtra("quanType", 2);
        intent.putExtra("orderType", "BaoYang");
        if(!TextUtils.isEmpty(shopId)){
            intent.putExtra("shopId", shopId);
        }
        if(noticeBeen!=null){
            intent.putExtra("bottomNotice", noticeBeen);
        }
        if (!TextUtils.isEmpty(activityId)) {
            intent.putExtra("ActivityNum", activityId);
        }
        // The screen is started before overridePendingTransition, which applies the animation to
        // the transition just started.
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /***
     * 埋点 车型+项目推荐
     * @param priviRaDetailModel
     * @param price
     * @param recommendTypeList
     */
    public static void trackCarRecommend(PriviRaDetailModel priviRaDetailModel, String price, List<String> recommendTypeList) {
        // priviRaDetailModel and recommendTypeList must not be null; both are dereferenced with
        // no check.
        JSONObject jo = new JSONObject();
        jo.put("car", MaintenanceUtil.toPriviRaJson(priviRaDetailModel));
        jo.put("carName", priviRaDetailModel.getVehicleName());
        jo.put("price", price);
        // RecommendType holds the list's toString form, which for a standard list holding A and B
        // reads [A, B], not a JSON array.
        jo.put("RecommendType", recommendTypeList.toString());
        // The getInstance result is not kept; logEvent is called statically on the class.
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_Maintenance", JSON.toJSONString(jo));

    }

    /***
     * 埋点 展示活动
     *
     * @param action
     */
    public static void trackActivity(String action) {

        JSONObject jo = new JSONObject();
        jo.put("activityID", action);
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_mactivity", JSON.toJSONString(jo));
    }

    /***
     * 埋点 点击内容
     *
     * @param action
     */
    public static void trackOneClick(String action) {

        JSONObject jo = new JSONObject();
        jo.put("点击内容", action);
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_maintenance_1Lclick", JSON.toJSONString(jo));
    }

    /**
     *
     * 跳转到登录
     */
    public static void startLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }


    private static void openProductDetail(Activity mContext, String productType, NewProduct product) {
        // Passes -1, which fails the requestCode > 0 test below, so the product opens with plain
        // startActivity and no close button.
        openProductDetailForResult(mContext, productType, product, -1);
    }

    public static void openProductDetailForResult(Activity mContext, String productType, NewProduct product, int requestCode) {
        // Returns without opening anything when the product, its pid or the product type is
        // missing.
        if (product == null
                || TextUtils.isEmpty(product.getPid())
                || TextUtils.isEmpty(productType)) {
            return;
        }
        Intent intent;
        // Only the exact type tire opens the tire screen; any other non-empty type opens the
        // generic product detail.
        if (TextUtils.equals("tire", productType)) {
            intent = new Intent(mContext, TireInfoUI.class);
        } else {
            intent = new Intent(mContext, AutomotiveProductsDetialUI.class);
        }
        // The pid is split on a literal bar, escaped because split takes a regex. P1|V2 gives
        // ProductID P1 and VariantID V2, P1 gives only ProductID, and |V2 gives only VariantID
        // because the first part is empty.
        String[] pids = product.getPid().split("\\|");
        // A pid of just | splits to an empty array because split drops trailing empty strings, so
        // nothing is opened.
        if (pids.length == 0)
            return;
        if (!TextUtils.isEmpty(pids[0]))
            intent.putExtra("ProductID", pids[0]);
        if (pids.length > 1 && !TextUtils.isEmpty(pids[1])) {
            intent.putExtra("VariantID", pids[1]);
        }
        intent.putExtra("buyNum", product.getCount());
        intent.putExtra("whereInto", 1);
        // A positive request code opens the screen for a result and asks it to show a close
        // button; zero or a negative code opens it normally.
        if(requestCode > 0){
            intent.putExtra("showCloseButton", true);
            mContext.startActivityForResult(intent,requestCode);
        }
        else{
            mContext.startActivity(intent);
        }
        mContext.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /***
     * 埋点 点击内容
     *
     */
    public static void trackCustomerService() {
        // Shares the listingpage_Maintenance_click event name with trackCategoryClick and
        // trackCouponClick; only the keys in the payload tell them apart.
        JSONObject jo = new JSONObject();
        jo.put("Content", "客服");
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_Maintenance_click",
                JSON.toJSONString(jo));
    }

    public static void openKeFu(Activity activity,String userId,String carInfo){
        // With a user id, configures the helper from getInstance and then starts it; the setters
        // must run before start so it carries this page's source values. Without a user id, the
        // user is sent to login, the same as startLogin.
        if(!TextUtils.isEmpty(userId)){
            KeFuHelper helper = KeFuHelper.getInstance();
            helper.setEntryType("1");
            helper.setSourceType("2");
            helper.setPageUrl("/maintenance");
            helper.setSourceText("保养");
            helper.setPid(carInfo);
            helper.start(activity, (HistoryString) null);
        }else{
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Opens the type picker for a result with request code 1001, the same value returnSelectedList
     * sets as its result code. The distance goes under the key forcastTripDistance as spelled,
     * which the reading screen must match.
     */
    public static void openTypeSelected(Activity activity,PriviRaDetailModel priviRaDetailModel,String activityId,int forecastTripDistance,List<String> list,
                                         List<PackageTypeRelationsBean> relationsBeans,List<String> packageTypes) {
        Intent intent = new Intent(activity, TypeSelectedUI.class);
        intent.putExtra("car", priviRaDetailModel);
        intent.putExtra("activityID",activityId);
        intent.putExtra("relationsBeans", (Serializable) relationsBeans);
        intent.putExtra("forcastTripDistance", forecastTripDistance);
        intent.putExtra("allTempList", (Serializable) list);
        intent.putExtra("activityList", (Serializable) packageTypes);
        activity.startActivityForResult(intent,1001);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openFreightExplain(Activity mContext) {
        // Opens a fixed H5 page in the in-app web view, passed under the same Url key that
        // openWebView uses.
        Intent intent = new Intent(mContext,
                AutomotiveProductsWebViewUI.class);
        String UrlXianSuoJiFen = "https://wx.autoservice.example/FreightExplain/ByBuyProcess";// H5链接地址
        intent.putExtra("Url", UrlXianSuoJiFen);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private static void returnSelectedList(Activity activity,ArrayList<String> listTemp) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("listTemp", listTemp);
        // The result is set before onBackPressed, which by default finishes the screen, so the
        // list under listTemp reaches the caller that started it.
        activity.setResult(1001, intent);
        activity.onBackPressed();
    }

    public static void trackActivityClick(String click,String activityID) {
        JSONObject jo = new JSONObject();
        jo.put("click", click);
        jo.put("activityID", activityID);
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_mactivity_click",
                JSON.toJSONString(jo));
    }

    public static void openWebView(Activity activity, String ActivityUrl) {
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", ActivityUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void trackCategoryClick(String categoryName,String packageType,String click) {
        JSONObject jo = new JSONObject();
        jo.put("click", click);
        jo.put("CategrayName", categoryName);
        jo.put("PackageType",packageType);
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_Maintenance_click",
                JSON.toJSONString(jo));
    }

    public static void trackRecommend(String car, List<JSONObject> arrayList) {
        JSONObject jo = new JSONObject();
        jo.put("car", car);
        // The list is stored as is and serialized when toJSONString runs, so each JSONObject
        // becomes one element of a JSON array under product.
        jo.put("product", arrayList);
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_Maintenance",
                JSON.toJSONString(jo));
    }

    public static void trackRecommendItems(List<String> items) {
        JSONObject params=new JSONObject();
        // Items are joined into one comma-separated string by MaintenanceUtil before being sent to
        // Tracking.
        params.put("items", MaintenanceUtil.joinWithComma(items));
        Tracking.track("maintenance_recommandItems",JSON.toJSONString(params));
    }

    public static void trackConfirmItems(List<String> itms,long duration) {
        // A null or empty list sends neither event.
        if(itms==null || itms.isEmpty()){
            return;
        }
        JSONObject params=new JSONObject();
        params.put("items", MaintenanceUtil.joinWithComma(itms));
        params.put("duration", duration);
        // Sends the joined string to Tracking first. The second event, to EventTracker, carries
        // the items as a real JSON array. A JSONException there only prints its stack trace, so
        // the first event has already gone out.
        Tracking.track("maintenance_confirmItems",JSON.toJSONString(params));

        try {
            //神策统计
            org.json.JSONObject shenceObj = new org.json.JSONObject();
            shenceObj.put("items", new JSONArray(itms));
            shenceObj.put("duration", duration);
            EventTracker.getInstance();
            EventTracker.getInstance().track("clickMaintenanceConfirmButton",shenceObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackUpgradeBuy(String action, UpgradeRecordBean upgradeRecordBean) {
        // Nothing is logged without an upgrade record.
        if (upgradeRecordBean == null) {
            return;
        }
        JSONObject jo = new JSONObject();
        jo.put("action", action);
        // pid and original_pid both carry the original pid; promote_pid carries the upgraded one.
        jo.put("pid", upgradeRecordBean.getOriginalPid());
        jo.put("original_pid", upgradeRecordBean.getOriginalPid());
        jo.put("promote_pid", upgradeRecordBean.getPromotePid());
        TuHuLog.getInstance();
        TuHuLog.logEvent("maintenance_upgradebuy", JSON.toJSONString(jo));
    }

    private static void trackCouponClick(){
        JSONObject jo = new JSONObject();
        jo.put("点击内容", "优惠券");
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_Maintenance_click", JSON.toJSONString(jo));
    }

    private static void trackCouponReceive(String couponId) {
        JSONObject jo = new JSONObject();
        jo.put("点击内容", "领取");
        jo.put("优惠券ID", couponId);
        TuHuLog.getInstance();
        TuHuLog.logEvent("Maintenance_promotion", JSON.toJSONString(jo));
    }
    public static void trackFilterClick() {

        JSONObject jo = new JSONObject();
        jo.put("点击内容", "筛选");
        TuHuLog.getInstance();
        TuHuLog.logEvent("maintenance_selectitem_click", JSON.toJSONString(jo));
    }

    public static void jumpByNav(Activity activity, PriviRaDetailModel mPriviRaDetailModel, NavAndroidBeen navigation) {
        // Without a navigation or a method there is no target, so nothing happens.
        if (navigation == null || TextUtils.isEmpty(navigation.getMethod())) {
            return;
        }
        // Wraps the navigation's method and parameter in an AdvertiseFloor so MyHomeJumpUtil can
        // run its home jump logic. The H5 url is copied only when the method equals the web view
        // screen's full class name.
        AdvertiseFloor floor = new AdvertiseFloor();
        floor.setAppoperateval(navigation.getMethod());
        floor.setKeyvaluelenth(navigation.getParameter());
        if (TextUtils.equals(navigation.getMethod(), "cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI")) {
            floor.setJumph5url(navigation.getH5Url());
        }
        MyHomeJumpUtil.getInstance().jump(activity, floor, mPriviRaDetailModel);
    }

    public static void jumpByNotice(Activity activity,PriviRaDetailModel mPriviRaDetailModel, NoticeSetting bottomAreaNavigation) {
        // Same handoff as jumpByNav, built from the notice's Android process and communication
        // values, with no H5 url.
        if (bottomAreaNavigation == null || TextUtils.isEmpty(bottomAreaNavigation.getAndroidProcess())) {
            return;
        }
        AdvertiseFloor floor = new AdvertiseFloor();
        floor.setAppoperateval(bottomAreaNavigation.getAndroidProcess());
        floor.setKeyvaluelenth(bottomAreaNavigation.getAndroidCommunication());
        MyHomeJumpUtil.getInstance().jump(activity, floor, mPriviRaDetailModel);
    }

}
