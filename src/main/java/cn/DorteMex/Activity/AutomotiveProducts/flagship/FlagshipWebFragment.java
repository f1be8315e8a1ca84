/*
 * Hosts an H5 page in a bridged X5 web view, which lazyLoad loads once, and lets the page's
 * scripts call named native handlers. Most handlers first return silently if the activity is gone
 * or finishing. They then open native screens, dial a number, post an event, start location, or
 * pass an order payload to doOrder. doOrder picks one of four builders by orderType, and each
 * builder sends the user either to login or to order confirmation. Results come back through
 * onActivityResult (page reload or a picked shop sent to the stored callback) and through
 * LocationHandler, which evaluates a page script function with a JSON location payload.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.model.ExpandedFlag;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.H5ShopInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.JsBridgeHandler;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json2.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlagshipWebFragment extends Base2Fragment {


    /**
     * Request code for the tire size chooser started by changeTireScale and matched in
     * onActivityResult. It shares the value 1 with TIRE, but request codes and order types are
     * compared in separate places, so they never meet.
     */
    private static final int CHANGE_TIRE_SCALE = 1;
    /**
     * Order type codes, matched against the payload's orderType in doOrder and passed as the type
     * to openTireOrMaintenance; in doOrder, WEIZHANG (4) selects the rim order branch.
     */
    private static final int TIRE = 1;
    private static final int BAOYANG = 2;
    private static final int CHEPIN = 3;
    private static final int WEIZHANG = 4;
    public static final int START_CALL = 1;

    /**
     * Set from the "url" argument in onCreateView; while null or empty, lazyLoad never loads
     * anything.
     */
    private String mH5Url;
    /**
     * Turns false only after a non-empty URL has been loaded, so later lazyLoad calls return at
     * once; with no URL it stays true.
     */
    private boolean mIsFirstVisible = true;
    private BridgeWebView mBridgeWebView;
    /**
     * Set by each toGetOrderShopNew call, replacing the previous one, and read when the shop
     * picker returns with request code 8; it is not cleared after use.
     */
    private CallBackFunction mSelectShopCallBack;
    private LocationHelper mLocationUtil;
    /**
     * Created on the first "Location" call in initLocationUtil and reused afterwards.
     */
    private LocationHandler mHandler = null;
    /**
     * Values for Message.what, sent by the location listener and switched on in LocationHandler.
     */
    public final static int LocationOK_Msg = 1;
    public final static int LocationError_Msg = 2;

    public FlagshipWebFragment() {
    }

    /**
     * Stores the URL under the "url" key that onCreateView reads; passing it as arguments instead
     * of through a field lets the framework restore it when it recreates the fragment.
     */
    public static FlagshipWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        FlagshipWebFragment fragment = new FlagshipWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout here; the web view is configured in onViewCreated.
        View view = inflater.inflate(cn.DorteMex.android.R.layout.fragment_flagship_web, container, false);
        Bundle bundle = getArguments();
        // Without arguments mH5Url stays null, and lazyLoad then skips loading.
        if (bundle != null) {
            mH5Url = bundle.getString("url");
        }

        return view;
    }

    /**
     * Must run before lazyLoad or any page callback, because every one of them dereferences
     * mBridgeWebView; handlers are registered only after the settings are applied.
     */
    private void initView(View view) {
        mBridgeWebView = view.findViewById(cn.DorteMex.android.R.id.flagship_web_view);
        final WebSettings settings = mBridgeWebView.getSettings();
        if (null != settings) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setDefaultTextEncodingName("utf-8");
        }
        mBridgeWebView.setScrollbarFadingEnabled(false);
        registerHandler();

    }

    @Override
    public void laviesad() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mActivity comes from the base class; clearing it makes attachedActivityIsNull return
        // true and lazyLoad return, so bridge calls arriving after detach do nothing.
        mActivity = null;
    }

    @Override
    public void lazyLoad() {
        // Loads only with an attached activity and only on the first successful visit.
        if (mActivity == null || !mIsFirstVisible) return;
        if (!TextUtils.isEmpty(mH5Url)) {
            mIsFirstVisible = false;
            // The analytics SDK's JS bridge hook is given the web view and URL before the real
            // load; the script URLs in onLocationOK and onLocationError use the same pairing.
            JSHookAop.loadUrl(mBridgeWebView, mH5Url);
            mBridgeWebView.loadUrl(mH5Url);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs first because enableX5FullscreenFunc reads mBridgeWebView, which initView
        // assigns.
        initView(view);
        enableX5FullscreenFunc();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored entirely, even a successful tire size change.
        if (data == null) {
            return;
        }
        // Reloads the page after the tire size chooser (request CHANGE_TIRE_SCALE) returns
        // RESULT_OK, so the page is fetched again for the new size.
        if (CHANGE_TIRE_SCALE == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != mBridgeWebView) {
                mBridgeWebView.reload();
            }

        }
        // Request code 8 is the one toGetOrderShopNew passes to openSelectShop, and 110 is the
        // result code accepted. The returned Shop is reduced to name, id and distance, turned into
        // JSON with Gson and handed to the stored page callback.
        if (requestCode == 8 && resultCode == 110) {
            Shop s = (Shop) data.getSerializableExtra("shop");
            if (mSelectShopCallBack != null && s != null) {
                Gson gson = new Gson();
                H5ShopInfo shopInfo = new H5ShopInfo(s.getCarParName(), s.getShopId(), s.getDistance());
                mSelectShopCallBack.onCallBack(gson.toJson(shopInfo));
            }
        }
    }

    /**
     * 开通X5的全屏模式
     */
    private void enableX5FullscreenFunc() {

        // The video parameters are applied only when the X5 extension is available; otherwise this
        // method changes nothing.
        if (mBridgeWebView.getX5WebViewExtension() != null) {

            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放

            mBridgeWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }
    }

    /**
     * True not only when mActivity is null but also when it is finishing or destroyed; guarded
     * handlers then return without answering their callback.
     */
    private boolean attachedActivityIsNull() {
        return (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed());
    }

    private void registerHandler() {
        // The page's parameter is ignored; null is passed in its place.
        mBridgeWebView.registerHandler("setUserCarInfo", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            JsBridgeHandler.getInstance().openWebViewWithCar(mActivity, null);
        });
        //跳转原生界面
        mBridgeWebView.registerHandler("toActityBridge", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            JsBridgeHandler.getInstance().openActivityByIntent(mActivity, paramString);
        });
        // Hands the page callback to checkLoginWithCallback. actityBridgeNotRefresh instead calls
        // checkLoginCallback with false as the third argument.
        mBridgeWebView.registerHandler("actityBridge", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            JsBridgeHandler.getInstance().checkLoginWithCallback(mActivity, paramCallBackFunction);
        });
        mBridgeWebView.registerHandler("actityBridgeNotRefresh", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            JsBridgeHandler.getInstance().checkLoginCallback(mActivity, paramCallBackFunction, false);
        });
        //登录
        mBridgeWebView.registerHandler("loginBridge", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            JsBridgeHandler.getInstance().callbackUserInfo(mActivity, paramCallBackFunction);
        });

        //获取经纬度
        mBridgeWebView.registerHandler("Location", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            // initLocationUtil builds the handler and location delegator at most once, and
            // stopLocating is the call made on it here. Any outcome the listener reports returns
            // to the page through LocationHandler.
            initLocationUtil();
            mLocationUtil.stopLocating();
        });

        mBridgeWebView.registerHandler("toWeiZhang", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            // The three "to..." handlers share one entry point and differ only by the type code
            // (WEIZHANG, BAOYANG, TIRE) passed with the raw parameter.
            JsBridgeHandler.getInstance().openTireOrMaintenance(mActivity, WEIZHANG, paramString);
        });

        mBridgeWebView.registerHandler("toBaoYang", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            JsBridgeHandler.getInstance().openTireOrMaintenance(mActivity, BAOYANG, paramString);
        });

        mBridgeWebView.registerHandler("toTire", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            JsBridgeHandler.getInstance().openTireOrMaintenance(mActivity, TIRE, paramString);
        });

        //切换尺寸
        mBridgeWebView.registerHandler("changeTireScale", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            // The Intent only carries extras into the router: the current car and intoType
            // "tire_ui". navigateForResult(this) with CHANGE_TIRE_SCALE brings the result to this
            // fragment's onActivityResult.
            Intent safeModeIntent = new Intent();
            safeModeIntent.putExtra("car", ModelsManager.getInstance().getCurrentCar());
            safeModeIntent.putExtra("intoType", "tire_ui");
            Router2.fromUrl(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat()).withExtras(safeModeIntent.getExtras()).withRequestCode(CHANGE_TIRE_SCALE).withTransition(R.anim.push_left_in, R.anim.push_left_out).navigateForResult(this);
        });

        //下单
        mBridgeWebView.registerHandler("toOrder", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            try {
                // The payload arrives URL-encoded; a decoding failure, including one from a null
                // parameter, is caught here, and doOrder catches its own parse errors.
                String s = URLDecoder.decode(paramString, "UTF-8");
                doOrder(s);
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        });
        mBridgeWebView.registerHandler("toGetOrderShop", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            // Unlike toGetOrderShopNew, this handler keeps no callback and uses no request code,
            // so onActivityResult does not route its result.
            JsBridgeHandler.getInstance().openSelectShopFromH5(mActivity, paramString, FilterRouterAtivityEnums.flagship.getFormat());
        });
        mBridgeWebView.registerHandler("toGetOrderShopNew", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            // The callback is stored before the picker opens so that the request code 8 result can
            // reach it.
            mSelectShopCallBack = paramCallBackFunction;
            JsBridgeHandler.getInstance().openSelectShop(mActivity, paramString, FilterRouterAtivityEnums.flagship.getFormat(), 8);
        });

        mBridgeWebView.registerHandler("toBaoYang4s", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
        });

        mBridgeWebView.registerHandler("shopCountAddOne", (paramString, paramCallBackFunction) -> {

        });

        mBridgeWebView.registerHandler("callKF", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;
            try {
                // Expects URL-encoded JSON with a "param" key, for example {"param":"10086"}. A
                // missing key throws JSONException, which is caught, and an empty value returns
                // before dialing; the number is kept in mCallNum.
                String param = URLDecoder.decode(paramString, "UTF-8");
                JSONObject jsonObject = new JSONObject(param);
                mCallNum = jsonObject.getString("param");
                if (TextUtils.isEmpty(mCallNum)) return;
                PhoneUtil.dialPhone(mActivity, mCallNum);

            } catch (UnsupportedEncodingException | JSONException e) {
                e.printStackTrace();
            }
        });
        //H5提交车辆
        mBridgeWebView.registerHandler("ChangeCarFromH5", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;

        });


        mBridgeWebView.registerHandler("openScanCard", (paramString, paramCallBackFunction) -> {

        });

        mBridgeWebView.registerHandler("nativePageNeedChange", (paramString, paramCallBackFunction) -> {
            if (attachedActivityIsNull()) return;

            try {
                // Only the "carProfile" type acts, posting ExpandedFlag(true) on the default
                // EventBus; other types are ignored, and a missing "type" key throws and is
                // caught.
                String param = URLDecoder.decode(paramString, "UTF-8");
                JSONObject jsonObject = new JSONObject(param);
                String type = jsonObject.getString("type");
                if (TextUtils.isEmpty(type)) return;
                switch (type) {
                    case "carProfile":
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ExpandedFlag(true));
                        break;
                }
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        });
    }

    /**
     * Last number requested through callKF; it is assigned before the emptiness check, so it can
     * also hold an empty string.
     */
    public String mCallNum;

    /**
     * These static helpers take the fragment explicitly; the location listener and LocationHandler
     * call them to reach the handler field and the private result methods.
     */
    public static LocationHandler getHandler(FlagshipWebFragment flagshipWebFragment) {
        return flagshipWebFragment.mHandler;
    }

    public static void dispatchLocationError(FlagshipWebFragment flagshipWebFragment) {
        flagshipWebFragment.onLocationError();
    }

    public static void dispatchLocationOk(FlagshipWebFragment flagshipWebFragment) {
        flagshipWebFragment.onLocationOK();
    }

    /**
     * An inner class, so each instance holds its fragment; the weak reference covers only the
     * activity it was created with.
     */
    public class LocationHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public LocationHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message once that activity has been collected or is finishing, so no
            // script runs for a page that is going away.
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case LocationOK_Msg:
                    dispatchLocationOk(FlagshipWebFragment.this);
                    break;
                case LocationError_Msg:
                    dispatchLocationError(FlagshipWebFragment.this);
                    break;
            }
        }
    }

    /**
     * Replaces every "|" with "/" before parsing; the pipe is escaped because it means alternation
     * in a regex, so "a|b" becomes "a/b". orderType, Goods and Gifts are read first, and any
     * failure ends in the outer catch with no navigation.
     */
    private void doOrder(String paramString) {
        try {
            paramString = paramString.replaceAll("\\|", "/");
            JSONObject jsonObject = new JSONObject(paramString);
            JsonResponse response = new JsonResponse(jsonObject);
            response.toJsonObject();
            int type = response.getInt("orderType");
            List<GoodsInfo> goods = response.getItemList("Goods", new GoodsInfo());
            // The cast requires getItemList to return an ArrayList; any other List type would
            // throw ClassCastException, which the outer catch handles.
            ArrayList<Gifts> gifts = (ArrayList<Gifts>) response.getItemList("Gifts", new Gifts());
            // Null goods end the order before any branch runs; null gifts are passed on unchanged.
            if (goods == null) return;
            Gson gson = new Gson();
            goods.toString();
            switch (type) {
                case TIRE:
                    //轮胎
                    if (response.hasKey("carTypeSize")) {
                        String carTypeSize = response.getStringValue("carTypeSize");
                        String activityId = response.getStringValue("activityId");
                        if (carTypeSize != null) doTireOrder(carTypeSize, goods, gifts, activityId);
                    }
                    break;
                case BAOYANG:
                    //保养
                    if (response.hasKey("typeService") && response.hasKey("Car")) {
                        JSONArray oTypeService = null;
                        try {
                            if (response.hasKey("typeService") && response.getStringValue("typeService") != null) {
                                oTypeService = new JSONArray(response.getStringValue("typeService"));
                            }
                            // Starts empty, so a missing or empty array leaves typeServices empty,
                            // and the isEmpty check below then blocks navigation.
                            List<OrderType> typeServices = new ArrayList<>(0);
                            if (oTypeService != null) {
                                for (int i = 0; i < oTypeService.length(); i++) {
                                    JSONObject object = oTypeService.getJSONObject(i);
                                    OrderType typeService = new OrderType();
                                    if (object.has("BaoYangType") && !TextUtils.isEmpty(object.optString("BaoYangType"))) {
                                        typeService.setBaoYangType(object.optString("BaoYangType"));
                                    }
                                    if (object.has("Products") && object.getJSONArray("Products") != null) {
                                        // Gson needs the TypeToken to keep the element type
                                        // OrderProductNew for the list; a plain List.class would
                                        // lose it.
                                        List<OrderProductNew> products = gson.fromJson(object.getJSONArray("Products").toString(), new com.google.gson.reflect.TypeToken<List<OrderProductNew>>() {
                                        }.getType());
                                        typeService.setProducts(products);
                                    }
                                    typeServices.add(typeService);
                                }
                            }


                            String activityId = response.getStringValue("activityId");
                            PriviRaDetailModel carExtend = response.parseNested("Car", new PriviRaDetailModel());
                            // Navigation happens only when "Car" parsed to a model and at least
                            // one service was built; errors here stay inside this inner catch.
                            if (carExtend != null && !typeServices.isEmpty()) {
                                doBaoyang(typeServices, carExtend, goods, activityId);
                            }
                        } catch (Exception e) {
                            DTReportAPI.s(e, null);
                            e.printStackTrace();
                        }
                    }
                    break;
                case CHEPIN:
                    //车品
                    int cheType = response.getInt("ChePingTyPe");
                    int shopId = response.getInt("modelId");
                    int couponType = response.getInt("CouponType");
                    int orderChannel = response.getInt("OrderChannel");
                    int shopSource = response.getInt("BookType");
                    String activityId = response.getStringValue("activityId");
                    PriviRaDetailModel carExtend = response.parseNested("car", new PriviRaDetailModel());
                    doChePin(goods, cheType, shopId, couponType, orderChannel, activityId, gifts, carExtend, shopSource);
                    break;
                case WEIZHANG:
                    //轮毂
                    if (response.hasKey("typeLunGuo")) {
                        String tireScale = response.getStringValue("typeLunGuo");
                        String actID = response.getStringValue("activityId");
                        if (tireScale != null) doLunGuoTireOrder(tireScale, goods, gifts, actID);
                    }
                    break;
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Checks login first. A logged-out user gets the login screen and the order is dropped, so the
     * page must send it again. Otherwise the Intent serves only as an extras bundle for the
     * placeOrder route, stamped with ttiStartTime at the moment of navigation.
     */
    private void doBaoyang(List<OrderType> typeServices,
                           PriviRaDetailModel car, List<GoodsInfo> goods, String activityId) {
        Map<String, List<GoodsInfo>> mGoods = new HashMap<String, List<GoodsInfo>>();
        mGoods.put("Goods", goods);
        if (UserUtil.getInstance().isNotLoggedIn()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            Intent intent = new Intent(mActivity, OrderConfirmUI.class);
            // The casts select the Serializable putExtra overload; this holds only while the map
            // is a HashMap and the list an ArrayList, as they are here.
            intent.putExtra("Goods", (Serializable) mGoods);
            intent.putExtra("typeService", (Serializable) typeServices);
            intent.putExtra("car", car);
            intent.putExtra("orderType", "BaoYang");
            intent.putExtra("ttiStartTime", System.currentTimeMillis());
            intent.putExtra("activityId", activityId);
            Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).withExtras(intent.getExtras()).withTransition(R.anim.push_left_in, R.anim.push_left_out).navigate(mActivity);
        }
    }


    /**
     * 轮胎下单，cuxiao 为促销信息，carTypeSize 为轮胎尺寸
     */
    private void doTireOrder(String carTypeSize, List<GoodsInfo> goods, ArrayList<Gifts> cuxiao,
                             String activityId) {
        // Unlike doBaoyang, this starts OrderConfirmUI directly with startActivity; cuxiao is the
        // Gifts list from the payload and may be null.
        Intent intent = new Intent(mActivity, OrderConfirmUI.class);
        Map<String, List<GoodsInfo>> goodsMap = new HashMap<>();
        if (UserUtil.getInstance().isNotLoggedIn()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            goodsMap.put("Goods", goods);
            intent.putExtra("Goods", (Serializable) goodsMap);
            intent.putExtra("cuxiao", cuxiao);
            intent.putExtra("orderType", "Tires");
            intent.putExtra("carTypeSize", carTypeSize);
            intent.putExtra("activityId", activityId);
            startActivity(intent);
        }
    }

    /**
     * Same login gate as the other order builders; all parsed values go to OrderConfirmUI as
     * extras under orderType "ChePing".
     */
    private void doChePin(List<GoodsInfo> goods, int type, int modelId, int coupon, int orderChannel,
                          String activityId, ArrayList<Gifts> cuxiao, PriviRaDetailModel car, int bookType) {
        if (UserUtil.getInstance().isNotLoggedIn()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            Map<String, List<GoodsInfo>> mGoods = new HashMap<String, List<GoodsInfo>>();
            Intent intent = new Intent(mActivity, OrderConfirmUI.class);
            mGoods.put("Goods", goods);
            intent.putExtra("Goods", (Serializable) mGoods);
            intent.putExtra("orderType", "ChePing");
            intent.putExtra("modelId", modelId);
            intent.putExtra("CouponType", coupon);
            intent.putExtra("OrderChannel", orderChannel);
            intent.putExtra("cuxiao", cuxiao);
            intent.putExtra("BookType", bookType);
            intent.putExtra("car", car);
            intent.putExtra("activityId", activityId);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /**
     * 轮毂下单，cuxiao 为促销信息
     */
    private void doLunGuoTireOrder(String tireScale, List<GoodsInfo> goods, ArrayList<Gifts> cuxiao, String actID) {
        Intent intent = new Intent(mActivity, OrderConfirmUI.class);
        Map<String, List<GoodsInfo>> goodsMap = new HashMap<>();
        if (UserUtil.getInstance().isLoggedIn()) {
            goodsMap.put("Goods", goods);
            intent.putExtra("Goods", (Serializable) goodsMap);
            intent.putExtra("cuxiao", cuxiao);
            intent.putExtra("orderType", "LunGu");
            intent.putExtra("activityId", actID);
            intent.putExtra("Rim", tireScale);
            startActivity(intent);
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }


    /**
     * Null location fields become "", so every key is always present. With no fix and code 0, each
     * of longitude, latitude, province, city, district and info is "". "district" is filled from
     * LocationHelper.address and "info" from areaCode.
     */
    private String getLocationData(int code) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("longitude", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
        jsonObject.put("latitude", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
        jsonObject.put("province", LocationHelper.province == null ? "" : LocationHelper.province);
        jsonObject.put("city", LocationHelper.city == null ? "" : LocationHelper.city);
        jsonObject.put("district", LocationHelper.address == null ? "" : LocationHelper.address);
        jsonObject.put("info", LocationHelper.areaCode == null ? "" : LocationHelper.areaCode);
        jsonObject.toJSONString();
        return JSON.toJSONString(jsonObject);
    }

    private void initLocationUtil() {
        // The handler weakly holds whichever activity was attached on the first call and is not
        // rebuilt for later ones.
        if (mHandler == null) mHandler = new LocationHandler(new WeakReference<Activity>(mActivity));
        if (mLocationUtil == null) {
            // The listener only turns callbacks into messages; the coordinates and address it
            // receives are ignored, because getLocationData reads LocationHelper's static fields
            // later.
            mLocationUtil = BaiduLocationDelegator.createUncachedDelegator(mActivity, new LocationHelper.LocationListener2() {
                @Override
                public void onLocationError() {
                    android.os.Message msg = new android.os.Message();
                    msg.what = LocationError_Msg;
                    if (getHandler(FlagshipWebFragment.this) != null) {
                        getHandler(FlagshipWebFragment.this).sendMessage(msg);
                    }
                }

                @Override
                public void onLocationOK(String longitude, String latitude, String address) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = LocationOK_Msg;
                    if (getHandler(FlagshipWebFragment.this) != null) {
                        getHandler(FlagshipWebFragment.this).sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Success and failure both call the page's onLocationOK function; the payload's code (1 here,
     * 0 in onLocationError) tells them apart. The JSON is placed inside a single-quoted script
     * string.
     */
    private void onLocationOK() {
        getLocationData(1);
        String url = new StringBuilder("javascript:onLocationOK('")
                .append(getLocationData(1))
                .append("')").toString();
        JSHookAop.loadUrl(mBridgeWebView, url);
        mBridgeWebView.loadUrl(url);
    }

    /**
     * Sends the same script call with code 0, carrying whatever values LocationHelper holds at
     * that moment, or "" where they are null.
     */
    private void onLocationError() {
        String url = new StringBuilder("javascript:onLocationOK('")
                .append(getLocationData(0))
                .append("')").toString();
        JSHookAop.loadUrl(mBridgeWebView, url);
        mBridgeWebView.loadUrl(url);
    }
}
