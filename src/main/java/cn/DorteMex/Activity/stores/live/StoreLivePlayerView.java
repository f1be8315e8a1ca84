/*
 * A RelativeLayout that plays a live stream into a TXCloudVideoView and reports playback events
 * and timings. The constructors inflate a layout, keep only its video view as this view's child,
 * and paint a background image on it. playWithUrl stops any current playback, creates the live
 * player on first use with this view as its listener, and starts the URL. onPlayEvent then
 * forwards each event to the registered callback, updates the play state number, and sends stall,
 * buffering, failure and first-frame timings through LiveUtils. The callback must be set before
 * events arrive, because onPlayEvent calls it without a null check.
 */
package cn.DorteMex.Activity.stores.live;

import cn.DorteMex.Activity.live.LiveConstants;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import app.common.LiveUtils;
import app.common.ScreenConfig;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.NotifyMsgHelper;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class StoreLivePlayerView extends RelativeLayout implements ITXLivePlayListener {

    private static final String TAG = "StoreLivePlayerView";

    public enum PLAYER_TYPE {
        PLAYER_TYPE_NULL,         //无状态
        PLAYER_TYPE_VOD,          //点播
        PLAYER_TYPE_LIVE,         //直播
    }

    private TXCloudVideoView mTXCloudVideoView;

    /**
     * Set to 1 by the constructors and only read by getPlayMode.
     */
    private int mCurrentPlayMode;

    /**
     * Play state number: 1 after construction, after a successful start, or after events 2004,
     * 2007, 2013 and 2103; 2 after stopPlay; 4 after events -2301 and 2006.
     */
    private int mCurrentPlayState;

    // 当前播放类型
    private PLAYER_TYPE mCurPlayType;

    //点播播放器
    private TXVodPlayer mVodPlayer;

    //点播播放器配置
    private TXVodPlayConfig mVodPlayConfig;

    //直播播放器
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mLivePlayConfig;

    private ViewGroup mRootView;
    /**
     * Separate from mCurPlayType: playWithUrl sets it to 2, and pause and resume check it, so they
     * act only after a playWithUrl call.
     */
    private int mCurrentPlayType;
    /**
     * Timestamp of the last event 2105; the next event 2004 reports the elapsed stall and clears
     * it; 0 means none is pending.
     */
    private long kaTime = 0;
    /**
     * Timestamp of the last event 2007; the next event 2004 reports the buffering time and clears
     * it.
     */
    private long huanTime = 0;
    /**
     * URL last passed to playWithUrl, attached to every tracking call.
     */
    private String currentUrl;

    public StoreLivePlayerView(Context context) {
        super(context);
        mCurrentPlayMode = 1;
        mCurrentPlayState = 1;
        mCurPlayType = PLAYER_TYPE.PLAYER_TYPE_NULL;
        initView(context);
        initData();
    }

    public StoreLivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrentPlayMode = 1;
        mCurrentPlayState = 1;
        mCurPlayType = PLAYER_TYPE.PLAYER_TYPE_NULL;
        initView(context);
        initData();
    }

    public StoreLivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCurrentPlayMode = 1;
        mCurrentPlayState = 1;
        mCurPlayType = PLAYER_TYPE.PLAYER_TYPE_NULL;
        initView(context);
        initData();
    }

    /**
     * Loads a fixed remote image as the background of the video view.
     */
    private void initData() {

        ImageLoader2.with(getContext())
                .loadBackground("https://images.example" +
                        "/orgrimmar/6600/Z20ETsVenoEziOJNedf6_A_w1080_h600.png", mTXCloudVideoView);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the layout root is never attached and only its video view
        // is used.
        mRootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.layout_store_live_play_view, null);
        mTXCloudVideoView = mRootView.findViewById(R.id.superplayer_cloud_video_view);

        // The video view has to be detached from the inflated root before addView, because a view
        // that already has a parent cannot be added to another one.
        removeAllViews();
        mRootView.removeView(mTXCloudVideoView);
        addView(mTXCloudVideoView);
    }

    public interface PlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void playEvent(int event, Bundle bundle);
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void release() {

    }

    public void resetPlayer() {
        stopPlay();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Throwable e) {
            DTReportAPI.reportException(e, null);
            Log.getStackTraceString(e);
        }
    }


    public int getPlayMode() {
        return mCurrentPlayMode;
    }

    public int getPlayState() {
        return mCurrentPlayState;
    }

    // ITXLivePlayListener接口的回调函数
    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Called for every event before the switch, so the callback also sees events that are not
        // handled below.
        mPlayerViewCallback.playEvent(event, param);
        switch (event) {
            // -2301: stops playback, which also detaches this listener, sets the state to 4, and
            // reports a connection failure with duration 0.
            case -2301:
                stopPlay();
                updatePlayState(4);
                LiveUtils.trackNetworkError(currentUrl, 0,
                        "连接失败", "网络请求", "网络断连，且经多次重连亦不能恢复，更多重试请自行重启播放");

                break;
            case 2105:
                // Marks the start of a stall; the next 2004 reports the time since this point.
                this.kaTime = System.currentTimeMillis();
                break;
            case 2103:
                updatePlayState(1);
                LiveUtils.trackNetworkError(currentUrl, 0,
                        "连接失败", "网络请求", "网络断连，已启动自动重连");
                break;
            // 2004: besides setting state 1, it increments the shared LiveConstants.frameRate,
            // reports it with the time since the last heartbeat, and then closes any pending
            // buffering or stall interval.
            case 2004:
                updatePlayState(1);
                long endLoad = System.currentTimeMillis();
                LiveConstants.frameRate++;
                // Elapsed time since LiveConstants.lastHeartbeatTime, e.g. 1000 then 3500 reports 2500
                // ms.
                LiveUtils.trackPerformance(currentUrl, endLoad - LiveConstants.lastHeartbeatTime,
                        "liveStartPlay",
                        LiveConstants.frameRate);
                // Example: huanTime 10000 and endLoad 10400 report 400 ms of buffering; resetting
                // to 0 keeps a later 2004 from reporting the same interval again.
                if (huanTime != 0) {
                    LiveUtils.trackNetworkError(currentUrl, endLoad - huanTime,
                            "缓冲", "直播流拉取", "视频播放进入缓冲状态");
                    huanTime = 0;
                }
                if (kaTime != 0) {
                    LiveUtils.trackNetworkError(currentUrl, endLoad - kaTime,
                            "卡顿", "直播流拉取", "当前视频播放出现卡顿");
                    kaTime = 0;
                }
                break;
            case 2101:
                LiveUtils.trackNetworkError(currentUrl, 0,
                        "解析失败", "直播流拉取", "当前视频帧解码失败");
                break;
            case 2009:
                // Picks render mode 1 when EVT_PARAM1 exceeds EVT_PARAM2, for example 1280 and
                // 720, and mode 0 otherwise, including when the values are equal.
                if (param.getInt("EVT_PARAM1") > param.getInt("EVT_PARAM2")) {
                    mLivePlayer.setRenderMode(1);
                } else {
                    mLivePlayer.setRenderMode(0);
                }
                break;
            // 2006: the same stop and state 4 as -2301, but with no tracking.
            case 2006:
                stopPlay();
                updatePlayState(4);
                break;
            case 2013:
                updatePlayState(1);
                break;
            case 2007:
                updatePlayState(1);
                this.huanTime = System.currentTimeMillis();
                break;
            case 2003:
                // Reports the time from the last heartbeat to this event, with a count of 1.
                LiveUtils.trackPerformance(currentUrl, System.currentTimeMillis() - LiveConstants.lastHeartbeatTime,
                        "firstFrameLoad",
                        1);
                break;
            default:
                break;
        }
    }

    // ITXLivePlayListener接口的回调函数；格式化后的网络状态文本未被使用
    @Override
    public void onNetStatus(Bundle status) {
        // Missing int keys read as 0, the float key as 0.0, and missing strings append as "null",
        // so absent fields never throw here.
        String.format("%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s\n%-14s %-14s",
                new StringBuilder("CPU:")
                        .append(status.getString("CPU_USAGE")).toString(),
                new StringBuilder("RES:").append(status.getInt("VIDEO_WIDTH"))
                        .append("*").append(status.getInt("VIDEO_HEIGHT")).toString(),
                new StringBuilder("SPD:").append(status.getInt("NET_SPEED"))
                        .append("Kbps").toString(),
                new StringBuilder("JIT:").append(status.getInt("NET_JITTER"))
                        .toString(),
                new StringBuilder("FPS:").append(status.getInt("VIDEO_FPS"))
                        .toString(),
                new StringBuilder("GOP:").append(status.getInt("VIDEO_GOP"))
                        .append("s").toString(),
                new StringBuilder("ARA:").append(status.getInt("AUDIO_BITRATE"))
                        .append("Kbps").toString(),
                new StringBuilder("QUE:")
                        .append(status.getInt("AUDIO_CACHE")).append("|")
                        .append(status.getInt("VIDEO_CACHE")).append(",")
                        .append(status.getInt("V_SUM_CACHE_SIZE")).append(",")
                        .append(status.getInt("V_DEC_CACHE_SIZE")).append("|")
                        .append(status.getInt("AV_RECV_INTERVAL")).append(",")
                        .append(status.getInt("AV_PLAY_INTERVAL")).append(",")
                        .append(String.format("%.1f",
                                status.getFloat("AUDIO_CACHE_THRESHOLD")))
                        .toString(),
                new StringBuilder("VRA:").append(status.getInt("VIDEO_BITRATE"))
                        .append("Kbps").toString(),
                new StringBuilder("SVR:")
                        .append(status.getString("SERVER_IP")).toString(),
                new StringBuilder("AUDIO:")
                        .append(status.getString("AUDIO_PLAY_INFO")).toString());
    }

    // 播放控制：暂停
    public void pause() {
        // Does nothing before the first playWithUrl or when no live player exists.
        if (mCurrentPlayType == 2 && mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    // 播放控制：继续
    public void resume() {
        if (mCurrentPlayType == 2 && mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    /**
     * Receives every player event; it is set through setPlayerViewCallback.
     */
    private PlayerViewCallback mPlayerViewCallback;

    private void initLivePlayer(Context mContext) {
        // Creates the player only once; later calls keep the existing player and its config.
        if (mLivePlayer != null)
            return;

        mLivePlayer = new TXLivePlayer(mContext);
        ScreenConfig mScreenPortrait = ScreenConfig.getInstance();
        mLivePlayConfig = new TXLivePlayConfig();
        mLivePlayer.setConfig(mLivePlayConfig);
        // Render mode and hardware decoding come from the ScreenConfig singleton's rotation and
        // visible fields, read only when the player is first created.
        mLivePlayer.setRenderMode(mScreenPortrait.rotation);
        mLivePlayer.setPlayListener(this);
        // Audio starts muted, and no code in this class unmutes it.
        mLivePlayer.setMute(true);
        mLivePlayer.enableHardwareDecode(mScreenPortrait.visible);
    }

    private void updatePlayState(int newState) {
        mCurrentPlayState = newState;
    }

    private void playLiveURL(String url, int playType) {
        // Does nothing when the player is absent; playWithUrl always creates the player before
        // calling this.
        if (mLivePlayer != null) {
            // The listener is set again because stopPlay clears it; without this line, events from
            // the restarted stream would not arrive.
            mLivePlayer.setPlayListener(this);
            long endLoad = System.currentTimeMillis();
            // currentUrl equals url at this point, because playWithUrl stores it before calling;
            // LiveConstants.videoWidth is passed as the count value.
            LiveUtils.trackPerformance(currentUrl, endLoad - LiveConstants.lastHeartbeatTime,
                    "pullLiveStreamingStart",
                    LiveConstants.videoWidth);
            int result = mLivePlayer.startLivePlay(url, playType);
            // Only a zero result marks playback as started; on any other result the state stays at
            // 2 from stopPlay, and mCurPlayType keeps its old value.
            if (result == 0) {
                mCurrentPlayState = 1;
                mCurPlayType = PLAYER_TYPE.PLAYER_TYPE_LIVE;
            }
        }
    }

    /**
     * Works when neither player exists, since each one is stopped only if non-null; the state
     * becomes 2 in every case.
     */
    public void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(false);
        }
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(false);
            mTXCloudVideoView.removeVideoView();
        }
        mCurrentPlayState = 2;
    }

    public void playWithUrl(String url) {
        // A null or empty URL shows a message and leaves current playback untouched.
        if (TextUtils.isEmpty(url)) {
            NotifyMsgHelper.showMessage(getContext(), "播放视频失败，播放连接为空");
            return;
        }
        currentUrl = url;
        // Stopping first ends the previous stream and clears its listener before the same player
        // starts the new URL.
        stopPlay();
        initLivePlayer(getContext());
        // stopPlay called removeVideoView, so the player is pointed at the view again before it
        // starts.
        mLivePlayer.setPlayerView(mTXCloudVideoView);
        playLiveURL(url, 1);
        // Set after the start attempt even when startLivePlay failed, so pause and resume then act
        // on the player.
        mCurrentPlayType = 2;
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.mPlayerViewCallback = callback;
    }

    // 播放控制：拖到某个时间点
    public void updateVideoProgress(long time) {
        // Seeking is ignored while mCurPlayType is LIVE or NULL.
        if (mCurPlayType == PLAYER_TYPE.PLAYER_TYPE_VOD) {
            mVodPlayer.seek(time);
        }
    }

    // 播放控制：播完收尾
    public void stopEnd() {
        // In VOD mode, this stops the player and resets its start time to 0.
        if (mCurPlayType == PLAYER_TYPE.PLAYER_TYPE_VOD) {
            mVodPlayer.stopPlay(false);
            mVodPlayer.setStartTime(0);
        }
    }
}
