/*
 * Hosts a bridge web view showing the page whose address arrives in the "Url" extra, and turns a
 * package chosen on that page into a move to the order page. The page calls three registered
 * bridge handlers; "toBaoYang4s" sends URL-encoded JSON, which getData parses into an
 * HttpDataList, adding the distance from the user's position. SelectUserDefaultInfo then asks
 * "/Order/GetDefaultInfo" for the user's default address and booking settings, and when the
 * reply's code is 1 it starts OrderMainH5Activity with the package and address as extras. The
 * position read once in onCreate is used both for the distance and in the request, and the address
 * fields persist between requests.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.HttpDataList;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.JsBridgeHandler;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.logger.AppLogger;

import com.dortemex.android.models.ModelsManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

//小保养套餐
public class MainHomeH5Xby extends BaseActivity {
    /**
     * Hidden in initView; setLoadURL shows it again right after starting the load, so it stays
     * hidden only when no Url was passed.
     */
    private BridgeWebView mWebView;
    private Context mContext;
    private String Url;
    /**
     * The user's position, read once in onCreate; it is the distance origin in getDistance and is
     * also sent with the default-info request, so later moves are not picked up.
     */
    private String LatBegin;
    private String LngBegin;
    private ProgressBar progressBar;
    private Intent intent;
    /**
     * Never changed in this class; it is only forwarded to the order page.
     */
    private boolean isOrderMain = true;
    /**
     * Rebuilt on each toBaoYang4s call and read again in the request callback, so a second tap
     * before the reply arrives changes what the first reply forwards.
     */
    private HttpDataList mHttpDataList;
    /**
     * Filled from the reply's AddressDetail; except for u_tel_number, each turns the text "null"
     * into a real null. Without AddressDetail they keep the values from an earlier reply.
     */
    private String u_tel_number;
    private String u_last_name;
    private String mrAddressName;
    private String AddressID;
    private String addressdetail;
    private String City;
    private PriviRaDetailModel car;
    /**
     * Read from the top level of the reply; of these three, only OpenBookDateTime is forwarded to
     * the order page.
     */
    private String BookTime;
    private int Days;
    private boolean OpenBookDateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mainhomeh5xby);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        LatBegin = ScreenManager.getInstance().getLat();
        LngBegin = ScreenManager.getInstance().getLng();
        Url = getIntent().getStringExtra("Url");
        // initView must run before setLoadURL, which returns early while mWebView is still null.
        initHead();
        initView();
        // The bridge handlers are registered inside setLoadURL, so without a Url the page gets no
        // handlers.
        if (Url != null) {
            setLoadURL(Url);
        } else {
            Toast.makeText(this, "服务数据地址为空！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_center_text.setText("4S店小保养套餐");
    }

    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.counh5_pb);
        mWebView = (BridgeWebView) findViewById(R.id.mainhomexby_webview);
        mWebView.getSettings().setDisplayZoomControls(false);//隐藏放大/缩小按钮
        mWebView.setVisibility(View.GONE);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden and the version name is handed to the page's
                // VersionForAndroid function, wrapped in single quotes. This runs again whenever a
                // reload reaches 100, as after onNewIntent or onActivityResult.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    mWebView.loadUrl("javascript:VersionForAndroid('" + CGlobal.versionName + "')");//传递版本号给H5
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Starts the load and registers the handlers on the same view; each handler name must match
     * the name the page calls.
     */
    public void setLoadURL(String Url) {

        if (this == null || mWebView == null)
            return;
        mWebView.loadUrl(Url);
        mWebView.setVisibility(View.VISIBLE);

        //app和H5交互通信设置
        mWebView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // The callback is passed on so the helper can answer the page.
                JsBridgeHandler.getInstance().openActityBridge(MainHomeH5Xby.this, callBackFunction);
            }
        });

        //app和H5交互通信设置---更新车型
        mWebView.registerHandler("setUserCarInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // The page's data and callback are ignored. The tag passed here equals the
                // intoType value that onNewIntent checks before reloading.
                JsBridgeHandler.getInstance().setUserCarInfo(MainHomeH5Xby.this, "MainHomeH5Xby");
            }
        });

        //app和H5交互通信设置---点击套餐进入下单页
        mWebView.registerHandler("toBaoYang4s", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends URL-encoded JSON, which is decoded as UTF-8. An empty object "{}"
                // is skipped, and null shows a toast. Any exception, including one from getData,
                // is only printed, and the page gets no reply.
                try {
                    if (data != null) {
                        data = URLDecoder.decode(data, "UTF-8");
                        if(!"{}".equals(data)){//防止数据为空
                          getData(data);
                        }
                    } else {
                        Toast.makeText(MainHomeH5Xby.this, "网络异常,请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //JSON解析
    public void getData(String defaultJson) {
        // Missing keys become null and Days defaults to 14. For example {"ShopId":"12"} gives
        // ShopId "12", every other string null and Days 14. A JSONException, such as a non-integer
        // Days, stops before the request is sent.
        mHttpDataList = new HttpDataList();
        JSONObject object = null;
        try {
            object = new JSONObject(defaultJson);
            if (object != null) {
                mHttpDataList.setShopId(object.has("ShopId") ? object.getString("ShopId") : null);
                mHttpDataList.setMarketingPrice(object.has("MarketingPrice") ? object.getString("MarketingPrice") : null);
                mHttpDataList.setCosmetologyServersID(object.has("CosmetologyServersID") ? object.getString("CosmetologyServersID") : null);
                mHttpDataList.setProvince(object.has("Province") ? object.getString("Province") : null);
                mHttpDataList.setCity(object.has("City") ? object.getString("City") : null);
                mHttpDataList.setDistrict(object.has("District") ? object.getString("District") : null);
                mHttpDataList.setDistrictID(object.has("DistrictID") ? object.getString("DistrictID") : null);
                mHttpDataList.setPosition(object.has("Position") ? object.getString("Position") : null);
                mHttpDataList.setLatBegin(object.has("LatBegin") ? object.getString("LatBegin") : null);
                mHttpDataList.setLngBegin(object.has("LngBegin") ? object.getString("LngBegin") : null);
                mHttpDataList.setCover(object.has("Cover") ? object.getString("Cover") : null);
                mHttpDataList.setShopName(object.has("ShopName") ? object.getString("ShopName") : null);
                mHttpDataList.setOid(object.has("Oid") ? object.getString("Oid") : null);
                mHttpDataList.setProductID(object.has("ProductID") ? object.getString("ProductID") : null);
                mHttpDataList.setVariantID(object.has("VariantID") ? object.getString("VariantID") : null);
                mHttpDataList.setDisplayName(object.has("DisplayName") ? object.getString("DisplayName") : null);
                mHttpDataList.setCatalogName(object.has("CatalogName") ? object.getString("CatalogName") : null);
                mHttpDataList.setPrimaryParentCategory(object.has("PrimaryParentCategory") ? object.getString("PrimaryParentCategory") : null);
                mHttpDataList.setImage(object.has("Image") ? object.getString("Image") : null);
                mHttpDataList.setPrice(object.has("Price") ? object.getString("Price") : null);
                mHttpDataList.setBookTime(object.has("BookTime") ? object.getString("BookTime") : null);
                mHttpDataList.setDays(object.has("Days") ? object.getInt("Days") : 14);
                if (mHttpDataList != null) {
                    // The distance runs from the user's position to the coordinates the page sent.
                    // If getDistance cannot parse it, the value is "0.0".
                    mHttpDataList.setMoLatLng("" + getDistance(mHttpDataList.getLatBegin(), mHttpDataList.getLngBegin()));
                    SelectUserDefaultInfo();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 计算两点间的距离
    private String getDistance(String lat, String lng) {
        // The DistanceUtil result is parsed as a double, and only a NumberFormatException is
        // caught, which leaves 0.0. The double is returned as text, e.g. 1.5 becomes "1.5".
        double diff = 0.0;
        try {
            diff = Double.valueOf(DistanceUtil.getDistance(LatBegin, LngBegin, lat, lng));
        } catch (NumberFormatException e) {
        }
        return diff + "";
    }

    /**
     * 默认地址和时间
     */
    private void SelectUserDefaultInfo() {
        // Posts the user id from preferences, the fixed product list "xby;", IsOid false, the
        // position, the default car's vehicle id and the package price. A loading indicator is
        // shown, and the user can cancel it.
        XGGnetTask mHttpTask = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("UserID", PreferenceUtil.getString(context, "userid", null, "tuhu_table"));
        params.put("ProductList", "xby;");
        params.put("IsOid", "false");
        params.put("LatBegin", LatBegin);
        params.put("LngBegin", LngBegin);
        params.put("vehicleId", getYouTriePriviRaDetailModel().getVehicleID());
        params.put("Price", mHttpDataList.getPrice());
        mHttpTask.setRequest(params,
                "/Order/GetDefaultInfo");
        mHttpTask.setShowLoading(true);
        mHttpTask.setLoadingCancelable(true);
        mHttpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                // Once the activity is finishing, the reply is dropped: no toast and no
                // navigation.
                if (!MainHomeH5Xby.this.isFinishing()) {
                    if (result != null) {
                        // When isSuccessful is false, nothing is shown and no page opens.
                        if (result.isSuccessful()) {
                            if (result.has("AddressDetail")) {
                                JSONObject object = result.getJSONObject("AddressDetail");
                                // A missing key throws here and leaves the remaining fields
                                // unchanged. For example, without "City", City keeps its earlier
                                // value and BookTime, Days and OpenBookDateTime are not read; the
                                // code check below still runs.
                                try {
                                    u_tel_number = object.getString("u_tel_number");
                                    u_last_name = object.getString("u_last_name");
                                    u_last_name = !("null".equals(u_last_name)) ? u_last_name : null;
                                    mrAddressName = u_last_name;
                                    AddressID = object.getString("AddressID");
                                    AddressID = !("null".equals(AddressID)) ? AddressID : null;
                                    addressdetail = object.getString("addressdetail");
                                    addressdetail = !("null".equals(addressdetail)) ? addressdetail : null;
                                    City = object.getString("City");
                                    City = !("null".equals(City)) ? City : null;
                                    if (result.has("BookTime")) {
                                        BookTime = result.getString("BookTime");
                                    }
                                    if (result.has("Days")) {
                                        Days = result.getInt("Days");
                                    }
                                    if (result.has("OpenBookDateTime")) {
                                        OpenBookDateTime = result.getBoolean("OpenBookDateTime");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Navigation needs code 1 as well as isSuccessful; any other code
                            // shows the server-error toast.
                            if (result.getCode() == 1) {
                                intent = new Intent(MainHomeH5Xby.this, OrderMainH5Activity.class);
                                // This activity is added to ScreenManager's list before the order
                                // page starts and stays open underneath it.
                                ScreenManager.getInstance().getActivityList().add(MainHomeH5Xby.this);
                                intent.putExtra("ProductID", mHttpDataList.getProductID());
                                intent.putExtra("VariantID", mHttpDataList.getVariantID());
                                intent.putExtra("CosmetologyServersID", mHttpDataList.getCosmetologyServersID());
                                intent.putExtra("SelectShopId", mHttpDataList.getShopId());
                                intent.putExtra("Province", mHttpDataList.getProvince());
                                intent.putExtra("Price", mHttpDataList.getPrice());
                                // Passes the whole package object, so HttpDataList must stay a
                                // type that Intent.putExtra accepts, such as Serializable or
                                // Parcelable.
                                intent.putExtra("toBaoYang4s", mHttpDataList);
                                intent.putExtra("isOrderMain", isOrderMain);
                                intent.putExtra("byService", "xby");
                                intent.putExtra("u_tel_number", u_tel_number);
                                intent.putExtra("u_last_name", u_last_name);
                                intent.putExtra("mrAddressName", mrAddressName);
                                intent.putExtra("AddressID", AddressID);
                                intent.putExtra("addressdetail", addressdetail);
                                intent.putExtra("City", City);
                                // The default car is queried again here, so this is the default at
                                // the moment the reply arrives.
                                intent.putExtra("carVid", getYouTriePriviRaDetailModel().getVehicleID());
                                intent.putExtra("OpenBookDateTime", OpenBookDateTime);
                                startActivity(intent);
                            } else {
                                Toast.makeText(MainHomeH5Xby.this, "服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(MainHomeH5Xby.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Runs after the listener is set, so the reply always reaches the callback above.
        mHttpTask.execute();
    }

    /**
     * 查询默认车型
     */
    private PriviRaDetailModel getYouTriePriviRaDetailModel() {
        // Reads the default car again on every call, so each use sees the current default.
        car = ModelsManager.getInstance().getDefaultCar();
        return car;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.log("web onNewIntent", new Object[0]);
        // 需要更新页面数据时传过来的type
        String intoType = intent.getStringExtra("intoType");
        // Only an intent whose intoType is "MainHomeH5Xby" reloads the page. The new intent is not
        // stored with setIntent, so getIntent still returns the original.
        if (mWebView != null && "MainHomeH5Xby".equals(intoType)) {
            mWebView.reload();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 110, whatever the resultCode, the page closes if no phone is stored,
        // and otherwise reloads.
        if (requestCode == 110) {
            if (TextUtils.isEmpty(PreferenceUtil.getString(this, "phone", null, "tuhu_table"))) {
                finish();
            } else {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
