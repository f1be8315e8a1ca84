/*
 * Plays a live room's video inside this RelativeLayout by hosting one Tencent cloud video view and
 * driving either a live player (TXLivePlayer) or an on-demand player (TXVodPlayer) into it.
 * playWithModel is the entry point: it stops what was playing, creates both players on first use,
 * picks the playback URL for ended rooms or the pull-stream URL otherwise, and sends RTMP and
 * http(s) FLV URLs to the live player and all other URLs to the VOD player. Player events arrive
 * in onPlayEvent or the VOD listener, which pass each event to the registered PlayerViewCallback,
 * update the shared play state and report timings through LiveNumberFormat. setPlayerViewCallback
 * must be called before playback starts, because both event paths call the callback with no null
 * check.
 */
package cn.DorteMex.Activity.live.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.live.LiveConstants;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.Activity.live.helper.LiveNumberFormat;
import cn.DorteMex.Activity.live.helper.SuperVodConfig;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频播放界面
 */
public class LivePlayerView extends RelativeLayout implements ITXLivePlayListener {
    private static final String TAG = "SuperPlayerView";
    private final int OP_SYSTEM_ALERT_WINDOW = 24;
    private ViewGroup mRootView;
    private TXCloudVideoView mTXCloudVideoView;
    //点播播放器
    private TXVodPlayer mVodPlayer;
    // 直播播放器
    private TXLivePlayer mLivePlayer;
    private TXVodPlayConfig mVodPlayConfig;
    private ITXVodPlayListener mVodListener;
    private TXLivePlayConfig mLivePlayConfig;


    private int mCurrentPlayMode = 1;
    // 音量调整控制类
    private AudioManager mAudioManager;

    private ViewGroup.LayoutParams mLayoutParamFullMode;
    // 当前播放状态：1 播放中，2 已停止，4 播放结束
    private int mCurrentPlayState = 1;

    private String mCurrentPlayVideoURL;
    /**
     * Set only when a live (RTMP or FLV) URL is chosen, and used as the stream key in every
     * performance and network-error report, so VOD playback keeps the last live URL here.
     */
    private String currentUrl;
    private Context mContext;
    // 点播和直播的播放type：1 点播，2 直播
    private int mCurrentPlayType;
    // 当前点播还是直播
    private PLAYER_TYPE mCurPlayType = PLAYER_TYPE.PLAYER_TYPE_NULL;
    private PlayerViewCallback mPlayerViewCallback;
    private LiveRoomInfo liveRoomInfo;
    /**
     * Millisecond timestamps of the latest stall (2105) and buffering (2007) events; 0 means
     * nothing is pending. On the next 2004 the elapsed time is reported and the field resets, e.g.
     * buffering at 10000 and playback at 12500 reports 2500.
     */
    private long kaTime = 0, huanTime = 0;

    /**
     * Every constructor only builds the view; the players are not created until playWithModel
     * runs.
     */
    public LivePlayerView(Context context) {
        super(context);
        initView(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs once per view, because a second call returns at the null check. Render mode and
     * hardware decoding come from the SuperVodConfig singleton's mode and draggable fields, and
     * this view receives the live events.
     */
    private void initLivePlayer(Context context) {
        if (mLivePlayer != null) {
            return;
        }
        // 创建 player 对象
        mLivePlayer = new TXLivePlayer(context);
        SuperVodConfig mConfig = SuperVodConfig.getInstance();
        //创建 config 对象
        mLivePlayConfig = new TXLivePlayConfig();
        // 设置 player 的 config
        mLivePlayer.setConfig(mLivePlayConfig);
        mLivePlayer.setRenderMode(mConfig.mode);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mConfig.draggable);
    }

    /**
     * The layout is inflated with no parent, and only its cloud video view is kept.
     */
    private void initView(Context context) {
        mContext = context;
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_live_play_view, null);
        mTXCloudVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.superplayer_cloud_video_view);
        mLayoutParamFullMode = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        removeAllViews();
        // A view that still has a parent cannot be added to another ViewGroup (Android throws
        // IllegalStateException), so the video view is detached from the inflated root before
        // addView.
        mRootView.removeView(mTXCloudVideoView);
        addView(mTXCloudVideoView);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Builds the VOD player once, with the same config source as the live player. The listener is
     * kept in mVodListener so playVodURL can attach it again after stopPlay clears it.
     */
    private void initVodPlayer(Context context) {
        if (mVodPlayer != null) {
            return;
        }
        // 创建 player 对象
        mVodPlayer = new TXVodPlayer(context);
        SuperVodConfig mConfig = SuperVodConfig.getInstance();

        //创建 config 对象
        mVodPlayConfig = new TXVodPlayConfig();
        // 设置 player 的 config
        mVodPlayer.setConfig(mVodPlayConfig);
        mVodPlayer.setRenderMode(mConfig.mode);
        //点播事件监听类
        mVodPlayer.setVodListener(mVodListener = new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int e, Bundle bundle) {
                // The event goes to the callback first, then playback start (2004) or ready (2013)
                // sets state 1 and playback end (2006) sets state 4.
                mPlayerViewCallback.playEvent(e, bundle);
                switch (e) {
                    //2004 开始播放
                    case 2004:
                        updatePlayState(1);
                        break;
                    //2006 播放结束
                    case 2006:
                        updatePlayState(4);
                        break;
                    //2013 播放器已准备完成
                    case 2013:
                        updatePlayState(1);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                // On each status update the render mode follows the frame shape: wider than tall
                // gives 1, otherwise 0. So 1280x720 gives 1, 720x1280 gives 0, and equal or
                // missing sizes (both read as 0) give 0.
                int vWidth = bundle.getInt("VIDEO_WIDTH");
                int vHeight = bundle.getInt("VIDEO_HEIGHT");
                if (vWidth > vHeight) {
                    txVodPlayer.setRenderMode(1);
                } else {
                    txVodPlayer.setRenderMode(0);
                }
            }
        });
        // With auto-play on, startPlay begins playback at once, with no separate start call.
        mVodPlayer.setAutoPlay(true);
        mVodPlayer.enableHardwareDecode(mConfig.draggable);
    }

    /**
     * 视频格式: FLV
     */
    public static boolean isFLVPlay(final String videoURL) {
        if (!TextUtils.isEmpty(videoURL) && (videoURL.startsWith("http://") || videoURL.startsWith("https://"))
                && videoURL.contains(".flv")) {
            return true;
        }
        return false;
    }

    /**
     * 视频格式: RTMP
     */
    public static boolean isRTMPPlay(final String videoURL) {
        if (!TextUtils.isEmpty(videoURL) && videoURL.startsWith("rtmp")) {
            return true;
        }
        return false;
    }

    /**
     * 暂停
     */
    private void pause() {
        // Chooses the player from mCurrentPlayType, which is set at the end of playWithModel.
        // Before any play it is 0, so nothing is paused.
        if (mCurrentPlayType == 1) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
        }
        if (mCurrentPlayType == 2) {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
            }
        }
    }

    /**
     * 播放直播
     *
     * @param videoURL 视频地址URL
     * @param playType {@link TXLivePlayer#PLAY_TYPE_LIVE_RTMP} 播放RTMP协议的直播流。
     *                 {@link TXLivePlayer#PLAY_TYPE_LIVE_FLV} 播放FLV协议的直播流。
     */
    private void playLiveURL(final String videoURL, int playType) {
        mCurrentPlayVideoURL = videoURL;
        // stopPlay clears the listener, so it is attached again here. The time since
        // LiveConstants.lastHeartbeatTime is reported as "pullLiveStreamingStart" before the start
        // request.
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(this);
            LiveNumberFormat.reportPerformance(currentUrl, System.currentTimeMillis() - LiveConstants.lastHeartbeatTime, "pullLiveStreamingStart", LiveConstants.videoWidth);
            int result = mLivePlayer.startPlay(videoURL, playType);
            // State and type change only when startPlay returns 0. On failure the state stays 2
            // from the stopPlay run in playWithModel.
            if (result == 0) {
                mCurrentPlayState = 1;
                mCurPlayType = PLAYER_TYPE.PLAYER_TYPE_LIVE;
            }
        }
    }

    /**
     * 播放点播视频
     */
    private void playVodURL(String videoURL) {
        // A null or empty URL is ignored, leaving the stored URL and state unchanged.
        if (videoURL != null && !"".equals(videoURL)) {
            mCurrentPlayVideoURL = videoURL;
            if (mVodPlayer != null) {
                mVodPlayer.setVodListener(mVodListener);
                int result = mVodPlayer.startPlay(videoURL);
                if (result == 0) {
                    mCurrentPlayState = 1;
                    mCurPlayType = PLAYER_TYPE.PLAYER_TYPE_VOD;
                }
            }
        }
    }

    /**
     * 恢复播放
     */
    private void resume() {
        if (mCurrentPlayType == 1) {
            if (mVodPlayer != null) {
                mVodPlayer.resume();
            }
        }
        if (mCurrentPlayType == 2) {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // Listeners are cleared before stopping, so no events reach this view until a play method
        // attaches them again. State becomes 2 even when neither player exists yet.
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

    public void release() {

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Throwable e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * 获取当前播放模式
     */
    public int getPlayMode() {
        return mCurrentPlayMode;
    }

    /**
     * 获取播放状态
     */
    public int getPlayState() {
        return mCurrentPlayState;
    }


    /**
     * Builds a fixed-width, multi-line text of CPU, resolution, speed, jitter, FPS, GOP, audio
     * bitrate, cache queues, video bitrate, server IP and audio info from the status bundle. The
     * audio cache threshold is printed with one decimal.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
        String msg = StringUtils.newBuilderString("CPU:").append(bundle.getString("CPU_USAGE")).toString();

        int resolution = bundle.getInt("VIDEO_WIDTH");
        String res = StringUtils.newBuilderString("RES:").append(resolution).append("*")
                .append(bundle.getInt("VIDEO_HEIGHT")).toString();
        String speed = StringUtils.newBuilderString("SPD:").append(bundle.getInt("NET_SPEED")).append("Kbps").toString();
        String jitter = StringUtils.newBuilderString("JIT:").append(bundle.getInt("NET_JITTER")).toString();
        String fps = StringUtils.newBuilderString("FPS:").append(bundle.getInt("VIDEO_FPS")).toString();
        // 关键帧间隔
        int gop = bundle.getInt("VIDEO_GOP");
        String gopText = StringUtils.newBuilderString("GOP:").append(gop).append("s").toString();
        String audioBitrate = StringUtils.newBuilderString("ARA:").append(bundle.getInt("AUDIO_BITRATE")).append("Kbps").toString();
        String queSize = StringUtils.newBuilderString("QUE:").append(bundle.getInt("AUDIO_CACHE")).append("|")
                .append(bundle.getInt("VIDEO_CACHE")).append(",").append(bundle.getInt("V_SUM_CACHE_SIZE")).append(",")
                .append(bundle.getInt("V_DEC_CACHE_SIZE")).append("|").append(bundle.getInt("AV_RECV_INTERVAL"))
                .append(",").append(bundle.getInt("AV_PLAY_INTERVAL")).append(",")
                .append(String.format("%.1f", bundle.getFloat("AUDIO_CACHE_THRESHOLD")))
                .toString();
        //当前视频码率
        String vra = StringUtils.newBuilderString("VRA:").append(bundle.getInt("VIDEO_BITRATE")).append("Kbps").toString();
        //当前服务器IP
        String svrIP = StringUtils.newBuilderString("SVR:").append(bundle.getString("SERVER_IP")).toString();
        //当前音频信息
        String audioInfo = StringUtils.newBuilderString("AUDIO:").append(bundle.getString("AUDIO_PLAY_INFO")).toString();
        String msgWithID = String.format("%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s\n%-14s %-14s",
                msg, res, speed, jitter, fps, gopText, audioBitrate, queSize, vra, svrIP, audioInfo);
    }

    /**
     * Activity生命周期 暂停
     */
    public void onPause() {
        pause();
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // Every live event goes to the callback first, whatever the switch below then does.
        mPlayerViewCallback.playEvent(event, bundle);
        switch (event) {
            //2003 首帧
            case 2003:
                LiveNumberFormat.reportPerformance(currentUrl, System.currentTimeMillis() - LiveConstants.lastHeartbeatTime, "firstFrameLoad", 1);
                break;
            //2004
            case 2004:
                // Each start of playback increments the shared LiveConstants.frameRate counter and
                // reports it, then closes any open buffering or stall interval against the same
                // timestamp.
                long saveTime = System.currentTimeMillis();
                updatePlayState(1);
                LiveConstants.frameRate++;
                LiveNumberFormat.reportPerformance(currentUrl, saveTime - LiveConstants.lastHeartbeatTime, "liveStartPlay", LiveConstants.frameRate);
                //缓冲
                if (huanTime != 0) {
                    LiveNumberFormat.reportNetworkError(currentUrl, saveTime - huanTime, "缓冲", "直播流拉取", "视频播放进入缓冲状态");
                    huanTime = 0;
                }
                if (kaTime != 0) {
                    LiveNumberFormat.reportNetworkError(currentUrl, saveTime - kaTime, "卡顿", "直播流拉取", "当前视频播放出现卡顿");
                    kaTime = 0;
                }
                break;
            //2006
            case 2006:
                // stopPlay sets state 2, so it must run before updatePlayState(4). The reverse
                // order would leave the view reporting stopped instead of ended.
                stopPlay();
                updatePlayState(4);
                break;
            //2007
            case 2007:
                // Buffering keeps state 1; the start time is held until the next 2004 reports the
                // duration.
                huanTime = System.currentTimeMillis();
                updatePlayState(1);
                break;
            //2103
            case 2103:
                updatePlayState(1);
                // A reconnect attempt is reported with duration 0 and playback is left running.
                LiveNumberFormat.reportNetworkError(currentUrl, 0, "连接失败", "网络请求", "网络断连，已启动自动重连");
                break;
            //-2301
            case -2301:
                stopPlay();
                updatePlayState(4);
                LiveNumberFormat.reportNetworkError(currentUrl, 0, "连接失败", "网络请求", "网络断连，且经多次重连亦不能恢复，更多重试请自行重启播放");
                break;
            //2105
            case 2105:
                kaTime = System.currentTimeMillis();
                break;
            //2009动态切换分辨率
            case 2009:
                // Like the VOD status handler, the new resolution sets render mode 1 when the
                // first parameter is greater than the second, and 0 otherwise.
                if (bundle.getInt("EVT_PARAM1") > bundle.getInt("EVT_PARAM2")) {
                    mLivePlayer.setRenderMode(1); // 切换画面比例
                } else {
                    mLivePlayer.setRenderMode(0); // 切换画面比例
                }
                break;
            //2013
            case 2013:
                updatePlayState(1);
                break;
            //2101 视频解码失败
            case 2101:
                LiveNumberFormat.reportNetworkError(currentUrl, 0, "解析失败", "直播流拉取", "当前视频帧解码失败");
                break;
            default:
                break;
        }
    }

    /**
     * Activity生命周期 恢复
     */
    public void onResume() {
        resume();
    }

    /**
     * A null model is ignored, and current playback continues.
     */
    public void playWithModel(LiveRoomInfo videoModel) {
        if (videoModel == null) return;
        this.liveRoomInfo = videoModel;
        // Stopping comes before player creation, so on the first call, with no players yet, it
        // only sets state 2.
        stopPlay();
        String playUrl;

        initLivePlayer(getContext());
        initVodPlayer(getContext());

        // Rooms with status "TERMINATION" play their recorded playback URL; any other status,
        // including null, uses the live pull-stream URL.
        if (TextUtils.equals("TERMINATION", liveRoomInfo.getRoomStatus())) {
            playUrl = liveRoomInfo.getPlaybackUrl();
        } else {
            playUrl = liveRoomInfo.getPullStreamAppUrl();
        }

        // With no URL the user sees a message and the method returns, leaving playback stopped and
        // the previous play type in place.
        if (TextUtils.isEmpty(playUrl)) {
            NotifyMsgHelper.u(getContext(), "播放视频失败，播放连接为空");
            return;
        }

        // RTMP is checked before FLV; both go to the live player and record currentUrl for
        // reporting. Any other URL, such as an HLS or MP4 link, goes to the VOD player.
        if (isRTMPPlay(playUrl)) {
            mLivePlayer.setPlayerView(mTXCloudVideoView);
            currentUrl = playUrl;
            playLiveURL(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        } else if (isFLVPlay(playUrl)) {
            mLivePlayer.setPlayerView(mTXCloudVideoView);
            currentUrl = playUrl;
            playLiveURL(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        } else {
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            playVodURL(playUrl);
        }

        // Repeats the URL test to set the numeric type (2 live, 1 VOD) that pause and resume use.
        // This happens even when startPlay failed.
        updatePlayType((isRTMPPlay(playUrl) || isFLVPlay(playUrl)) ? 2 : 1);
    }


    public void resetPlayer() {
        stopPlay();
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /**
     * Acts only when the last successful start was VOD, and resets the start position to 0 after
     * stopping.
     */
    public void stopEnd() {
        if (mCurPlayType == PLAYER_TYPE.PLAYER_TYPE_VOD) {
            mVodPlayer.stopPlay(false);
            mVodPlayer.setStartTime(0);
        }
    }


    /**
     * Seeks only during VOD playback and passes the value to the player unchanged; live streams
     * ignore it.
     */
    public void updateVideoProgress(long time) {
        if (mCurPlayType == PLAYER_TYPE.PLAYER_TYPE_VOD) {
            mVodPlayer.seek(time);
        }
    }

    private void updatePlayState(int state) {
        mCurrentPlayState = state;
    }

    private void updatePlayType(int type) {
        mCurrentPlayType = type;
    }

    /**
     * 播放类型
     */
    private enum PLAYER_TYPE {
        PLAYER_TYPE_NULL,
        PLAYER_TYPE_VOD,
        PLAYER_TYPE_LIVE
    }

    /**
     * Of these methods, this view calls only playEvent, for every live and VOD player event.
     */
    public interface PlayerViewCallback {
        /**
         * 点击小屏模式的返回按钮
         */
        void onClickSmallReturnBtn();

        /**
         * 开始全屏播放
         */
        void onStartFullScreenPlay();

        /**
         * 点击悬浮窗模式的关闭按钮
         */
        void onClickFloatCloseBtn();

        /**
         * 开始悬浮窗播放
         */
        void onStartFloatWindowPlay();

        /**
         * 退出全屏播放
         */
        void onStopFullScreenPlay();

        void playEvent(int event, Bundle bundle);
    }

}
