/*
 * Shows a crash prompt with two choices: exit at once, or reset the stored crash count, clear
 * cached and session data and then exit. Both paths end in killProcessAndExit, which shuts down
 * the process one second later.
 */
package cn.DorteMex.Activity.tuhutab;

import skin.manager.SkinManager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.core.PushLogoutHandler;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import com.dortemex.android.lib.util.FileUtils2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import net.tsz.afinal.http.OkHttpWrapper;

import tabbar.TabBarPrefs;

public class NotifyCrashMsgActivity extends BaseActivity {
    @BindView(R.id.btn_ok_tips_title)
    public TextView btnOkTipsTitle;
    @BindView(cn.dortemex.kf.R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.btn_ok_tips)
    public Button btnOkTips;
    @BindView(R.id.btn_cancel_tips)
    public Button btnCancelTips;
    private Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_exit_dialog);
        // Binding fills the annotated fields; initView then looks up the same ids again and sets
        // the button labels, and initData fills title and message, so setContentView must come
        // first.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        btnOkTipsTitle.setText(getString(R.string.kindly_reminder));
        tvTips.setText(getString(R.string.exception_tip));
    }

    private void initView(){
        btnOkTipsTitle = findViewById(R.id.btn_ok_tips_title);
        tvTips = findViewById(cn.dortemex.kf.R.id.tv_tips);
        btnOkTips = findViewById(R.id.btn_ok_tips);
        btnCancelTips = findViewById(R.id.btn_cancel_tips);
        btnOkTips.setText(getString(R.string.exit));
        btnCancelTips.setText(getString(R.string.clear_data));
    }

    /**
     * The clear-data path resets the crash count before the try, so a failure in cache, skin,
     * cookie or push logout cleanup is reported and the exit still happens.
     */
    @OnClick({R.id.btn_ok_tips, R.id.btn_cancel_tips})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok_tips:
                killProcessAndExit();
                break;
            case R.id.btn_cancel_tips:
                TabBarPrefs.setCrashCount(0);
                try {
                    FileUtils2.clearCache(NotifyCrashMsgActivity.this);
                    SkinManager.getInstance().restoreDefaultSkin();
                    // Cookies and session are cleared only for a user who is not logged in; a
                    // logged-in session is left as is.
                    if(UserUtil.getInstance().isNotLoggedIn()){
                        OkHttpWrapper.clearCookie();
                       OkHttpWrapper.clearSession();
                    }
                    PushLogoutHandler.getInstance().logout("tuhu");
                } catch (Exception e) {
                    DTReportAPI.reportException(e,null);
                    e.printStackTrace();
                }
                killProcessAndExit();
                break;
        }
        // Runs right after the exit is scheduled, while the one-second delay is still pending, so
        // the click is still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void killProcessAndExit() {
        // The 1000 ms delay lets click tracking and pending work finish before the application's
        // teardown, the process kill and System.exit(0).
        new Handler().postDelayed(() -> {
            TuHuApplication.getInstance().onDestroy(NotifyCrashMsgActivity.this);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Unbind comes before super.onDestroy and runs once per onCreate, since a second unbind
        // throws.
        unbinder.unbind();
        super.onDestroy();
    }
}
