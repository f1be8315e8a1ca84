/*
 * Hosts one video surface and one SuperPlayer engine inside a RelativeLayout, and moves playback
 * among four controller views: an inline window, a fullscreen dialog fragment, a float overlay and
 * a draggable float overlay. Each controller reports user actions through the shared
 * mControllerCallback. The engine reports state through PlayerEventHandler, which updates the
 * controllers and forwards events to PlayerViewCallback. A mode switch hides every controller,
 * tears down the other hosts, points the engine at the chosen surface, and only then calls
 * switchPlayMode, so the engine still reports the old mode during teardown. Mute state is kept in
 * currentIsMute and carried across lifecycle pause and resume. The context must be an
 * AppCompatActivity, because it is cast to one.
 */
package cn.DorteMex.superplay;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.ui.player.FloatDragPlayer;
import cn.DorteMex.superplay.ui.player.FloatPlayer;
import cn.DorteMex.superplay.ui.player.FullScreenPlayer;
import cn.DorteMex.superplay.ui.player.WindowPlayer;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.DisplayUtil;
import floatwindow.FloatDragView;
import superplayer.PlayerEventListener;
import superplayer.SuperPlayer;
import superplayer.SuperPlayerImpl;
import superplayer.SuperPlayerListenerAdapter;
import app.track.ShopTrackHelper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Constructor;

/**
 * Also acts as a lifecycle observer through the LifecycleOwner overloads of onResume, onPause and
 * onDestroy, and as a listener for system volume changes.
 */
public class SuperPlayerView extends RelativeLayout implements DefaultLifecycleObserver, VolumeChangeObserver.VolumeChangeListener {

    private static final String TAG = "SuperPlayerView";
    /**
     * Built anew on every switch to FLOAT and cleared by releaseFloatView, so it is null whenever
     * no float window is shown.
     */
    private FloatView mFloatView;
    /**
     * Built on each switch to FLOATDRAG, and built again by onVideoSizeChanged to match the video
     * size; releaseFloatDragView clears it.
     */
    private FloatDragView mFloatDragView;

    private Context mContext;
    private ViewGroup mRootView;
    /**
     * The single playback surface, added directly to this layout; returning to window mode hands
     * it back to the engine.
     */
    private TXCloudVideoView mTXCloudVideoView;

    private FullScreenPlayer mFullScreenPlayer;   //模式：全屏播放器
    private WindowPlayer mWindowPlayer;  //模式：窗口播放器
    private FloatPlayer mFloatPlayer;  // 模式：悬浮窗播放器
    private FloatDragPlayer mFloatDragPlayer;  // 模式：悬浮窗播放器
    /**
     * The one engine shared by all four modes; every controller drives it through
     * mControllerCallback.
     */
    private SuperPlayer mSuperPlayer;
    private PlayerEventListener mSuperPlayerListener;
    private SuperPlayerModel mCurrentSuperPlayerModel;      //要播放的视频实体
    /**
     * Set true only by the public onResume and reset by playWithModel; for play action 2 it
     * decides whether onLoading shows the loading state.
     */
    private boolean                                    isCallResume       = false;
    /**
     * Starts as muted; setMute, setUnMute and onVolumeChanged keep it in step with the engine.
     */
    private boolean                                    currentIsMute      = true;
    /**
     * On API M and above, holds the music stream volume read at mute time, which setUnMute passes
     * back to the engine.
     */
    private int                                        currentVolume      = 0;
    /**
     * Snapshot of the unmuted state taken at lifecycle pause and replayed at lifecycle resume.
     */
    private boolean                                    lastTimeIsHasVolume= false;

    private VolumeChangeObserver mVolumeChangeObserver;
    private AudioManager mAudioManager;

    /**
     * The first playWithModel forces mute and clears this flag; until then, lifecycle resume
     * leaves the mute state alone.
     */
    private boolean firstEnter = true;

    private PlayerViewCallback mPlayerViewCallback;
    private SuperFullScreenFragment mPlayFragment;

    /**
     * Records that fullscreen was entered from FLOAT, so back from fullscreen returns there and
     * then clears the flag.
     */
    private boolean mIsFromFloat;
    private boolean mIsFromFloatDrag;
    /**
     * Both are captured in the runnable posted by initPlayer; while they are null, switches to
     * window or fullscreen return early.
     */
    private ViewGroup.LayoutParams mLayoutParamWindowMode;
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;
    private FragmentManager mSupportFragmentManager;
    private String mUsePage;
    /**
     * Passed to every FloatDragView created, to position the draggable overlay.
     */
    private int xOffset = 0;
    private int yOffset = 0;
    /**
     * A usePage of "AppGuidActivity" skips registering the volume observer, both here and in
     * onDestroy.
     */
    public SuperPlayerView(Context context, String usePage) {
        super(context);
        mUsePage = usePage;
        initialize(context);
    }

    public SuperPlayerView(Context context, String usePage, int x, int y) {
        super(context);
        mUsePage = usePage;
        xOffset = x;
        yOffset = y;
        initialize(context);
    }

    /**
     * Layout-inflation constructors leave mUsePage null, so TextUtils.equals fails and the volume
     * observer is registered.
     */
    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);

    }

    // 初始化视图
    private void initialize(Context context) {
        // initView must run first, because initPlayer builds the engine on mTXCloudVideoView and
        // adds controllers that initView has looked up.
        mContext = context;
        // 初始化View
        initView();
        // 初始化播放器
        initPlayer();

    }


    /**
     * 准备播放
     */
    private void actonOfPreloadOnPlayPrepare() {

        // Called from onInit; play action 2 skips the loading placeholders, so a player started
        // that way shows no loading state at init.
        if (mPlayAction != 2) {
            mWindowPlayer.prepareLoading();
            mFullScreenPlayer.prepareLoading();
        }

    }

    /**
     * Copied from the model by playWithModelInner: 0 and 2 start the engine at once, while 1 only
     * resets it and waits for the first resume tap.
     */
    private int mPlayAction;

    // 播放动作为 1 时，首次点击才开始播放
    private void handleResume() {
        // Handles a resume tap by engine state. LOADING with action 2 resumes. INIT resumes for
        // action 2 or starts play for action 1, which also records the header click. END replays
        // and PAUSE resumes; other states do nothing.
        if (mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.LOADING && mPlayAction == 2) {
            mSuperPlayer.resume();
        } else if (mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.INIT) {
            if (mPlayAction == 2) {
                mSuperPlayer.resume();
            } else if (mPlayAction == 1) {
                mSuperPlayer.play(mCurrentSuperPlayerModel);
                ShopTrackHelper.trackClickVideoHeader();
            }

        } else if (mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.END) {
            mSuperPlayer.replay();
        } else if (mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayer.resume();
        }
    }

    private void playWithModelInner(SuperPlayerModel model) {
        // The very first model played by this view always starts muted, whatever the earlier
        // volume state was.
        if (firstEnter) {
            setMute();
            firstEnter = false;
        }
        // Reads mCurrentSuperPlayerModel, which playWithModel sets to this same model just before
        // the call.
        mPlayAction = mCurrentSuperPlayerModel.playAction;
        if (mPlayAction == 0 || mPlayAction == 2) {
            mSuperPlayer.play(model);
        } else {
            // For action 1 the engine is only reset; the controllers below are still prepared, so
            // the view is ready before any play.
            mSuperPlayer.reset();
        }
        mFullScreenPlayer.preparePlayVideo(model);
        mWindowPlayer.preparePlayVideo(model);
    }

    /**
     * One callback instance shared by all four controllers, so every UI action goes through the
     * same handlers whichever mode is showing.
     */
    private cn.DorteMex.superplay.ui.player.PlayerController.ControllerCallback mControllerCallback = new cn.DorteMex.superplay.ui.player.PlayerController.ControllerCallback() {
        @Override
        public void onSnapshot() {

        }

        @Override
        public void onBackPressed(SuperPlayerDef.PlayerMode newMode) {
            // newMode is the mode being left. Leaving fullscreen returns to float or drag when the
            // matching flag is set, otherwise to window. Leaving either float closes the overlay
            // and pauses the engine.
            switch (newMode) {
                case FULLSCREEN:
                    if (mIsFromFloat) {
                        onSwitchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
                        mIsFromFloat = false;
                    } else if (mIsFromFloatDrag) {
                        onSwitchPlayMode(SuperPlayerDef.PlayerMode.FLOATDRAG);
                        mIsFromFloatDrag = false;
                    } else {
                        onSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                    }
                    break;
                case FLOAT:
                    releaseFloatView();
                    mSuperPlayer.pause();
                    break;
                case FLOATDRAG:
                    releaseFloatDragView();
                    mSuperPlayer.pause();
                    // Only the draggable overlay notifies the host on close; closing the plain
                    // float window only pauses.
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onFloatDragEnter();
                    }
                    break;
            }

        }

        @Override
        public void onMuteToggle() {
            // Flips the engine mute and syncs the icons on the window and fullscreen controllers;
            // the two float controllers are not updated here.
            if (currentIsMute) {
                setUnMute();
                mWindowPlayer.setMute(false);
                mFullScreenPlayer.setMute(false);
            } else {
                setMute();
                mWindowPlayer.setMute(true);
                mFullScreenPlayer.setMute(true);
            }
        }

        @Override
        public SuperPlayerModel getPlayerModel() {
            return mCurrentSuperPlayerModel;
        }

        @Override
        public void onHWAccelerationToggle(boolean isHWDecode) {
            mSuperPlayer.enableHardwareDecode(isHWDecode);
        }

        @Override
        public void onSpeedChange(float rate) {
            mSuperPlayer.setRate(rate);
        }

        @Override
        public void onControlViewVisibilityChanged(boolean show) {
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onVisibilityChanged(show);
            }
        }

        @Override
        public void onSingleTap() {
            if (mPlayerViewCallback != null) mPlayerViewCallback.onSingleTap();
        }

        @Override
        public void onDoubleTap() {
            if (mPlayerViewCallback != null) mPlayerViewCallback.onDoubleTap();
        }

        @Override
        public void onResume() {
            // Calls the shared manager first, then applies the state-based resume rules of
            // handleResume.
            SuperPlayerManager.Companion.getInstance().pauseNonFloating();
            handleResume();
        }

        @Override
        public void onPause() {
            mSuperPlayer.pause();
        }

        @Override
        public void onSeekTo(int postion) {
            // The position is passed to the engine unchanged.
            mSuperPlayer.seek(postion);
        }

        @Override
        public void onResumeLive() {

        }

        @Override
        public void onSwitchPlayMode(SuperPlayerDef.PlayerMode newMode) {
            handleSwitchPlayMode(newMode);
        }
    };

    /**
     * Hides all four controllers first, so only the target mode's host ends up visible; a mode
     * outside the four only hides them.
     */
    private void handleSwitchPlayMode(SuperPlayerDef.PlayerMode newMode) {
        mFullScreenPlayer.hide();
        mWindowPlayer.hide();
        mFloatPlayer.hide();
        mFloatDragPlayer.hide();
        if (newMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            onSwitchFullMode(newMode);
        } else if (newMode == SuperPlayerDef.PlayerMode.WINDOW) {
            onSwitchWindowMode(newMode);
        } else if (newMode == SuperPlayerDef.PlayerMode.FLOAT) {
            onSwitchFloatMode(newMode);
        } else if (newMode == SuperPlayerDef.PlayerMode.FLOATDRAG) {
            onSwitchFloatDragMode(newMode);
        }
    }

    /**
     * Closes fullscreen and drag, then shows a new FloatView holding mFloatPlayer; the engine is
     * moved to the float surface only when that surface exists.
     */
    private void onSwitchFloatMode(SuperPlayerDef.PlayerMode newMode) {
        releaseFullScreenView();
        releaseFloatDragView();
        mFloatView = new FloatView((Activity) mContext);
        if (mFloatView.getContainer() != null) {
            mFloatView.getContainer().removeAllViews();
            mFloatView.getContainer().addView(mFloatPlayer);
            mFloatView.show();
        }
        TXCloudVideoView floatVideoView = mFloatPlayer.getFloatVideoView();
        if (floatVideoView != null) {
            mSuperPlayer.setPlayerView(floatVideoView);
        }
        // Runs last, so the engine's mode stays the old one while the steps above run.
        mSuperPlayer.switchPlayMode(newMode);
    }

    private void onSwitchFloatDragMode(SuperPlayerDef.PlayerMode newMode) {
        releaseFullScreenView();
        releaseFloatView();
        releaseWindowView();
        // Starts at 1 by 1; once the engine is in FLOATDRAG, onVideoSizeChanged rebuilds the
        // overlay at a size that fits the video.
        mFloatDragView = new FloatDragView((Activity) mContext, 1, 1, xOffset, yOffset, new FloatDragView.FloatDragViewCallback() {
            @Override
            public void onFloatClick() {
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onFloatDragExit();
                }
            }
        });
        if (mFloatDragView.getContainer() != null) {
            mFloatDragView.getContainer().removeAllViews();
            mFloatDragView.getContainer().addView(mFloatDragPlayer);
            mFloatDragView.show();
        }
        // The window player was removed by releaseWindowView above; onSwitchWindowMode adds it
        // back when leaving drag mode.
        mFloatDragPlayer.setStyle();
        TXCloudVideoView floatVideoView = mFloatDragPlayer.getFloatVideoView();
        if (floatVideoView != null) {
            mSuperPlayer.setPlayerView(floatVideoView);
        }
        mSuperPlayer.switchPlayMode(newMode);
    }

    private void onSwitchWindowMode(SuperPlayerDef.PlayerMode newMode) {
        // Branches on the mode being left, because switchPlayMode has not run yet.
        if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
            try {
                // An early return here, or an exception in this block, skips switchPlayMode below,
                // so the engine stays in FLOAT.
                if (mLayoutParamWindowMode == null) return;
                releaseFloatView();
                releaseFloatDragView();
                releaseFullScreenView();
                mSuperPlayer.setPlayerView(mTXCloudVideoView);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        } else if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            if (mLayoutParamWindowMode == null) return;
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//清除常亮
            releaseFloatView();
            releaseFloatDragView();
            releaseFullScreenView();
            mSuperPlayer.setPlayerView(mTXCloudVideoView);
        } else if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOATDRAG) {
            releaseFloatDragView();
            // onSwitchFloatDragMode removed the window player from this layout, so it is re-added
            // only when detached, which avoids adding it twice.
            if (mWindowPlayer.getParent() == null) this.addView(mWindowPlayer);
            mSuperPlayer.setPlayerView(mTXCloudVideoView);
        }
        mSuperPlayer.switchPlayMode(newMode);
    }

    private void onSwitchFullMode(SuperPlayerDef.PlayerMode newMode) {
        // A switch requested before the posted layout capture has run is ignored, and the engine
        // keeps its mode.
        if (mLayoutParamFullScreenMode == null) return;
        //从小窗模式切换到全屏模式
        if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
            releaseFloatView();
            mIsFromFloat = true;
        }
        if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOATDRAG) {
            releaseFloatDragView();
            mIsFromFloatDrag = true;
        }
        // The fragment's back press goes through onBackPressed(FULLSCREEN), which uses
        // mIsFromFloat and mIsFromFloatDrag to pick the mode to return to.
        mPlayFragment = new SuperFullScreenFragment(new SuperFullScreenFragment.OnBackPressed() {
            @Override
            public void onBackPressed() {
                if (mControllerCallback != null) {
                    mControllerCallback.onBackPressed(SuperPlayerDef.PlayerMode.FULLSCREEN);
                }
            }
        });
        mPlayFragment.setPlayView(mFullScreenPlayer);
        // Uses the fragment manager taken from the activity in initPlayer.
        mPlayFragment.show(mSupportFragmentManager);

        TXCloudVideoView floatVideoView = mFullScreenPlayer.getFloatVideoView();
        if (floatVideoView != null) {
            mSuperPlayer.setPlayerView(floatVideoView);
        }
        mSuperPlayer.switchPlayMode(newMode);
    }

    private void releaseWindowView() {
        this.removeView(mWindowPlayer);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Throwable e) {
            DTReportAPI.reportError(e, null);
            Log.getStackTraceString(e);
        }
    }

    private void initPlayer() {
        // The engine starts on the inline window surface and reports to a new PlayerEventHandler.
        mSuperPlayer = new SuperPlayerImpl(mContext, mTXCloudVideoView);
        mSuperPlayer.setObserver(new PlayerEventHandler());
        // Only the controller for a starting mode of FULLSCREEN or WINDOW is attached, and it
        // starts hidden until a play or tap shows it.
        if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            this.addView(mFullScreenPlayer);
            mFullScreenPlayer.hide();
        } else if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.WINDOW) {
            this.addView(mWindowPlayer);
            mWindowPlayer.hide();
        }
        AppCompatActivity currentActivity = (AppCompatActivity) mContext;
        mSupportFragmentManager = currentActivity.getSupportFragmentManager();
        //布局完成后记录窗口模式与全屏模式的布局参数
        post(new Runnable() {
            @Override
            public void run() {
                if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.WINDOW) {
                    mLayoutParamWindowMode = getLayoutParams();
                }
                try {
                    // Builds a new instance of the same LayoutParams class through its (int, int)
                    // constructor, both values MATCH_PARENT; a RelativeLayout parent gives new
                    // RelativeLayout.LayoutParams(-1, -1). If no such constructor exists, the
                    // error is reported and mLayoutParamFullScreenMode stays null, which blocks
                    // fullscreen switches.
                    Class cl = getLayoutParams().getClass();
                    Class[] paramTypes = new Class[2];
                    paramTypes[0] = Integer.TYPE;
                    paramTypes[1] = Integer.TYPE;
                    Constructor con = cl.getDeclaredConstructor(paramTypes);
                    mLayoutParamFullScreenMode = (ViewGroup.LayoutParams) con.newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
            }
        });

        mAudioManager = (AudioManager) currentActivity.getSystemService(Context.AUDIO_SERVICE);
        // onDestroy checks the same condition, so unregister runs only when register ran.
        if (!TextUtils.equals(mUsePage, "AppGuidActivity")) {
            mVolumeChangeObserver = new VolumeChangeObserver(currentActivity);
            mVolumeChangeObserver.register();
            mVolumeChangeObserver.setVolumeChangeListener(this);


        }


    }

    private void initView() {
        // Inflated with no parent. The child views are then detached from the root, so each can be
        // added to whichever host the current mode needs.
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.superplayer_vod_view, null);
        mTXCloudVideoView = mRootView.findViewById(R.id.superplayer_cloud_video_view);

        mFullScreenPlayer = mRootView.findViewById(R.id.superplayer_controller_large);
        mWindowPlayer = mRootView.findViewById(R.id.superplayer_controller_small);
        mFloatPlayer = mRootView.findViewById(R.id.superplayer_controller_float);
        mFloatDragPlayer = mRootView.findViewById(R.id.superplayer_controller_float_drag);

        mFullScreenPlayer.setCallback(mControllerCallback);
        mWindowPlayer.setCallback(mControllerCallback);
        mFloatPlayer.setCallback(mControllerCallback);
        mFloatDragPlayer.setCallback(mControllerCallback);
        // The release calls below do nothing at this point, since the overlay and fragment fields
        // are still null.
        removeAllViews();
        mRootView.removeView(mTXCloudVideoView);
        mRootView.removeView(mWindowPlayer);
        mRootView.removeView(mFullScreenPlayer);
        mRootView.removeView(mFloatPlayer);
        mRootView.removeView(mFloatDragPlayer);
        releaseFloatView();
        releaseFloatDragView();
        releaseFullScreenView();

        // Only the video surface is attached here; controllers are added by initPlayer or by the
        // mode switches.
        this.addView(mTXCloudVideoView);
    }

    /**
     * Both callbacks fire before the view drops back to window mode and pauses the engine.
     */
    private void notifyCallbackPlayEnd() {
        if (mPlayerViewCallback != null) mPlayerViewCallback.onPlayEnd();
        if (mPlayerViewCallback != null) mPlayerViewCallback.onCompletion();
        //返回窗口模式
        onSwitchWindowMode(SuperPlayerDef.PlayerMode.WINDOW);
        mSuperPlayer.pause();
    }

    private void notifyCallbackPlaying() {
        if (mPlayerViewCallback != null) mPlayerViewCallback.onPlaying();
        if (mPlayerViewCallback != null) mPlayerViewCallback.onStateChanged(true);
    }

    /**
     * The error code is not passed on; listeners only learn that an error occurred.
     */
    private void notifyCallbackPlayError(int errCode) {
        if (mPlayerViewCallback != null) mPlayerViewCallback.onError();
    }

    /*******************************************************************************
     *
     *  播放器的事件回调
     *
     *******************************************************************************/

    public class PlayerEventHandler extends SuperPlayerListenerAdapter {
        @Override
        public void onProgress(long current, long duration) {
            mWindowPlayer.updateVideoProgress(current, duration);
            mFullScreenPlayer.updateVideoProgress(current, duration);
            mFloatPlayer.updateVideoProgress(current, duration);
            mFloatDragPlayer.updateVideoProgress(current, duration);
        }

        @Override
        public void onPlayTypeChanged(SuperPlayerDef.PlayerType playerType) {
            mWindowPlayer.updatePlayType(playerType);
            mFullScreenPlayer.updatePlayType(playerType);
            mFloatPlayer.updatePlayType(playerType);
            mFloatDragPlayer.updatePlayType(playerType);
        }

        @Override
        public void onError(int errCode, String msg) {
            NotifyMsgHelper.showMessageInternal(mContext, msg, false);
            notifyCallbackPlayError(errCode);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Only the draggable overlay resizes with the video. Portrait 720x1280 gives desc
            // 1.78, so 90 wide by 90*1.78+20 = 180 tall. Landscape 1280x720 gives 110 wide by
            // 20+0.5625*110 = 81.9 tall. An unknown size falls back to 90 by 180; 4 more is added
            // to each side before dp conversion.
            if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOATDRAG) {
                float floatViewWidth = 110;
                float floatViewHeight = 180;
                if (width <= 0 || height <= 0) {
                    floatViewWidth = 90;
                    floatViewHeight = 180;
                } else {
                    float desc = (float) height / ((float) width);
                    if (desc > 1) {
                        floatViewWidth = 90;
                        floatViewHeight = desc * 90 + 20;
                    } else {
                        floatViewWidth = 110;
                        floatViewHeight = 20 + desc * 110;
                    }
                }
                // The old overlay is emptied and dismissed before the new one is made, so only one
                // draggable window is shown at a time.
                if (mFloatDragView != null) {
                    if (mFloatDragView.getContainer() != null) {
                        mFloatDragView.getContainer().removeAllViews();
                    }
                    mFloatDragView.dismiss();
                }
                mFloatDragView = new FloatDragView((Activity) mContext, DisplayUtil.dpToPx(mContext, (floatViewWidth + 4)),
                        DisplayUtil.dpToPx(mContext, (floatViewHeight + 4)), xOffset, yOffset, new FloatDragView.FloatDragViewCallback() {
                    @Override
                    public void onFloatClick() {
                        if (mPlayerViewCallback != null) {
                            mPlayerViewCallback.onFloatDragExit();
                        }
                    }
                });
                if (mFloatDragView.getContainer() != null) {
                    mFloatDragView.getContainer().removeAllViews();
                    mFloatDragView.getContainer().addView(mFloatDragPlayer);
                    mFloatDragView.show();
                }
                mFloatDragPlayer.setWidthAndHeight(width, height);
            }
        }

        @Override
        public void onCoverHidden() {
            mWindowPlayer.toggleCoverView(false);
        }

        @Override
        public void onLoading() {
            // For play action 2, the loading state appears only after the public onResume has run
            // since the last playWithModel.
            if (mPlayAction == 2) {
                if (isCallResume) {
                    mWindowPlayer.updatePlayState(SuperPlayerDef.PlayerState.LOADING);
                    mFullScreenPlayer.updatePlayState(SuperPlayerDef.PlayerState.LOADING);
                }
            } else {
                mWindowPlayer.updatePlayState(SuperPlayerDef.PlayerState.LOADING);
                mFullScreenPlayer.updatePlayState(SuperPlayerDef.PlayerState.LOADING);
            }
        }

        @Override
        public void onPlayerTypeQuery(int next) {
            mSuperPlayer.getPlayerType();
        }

        @Override
        public void onPlayStarted(String fileId) {
            mWindowPlayer.updatePlayState(SuperPlayerDef.PlayerState.PLAYING);
            mFullScreenPlayer.updatePlayState(SuperPlayerDef.PlayerState.PLAYING);
            // Only the window controller hides its background when playback starts.
            mWindowPlayer.hideBackground();
            notifyCallbackPlaying();
        }

        @Override
        public void onPaused() {
            mWindowPlayer.updatePlayState(SuperPlayerDef.PlayerState.PAUSE);
            mFullScreenPlayer.updatePlayState(SuperPlayerDef.PlayerState.PAUSE);
            // Reports false for a pause, matching the true that notifyCallbackPlaying reports.
            if (mPlayerViewCallback != null) mPlayerViewCallback.onStateChanged(false);
        }

        @Override
        public void onInit() {
            mWindowPlayer.updatePlayState(SuperPlayerDef.PlayerState.INIT);
            mFullScreenPlayer.updatePlayState(SuperPlayerDef.PlayerState.INIT);
            //准备播放基本信息　发送事件
            actonOfPreloadOnPlayPrepare();
        }

        @Override
        public void onEnd() {
            mWindowPlayer.updatePlayState(SuperPlayerDef.PlayerState.END);
            mFullScreenPlayer.updatePlayState(SuperPlayerDef.PlayerState.END);
            notifyCallbackPlayEnd();
        }

    }


    /**
     * The field is cleared only when a container exists, and a second call finds null and does
     * nothing.
     */
    private void releaseFloatView() {
        if (mFloatView != null && mFloatView.getContainer() != null) {
            mFloatView.getContainer().removeAllViews();
            mFloatView.dismiss();
            mFloatView = null;
        }
    }

    private void releaseFloatDragView() {
        if (mFloatDragView != null && mFloatDragView.getContainer() != null) {
            mFloatDragView.getContainer().removeAllViews();
            mFloatDragView.dismiss();
            mFloatDragView = null;
        }
    }

    /**
     * Dismisses the fullscreen fragment, if any; onPause and every mode change use this.
     */
    private void releaseFullScreenView() {
        if (mPlayFragment != null) {
            mPlayFragment.dismiss();
            mPlayFragment = null;
        }
    }

    /**
     * Every method has an empty default, so a host overrides only the events it needs.
     */
    public interface PlayerViewCallback {
        default void onVisibilityChanged(boolean visible) {
        }

        default void onPlayEnd() {
        }

        default void onPlaying() {
        }

        default void onFloatDragEnter() {
        }

        default void onFloatDragExit() {
        }

        default void onStateChanged(boolean playState) {
        }

        default void onCompletion() {
        }

        default void onSingleTap() {
        }

        default void onDoubleTap() {
        }

        default void onError() {
        }
    }

    /**
     * Stops any current playback, stores the model, then starts or stages it according to the
     * model's playAction. Finally it registers this view with the manager under its Activity.
     */
    public void playWithModel(SuperPlayerModel model) {
        isCallResume = false;
        mSuperPlayer.stop();
        mCurrentSuperPlayerModel = model;
        playWithModelInner(model);
        SuperPlayerManager.Companion.getInstance().addPlayer((Activity) mContext, this);
    }

    public void setStartTime(double currentPlayTime){
         mSuperPlayer.setStartTime((float) currentPlayTime);
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mSuperPlayer.getPlayerMode();
    }

    /**
     * Only WINDOW, FLOAT and FLOATDRAG are forwarded; any other value does nothing.
     */
    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode == SuperPlayerDef.PlayerMode.WINDOW) {
            if (mControllerCallback != null) {
                mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        } else if (playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
            if (mControllerCallback != null) {
                mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
            }
        } else if (playerMode == SuperPlayerDef.PlayerMode.FLOATDRAG) {
            if (mControllerCallback != null) {
                mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.FLOATDRAG);
            }
        }
    }

    public SuperPlayerModel getSuperPlayerModel() {
        return mCurrentSuperPlayerModel;
    }

    public void setPlayerViewCallback(PlayerViewCallback tmpCallback) {
        mPlayerViewCallback = tmpCallback;
    }

    public void stopPlay() {
        mSuperPlayer.stop();
    }

    /**
     * Releases the controllers and closes any overlay or fragment, but leaves the engine alone;
     * onDestroy follows this with resetPlayer.
     */
    public void release() {
        if (mWindowPlayer != null) {
            mWindowPlayer.release();
        }

        if (mFullScreenPlayer != null) {
            mFullScreenPlayer.release();
        }

        if (mFloatPlayer != null) {
            mFloatPlayer.release();
        }

        if (mFloatDragPlayer != null) {
            mFloatDragPlayer.release();
        }

        releaseFloatView();
        releaseFloatDragView();
        releaseFullScreenView();
    }

    public void resetPlayer() {
        stopPlay();
    }

    public void setLoop(boolean isLoop) {
        mSuperPlayer.setLoop(isLoop);
    }

    public void setNeedToPause(boolean isNeedToPause) {
        mSuperPlayer.setNeedToPause(isNeedToPause);
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        mSuperPlayer.setAutoPlay(isAutoPlay);
    }

    /**
     * The listener is stored as well as handed to the engine when one exists.
     */
    public void setSuperPlayerListener(PlayerEventListener listener) {
        mSuperPlayerListener = listener;
        if (null != mSuperPlayer) {
            mSuperPlayer.setSuperPlayerListener(listener);
        }
    }

    public SuperPlayerDef.PlayerState getPlayerState(){
        return mSuperPlayer.getPlayerState();
    }

    /**
     * Below API M, the whole music stream is muted. From M on, the stream volume is saved and only
     * the engine is muted, so the saved volume can be restored later.
     */
    private void setMute() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            currentIsMute = true;
        } else {
            currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mSuperPlayer.setMute(true, 0);
            currentIsMute = true;
        }
    }

    /**
     * From API M on, the engine is unmuted at the volume saved by the last setMute, or 0 if
     * setMute has not run since construction.
     */
    private void setUnMute() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            currentIsMute = false;
        } else {
            mAudioManager.setMicrophoneMute(false);
            mSuperPlayer.setMute(false, currentVolume);
            currentIsMute = false;
        }
    }


    public boolean checkBottomIsVisible() {
        // Returns false when no window controller exists.
        if (mWindowPlayer != null) {
            return mWindowPlayer.checkBottomIsVisible();
        }
        return false;
    }

    public void hidePlayControlView() {
        if (mWindowPlayer != null) {
            mWindowPlayer.setHidePlayControlView(true);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // A paused draggable player resumes with the host screen; other modes are left paused.
        if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOATDRAG && mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayer.resume();
        }
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, 2);
        // Restores the mute state saved at lifecycle pause, but only after the first play has
        // forced mute.
        if (!firstEnter) {
            if (lastTimeIsHasVolume) {
                setUnMute();
            } else {
                setMute();
            }
        }

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Pauses through the public onPause, saves the mute state, then leaves fullscreen for
        // window and closes any float window.
        onPause();
        if (currentIsMute) {
            lastTimeIsHasVolume = false;
        } else {
            lastTimeIsHasVolume = true;
        }
        if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            releaseFullScreenView();
            switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else if (mSuperPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
            releaseFloatView();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Releases the views, stops the engine, unmutes, unregisters the observer when it was
        // registered, gives up audio focus, and finally releases this Activity's players in the
        // manager.
        release();
        resetPlayer();
        setUnMute();
        if (!TextUtils.equals(mUsePage, "AppGuidActivity")) {
            mVolumeChangeObserver.unregister();
        }
        mAudioManager.abandonAudioFocus(null);
        SuperPlayerManager.Companion.getInstance().releasePlayers((Activity) mContext);
    }

    public void onPause() {
        // With action 1 and the engine still in INIT, nothing has started yet, so both pause and
        // resume do nothing.
        if (mPlayAction == 1 && mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.INIT) {
            return;
        }
        mSuperPlayer.onPause();
    }

    public void onResume() {
        if (mPlayAction == 1 && mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.INIT) {
            return;
        }
        mSuperPlayer.resume();
        // Set after resuming, so later LOADING events for action 2 update the controllers.
        isCallResume = true;
    }

    @Override
    public void onVolumeChanged(int volume) {
        // A volume of 0 mutes both the controllers and the engine. Any other value unmutes and
        // passes that volume to the engine; for example, 5 gives setMute(false, 5).
        if (volume == 0) {
            mWindowPlayer.setMute(true);
            mFullScreenPlayer.setMute(true);
            mSuperPlayer.setMute(true, 0);
            currentIsMute = true;
        } else {
            mWindowPlayer.setMute(false);
            mFullScreenPlayer.setMute(false);
            mSuperPlayer.setMute(false, volume);
            currentIsMute = false;
        }
    }
}
