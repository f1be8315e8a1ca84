/*
 * Runs the general-settings screen. setUpView shows the computed cache size, and onClick sends
 * each row either to a presenter page or to a confirmation dialog. Confirming the dialog calls the
 * static clearCacheFromDialog, which reaches the private clearCache. That method wipes the app
 * cache, the crash folder, push data, CacheManager and EwManager resources. It clears cookies and
 * session only for a user who is not logged in, and it records a clear-cache event. The label is
 * then reset to zero and a toast is shown, even if a step threw.
 */
package cn.DorteMex.Activity.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.setting.mvp.presenter.SettingPresenterImpl;
import cn.DorteMex.Activity.setting.tools.ClearCacheDialogTools;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DataCleanManager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.StorageUtil;

import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.api.ApiUrls;
import app.callback.EwManager;
import app.core.PushLogoutHandler;
import app.home.cache.CacheManager;
import app.setting.account.AboutAppContract;

import java.io.File;

import net.tsz.afinal.http.OkHttpWrapper;

@Router("/settings/commonSettings")
public class CommonUseActivity extends BaseCommonActivity<AboutAppContract.AboutAppPresenter> implements AboutAppContract.AboutAppView {
    /**
     * Set in setUpContentView and released in onDestroy, the same way as on the account-security
     * screen.
     */
    private Unbinder unbinder;
    @BindView(R.id.text_top_center)
    public TextView textTopCenter;
    @BindView(cn.DorteMex.android.R.id.tv_common_use_clear_cache_size)
    public TextView tvCommonUseClearCacheSize;

    @Override
    public void setPayAuthorityResult(int resCode) {
    }

    @Override
    public void showDialog(boolean isShow) {
    }

    @Override
    public void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_common_use);
        this.unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setUpView() {
        setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
        this.textTopCenter.setText("通用设置");
        // If the size cannot be computed, the exception is reported and printed, and the label
        // keeps its layout text.
        try {
            this.tvCommonUseClearCacheSize.setText(DataCleanManager.getTotalCacheSize(this.context));
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void setUpData() {
    }

    @Override
    public AboutAppContract.AboutAppPresenter createPresenter() {
        return new SettingPresenterImpl(this);
    }

    /**
     * Does nothing while the activity is finishing, so no dialog is attached to a window that is
     * going away.
     */
    private void showClearCacheDialog() {
        if (isFinishing()) {
            return;
        }
        ClearCacheDialogTools.Builder builder = new ClearCacheDialogTools.Builder(this);
        builder.message = "确定要清除本地缓存吗？";
        // The dialog reports its confirm action through the cancel listener
        builder.positiveListener = new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                CommonUseActivity.clearCacheFromDialog(CommonUseActivity.this);
            }
        };
        builder.create().show();
    }

    /**
     * All cleanup steps share one try block, so the first exception skips the remaining steps. It
     * is reported and printed, and the label reset and toast below still run.
     */
    private void clearCache() {
        try {
            DataCleanManager.cleanAppCache(this.context);
            DataCleanManager.deleteFolder(StorageUtil.getFilesDirOrInternal(this.context, null).getPath() + File.separator + "/crash/", false);
            // Cookies and session are cleared only when no user is logged in, so a logged-in user
            // keeps their session through a cache clear.
            if (UserUtil.getInstance().isNotLoggedIn()) {
                OkHttpWrapper.clearCookie();
                OkHttpWrapper.clearSession();
            }
            PushLogoutHandler.getInstance().clear("tuhu");
            CacheManager.clearCache();
            EwManager.getInstance().releaseResources();
            EventTracker.getInstance().trackClearAppCache("手动清理");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The label is set directly rather than recomputed, so it reads 0.00MB even if a cleanup
        // step failed.
        this.tvCommonUseClearCacheSize.setText("0.00MB");
        showToast("缓存已清空");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({2131299130, 2131299169, 2131299129, 2131299218, 2131296956})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no presenter, the click is only tracked and no action runs.
        if (this.presenter == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // An id not listed falls through with no action but is still tracked below.
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case cn.DorteMex.android.R.id.layout_common_use_clear:
                showClearCacheDialog();
                break;
            case cn.DorteMex.android.R.id.layout_common_use_system:
                this.presenter.startSystemSettingPage(this);
                break;
            case cn.DorteMex.android.R.id.layout_personalized_recommendation:
                this.presenter.startWebView(this, ApiUrls.personalizedLoginPage);
                break;
            case cn.DorteMex.android.R.id.layout_video_file_controller:
                this.presenter.startPlayVideoPage(this);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static bridge the dialog listener calls; it lets that listener reach the private clearCache
     * on the given activity.
     */
    public static void clearCacheFromDialog(CommonUseActivity calss) {
        calss.clearCache();
    }
}
