/*
 * Exposes WebView JavaScript calls under the module name "native" and turns them into native
 * actions: dialing, updating the current car's mileage, posting EventBus events, and opening
 * order-confirmation, login or other screens. Most entry points first resolve the hosting
 * FragmentActivity through WebModuleHelper and do nothing when it is null. Payloads arrive as
 * strings, often URL-encoded JSON, and are decoded and parsed. Results go back through the
 * JBCallback via WebModuleHelper.setCallback, and failures are also reported to DTReportAPI.
 * toOrder dispatches on an orderType field to one of four private launchers, and each launcher
 * sends a user who is not logged in to LoginActivity instead.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.json2.JsonResponse;
import order.DateUtils;
import app.router3.Router2;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordUpdateDistanceEvent;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.bean.PriceRepairPlanBean;
import cn.DorteMex.Activity.OrderSubmit.bean.RepairPlanBean;
import cn.DorteMex.Activity.forum.model.BBSPersonCommentSuccessEvent;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebViewModule extends JsModule {
    /**
     * Resolves the hosting activity from the bridge context on every call, so callers must handle
     * a null result.
     */
    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    @Override
    public String getModuleName() {
        // CacheModule returns the same name.
        return "native";
    }

    /**
     * 打开客服会话
     *
     * @param chatData URL编码的JSON字符串，其中 param 字段为客服参数
     */
    @JSBridgeMethod
    public void callKF(String chatData, JBCallback jbCallback) {
        // Reported on every call and before any check, so it fires even when there is no activity.
        TrackUtil.reportApiCallError("EW", "callKF");
        // Placeholder page URL that the error entity uses when there is no WebView.
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        if (getFragmentActivity() != null) {
            try {
                // Decoding comes first. getString then throws if "param" is missing, and that
                // lands in the catch and reports failure to the page.
                chatData = URLDecoder.decode(chatData, "UTF-8");

                String param = new JSONObject(chatData).getString("param");

                if (chatData != null && !TextUtils.isEmpty(param)) {
                    // The decoded param value is passed to PhoneUtil.dialPhone.
                    PhoneUtil.dialPhone(getFragmentActivity(), param);
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                // The callback is first applied with a plain "Fail" and then also passed to
                // setCallback with the structured error result.
                jbCallback.apply("Fail");
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("callKF", chatData, url));
            }
        }
    }


    /**
     * 存入或修改车辆里程数
     *
     * @param params 字符串化的车辆信息
     */
    @JSBridgeMethod
    public void maintRecordEditDistance(String params, JBCallback jbCallback) {
        String url = "";
        // An empty params string returns without any callback.
        if (!TextUtils.isEmpty(params)) {
            try {
                params = URLDecoder.decode(params, "UTF-8");
                // A decode or parse failure, or a null current car on the PKID comparison, is
                // caught below and answered with a failed result.
                PriviRaDetailModel carInfo = ModelsManager.getInstance().parseCarFromJson(params);
                //如果编辑的车型是当前的车型，同步里程到当前车型上
                if (TextUtils.equals(carInfo.getPKID(), ModelsManager.getInstance().getCurrentCar().getPKID())) {
                    ModelsManager.getInstance().getCurrentCar().setTripDistance(carInfo.getTripDistance());
                }
                //发送里程更新事件
                EventBus.getDefault().post(new MaintenanceRecordUpdateDistanceEvent(carInfo));
                // Success is reported after the event is posted, whether or not the edited car
                // matched the current one.
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(true, "", ""));
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                // The error entity uses the live page URL when a WebView exists, and the empty
                // string otherwise.
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "", ""), new JSBridgeErrorEntity("maintRecordEditDistance", params, getWebView() != null ? getWebView().getUrl() : url));
            }
        }
    }

    /**
     * 跳转检测维修预约单确认页
     *
     * @param params   检测维修方案参数
     * @param callback 回调,目前用不上，保留
     */
    @JSBridgeMethod
    public void openDetectionSolutionOrder(String params, JBCallback callback) {
        if (!TextUtils.isEmpty(params)) {
            try {
                // params is parsed as plain JSON here and is not URL-decoded as it is in callKF
                // and toOrder.
                JSONObject jsonObject = new JSONObject(params);
                PriceRepairPlanBean repairPlanBean = new PriceRepairPlanBean();
                // Each key is optional, and an absent key leaves its bean field unset.
                if (jsonObject.has("shopId"))
                    repairPlanBean.setShopId(jsonObject.getString("shopId"));
                if (jsonObject.has("iqrNo"))
                    repairPlanBean.setIqrNo(jsonObject.getString("iqrNo"));
                if (jsonObject.has("packages")) {
                    List<RepairPlanBean> repairPlanBeanList = JsonUtil.parseList(jsonObject.getString("packages"), RepairPlanBean.class);
                    repairPlanBean.setPackages(repairPlanBeanList);
                }
                // Navigation needs a non-null package list, which can only come from a "packages"
                // key. Otherwise the call ends silently.
                if (repairPlanBean.getPackages() != null) {
                    // The Intent only carries the bundle built from the bean. The router opens the
                    // placeOrder destination with those extras.
                    Intent intent = new Intent(getFragmentActivity(), OrderConfirmUI.class);
                    intent.putExtras(DateUtils.toBundle(repairPlanBean));
                    Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).withExtras(intent.getExtras()).start(getFragmentActivity());
                }
            } catch (JSONException localJSONException) {
                DTReportAPI.reportError(localJSONException, null);
                localJSONException.printStackTrace();
            }
        }
    }

    /**
     * 跳转 一键维修 下单
     *
     * @param params   维修下单参数
     * @param callback 回调
     */
    @JSBridgeMethod
    public void openRepairOrder(String params, JBCallback callback) {
        // Raw params are forwarded unparsed as repairOrderParams, and the confirm screen is
        // started directly rather than through the router.
        if (!TextUtils.isEmpty(params) && getFragmentActivity() != null) {
            Intent intent = new Intent(getFragmentActivity(), OrderConfirmUI.class);
            intent.putExtra("orderType", "BaoYangPackages");
            intent.putExtra("ttiStartTime", System.currentTimeMillis());
            intent.putExtra("processType", 3);
            intent.putExtra("refSource", "fastRepair");
            intent.putExtra("repairOrderParams", params);
            getFragmentActivity().startActivity(intent);
            // Success is sent as soon as the screen is started, not when the order completes.
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", ""));
        }
    }

    /**
     * 发表评论成功
     */
    @JSBridgeMethod
    public void publishedReview() {
        // Takes no argument and only posts the event for its subscribers.
        EventBus.getDefault().post(new BBSPersonCommentSuccessEvent());
    }

    /**
     * 跳转Android原生界面
     */
    @JSBridgeMethod
    public void toActityBridge(String activityBridge) {
        if (getFragmentActivity() != null) {
            // The raw string is passed through unchanged, and JsBridgeHandler decides which screen
            // to open.
            JsBridgeHandler.getInstance().openActivityByIntent(getFragmentActivity(), activityBridge);
        }
    }

    /**
     * 跳转保养
     */
    @JSBridgeMethod
    public void toBaoYang(String baoYangParam) {
        if (getFragmentActivity() != null) {
            // Passes selector 2 to the shared opener, where toTire passes 1 and toWeiZhang passes
            // 4.
            JsBridgeHandler.getInstance().openTireOrMaintenance(getFragmentActivity(), 2, baoYangParam);
        }
    }

    /**
     * 跳转轮胎
     */
    @JSBridgeMethod
    public void toTire(String tireParam) {
        if (getFragmentActivity() != null) {
            JsBridgeHandler.getInstance().openTireOrMaintenance(getFragmentActivity(), 1, tireParam);
        }
    }

    /**
     * 跳转违章
     */
    @JSBridgeMethod
    public void toWeiZhang(String car) {
        if (getFragmentActivity() != null) {
            JsBridgeHandler.getInstance().openTireOrMaintenance(getFragmentActivity(), 4, car);
        }
    }

    /**
     * 保养、轮胎 、车品、轮毂 的下单 支持
     */
    @JSBridgeMethod
    public void toOrder(String url, JBCallback callback) {
        // Starts as the raw input so that the error entity still has the payload if decoding
        // throws.
        String decodeUrl = url;
        String webUrl = "webView为空";
        if (getWebView() != null) {
            webUrl = getWebView().getUrl();
        }
        if (getFragmentActivity() != null) {
            try {
                decodeUrl = URLDecoder.decode(url, "UTF-8");
                // Pipes become slashes before parsing, so a decoded value like "a|b" turns into
                // "a/b".
                String urls = decodeUrl.replaceAll("\\|", "/");
                JSONObject json = new JSONObject(urls);
                JsonResponse jsonRes = new JsonResponse(json);
                jsonRes.toJsonObject();

                // orderType picks the branch below: 1, 2, 3 or 4. Any other value does nothing and
                // sends no callback.
                int orderType = jsonRes.getInt("orderType");

                List<GoodsInfo> goods = jsonRes.getItemList("Goods", new GoodsInfo());
                List<Gifts> gifts = (ArrayList<Gifts>) jsonRes.getItemList("Gifts", new Gifts());
                // Without a Goods list no order is placed and the page gets no reply. The same
                // holds for every early return below.
                if (goods == null) {
                    return;
                }
                goods.toString();
                if (orderType == 1) {//轮胎
                    // Tire orders need carTypeSize, and an absent key or a null value ends the
                    // call.
                    if (!jsonRes.hasKey("carTypeSize")) {
                        return;
                    }
                    String carTypeSize = jsonRes.getStringValue("carTypeSize");
                    String tireOrderActivityId = jsonRes.getStringValue("activityId");
                    if (carTypeSize == null) {
                        return;
                    }
                    doTireOrder(getFragmentActivity(), carTypeSize, goods, (ArrayList<Gifts>) gifts, tireOrderActivityId);
                } else if (orderType == 2) {//保养
                    // Both typeService and Car must exist before the maintenance payload is
                    // parsed.
                    if ((!jsonRes.hasKey("typeService"))) {
                        return;
                    }
                    if (!jsonRes.hasKey("Car")) {
                        return;
                    }
                    // 保养分支的解析异常只上报，不回调失败
                    try {
                        JSONArray typeServiceArray = null;
                        // typeService holds a string that is parsed as a JSON array of service
                        // types.
                        if (jsonRes.hasKey("typeService")
                                && (jsonRes.getStringValue("typeService") != null)) {
                            typeServiceArray = new JSONArray(jsonRes
                                    .getStringValue("typeService"));
                        }
                        List<OrderType> orderTypeList = new ArrayList<>(0);
                        if (typeServiceArray != null) {
                            for (int i = 0; i < typeServiceArray.length(); i++) {
                                JSONObject typeJson = typeServiceArray
                                        .getJSONObject(i);
                                OrderType ordertype = new OrderType();
                                // BaoYangType is copied only when it is present and non-empty.
                                if (typeJson.has("BaoYangType") && !TextUtils.isEmpty(typeJson
                                        .optString("BaoYangType"))) {

                                    ordertype.setBaoYangType(typeJson
                                            .optString("BaoYangType"));
                                }
                                if (typeJson.has("Products")) {
                                    if (typeJson.getJSONArray("Products") != null) {
                                        // Products is deserialized with Gson into a typed
                                        // OrderProductNew list.
                                        ordertype.setProducts(new Gson()
                                                .fromJson(typeJson.getJSONArray(
                                                        "Products").toString(),
                                                        new TypeToken<List<OrderProductNew>>(){}.getType()));
                                    }
                                }
                                // Each array element yields one OrderType, even if it had neither
                                // field.
                                orderTypeList.add(ordertype);
                            }
                        }
                        String baoYangActivityId = jsonRes.getStringValue("activityId");
                        PriviRaDetailModel carModel =
                                jsonRes.parseNested("Car", new PriviRaDetailModel());
                        // The order opens only if the Car object parsed and at least one service
                        // type was read. The key here is "Car", while the ChePin branch reads
                        // "car".
                        if (carModel != null && !orderTypeList.isEmpty()) {
                            doBaoyang(getFragmentActivity(), orderTypeList, carModel, goods, baoYangActivityId);
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                } else if (orderType == 3) {//车品
                    // This branch checks no keys first, and the values are passed to doChePin as
                    // they were read.
                    int ChePingTyPe = jsonRes.getInt("ChePingTyPe");
                    int cheBaoYangModelId = jsonRes.getInt("modelId");
                    int couponType = jsonRes.getInt("CouponType");
                    int orderChannel = jsonRes.getInt("OrderChannel");
                    int BookType = jsonRes.getInt("BookType");
                    String chePinActivityId = jsonRes.getStringValue("activityId");
                    // 车辆信息
                    PriviRaDetailModel car =
                            jsonRes.parseNested("car", new PriviRaDetailModel());
                    doChePin(getFragmentActivity(), goods, ChePingTyPe, cheBaoYangModelId, couponType, orderChannel, chePinActivityId, (ArrayList<Gifts>) gifts, car, BookType);
                }else if (orderType == 4){//轮毂
                    // Rim orders need typeLunGuo, whose string value is passed on as the image
                    // path stored under "Rim".
                    if (!jsonRes.hasKey("typeLunGuo")) {
                        return;
                    }
                    String iamgePath = jsonRes.getStringValue("typeLunGuo");
                    String tireOrderActivityId = jsonRes.getStringValue("activityId");
                    if (iamgePath == null) {
                        return;
                    }
                    doLunGuoTireOrder(getFragmentActivity(), iamgePath, goods, (ArrayList<Gifts>) gifts, tireOrderActivityId);
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                // A failure not caught inside a branch sends "Fail" and then the error entity with
                // the decoded payload and the page URL.
                callback.apply("Fail");
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("toOrder", decodeUrl, webUrl));
            }
        }
    }

    // 跳转保养下单
    private void doBaoyang(Activity activity, List<OrderType> typeList, PriviRaDetailModel car, List<GoodsInfo> goods, String activityId) {
        // Goods are wrapped in a map under the "Goods" key, and every launcher here passes that
        // map as the "Goods" extra.
        HashMap<String, List<GoodsInfo>> goodsMap = new HashMap<String, List<GoodsInfo>>();
        goodsMap.put("Goods", goods);
        if (UserUtil.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, OrderConfirmUI.class);
            intent.putExtra("Goods", goodsMap);
            intent.putExtra("typeService", (Serializable) typeList);
            intent.putExtra("car", car);
            intent.putExtra("orderType", "BaoYang");
            intent.putExtra("ttiStartTime", System.currentTimeMillis());
            intent.putExtra("activityId", activityId);
            // Maintenance orders go through the router's placeOrder route with the intent's
            // extras. The intent's target class is not used for navigation.
            Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).withExtras(intent.getExtras()).start(activity);
        } else {
            // A user who is not logged in is sent to login, and the order data is not passed on.
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Starts OrderConfirmUI directly with the ChePing order type, passing the gifts as "cuxiao"
     * and ChePingTyPe as "type".
     */
    private void doChePin(Activity activity, List<GoodsInfo> goods, int ChePingTyPe, int modelId, int couponType, int orderChannel, String activityId, ArrayList<Gifts> gifts, PriviRaDetailModel carVO, int BookType) {
        if (UserUtil.getInstance().isLoggedIn()) {
            HashMap<String, List<GoodsInfo>> goodsMap = new HashMap<String, List<GoodsInfo>>();
            Intent chepin = new Intent(activity, OrderConfirmUI.class);
            goodsMap.put("Goods", goods);
            chepin.putExtra("Goods", goodsMap);
            chepin.putExtra("orderType", "ChePing");
            chepin.putExtra("modelId", modelId);
            chepin.putExtra("CouponType", couponType);
            chepin.putExtra("OrderChannel", orderChannel);
            chepin.putExtra("cuxiao", gifts);
            chepin.putExtra("BookType", BookType);
            chepin.putExtra("car", carVO);
            chepin.putExtra("activityId", activityId);
            chepin.putExtra("type", ChePingTyPe);
            activity.startActivity(chepin);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    // 轮胎下单
    private void doTireOrder(Activity activity, String carTypeSize, List<GoodsInfo> goods, ArrayList<Gifts> gifts, String activityId) {
        // The intent is built before the login check but is only started when the user is logged
        // in.
        Intent tires = new Intent(activity, OrderConfirmUI.class);
        HashMap<String, List<GoodsInfo>> goodsMap = new HashMap<String, List<GoodsInfo>>();
        if (UserUtil.getInstance().isLoggedIn()) {
            goodsMap.put("Goods", goods);
            tires.putExtra("Goods", goodsMap);
            tires.putExtra("cuxiao", gifts);
            tires.putExtra("orderType", "Tires");
            tires.putExtra("carTypeSize", carTypeSize);
            tires.putExtra("activityId", activityId);
            activity.startActivity(tires);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Same flow as doTireOrder, but with order type "LunGu" and the image path under "Rim" in
     * place of carTypeSize.
     */
    private void doLunGuoTireOrder(Activity activity, String img,List<GoodsInfo> goods, ArrayList<Gifts> gifts, String activityId) {
        Intent tires = new Intent(activity, OrderConfirmUI.class);
        HashMap<String, List<GoodsInfo>> goodsMap = new HashMap<String, List<GoodsInfo>>();
        if (UserUtil.getInstance().isLoggedIn()) {
            goodsMap.put("Goods", goods);
            tires.putExtra("Goods", goodsMap);
            tires.putExtra("cuxiao", gifts);
            tires.putExtra("orderType", "LunGu");
            tires.putExtra("activityId", activityId);
            tires.putExtra("Rim", img);
            activity.startActivity(tires);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
