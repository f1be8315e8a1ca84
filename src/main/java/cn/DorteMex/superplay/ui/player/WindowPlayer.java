package cn.DorteMex.superplay.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.SuperPlayerDef;
import cn.DorteMex.superplay.SuperPlayerModel;
import cn.DorteMex.superplay.ui.view.VideoProgressLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The controller of the window (in-page) mode: cover image, play / pause, mute, progress bar,
 * times and the switch to full screen. A tap shows the controls, which hide again after 7 s.
 */
public class WindowPlayer extends AbsPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private SuperPlayerDef.PlayerType mPlayType = SuperPlayerDef.PlayerType.VOD;
    private LinearLayout mLayoutBottom;
    private ImageView mImageStartAndResume, mIvSilence, mIvFullScreen;
    private ImageView mCoverView, mBackground;
    private SeekBar mSeekBarProgress;
    private ProgressBar mBottomProgressBar;
    private ProgressBar mPbLiveLoading;
    private TextView mTvCurrent, mTvDuration;
    private VideoProgressLayout mGestureVideoProgressLayout;
    private long mProgress;
    private long mDuration;
    private boolean isShowing;
    private boolean mHidePlayControlView;
    private boolean mIsChangingSeekBarProgress;
    private SuperPlayerDef.PlayerState mCurrentPlayState = SuperPlayerDef.PlayerState.END;

    public WindowPlayer(Context context) {
        super(context);
        initView(context);
    }

    public WindowPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WindowPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.superplayer_vod_player_window, this);
        mLayoutBottom = findViewById(R.id.superplayer_ll_bottom);
        mLayoutBottom.setOnClickListener(this);
        mImageStartAndResume = findViewById(R.id.superplayer_resume);
        mIvSilence = findViewById(R.id.iv_silence);
        mIvFullScreen = findViewById(R.id.superplayer_iv_fullscreen);
        mCoverView = findViewById(R.id.superplayer_cover_view);
        mBackground = findViewById(R.id.superplayer_small_iv_background);
        mTvCurrent = findViewById(R.id.superplayer_tv_current);
        mTvDuration = findViewById(R.id.superplayer_tv_duration);
        mSeekBarProgress = findViewById(R.id.superplayer_seekbar_progress);
        mSeekBarProgress.setProgress(0);
        mSeekBarProgress.setOnSeekBarChangeListener(this);
        mBottomProgressBar = findViewById(cn.dortemex.kf.R.id.bottom_progress);
        mPbLiveLoading = findViewById(R.id.superplayer_pb_live);
        mGestureVideoProgressLayout = findViewById(R.id.superplayer_video_progress_layout);

        mImageStartAndResume.setOnClickListener(this);
        mIvSilence.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        findViewById(R.id.ll_change_to_fullscreen).setOnClickListener(this);
    }

    private void toggle() {
        if (isShowing) {
            hide();
        } else {
            show();
            removeCallbacks(mHideViewRunnable);
            postDelayed(mHideViewRunnable, 7000L);
        }
    }

    private void togglePlayState() {
        switch (mCurrentPlayState) {
            case INIT:
            case PAUSE:
            case END:
                if (mControllerCallback != null) {
                    mControllerCallback.onResume();
                }
                break;
            case PLAYING:
            case LOADING:
                if (mControllerCallback != null) {
                    mControllerCallback.onPause();
                }
                break;
            default:
                break;
        }
        show();
    }

    private void updateStartUI(boolean loading) {
        toggleView(mImageStartAndResume, !loading);
        toggleView(mPbLiveLoading, loading);
    }

    public void prepareLoading() {
        toggleView(mPbLiveLoading, true);
        toggleView(mImageStartAndResume, false);
    }

    public void preparePlayVideo(SuperPlayerModel model) {
        updateVideoProgress(0, model.duration);
        mSeekBarProgress.setEnabled(model.startAction != 1);
        updateStartUI(model.startAction == 0);
        toggleCoverView(true);
    }

    /**
     * @return true while the bottom control bar is shown
     */
    public boolean checkBottomIsVisible() {
        return mLayoutBottom != null && mLayoutBottom.getVisibility() == View.VISIBLE;
    }

    /**
     * With true the controls stay hidden: taps no longer show them.
     */
    public void setHidePlayControlView(boolean hide) {
        mHidePlayControlView = hide;
        if (hide) {
            hide();
            toggleView(mBottomProgressBar, false);
        }
    }

    public void toggleCoverView(boolean isVisible) {
        toggleView(mCoverView, isVisible);
    }

    public void hideBackground() {
        toggleView(mBackground, false);
    }

    public void setMute(boolean isMute) {
        mIvSilence.setImageResource(isMute ? cn.dortemex.kf.R.drawable.voice_off : cn.dortemex.kf.R.drawable.voice_on);
    }

    @Override
    public void show() {
        if (mHidePlayControlView) {
            return;
        }
        isShowing = true;
        mLayoutBottom.setVisibility(View.VISIBLE);
        mImageStartAndResume.setVisibility(View.VISIBLE);
        mBottomProgressBar.setVisibility(View.GONE);
        if (mControllerCallback != null) {
            mControllerCallback.onControlViewVisibilityChanged(true);
        }
    }

    @Override
    public void hide() {
        isShowing = false;
        mLayoutBottom.setVisibility(View.GONE);
        mImageStartAndResume.setVisibility(View.GONE);
        mBottomProgressBar.setVisibility(mHidePlayControlView ? View.GONE : View.VISIBLE);
        if (mControllerCallback != null) {
            mControllerCallback.onControlViewVisibilityChanged(false);
        }
    }

    @Override
    public void release() {
        removeCallbacks(mHideViewRunnable);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.superplayer_iv_fullscreen || viewId == R.id.ll_change_to_fullscreen) {
            if (mControllerCallback != null) {
                mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
            }
        } else if (viewId == R.id.superplayer_resume) {
            togglePlayState();
        } else if (viewId == R.id.iv_silence) {
            if (mControllerCallback != null) {
                mControllerCallback.onMuteToggle();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !mHidePlayControlView) {
            toggle();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mControllerCallback != null) {
            mControllerCallback.onSingleTap();
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mGestureVideoProgressLayout != null && fromUser) {
            mGestureVideoProgressLayout.show();
            float percent = ((float) progress) / seekBar.getMax();
            float seek = mDuration * percent;
            mGestureVideoProgressLayout.setTimeText(formattedTime((long) seek) + " / " + formattedTime(mDuration));
            mGestureVideoProgressLayout.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsChangingSeekBarProgress = true;
        removeCallbacks(mHideViewRunnable);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        mIsChangingSeekBarProgress = false;
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        if (mPlayType == SuperPlayerDef.PlayerType.VOD && progress >= 0 && progress <= max) {
            int position = (int) (mDuration * ((float) progress / max));
            if (mControllerCallback != null) {
                mControllerCallback.onSeekTo(position);
            }
        }
        postDelayed(mHideViewRunnable, 7000L);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void updatePlayState(SuperPlayerDef.PlayerState playState) {
        switch (playState) {
            case PLAYING:
                mSeekBarProgress.setEnabled(true);
                toggleView(mPbLiveLoading, false);
                mImageStartAndResume.setImageResource(cn.dortemex.kf.R.drawable.jc_pause_normal);
                break;
            case PAUSE:
                toggleView(mImageStartAndResume, !mHidePlayControlView);
                mImageStartAndResume.setImageResource(cn.dortemex.kf.R.drawable.jc_play_normal);
                break;
            case LOADING:
                mSeekBarProgress.setEnabled(true);
                toggleView(mPbLiveLoading, true);
                break;
            case END:
                toggleView(mPbLiveLoading, false);
                mImageStartAndResume.setImageResource(cn.dortemex.kf.R.drawable.jc_play_normal);
                break;
            default:
                break;
        }
        mCurrentPlayState = playState;
    }

    @Override
    public void updatePlayType(SuperPlayerDef.PlayerType type) {
        mPlayType = type;
        toggleView(mTvDuration, type == SuperPlayerDef.PlayerType.VOD);
    }

    @Override
    public void updateVideoProgress(long current, long duration) {
        mProgress = Math.max(current, 0);
        mDuration = Math.max(duration, 0);
        mTvCurrent.setText(formattedTime(mProgress));
        float percent = mDuration > 0 ? ((float) mProgress / mDuration) : 1;
        if (mProgress == 0) {
            percent = 0;
        }
        if (percent < 0 || percent > 1) {
            return;
        }
        int progress = Math.round(percent * mSeekBarProgress.getMax());
        if (!mIsChangingSeekBarProgress) {
            mSeekBarProgress.setProgress(progress);
            mBottomProgressBar.setProgress(progress);
        }
        mTvDuration.setText(formattedTime(mDuration));
    }
}
