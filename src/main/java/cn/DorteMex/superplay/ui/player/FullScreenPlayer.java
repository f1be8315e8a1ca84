/*
 * Full-screen playback controls overlay. It inflates a bottom control bar, a play/pause button, a
 * loading spinner, a seek bar and a thin bottom progress bar, and passes user actions to the
 * inherited mControllerCallback. The player pushes state in through updatePlayState,
 * updatePlayType and updateVideoProgress, which store mCurrentPlayState, mPlayType and mDuration
 * for the touch and seek handlers to read back. Touches go to a GestureDetector for taps and to a
 * BrightnessVolumeController for drag seeking, which is committed as a seek on finger up. Both
 * bars share the seek bar's max as their scale, and positions are scaled from it to mDuration.
 */
package cn.DorteMex.superplay.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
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
import gesture.BrightnessVolumeController;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FullScreenPlayer extends AbsPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private String TAG = "FullScreenPlayer";
    private SuperPlayerDef.PlayerType mPlayType;                        // 视频播放类型
    private LinearLayout mLayoutBottom;
    private ImageView mImageStartAndResume, mIvSilence;
    private ImageView mIvBack;
    private SeekBar mSeekBarProgress; // 总的进度条
    private ProgressBar mBottomProgressBar; // 底部进度条
    private ProgressBar mPbLiveLoading;
    private TextView mTvCurrent, mTvDuration;
    private long mProgress;                                             // 视频当前进度
    private long mDuration;                                             // 视频总长
    /**
     * Set by show() and hide(); toggle() reads it to pick the opposite action.
     */
    private boolean isShowing;                                          // 底部控制栏显示状态
    /**
     * Starts at END, so a double tap or resume click before any state update asks the callback to
     * resume.
     */
    private SuperPlayerDef.PlayerState mCurrentPlayState = SuperPlayerDef.PlayerState.END;
    /**
     * True while a seek gesture is moving. While it is set, updateVideoProgress leaves both bars
     * alone, so playback ticks don't overwrite the dragged position. It is cleared only in
     * onTouchEvent's ACTION_UP seek branch.
     */
    private boolean mIsChangingSeekBarProgress;
    private boolean isDestroy = false;

    private VideoProgressLayout mGestureVideoProgressLayout;

    private TXCloudVideoView mFloatVideoView;

    private GestureDetector mGestureDetector;

    private BrightnessVolumeController mVideoGestureDetector;

    public FullScreenPlayer(Context context) {
        super(context);
        initialize(context);
    }

    public FullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public FullScreenPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout, so the findViewById calls below resolve
        // its children; a missing id leaves a null field that later calls would dereference.
        LayoutInflater.from(context).inflate(R.layout.superplayer_vod_player_fullscreen, this);
        mFloatVideoView = findViewById(R.id.superplayer_float_cloud_video_view);

        mLayoutBottom = findViewById(R.id.superplayer_ll_bottom);
        mLayoutBottom.setOnClickListener(this);

        mIvBack = findViewById(R.id.superplayer_iv_back);
        mTvCurrent = findViewById(R.id.superplayer_tv_current);
        mTvDuration = findViewById(R.id.superplayer_tv_duration);
        mImageStartAndResume = findViewById(R.id.superplayer_resume);
        mIvSilence = findViewById(R.id.iv_silence);

        mSeekBarProgress = findViewById(R.id.superplayer_seekbar_progress);
        mSeekBarProgress.setProgress(0);
        mSeekBarProgress.setOnSeekBarChangeListener(this);

        // This id comes from a different package's R class than the other views.
        mBottomProgressBar = findViewById(cn.dortemex.kf.R.id.bottom_progress);

        mPbLiveLoading = findViewById(R.id.superplayer_pb_live);

        mImageStartAndResume.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        findViewById(R.id.ll_change_to_window).setOnClickListener(this);
        mIvSilence.setOnClickListener(this);

        mGestureVideoProgressLayout = findViewById(R.id.superplayer_video_progress_layout);
    }

    private void initialize(Context context) {
        initView(context);

        // Fed from onTouchEvent; its return values are never read there, only its callbacks
        // matter.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                togglePlayState();
                show();
                if (mControllerCallback != null) {
                    mControllerCallback.onDoubleTap();
                }
                if (mHideViewRunnable != null) {
                    removeCallbacks(mHideViewRunnable);
                    postDelayed(mHideViewRunnable, 7000L);
                }
                return true;
            }

            // Each touch-down gives the seek controller the view width and the current seek bar
            // value as the baseline for any drag that follows.
            public boolean onDown(MotionEvent e) {
                if (mVideoGestureDetector != null) {
                    mVideoGestureDetector.beginGesture(getWidth(), mSeekBarProgress.getProgress());
                }
                return true;
            }

            // Fires only once the double-tap timeout passes, so a double tap toggles playback
            // without also toggling the bar.
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggle();
                if (mControllerCallback != null) {
                    mControllerCallback.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                return true;
            }
        });
        // Long press is turned off so that a finger held still does not become a long-press
        // gesture.
        mGestureDetector.setIsLongpressEnabled(false);


        // 手势拖动进度
        mVideoGestureDetector = new BrightnessVolumeController(getContext());
        mVideoGestureDetector.setListener(new BrightnessVolumeController.Listener() {
            @Override
            public void onBrightnessChanged(float distance) {

            }

            @Override
            public void onVolumeChanged(float distance) {
            }

            // Clamps to 0..max, moves both bars and shows the gesture layout with the target time.
            // Example: max 100, mDuration 200, progress 25 gives percent 0.25, seek 50, text
            // "formattedTime(50) / formattedTime(200)". No seek is sent here; onTouchEvent sends
            // it on ACTION_UP.
            @Override
            public void onSeekChanged(int progress) {
                mIsChangingSeekBarProgress = true;
                if (mGestureVideoProgressLayout != null) {
                    if (progress > mSeekBarProgress.getMax()) {
                        progress = mSeekBarProgress.getMax();
                    }
                    if (progress < 0) {
                        progress = 0;
                    }
                    mGestureVideoProgressLayout.setProgress(progress);
                    mGestureVideoProgressLayout.show();
                    float percent = ((float) progress) / mSeekBarProgress.getMax();
                    float seek = mDuration * percent;
                    mGestureVideoProgressLayout.setTimeText(formattedTime((long) seek) + " / " + formattedTime(mDuration));
                }
                if (mSeekBarProgress != null) {
                    mSeekBarProgress.setProgress(progress);
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(progress);
                }
            }
        });

    }

    /**
     * Showing restarts the 7000 ms hide delay; hiding needs no timer.
     */
    private void toggle() {
        if (isShowing) {
            hide();
        } else {
            show();
            if (mHideViewRunnable != null) {
                removeCallbacks(mHideViewRunnable);
                postDelayed(mHideViewRunnable, 7000L);
            }
        }
    }

    /**
     * Only asks the callback to resume or pause; the icon changes later when the player calls
     * updatePlayState. States outside the listed cases send nothing, but the bar is still shown.
     */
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

    /**
     * 开始loading显示状态
     *
     * @param loading
     */
    private void updateStartUI(boolean loading) {
        // Loading swaps the play button for the spinner; otherwise the button comes back and the
        // spinner hides.
        if (loading) {
            toggleView(mImageStartAndResume, false);
            toggleView(mPbLiveLoading, true);
        } else {
            toggleView(mImageStartAndResume, true);
            toggleView(mPbLiveLoading, false);
        }
    }

    public void prepareLoading() {
        // Same effect as updateStartUI(true).
        toggleView(mPbLiveLoading, true);
        toggleView(mImageStartAndResume, false);
    }

    @Override
    public void hide() {
        // The thin bottom bar becomes visible whenever the controls hide, and show() reverses each
        // of these three calls.
        isShowing = false;
        mLayoutBottom.setVisibility(View.GONE);
        mImageStartAndResume.setVisibility(View.GONE);
        mBottomProgressBar.setVisibility(View.VISIBLE);
    }

    public void setMute(boolean isMute) {
        // Only swaps the icon; the mute state itself is kept by the caller, which onMuteToggle
        // notifies.
        mIvSilence.setImageResource(isMute ? cn.dortemex.kf.R.drawable.voice_off : cn.dortemex.kf.R.drawable.voice_on);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // The back arrow and the window-switch area both return to WINDOW mode.
        if (viewId == R.id.superplayer_iv_back || viewId == R.id.ll_change_to_window) {
            if (mControllerCallback != null) {
                mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        } else if (viewId == R.id.superplayer_resume) {
            togglePlayState();
        } else if (viewId == R.id.iv_silence) {
            if (mControllerCallback != null) {
                mControllerCallback.onMuteToggle();
            }
        }
        // Runs for every click, after the branch for that view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public TXCloudVideoView getFloatVideoView() {
        return mFloatVideoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the overlay, so setProgress calls from updateVideoProgress don't
        // pop it up.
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
        // Keeps the controls visible for the whole drag; onStopTrackingTouch reposts the delay.
        removeCallbacks(mHideViewRunnable);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        // Only VOD seeks. Example: progress 40 of max 100 with mDuration 300 gives position 120.
        // Other types just restart the hide delay.
        switch (mPlayType) {
            case VOD:
                if (progress >= 0 && progress <= max) {
                    float percent = (float) progress / max;
                    int position = (int) (mDuration * percent);
                    if (mControllerCallback != null) mControllerCallback.onSeekTo(position);
                }
                break;
            default:
                break;
        }
        postDelayed(mHideViewRunnable, 7000L);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            // The method always returns true, so this view keeps receiving the rest of each
            // gesture whatever the detector reports.
            mGestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mVideoGestureDetector != null && mVideoGestureDetector.isSeeking()) {
                // Commits a drag seek. It clamps to 0..max, syncs both bars and converts to a
                // position: progress 50 of max 100 with mDuration 300 sends onSeekTo(150).
                int progress = mVideoGestureDetector.getSeekProgress();
                if (progress > mSeekBarProgress.getMax()) {
                    progress = mSeekBarProgress.getMax();
                }
                if (progress < 0) {
                    progress = 0;
                }
                mSeekBarProgress.setProgress(progress);
                mBottomProgressBar.setProgress(progress);
                int temp = (int) (progress * 1.0f / mSeekBarProgress.getMax() * mDuration);
                if (mControllerCallback != null) mControllerCallback.onSeekTo(temp);
                mIsChangingSeekBarProgress = false;
            }
        }

        // Down cancels the pending hide and up reposts it with 7000 ms; other actions leave the
        // timer unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mHideViewRunnable);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            postDelayed(mHideViewRunnable, 7000L);
        }
        return true;
    }

    public void preparePlayVideo(SuperPlayerModel model) {
        // Resets the bars to zero and stores the model's duration before playback reports
        // progress.
        updateVideoProgress(0, model.duration);
        // startAction 1 disables dragging, and startAction 0 starts with the spinner in place of
        // the play button.
        mSeekBarProgress.setEnabled(model.startAction != 1);
        updateStartUI(model.startAction == 0);
    }

    @Override
    public void release() {
        // Only sets the flag.
        isDestroy = true;
    }

    @Override
    public void show() {
        isShowing = true;
        mLayoutBottom.setVisibility(View.VISIBLE);
        mImageStartAndResume.setVisibility(View.VISIBLE);
        mBottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updatePlayState(SuperPlayerDef.PlayerState playState) {
        // PLAYING hides both button and spinner and sets the pause icon, which appears the next
        // time show() makes the button visible. PAUSE shows the play icon. LOADING shows the
        // spinner without hiding the button, and END hides the spinner. Other states are only
        // recorded.
        switch (playState) {
            case PLAYING:
                mSeekBarProgress.setEnabled(true);
                toggleView(mImageStartAndResume, false);
                toggleView(mPbLiveLoading, false);
                mImageStartAndResume.setImageResource(cn.dortemex.kf.R.drawable.jc_pause_normal);
                break;
            case PAUSE:
                toggleView(mImageStartAndResume, true);
                mImageStartAndResume.setImageResource(cn.dortemex.kf.R.drawable.jc_play_normal);
                break;
            case LOADING:
                mSeekBarProgress.setEnabled(true);
                toggleView(mPbLiveLoading, true);
                break;
            case END:
                toggleView(mPbLiveLoading, false);
                break;
        }
        // Stored after the UI update; togglePlayState reads it to choose resume or pause.
        mCurrentPlayState = playState;
    }

    @Override
    public void updatePlayType(SuperPlayerDef.PlayerType playType) {
        // onStopTrackingTouch reads the stored type; only VOD forces the duration text visible,
        // and other types keep its current visibility.
        mPlayType = playType;
        switch (playType) {
            case VOD:
                mTvDuration.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateVideoProgress(long current, long duration) {
        // Negative values from the player are clamped to zero before they are stored.
        if (current < 0) {
            current = 0;
        }
        mProgress = current;
        if (duration < 0) {
            duration = 0;
        }
        mDuration = duration;

        mTvCurrent.setText(formattedTime(current));
        // A zero duration yields 1, but a zero position forces 0. Example: current 30, duration
        // 120 gives 0.25, which with max 100 rounds to 25. If current exceeds duration, percent
        // passes 1 and the method returns with the current-time text updated but the bars and
        // duration text unchanged.
        float percent = mDuration > 0 ? ((float) mProgress / mDuration) : 1;
        if (mProgress == 0) {
            percent = 0;
        }
        if (percent < 0 || percent > 1) {
            return;
        }
        int progress = Math.round(percent * mSeekBarProgress.getMax());
        // While a seek gesture is moving, the bars keep the dragged value.
        if (!mIsChangingSeekBarProgress) {
            mSeekBarProgress.setProgress(progress);
            mBottomProgressBar.setProgress(progress);
        }
        mTvDuration.setText(formattedTime(mDuration));

    }
}
