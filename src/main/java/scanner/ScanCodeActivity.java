/*
 * Screen routed at /scanQRCode that gets camera permission, launches CaptureActivity for a single
 * scan and acts on the text it returns. setUpView turns the fromPage extra into scene values and
 * then starts the permission flow, so those fields are set before any scan begins. Known preview
 * URLs are opened directly; anything else goes to the presenter with sceneAPI and transportStr,
 * and onScanQRCodeAction routes on the result. The scanned text is kept in url so it can be read
 * after the presenter answers.
 */
package scanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import app.api.ApiUrls;
import app.login3.LoginView;
import app.personcenter.scan.LoginPresenter;

import scanner.mvp.presenter.ScanQRCodeActionPresenterImpl;

@Router(
    value = {"/scanQRCode"},
    stringParams = {"fromPage", "transportStr"}
)
public class ScanCodeActivity extends BaseCommonActivity<LoginView> implements LoginPresenter {
    // Holds the last scan result; onScanQRCodeAction reads it again for tracking and as the web
    // fallback.
    private String url;
    public static final String FROM_TYPE = "fromPage";
    public static final String FROM_CHARGER = "charger";
    public static final String FROM_HOME = "home";
    public static final String FROM_MY = "my";
    private static final String TRANSPORT = "transportStr";

    @Override
    public void setUpView() {
        String from = getIntent().getStringExtra(FROM_TYPE);
        transportStr = getIntent().getStringExtra(TRANSPORT);
        // Both scene values reset to empty, so a null or unrecognised fromPage behaves like
        // FROM_MY.
        sceneStyle = "";
        sceneAPI = "";
        if (from != null) {
            switch (from) {
                case FROM_CHARGER:
                    sceneStyle = FROM_CHARGER;
                    sceneAPI = SCENE_API_CHARGER;
                    break;
                case FROM_HOME:
                    sceneStyle = FROM_HOME;
                    sceneAPI = "";
                    break;
                case FROM_MY:
                    sceneStyle = "";
                    sceneAPI = "";
                    break;
            }
        }
        checkPermissionScannCode();
    }

    @Override
    public LoginView createPresenter() {
        return new ScanQRCodeActionPresenterImpl(this);
    }

    @Override
    public void setUpContentView() {

    }

    @Override
    public void setUpData() {

    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isAddPV = false;
        super.onCreate(savedInstanceState);
    }

    private void checkPermissionScannCode() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // camera permission request code
        permissionHelper.requestCode = 353;
        permissionHelper.permissions = new String[]{"android.permission.CAMERA"};
        // Cancelling the request closes this screen, while an already granted permission goes
        // straight to scanning.
        PermissionCallback2 callback = new PermissionCallback2() {
            @Override
            public void onCancel(String[] permissions) {
                finish();
            }

            @Override
            public void permissionReady(String[] permissions) {
                startScanAfterPermission(ScanCodeActivity.this);
            }
        };
        String rationale = getResources().getString(R.string.permissions_common_camera);
        permissionHelper.callback = callback;
        permissionHelper.rationaleMessage = rationale;
        permissionHelper.request();
    }

    // Sent to CaptureActivity as the "scene" extra.
    private String sceneStyle;
    // Passed to the presenter's check, and non-empty only for the charger entry point.
    private String sceneAPI;
    private static final String SCENE_API_CHARGER = "EpowerOrderConfirm";
    private String transportStr;
    private void startScannCode() {
        Intent intentWx = new Intent(this, CaptureActivity.class);
        intentWx.putExtra("key_title", "扫描二维码");
        intentWx.putExtra("key_continuous_scan", false);
        intentWx.putExtra("scene", sceneStyle);
        // All incoming extras are copied after the fixed ones, so an incoming "key_title" or
        // "scene" would replace them, while "ru_key" is set afterwards and always wins.
        if (getIntent() != null && getIntent().getExtras() != null) {
            intentWx.putExtras(getIntent().getExtras());
        }
        intentWx.putExtra("ru_key", getPvUrl());
        // 2003 is the code onActivityResult matches; any other code finishes the screen.
        startActivityForResult(intentWx, 2003);
    }

    public static void startScanAfterPermission(ScanCodeActivity activity) {
        activity.startScannCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent, a different request code or an empty scan each close the screen
        // without further action.
        if (data != null) {
            if (requestCode == 2003) {
                url = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(url)) {
                    // These markers skip the server check: "…?skinType=x" opens at once, but
                    // "…?schemeId=1" without isOnline goes to the presenter.
                    if (url.contains("skinType") || url.contains("cmsPreviewType") || (url.contains("schemeId") && url.contains("isOnline"))) {
                        TrackUtil.reportScanQRCodeResult(url, url);
                        AppRouter.openUrl(this, url);
                        finish();
                    } else {
                        // The screen isn't finished here; onScanQRCodeAction finishes it once it
                        // is called.
                        presenter.checkAuthorizedLoginUri(url, sceneAPI, transportStr);
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 353 matches the code set in checkPermissionScannCode; success starts the scan, and
        // failure hands off to the helper's settings dialog.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == 353) {
                    startScanAfterPermission(ScanCodeActivity.this);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 353) {
                    PermissionHelper.showSettingsDialogAndFinish(ScanCodeActivity.this,"拍照操作","拍照",ScanCodeActivity.this);
                }
            }
        });
    }

    @Override
    public void onScanQRCodeAction(CheckScanCodeResult scanCodeResult) {
        // A null result skips both tracking and routing, but the screen still closes below.
        if (scanCodeResult != null) {
            String qrCodeRouter = scanCodeResult.getRouter();
            TrackUtil.reportScanQRCodeResult(url, qrCodeRouter);
            // An empty router falls back to a web page that receives the scan as an encoded query
            // value, e.g. "a b&c" becomes "a%20b%26c"; an empty url opens nothing.
            if (TextUtils.isEmpty(qrCodeRouter)) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", ApiUrls.wxHost + "/vue/NaTuhuStatic/pages/scan/index?url="+Uri.encode(url));
                    startActivity(intent);
                }
            } else {
                AppRouter.openUrl(this, qrCodeRouter);
            }
        }
        // Reached on every path, so this screen handles a single scan.
        finish();
    }
}
