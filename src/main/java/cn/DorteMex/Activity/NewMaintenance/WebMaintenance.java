/*
 * Hosts one WebMaintenanceFragment in the activity's content area, with no header and a custom
 * status bar colour. Creation first requests two A/B test groups whose callbacks set static flags
 * on TuHuStateManager. It then either reuses the fragment the fragment manager restored or builds
 * a new one. For a new fragment, any offline zip package config from EWSDK is written into the
 * launch intent's extras, and those extras become the fragment's arguments. Later activity results
 * and new intents are passed on to the held fragment.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.fragment.WebMaintenanceFragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABTest;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ui.TuHuStateManager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.dortemex.android.maintenance.R;

/**
 * 保养H5页面
 */
@Router(value = {"/baoyangWebView"}, booleanParams = "isTestAdapt", intParams = {"isPricingActivity"},
        interceptors = {"carLevel"}, transfer = {"type=>baoyangType", "aid=>activityID", "productIds=>pid_from_details",
        "productActivityId=>actId_from_details"})
@CommonParamsAnnotation(carLevel = 5)
public class WebMaintenance extends BaseRxActivity {

    // The hosted page, set once per onCreate (either restored or new); results and car changes are
    // forwarded to it.
    Fragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while a WebMaintenanceFragment is held; before onCreate
        // assigns it, nothing is forwarded.
        if (fragment != null && fragment instanceof WebMaintenanceFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setStatusBar(getResources().getColor(R.color.head_colors));
        // The static flag is true only for group 1; any other group number turns it off.
        AB.getInstance(this).requestTestGroup("maintenancevideo", new ABTest() {
            @Override
            public void onGroupResult(String s, int group) {
                TuHuStateManager.maintenanceVideoEnabled = group == 1;
            }
        });

        // Same rule as above: group 1 enables bundle detail, any other group disables it.
        AB.getInstance(this).requestTestGroup("bundledetail", new ABTest() {
            @Override
            public void onGroupResult(String s, int group) {
                TuHuStateManager.bundleDetailEnabled = group == 1;
            }
        });
        // After recreation the fragment manager has already re-added the old fragment, so reusing
        // it and returning avoids adding a second copy over it.
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (restored instanceof WebMaintenanceFragment) {
                fragment = restored;
                return;
            }
        }
        fragment = new WebMaintenanceFragment();
        // 匹配离线zip包配置
        WebViewPlusConfigEntity webViewPlusConfigEntity = EWSDK.getInstance().getWebViewPlusConfig();
        // With no offline config the intent extras go to the fragment unchanged.
        if (webViewPlusConfigEntity != null) {
            // A fresh entity copies the SDK config's fields but pins the H5 path to this page's
            // route.
            WebViewPlusConfigEntity wpce = new WebViewPlusConfigEntity();
            wpce.setLocalPathUrl(webViewPlusConfigEntity.getLocalPathUrl());
            wpce.setLocalPath(webViewPlusConfigEntity.getLocalPath());
            wpce.setDefaultDownloadUrl(webViewPlusConfigEntity.getDefaultDownloadUrl());
            wpce.setZipMd5(webViewPlusConfigEntity.getZipMd5());
            wpce.setH5Url("/baoyangWebView");
            wpce.setZipSize(webViewPlusConfigEntity.getZipSize());
            wpce.setZipDownloadUrl(webViewPlusConfigEntity.getZipDownloadUrl());
            getIntent().putExtra("WebViewPlusConfig", wpce);
            // Prefers the zip download URL and falls back to the default one when it is null or
            // empty; for example, an empty zip URL yields the default download URL.
            getIntent().putExtra("h5ZipRemoteUrl",
                    TextUtils.isEmpty(webViewPlusConfigEntity.getZipDownloadUrl()) ? webViewPlusConfigEntity.getDefaultDownloadUrl() : webViewPlusConfigEntity.getZipDownloadUrl());
            getIntent().putExtra("h5UnzipedSize", webViewPlusConfigEntity.getZipSize());
            getIntent().putExtra("h5Url", "/baoyangWebView");
            getIntent().putExtra("h5ZipMD5", webViewPlusConfigEntity.getZipMd5());
            getIntent().putExtra("localUrl", webViewPlusConfigEntity.getLocalPathUrl());
        }
        // Extras are read only after the puts, so the arguments carry both the router parameters
        // and the offline-package keys.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .show(fragment)
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "car" extra makes getSerializableExtra return null, and that null is passed on
        // as the new car.
        if (fragment != null && fragment instanceof WebMaintenanceFragment && intent != null) {
            ((WebMaintenanceFragment) fragment).notifyCarChanged((PriviRaDetailModel) intent.getSerializableExtra("car"));
        }
    }

}
