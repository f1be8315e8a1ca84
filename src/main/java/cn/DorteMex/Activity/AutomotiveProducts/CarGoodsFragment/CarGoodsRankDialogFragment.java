/*
 * Shows a ranking web page in a dialog pinned to the bottom of the screen, with a header that
 * names the user's car or shows a fixed title. newInstance puts the url, the two maintenance flags
 * and the activity id into the arguments. onCreateView styles the window, binds the views and
 * keeps the BridgeWebView. onViewCreated copies the arguments into fields and calls initData,
 * which fills the header, registers the login and location bridge handlers and loads the page.
 * Location results go back to the page through requestLocation and buildLocationJson, and
 * onDestroyView tears the web view down and sets it to null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.models.ModelsManager;

/**
 * Callers chain setPriviRaDetailModel and setHeightRatio on the instance from newInstance; those
 * two values live only in fields, not in the arguments.
 */
public class CarGoodsRankDialogFragment extends BaseV4DialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Car shown in the header; when null, initData hides the icon and shows a fixed title instead.
     */
    private PriviRaDetailModel priviRaDetailModel;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Made visible only when the car model has a non-empty logo value.
     */
    @BindView(R.id.iv_car_icon)
    ImageView ivCarIcon;

    /**
     * Page address taken from the arguments; when it is empty, initData loads nothing.
     */
    private String url;

    /**
     * Added to the url as an activityId query parameter only when isMaintenance is false.
     */
    private String activityId;

    /**
     * Load progress bar; it is hidden once a load reaches 100.
     */
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Maintenance mode shows the car attribute line and leaves out the activityId parameter.
     */
    private boolean isMaintenance = false;

    /**
     * Matters only together with isMaintenance: when both are true, sourceModuleType=rankList is
     * added to the url.
     */
    private boolean comeFromMaintenance = false;

    @BindView(R.id.tv_car_attribute)
    TextView tvCarAttribute;

    @BindView(com.dortemex.android.bbs.R.id.tv_car_name)
    TextView tvCarName;

    /**
     * Location delegator, created by the first requestLocation call and reused by later ones.
     */
    private LocationHelper addressUtil;

    // Dialog height as a fraction of the screen height
    private float heightRatio = 0.8f;
    /**
     * Found by id in onCreateView rather than bound by ButterKnife, and set to null in
     * onDestroyView.
     */
    private BridgeWebView webView;

    // Location result passed back to the page; code is 1 on success and 0 on error
    private String buildLocationJson(int code) {
        // Each missing value is sent as an empty string, so the page always receives all seven
        // keys.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("code", Integer.valueOf(code));
        jSONObject.put("longitude", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
        jSONObject.put("latitude", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
        jSONObject.put("province", LocationHelper.getProvince() == null ? "" : LocationHelper.getProvince());
        jSONObject.put("city", LocationHelper.getCity() == null ? "" : LocationHelper.getCity());
        jSONObject.put("district", LocationHelper.getDistrict() == null ? "" : LocationHelper.getDistrict());
        jSONObject.put("info", LocationHelper.getAddress() == null ? "" : LocationHelper.getAddress());
        jSONObject.toJSONString();
        return JSON.toJSONString(jSONObject);
    }

    private void initData() {
        PriviRaDetailModel carModel = this.priviRaDetailModel;
        if (carModel != null) {
            String vehicleLogin = carModel.getVehicleLogin();
            if (!TextUtils.isEmpty(vehicleLogin)) {
                ImageLoader.with(this).loadImage(vehicleLogin, this.ivCarIcon);
                this.ivCarIcon.setVisibility(View.VISIBLE);
            }
            String carName = ModelsManager.getInstance().getDisplayName(this.priviRaDetailModel);
            this.tvCarName.setText(carName);
            if (this.isMaintenance) {
                // Uses the LiYang name when it has one; otherwise joins PaiLiang and Nian, each
                // passed through StringUtils.nullToEmpty, with a space, so values X and Y give "X
                // Y".
                String paiLiang = TextUtils.isEmpty(this.priviRaDetailModel.getLiYangName()) ? StringUtils.nullToEmpty(this.priviRaDetailModel.getPaiLiang()) + " " + StringUtils.nullToEmpty(this.priviRaDetailModel.getNian()) : this.priviRaDetailModel.getLiYangName();
                this.tvCarAttribute.setVisibility(View.VISIBLE);
                this.tvCarAttribute.setText(paiLiang);
            } else {
                this.tvCarAttribute.setVisibility(View.GONE);
            }
        } else {
            // Without a car model, the header shows one of two fixed titles, chosen by
            // isMaintenance.
            String title = this.isMaintenance ? "榜单" : "星驰排行榜";
            this.ivCarIcon.setVisibility(View.GONE);
            this.tvCarName.setText(title);
            this.tvCarAttribute.setVisibility(View.GONE);
        }
        // The bridge and its handlers are set up before the url loads, so the page's calls to
        // loginBridge and Location find a handler.
        JsBridge loadModule = JsBridge.loadModule();
        this.webView.setJsBridge(loadModule);
        this.webView.setScrollbarFadingEnabled(false);
        this.webView.setProgressAndTitle(new BridgeWebView.OnWebProgressAndTitle() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                CarGoodsRankDialogFragment.this.pb.setProgress(progress);
                // At 100 the bar is hidden, and this code never shows it again, even when the page
                // loads another url.
                if (progress == 100) {
                    CarGoodsRankDialogFragment.this.pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String str2) {
            }
        });
        // loginBridge hands the page's callback to JsBridgeHandler for a login check; Location
        // ignores its data and callback and answers later through the page's onLocationOK
        // function.
        this.webView.registerHandler("loginBridge", (data, function) -> onLoginBridge(data, function));
        this.webView.registerHandler("Location", (data, function) -> requestLocation());
        if (!TextUtils.isEmpty(this.url)) {
            String targetUrl = this.url;
            // A parameter is joined with '&' when the url already has a '?', else with '?'; for
            // example page?a=1 becomes page?a=1&sourceModuleType=rankList.
            if (this.isMaintenance && this.comeFromMaintenance) {
                targetUrl = targetUrl + (targetUrl.contains("?") ? "&sourceModuleType=rankList" : "?sourceModuleType=rankList");
            }
            if (!this.isMaintenance) {
                // A null activity id becomes empty, giving page?activityId= rather than the text
                // null; id 42 on page?a=1 gives page?a=1&activityId=42.
                String safeActivityId = StringUtils.nullToEmpty(this.activityId);
                targetUrl = targetUrl + ((targetUrl.contains("?") ? "&activityId=" : "?activityId=") + safeActivityId);
            }
            JSHookAop.loadUrl(this.webView, targetUrl);
            this.webView.loadUrl(targetUrl);
        }
    }

    /**
     * Only these four values are kept in the arguments; the car model and the height ratio must be
     * set on the returned instance through the setters.
     */
    public static CarGoodsRankDialogFragment newInstance(String url, boolean isMaintenance, boolean comeFromMaintenance, String activityId) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isMaintenance", isMaintenance);
        bundle.putBoolean("comeFromMaintenance", comeFromMaintenance);
        bundle.putString("activityId", activityId);
        CarGoodsRankDialogFragment carGoodsRankDialogFragment = new CarGoodsRankDialogFragment();
        carGoodsRankDialogFragment.setArguments(bundle);
        return carGoodsRankDialogFragment;
    }

    /**
     * Does nothing without a host activity. Each call starts a new locating run. The listener
     * reports both outcomes through the page's onLocationOK function, with code 0 for an error and
     * 1 for success, and drops the result if the web view has already been destroyed.
     */
    public void requestLocation() {
        if (getActivity() != null) {
            if (this.addressUtil == null) {
                this.addressUtil = BaiduLocationDelegator.createUncachedDelegator(getActivity(), new LocationHelper.LocationListener2() {
                    @Override
                    public void onLocationError() {
                        if (CarGoodsRankDialogFragment.this.webView == null) {
                            return;
                        }
                        JBUtils.callJsMethod("onLocationOK", CarGoodsRankDialogFragment.this.webView, CarGoodsRankDialogFragment.this.buildLocationJson(0));
                    }

                    @Override
                    public void onLocationOK(String str, String str2, String str3) {
                        if (CarGoodsRankDialogFragment.this.webView == null) {
                            return;
                        }
                        JBUtils.callJsMethod("onLocationOK", CarGoodsRankDialogFragment.this.webView, CarGoodsRankDialogFragment.this.buildLocationJson(1));
                    }
                });
            }
            this.addressUtil.startLocating();
        }
    }

    /**
     * Returns this so it can be chained after newInstance; it affects the header only if called
     * before onViewCreated runs initData.
     */
    public CarGoodsRankDialogFragment setPriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
        this.priviRaDetailModel = priviRaDetailModel;
        return this;
    }

    /**
     * Read in onResume, so a change takes effect the next time the dialog resumes.
     */
    public CarGoodsRankDialogFragment setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }

    /**
     * Told when the dialog goes away, whichever way it was closed.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The base dismissal runs first, then the optional listener receives the same dialog.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Called by the view binding on a debounced click of the close view.
     */
    @OnClick({R.id.tv_close})
    public void onClick() {
        dismissAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // Styles the window while the dialog exists but before the fragment's view is given to it:
        // a feature request, closing on a tap outside, a transparent background so the layout's
        // own background shows, bottom gravity and the ActionSheetDialogAnimation style.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(attributes);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_car_goods_ranking_list, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        // Looked up directly and given the activity as its context.
        BridgeWebView bridgeWebView = (BridgeWebView) inflate.findViewById(R.id.webView);
        this.webView = bridgeWebView;
        bridgeWebView.setContext(getActivity());
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The bindings are cleared first. Then the web view is detached from its parent, emptied,
        // its bridge released and the view destroyed. Setting the field to null makes location
        // callbacks that arrive later return early.
        super.onDestroyView();
        this.unbinder.unbind();
        BridgeWebView bridgeWebView = this.webView;
        if (bridgeWebView != null) {
            ViewGroup viewGroup = (ViewGroup) bridgeWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.webView);
            }
            this.webView.removeAllViews();
            if (this.webView.getJsBridge() != null) {
                this.webView.getJsBridge().release();
            }
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public void onResume() {
        // Sizes the window on every resume to the full screen width and heightRatio of the screen
        // height; a 2000 px tall screen with the default 0.8 gives 1600 px, and the int cast drops
        // any fraction.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * this.heightRatio));
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The arguments are read here, after onCreateView, because initData needs both the bound
        // views and the web view.
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.comeFromMaintenance = getArguments().getBoolean("comeFromMaintenance");
            this.isMaintenance = getArguments().getBoolean("isMaintenance");
            this.activityId = getArguments().getString("activityId");
        }
        initData();
    }

    private void onLoginBridge(String data, CallBackFunction callBackFunction) {
        JsBridgeHandler.getInstance().checkLoginCallback(getActivity(), callBackFunction, false);
    }

    /**
     * Does the same as the Location handler: it calls requestLocation and ignores the data and the
     * callback.
     */
    private void onLocationBridge(String data, CallBackFunction callBackFunction) {
        requestLocation();
    }

    /**
     * Only reports the click to Sensors analytics; the close view goes through onClick() instead.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
