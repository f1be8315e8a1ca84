/*
 * Settings screen for video autoplay with three choices: on every network, only on Wi-Fi, or off,
 * saved through AutoPlaySettings as modes 0, 1 and 2. initView wires the three rows and the back
 * button to this activity's onClick, then shows a tick beside the saved mode. Each row tap saves
 * its mode and moves the tick, so the stored value and the visible tick are updated together.
 */
package cn.DorteMex.Activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.superplay.AutoPlaySettings;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Acts as the single click listener for the back button and all three option rows, dispatching on
 * view id.
 */
public class VideoControllerActivity extends BaseActivity implements View.OnClickListener {
    private IconFontTextView tickAllEnvironment;
    private IconFontTextView tickOnlyWlan;
    private IconFontTextView tickAllCloseAutoplay;
    private TextView tvPageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(Boolean.FALSE);
        setContentView(cn.DorteMex.android.R.layout.activity_video_file_controller);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(this);
        this.initView();
    }

    private void initView() {
        tvPageTitle = (TextView) this.findViewById(R.id.text_top_center);
        RelativeLayout rlAllEnvironment = (RelativeLayout) this.findViewById(cn.DorteMex.android.R.id.layout_all_environment_can_autoplay_video);
        tickAllEnvironment = (IconFontTextView) this.findViewById(cn.DorteMex.android.R.id.the_tick_mark_of_all_environment);
        RelativeLayout rlOnlyWlan = (RelativeLayout) this.findViewById(cn.DorteMex.android.R.id.layout_only_wlan_can_autoplay_video);
        tickOnlyWlan = (IconFontTextView) this.findViewById(cn.DorteMex.android.R.id.the_tick_mark_only_wlan);
        RelativeLayout rlCloseAutoplay = (RelativeLayout) this.findViewById(cn.DorteMex.android.R.id.layout_remove_video_player);
        tickAllCloseAutoplay = (IconFontTextView) this.findViewById(cn.DorteMex.android.R.id.tick_mark_select_remove_video_player);
        this.findViewById(R.id.btn_top_left).setOnClickListener(this);
        rlAllEnvironment.setOnClickListener(this);
        rlOnlyWlan.setOnClickListener(this);
        rlCloseAutoplay.setOnClickListener(this);
        tvPageTitle.setText("视频自动播放");

        // The initial tick comes from the saved mode, so reopening the screen shows the last
        // choice.
        setWhichTickVisible(AutoPlaySettings.getAutoPlayMode());
    }

    /**
     * Exactly one of the three ticks is visible after each call; any value other than 0 or 2, such
     * as 1 or an unexpected 5, shows the Wi-Fi-only tick.
     */
    private void setWhichTickVisible(int which) {
        if (which == 0) {
            //全部网络开启自动播放
            tickAllEnvironment.setVisibility(View.VISIBLE);
            tickOnlyWlan.setVisibility(View.GONE);
            tickAllCloseAutoplay.setVisibility(View.GONE);
        } else if (which == 2) {
            //关闭自动播放
            tickAllEnvironment.setVisibility(View.GONE);
            tickOnlyWlan.setVisibility(View.GONE);
            tickAllCloseAutoplay.setVisibility(View.VISIBLE);
        } else {
            //仅Wi-Fi下自动播放
            tickAllEnvironment.setVisibility(View.GONE);
            tickOnlyWlan.setVisibility(View.VISIBLE);
            tickAllCloseAutoplay.setVisibility(View.GONE);
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks arriving while the activity is finishing are tracked but otherwise ignored.
        if (isFinishing()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // An id matching none of the cases changes nothing, but the click is still tracked below.
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case cn.DorteMex.android.R.id.layout_all_environment_can_autoplay_video:
                //全部环境中都可以自动播放
                AutoPlaySettings.setAutoPlayMode(0);
                setWhichTickVisible(0);
                break;
            case cn.DorteMex.android.R.id.layout_only_wlan_can_autoplay_video:
                //仅Wi-Fi下自动播放
                AutoPlaySettings.setAutoPlayMode(1);
                setWhichTickVisible(1);
                break;
            case cn.DorteMex.android.R.id.layout_remove_video_player:
                //关闭视频自动播放
                AutoPlaySettings.setAutoPlayMode(2);
                setWhichTickVisible(2);
                break;
        }
        // Tracking runs after every branch, including the back button, so each click is reported
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
