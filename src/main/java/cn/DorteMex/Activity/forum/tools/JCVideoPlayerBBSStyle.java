/*
 * Drives the video player on a post page, extending JCVideoPlayer with its own layout and extra
 * views: a bottom progress bar, a thumbnail, a loading spinner, a mute icon and an icon-font start
 * button. The base class reports state changes through the onState callbacks, each of which calls
 * a changeUiTo method. Those methods set the start button, spinner and thumbnail together through
 * setAllControlsVisible and refresh both start icons through updateStartImage. Clicks are
 * dispatched by view id in onClick. Starting playback off WiFi goes through showWifiDialog, which
 * stores an accepted choice in preferences so the prompt is not shown again.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

/**
 * 帖子子页-视频播放控制器
 */
public class JCVideoPlayerBBSStyle extends JCVideoPlayer {


    public JCVideoPlayerBBSStyle(@NonNull Context context) {
        super(context);
    }

    public JCVideoPlayerBBSStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Supplies the layout for this player; init looks up its views by id, so every id used there
     * must exist in it.
     */
    @Override
    public int getLayoutId() {
        return cn.DorteMex.android.R.layout.jc_bbs_video_style;
    }

    // 底部进度条
    public ProgressBar bottomProgressBar;
    // 缩略图
    public ImageView thumbImageView;
    // 加载圈
    public ProgressBar loadingProgressBar;


    public ImageView silence;
    public RelativeLayout silence_layout;

    // 开始/暂停
    public IconFontTextView iftv_bottom_btn_start;

    @Override
    public void init(Context context, boolean isLooping) {
        // The base init runs before the lookups below.
        super.init(context, isLooping);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        silence = (ImageView) findViewById(R.id.silence);
        iftv_bottom_btn_start = findViewById(cn.DorteMex.android.R.id.iftv_bottom_btn_start);
        silence_layout = findViewById(R.id.silence_layout);
        // Clicks on the thumbnail, mute icon and bottom start button come to onClick below. The
        // bottom button only calls startButton.performClick, so it follows startButton's click
        // handling.
        thumbImageView.setOnClickListener(this);
        silence.setOnClickListener(this);
        iftv_bottom_btn_start.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every path ends in one trackViewOnClick call: early returns make it themselves before
        // leaving, and the rest reach the call at the end.
        int i = v.getId();
        if (i == R.id.start) {
            // An empty or null url only shows a toast, and nothing starts.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // States 0 and 7 start playback. Off WiFi, with the alert still enabled, the dialog
            // decides instead, and its buttons either start the video or leave it stopped.
            if (currentState == 0 || currentState == 7) {
                if (!JCUtils.isWifiConnected(getContext()) && showWiFiAlert) {
                    showWifiDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startVideo();
                onEvent(currentState == 7 ? 1 : 0);
            } else if (currentState == 2) {
                onEvent(3);
                JCMediaManager.instance().mediaPlayer.pause();
                onStatePause();
            } else if (currentState == 5) {
                onEvent(4);
                JCMediaManager.instance().mediaPlayer.start();
                onStatePlaying();
            } else if (currentState == 6) {
                onEvent(2);
                startVideo();
            }
            // Runs after every start-button click that did not return early, whichever state
            // branch ran, or none.
            JCVideoPlayerManager.setWindowMode(10);
        } else if (i == R.id.thumb) {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The thumbnail starts playback only from state 0, after the same WiFi check as the
            // start button, and toggles the controls only in state 6. In any other state the click
            // is just tracked.
            if (currentState == 0) {
                if (!JCUtils.isWifiConnected(getContext()) && showWiFiAlert) {
                    showWifiDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                onEvent(101);
                startVideo();
            } else if (currentState == 6) {
                onClickUiToggle();
            }
        } else if (i == R.id.surface_container) {
            // A click on the surface plays here only while the window mode is 12.
            if (JCVideoPlayerManager.getWindowMode() == 12) {
                playOnThisJcvd1();
            }
        } else if (i == cn.DorteMex.android.R.id.iftv_bottom_btn_start) {
            //子页底部播放（暂停）按钮
            startButton.performClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Switches the controls between their Show and Clear layouts for the current state, using the
     * bottom container's visibility as the toggle: visible picks Clear and hidden picks Show. Only
     * states 1, 2, 5 and 3 are handled; in any other state a tap changes nothing.
     */
    public void onClickUiToggle() {
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPreparingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (currentState == 2) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    /**
     * The three arguments apply in order to startButton, loadingProgressBar and thumbImageView.
     */
    public void setAllControlsVisible(int topCon, int bottomProgress,
                                      int startBtn) {
        startButton.setVisibility(topCon);
        loadingProgressBar.setVisibility(bottomProgress);
        thumbImageView.setVisibility(startBtn);
    }

    /**
     * Each onState override lets the base class act first, then lays out this player's controls
     * for the new state.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparingShow();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingShow();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
    }

    @Override
    public void onStatePlaybackBufferingStart() {
        super.onStatePlaybackBufferingStart();
        changeUiToPlayingBufferingShow();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();

    }

    @Override
    public void onStateAutoComplete() {
        // The bottom bar is set to 100, the scale of the percentages that onTouch computes, so it
        // shows the end once playback completes.
        super.onStateAutoComplete();
        changeUiToCompleteClear();
        bottomProgressBar.setProgress(100);
    }


    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    /**
     * Asks the manager for its current player, not this instance. It returns true when that player
     * is in state 2, and false when there is no current player.
     */
    public boolean isPlaying() {
        JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getCurrentPlayer();
        return jcVideoPlayer != null && jcVideoPlayer.currentState == 2;
    }

    /**
     * Keeps both start controls in step. In state 2, startButton's image is cleared with resource
     * 0 and the bottom button shows the pause glyph. State 7 shows the error selector. Every other
     * state, 6 included, shows the begin image and the start glyph.
     */
    public void updateStartImage() {
        if (currentState == 2) {
            startButton.setImageResource(0);
            iftv_bottom_btn_start.setText(getResources().getString(R.string.icon_video_pause));
        } else if (currentState == 7) {
            startButton.setImageResource(R.drawable.jc_click_error_selector);
            iftv_bottom_btn_start.setText(getResources().getString(R.string.icon_video_start));
        } else if (currentState == 6) {
            startButton.setImageResource(R.drawable.begin);
            iftv_bottom_btn_start.setText(getResources().getString(R.string.icon_video_start));
        } else {
            startButton.setImageResource(R.drawable.begin);
            iftv_bottom_btn_start.setText(getResources().getString(R.string.icon_video_start));
        }
    }

    @Override
    public void openVolume() {
        super.openVolume();
        silence.setImageResource(R.drawable.voice_on);
    }

    @Override
    public void closeVolume() {
        super.closeVolume();
        silence.setImageResource(R.drawable.voice_off);
    }

    @Override
    public void onRenderingStart() {
        // Once rendering starts, the start button, spinner and thumbnail are all hidden so the
        // video frame is visible.
        super.onRenderingStart();
        setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE);
    }


    /**
     * Like every changeUiTo method below, this acts only when currentScreen is 0, 1, 2 or 44; for
     * any other value it leaves the views unchanged.
     */
    public void changeUiToNormal() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
        }
    }


    public void changeUiToPreparingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE);
                break;
        }
    }

    public void changeUiToPreparingClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE);
                break;
        }
    }

    /**
     * Unlike the other layouts, this leaves the thumbnail's visibility untouched and changes only
     * the start button and spinner.
     */
    public void changeUiToPlayingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                startButton.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUiToPlayingClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    public void changeUiToPauseShow() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUiToPauseClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    /**
     * Both buffering layouts show only the spinner; the Clear variant also refreshes the start
     * images.
     */
    public void changeUiToPlayingBufferingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(INVISIBLE, VISIBLE, INVISIBLE);
                break;
        }
    }

    public void changeUiToPlayingBufferingClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(INVISIBLE, VISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUiToError() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Completion uses the same layout as the error state: start button and thumbnail shown,
     * spinner hidden.
     */
    public void changeUiToCompleteClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case 2:
            case 44:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void showWifiDialog() {
        // The flag is reread from preferences after the base call, defaulting to true, so a stored
        // choice overrides the field. Trace: once a prompt has been accepted, the preference is
        // false. A new player's field is still true, so onClick comes here. This read then sets
        // the field false, and the else branch starts the video without a prompt. From then on,
        // onClick skips this method.
        super.showWifiDialog();
        showWiFiAlert = PreferenceUtil.getBoolean(getContext(), "showWiFiAlert", true, PreferenceUtil.SP_KEY.TH_TABLE);
        if (showWiFiAlert) {
            // The dialog is built once per player and reused, and the isShowing check keeps it
            // from being shown twice while it is open.
            if (dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getResources().getString(R.string.tips_not_wifi));
                builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onEvent(104);
                        startVideo();
                        // Accepting turns the alert off both in this player's field and in
                        // preferences, so later non-WiFi starts in any player that reads the
                        // preference skip the prompt.
                        JCVideoPlayerBBSStyle.this.showWiFiAlert = false;
                        PreferenceUtil.putBoolean(getContext(), "showWiFiAlert", false, PreferenceUtil.SP_KEY.TH_TABLE);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        onEvent(105);
                        dialog.dismiss();
                        // Declining pauses only if the player is already in state 2; otherwise
                        // nothing was started and nothing changes.
                        if (currentState == 2) {
                            JCMediaManager.instance().mediaPlayer.pause();
                            onStatePause();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        // Cancelling the dialog, for example with back, also calls
                        // clearFullscreenLayout when the screen value is 2 or 44.
                        if (currentScreen == 2 || currentScreen == 44) {
                            dialog.dismiss();
                            clearFullscreenLayout();
                        }
                    }
                });
                dialog = builder.create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            // With the alert off, the video starts at once and is logged with the same event code
            // as an accepted prompt.
            onEvent(104);
            startVideo();
        }
    }

    /**
     * Created lazily by showWifiDialog and kept for reuse while this player lives.
     */
    AlertDialog dialog;

    /**
     * Starts true, so the first non-WiFi start in each player goes through showWifiDialog, which
     * then reads the stored choice.
     */
    boolean showWiFiAlert = true;


    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // A zero report is ignored, so the bottom bar keeps its last buffer level; in this class
        // only resetProgressAndTime clears it.
        if (bufferProgress != 0)
            bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void setProgressAndText(int progress, int position, int duration) {
        super.setProgressAndText(progress, position, duration);
        // Zero progress is skipped in the same way, leaving the bottom bar where it was until
        // resetProgressAndTime sets it to 0.
        if (progress != 0) {
            bottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // When a finger lifts after a seek gesture on the surface, the bottom bar moves to the
        // seek target as a percentage. For example, seeking to 30000 of a 120000 duration gives
        // 30000*100/120000 = 25. A zero duration is replaced by 1 so the division cannot fail.
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (mChangePosition) {
                        int duration = getDuration();
                        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                        bottomProgressBar.setProgress(progress);
                    }
                    // A lift that was neither a seek nor a volume drag counts as a tap and toggles
                    // the controls.
                    if (!mChangePosition && !mChangeVolume) {
                        onEvent(102);
                        onClickUiToggle();
                    }
                    break;
            }
        }
        // The base class still receives every event, after the handling above.
        return super.onTouch(v, event);
    }

    // 点击暂停按钮
    public void pauseVideo() {
        // Pauses only in state 2, the state isPlaying checks for, and unlike the start button's
        // pause path it logs no event.
        if (currentState == 2) {
            JCMediaManager.instance().mediaPlayer.pause();
            onStatePause();
        }
    }

    @Override
    public void onPrepared() {
        // JCUtils.p receives the url before the base class handles preparation.
        JCUtils.p(getContext(), url, 0);
        super.onPrepared();
    }
}
