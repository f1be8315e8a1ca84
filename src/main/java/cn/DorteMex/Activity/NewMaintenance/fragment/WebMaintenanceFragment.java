/*
 * Hosts the maintenance H5 page in a web view fragment, with a native title bar that shows the
 * current car. The URL comes from a debug override, from a local path in the serialized web
 * config, or from index.html under the cached H5 root. carModel is filled from the "car" argument
 * or the default car and is replaced by results from the car picker or login screens. Changes that
 * go through notifyCarChanged are passed to the page as a "thappcarinfochange" message. The page
 * can in turn hide or show the title bar, or ask for the default car to be re-applied, through the
 * UI callback.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import app.common.util.text.ApiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.SafeWebViewBridge.jsbridge.JSActionCallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.CommonWebViewClient;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.CommonWebViewFragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.PageFinishCallback;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.Router;

import com.tencent.smtt.sdk.WebViewClient;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.sdk.TuHuCoreInit;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WebMaintenanceFragment extends CommonWebViewFragment {

    private RelativeLayout titleBar;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightImage;

    /**
     * Car shown in the title; it keeps its previous value when a null car is applied, and it can
     * be null if neither the arguments nor the default car supply one.
     */
    private PriviRaDetailModel carModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_maintenance;
    }

    @Override
    protected String getUrl() {
        // In debug builds a non-empty "url" argument takes precedence over every other source.
        if (TuHuCoreInit.isDebug() && getArguments() != null) {
            String url = getArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        if (getArguments() != null) {
            // The config read from the arguments is cached in mConfig; in this class only getUrl
            // assigns it, and setupJsInjection later reads it.
            if (mConfig == null) {
                mConfig = (WebViewPlusConfigEntity) getArguments().getSerializable("WebViewPlusConfig");
            }
            if (mConfig != null && !TextUtils.isEmpty(mConfig.getLocalPathUrl())) {
                return String.format("%s%s", "file://",mConfig.getLocalPathUrl());
            }
        }
        // Fallback used when there are no arguments or no local path url.
        String format = String.format("%s%s%s", "file://", TuHuCoreInit.getCacheManager().getH5RootPath(), "index.html");
        return format;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes return the chosen car in the "car" extra; 10009 is the code this fragment
        // passes when a logged-in user taps the title.
        if (requestCode == 10001 ||
            requestCode == 10002 ||
            requestCode == 10009) {
            if (data != null && data.hasExtra("car")) {
                notifyCarChanged((PriviRaDetailModel) data.getSerializableExtra("car"));
            }
        } else if (requestCode == 10011) {
            if (data != null) {
                JBUtils.sendMessage("thappuserinfochange", getWebView(), "");
                notifyCarChanged(ModelsManager.getInstance().getDefaultCar());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData writes into titleText.
        initView();
        initData();
        setupJsInjection();
    }

    private void setupJsInjection() {
        // The page-finish hook is installed only if the bundle under the config's local path
        // contains static/tuhu.js.
        File file = new File(mConfig.getLocalPath() + "/static/tuhu.js");
        ApiHelper.newBuilder("jsFile ").append(file.getPath()).append("  exist: ").append(file.exists()).toString();
        if (file.exists()) {
            WebViewClient webViewClient = getWebView().getWebViewClient();
            // Only a CommonWebViewClient gets H5-side injection and the page-finish callback; any
            // other client is left as it is.
            if (webViewClient instanceof CommonWebViewClient) {
                CommonWebViewClient webViewClient1 = (CommonWebViewClient) webViewClient;
                webViewClient1.setInjectingByH5(true);
                webViewClient1.setPageFinishCallback(new PageFinishCallback() {
                    @Override
                    public void onPageFinish() {
                        onPageReady();
                    }
                });
            }
        }
    }

    private void initData() {
        if (getArguments() != null) {
            carModel = (PriviRaDetailModel) getArguments().getSerializable("car");
            // A missing "car" argument falls back to the default car; if that is also null, the
            // title is left unchanged.
            if (carModel == null) {
                carModel = ModelsManager.getInstance().getDefaultCar();
            }
            if (carModel != null) {
                titleText.setText(StringUtil.getCarDisplayName(carModel));
            }
            WebViewPlusConfigEntity webViewPlusConfig = EWSDK.getInstance().getWebViewPlusConfig();
            // Publishes this page's route from getPageUrl as the H5 url on the shared SDK config.
            if (webViewPlusConfig != null) {
                webViewPlusConfig.setH5Url(getPageUrl());
            }
        }
    }

    private void initView() {
        titleBar = mView.findViewById(R.id.rl_title_bar);
        titleText = mView.findViewById(R.id.tv_title);
        rightText = mView.findViewById(R.id.tv_right_text);
        rightImage = mView.findViewById(R.id.iv_right_image);
        mView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mView.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to the car picker with 10009, and others go to login with
                // 10011; both results arrive in onActivityResult.
                if (UserUtil.getInstance().isLoggedIn()) {
                    ModelsManager.getInstance().changeCarFromFragment(WebMaintenanceFragment.this,
                            "/maintenance",
                            4,
                            10009);
                } else {
                    Router.build(FilterRouterAtivityEnums.login.getFormat())
                            .requestCode(10011)
                            .navigate(WebMaintenanceFragment.this);
                }
            }
        });
    }

    @Override
    protected JSMakeUICallback getUICallback() {
        return new JSMakeUICallback() {
            @Override
            public void updateUI(Action action, String params, JSActionCallback callback) {
                // Null actions return early, and actions other than the two cases below fall
                // through the switch and are ignored.
                if (action == null) {
                    return;
                }
                switch (action) {
                    case TITLE_BAR_UPDATE:
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            // optBoolean gives false when "isVisible" is missing, so such a
                            // message hides the bar; malformed JSON is only logged and leaves
                            // visibility unchanged.
                            boolean visibility = jsonObject.optBoolean("isVisible");
                            titleBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case CAR_UPDATE:
                        // Unlike notifyCarChanged, this path sends no message back to the page.
                        applyCarModel(ModelsManager.getInstance().getDefaultCar());
                        break;
                }
            }
        };
    }

    private void applyCarModel(PriviRaDetailModel data) {
        // A null car keeps the current carModel, so the title keeps showing the previous car.
        if (data != null) {
            carModel = data;
        }
        // The title text is rewritten only while the bar is visible; a hidden bar keeps its old
        // text.
        if (titleBar.getVisibility() == View.VISIBLE) {
            titleText.setText(StringUtil.getCarDisplayName(carModel));
        }
    }

    public void notifyCarChanged(PriviRaDetailModel data) {
        applyCarModel(data);
        // The page is notified whether or not data was null.
        JBUtils.sendMessage("thappcarinfochange", getWebView(), "");
    }

    @Override
    protected String getPageUrl() {
        return "/baoyangWebView";
    }

    @Override
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }
}
