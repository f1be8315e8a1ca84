package cn.DorteMex.superplay.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.SuperPlayerDef;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The controller of the float (small window) mode: its own video view, a thin progress bar and a
 * close button; a tap on the video goes back to the window mode.
 */
public class FloatPlayer extends AbsPlayer implements View.OnClickListener {

    private TXCloudVideoView mFloatVideoView;
    private ProgressBar mBottomProgressBar;
    private SuperPlayerDef.PlayerType mPlayType = SuperPlayerDef.PlayerType.VOD;

    public FloatPlayer(Context context) {
        super(context);
        initView(context);
    }

    public FloatPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.superplayer_vod_player_float, this);
        mFloatVideoView = findViewById(R.id.superplayer_float_cloud_video_view);
        mBottomProgressBar = findViewById(cn.dortemex.kf.R.id.bottom_progress);
        findViewById(R.id.superplayer_iv_close).setOnClickListener(this);
        mFloatVideoView.setOnClickListener(this);
    }

    public TXCloudVideoView getFloatVideoView() {
        return mFloatVideoView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (mControllerCallback != null) {
            if (v.getId() == R.id.superplayer_iv_close) {
                mControllerCallback.onBackPressed(SuperPlayerDef.PlayerMode.FLOAT);
            } else {
                mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        removeCallbacks(mHideViewRunnable);
    }

    @Override
    public void release() {
        removeCallbacks(mHideViewRunnable);
    }

    @Override
    public void updatePlayState(SuperPlayerDef.PlayerState playState) {
        toggleView(mBottomProgressBar, playState != SuperPlayerDef.PlayerState.END);
    }

    @Override
    public void updateVideoProgress(long current, long duration) {
        if (mPlayType != SuperPlayerDef.PlayerType.VOD || duration <= 0) {
            return;
        }
        float percent = Math.max(0, Math.min(1, (float) current / duration));
        mBottomProgressBar.setProgress(Math.round(percent * mBottomProgressBar.getMax()));
    }

    @Override
    public void updatePlayType(SuperPlayerDef.PlayerType type) {
        mPlayType = type;
    }
}
