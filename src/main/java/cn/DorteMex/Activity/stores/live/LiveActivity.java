/*
 * Plays a shop's live camera channels: a two-column grid lists the shop's channels, and the
 * selected one streams in StoreLivePlayerView. Setup asks the presenter for the channels, and
 * getShopChannelsSuccess stores them and selects the first after a network check. Selecting a
 * channel requests live data, then getDramerioLiveDataSuccess keeps the channel and device ids and
 * requests the play URL, and getLiveUrlSuccess starts playback. A heartbeat then calls
 * presenter.refresh every 25 seconds through HeartbeatHandler until onStop or onDestroy clears it.
 * Taps on the player toggle pause and resume.
 */
package cn.DorteMex.Activity.stores.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.stores.live.adapter.StoreLivePositionAdapter;
import cn.DorteMex.Activity.stores.live.mvp.presenter.StoreLivePresenterImpl;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.live.LiveBean;
import cn.DorteMex.domain.live.LiveUrl;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveBean;
import cn.DorteMex.domain.live.DramerioLiveData;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import live.callback.LiveChannelView;
import live.contract.LiveContract;

/**
 * setUpData reads the extras ShopId and Name, so start and this route must keep those keys.
 */
@Router(value = "/shop/live",
        requiredParams = {"ShopId"},
        stringParams = {"id"},
        transfer = "id=>ShopId")
public class LiveActivity extends BaseCommonActivity<LiveContract.LivePresenter>
        implements StoreLivePlayerView.PlayerViewCallback, CommonRecyclerViewAdapter.OnItemClickListener, LiveChannelView {
    public static void start(Context context, String name, String id) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("Name", name);
        intent.putExtra("ShopId", id);
        context.startActivity(intent);
    }

    // The fallback player height is AppState.launchCount * 576 / 720 until the stream reports its
    // size; with 1080 that gives 864.
    private final static int defaultHeight = 576;//屏幕比例为宽:高 = 10:8
    private final static int defaultWidth = 720;

    @BindView(R.id.rl_video_play)
    public RelativeLayout rlVideoPlay;
    @BindView(R.id.img_live_hint)
    public ImageView imLiveHint;
    @BindView(R.id.img_cover)
    public ImageView imgCover;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.playerView)
    public StoreLivePlayerView playerView;//直播

    // PLAY_STATE_PAUSE has no initializer and so is 0, distinct from PLAY_STATE_PLAYING (1000) and
    // from the initial playState of -1.
    private static int PLAY_STATE_PLAYING = 1000, PLAY_STATE_PAUSE;
    private StoreLivePositionAdapter storeLiveAdapter;

    private String curUrl;
    private String curChannel;
    private String curChannelId;
    private String curDeviceSn;

    // curPlayerPosition starts at -1 so that the first onItemClick(0) is not skipped as a repeat.
    // playState -1 makes taps on the player do nothing until playback starts.
    private int curPlayerPosition = -1, playState = -1;
    private String shopId;
    private String shopName;
    // The same list object is given to the adapter, so getShopChannelsSuccess fills it in place
    // instead of replacing it.
    private List<String> shopChannels = new ArrayList<>();
    private ShopChannelData shopChannelData;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_live, R.string.fuwumendian);
        ButterKnife.bind(this);
    }


    @Override
    public void setUpData() {
        shopName = getIntent().getStringExtra("Name");
        shopId = getIntent().getStringExtra("ShopId");
        if (!TextUtils.isEmpty(shopName))
            titleBar.setTitleBarCenterView(shopName);
        // mDialog follows the presenter's showDialog calls, while videoBuffDialog covers video
        // buffering.
        mDialog = LoadingDialogs.createLoadingDialog(this);
        videoBuffDialog = LoadingDialogs.createLoadingDialog(this);
        storeLiveAdapter = new StoreLivePositionAdapter(this, shopChannels, R.layout.item_store_live);

        storeLiveAdapter.setOnItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(storeLiveAdapter);
        playerView.setPlayerViewCallback(this);
        obtainShopLive();
        // The handler is created after the channel request; startHeartbeat also creates one if it
        // is still null.
        handler = new HeartbeatHandler(this);
    }

    @Override
    public void setUpView() {
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        layoutParams.height = AppState.launchCount * defaultHeight / defaultWidth;
        playerView.setLayoutParams(layoutParams);
        GlideImageLoader.createForFragment(this).loadSimple("https://img.cdn.example/images/live_hint.png", imLiveHint);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemClick(int position) {
        // Tapping the channel already selected does nothing.
        if (curPlayerPosition == position) {
            return;
        }
        if (storeLiveAdapter != null) {
            storeLiveAdapter.setSelectedPosition(position);
            storeLiveAdapter.notifyDataSetChanged();
        }
        // The cover and the pause overlay are hidden, and the buffering dialog stays up until the
        // player reports that playback started.
        imgCover.setVisibility(View.GONE);
        rlVideoPlay.setVisibility(View.GONE);
        changBuffDialog(true);
        curChannel = shopChannels.get(position);
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(curChannel)) {
            // Integer.parseInt throws NumberFormatException when shopId is not a decimal integer;
            // the same holds in getLiveUrl and obtainShopLive.
            presenter.GetDramerioLiveData(Integer.parseInt(shopId), curChannel);
        }
        // The position is stored even when the request was skipped for an empty id or channel.
        curPlayerPosition = position;
    }

    // Used when the user declines playback on a non-WiFi network: the player is reset and the
    // screen closes.
    private void playerStop() {
        if (playerView != null) {
            playerView.resetPlayer();
        }
        finish();
    }

    private void playerPause() {
        if (playerView != null)
            playerView.pause();
    }

    // Resuming needs a play URL; if none has arrived yet, a fresh URL is requested for the current
    // channel instead.
    private void playerResume() {
        if (playerView != null) {
            if (!TextUtils.isEmpty(curUrl)) {
                playerView.resume();
                changBuffDialog(true);
            } else {
                getLiveUrl(curChannel);
            }

        }
    }

    private void getLiveUrl(String channel) {
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(channel)) {
            presenter.getLiveUrl(Integer.parseInt(shopId), channel);
        }
    }

    @Override
    public void playEvent(int event, Bundle param) {
        if (event == 2004) {
            // playback has started
            changBuffDialog(false);
            playState = PLAY_STATE_PLAYING;
        } else if (event == 2009) {
            // video resolution changed
            int width = param.getInt("EVT_PARAM1");
            int hight = param.getInt("EVT_PARAM2");
            if (width > 0 && hight > 0) {
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                // The new height keeps the stream's ratio: a 1280 by 720 stream with launchCount
                // 1080 gives 1080 * 720 / 1280 = 607 in integer math.
                layoutParams.height = AppState.launchCount * hight / width;
                playerView.setLayoutParams(layoutParams);
            }

        }

    }

    @OnClick({R.id.rl_video_play, R.id.playerView})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_video_play || id == R.id.playerView) {
            showPlayIcon();
        }
    }


    // The dialog is touched only on a change of state, and nothing is shown or dismissed once the
    // activity is finishing.
    public void changBuffDialog(boolean isShow) {
        if (videoBuffDialog != null && !isFinishing()) {
            if (isShow && !videoBuffDialog.isShowing()) {
                videoBuffDialog.show();
            } else if (!isShow && videoBuffDialog.isShowing()) {
                videoBuffDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (playerView != null) {
            playerView.release();
            if (playerView.getPlayMode() != 2) {
                playerView.resetPlayer();
            }
        }
        // Removing every callback and message stops any pending heartbeat before the activity goes
        // away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    // Playing switches to paused and shows the pause overlay, while paused resumes and hides both
    // overlays. Any other playState, such as -1 before the first start event, is ignored.
    private void showPlayIcon() {
        if (playerView != null) {
            if (playState == PLAY_STATE_PLAYING) {
                playState = PLAY_STATE_PAUSE;
                playerPause();
                rlVideoPlay.setVisibility(View.VISIBLE);
            } else if (playState == PLAY_STATE_PAUSE) {
                playerResume();
                rlVideoPlay.setVisibility(View.GONE);
                imgCover.setVisibility(View.GONE);
            }
        }
    }

    // The player's small-return, float-window and full-screen callbacks are accepted and do
    // nothing here.
    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onStartFullScreenPlay() {

    }

    @Override
    public void onStopFullScreenPlay() {

    }

    private Dialog mDialog;
    private Dialog videoBuffDialog;

    @Override
    public void showDialog(boolean show) {
        if (mDialog != null && !isFinishing()) {
            if (show && !mDialog.isShowing()) {
                mDialog.show();
            } else if (!show && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public LiveContract.LivePresenter createPresenter() {
        return new StoreLivePresenterImpl();
    }

    @Override
    public void getShopChannelsSuccess(ShopChannelData data) {
        // A null result is ignored, and a null or empty channel list keeps the channels already
        // held. Playback starts only when at least one channel is present.
        if (data == null) {
            return;
        }
        shopName = data.getShopName();
        if (!TextUtils.isEmpty(shopName)) {
            titleBar.setTitleBarCenterView(shopName);
        }
        String shopImage = data.getShopImage();
        if (!TextUtils.isEmpty(shopImage)) {
            GlideImageLoader.createForActivity(this).loadWithPlaceholderRes(R.drawable.zhanwei_banner, shopImage, imgCover);
        }
        List<String> clist = data.getChannels();
        if (clist != null && !clist.isEmpty()) {
            shopChannels.clear();
            shopChannels.addAll(clist);
        }
        if (shopChannels != null && !shopChannels.isEmpty()) {
            checkNetworkAndStartPlay();
        }

    }

    private void obtainShopLive() {
        if (!TextUtils.isEmpty(shopId)) {
            presenter.GetShopChannels(Integer.parseInt(shopId));
        }
    }


    // A missing data, bean or live object ends the chain here without asking for a URL.
    @Override
    public void getDramerioLiveDataSuccess(DramerioLiveData data) {
        if (data == null) {
            return;
        }
        DramerioLiveBean bean = data.getData();
        if (bean == null) {
            return;
        }
        LiveBean liveBean = bean.getLive();
        if (liveBean == null) {
            return;
        }
        // These ids form the device source string sent with each heartbeat refresh.
        curChannelId = liveBean.getChannel_Id();
        curDeviceSn = liveBean.getDevice_Id();
        getLiveUrl(curChannel);
    }

    @Override
    public void getLiveUrlSuccess(LiveUrl data) {
        if (playerView != null) {
            if (data != null && !TextUtils.isEmpty(data.getPlayUrl())) {
                curUrl = data.getPlayUrl();
                playerView.playWithUrl(data.getPlayUrl());
            }
            // The heartbeat starts whenever the player view exists, even if no play URL came back.
            startHeartbeat();
        }
    }

    // 25 is in seconds and is multiplied by 1000 for the delays, so heartbeats run every 25000 ms.
    private final static short defaultHeartbeat = 25;
    private final static String defaultVideoType = "hflv";
    private final static String defaultRate = "700";

    private void startHeartbeat() {
        if (handler == null) {
            handler = new LiveActivity.HeartbeatHandler(this);
        }
        // Clearing pending callbacks first keeps a repeated call from running two heartbeat chains
        // at once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendHeartbeatMsg();
            }
        }, defaultHeartbeat * 1000);
    }

    private void sendHeartbeatMsg() {
        if (handler != null) {
            Message msg = new Message();
            // what 0 is the only message HeartbeatHandler acts on.
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    private void refresh() {
        presenter.refresh(defaultVideoType, getDeviceSource());

    }

    private String getDeviceSource() {
        // Joins device id, channel id and rate with dashes: D1, 3 and 700 give D1-3-700, and an id
        // that never arrived appears as null.
        return curDeviceSn + "-" + curChannelId + "-" + defaultRate;
    }

    private Handler handler;

    // refreshes the live stream and schedules the next heartbeat
    public class HeartbeatHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public HeartbeatHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * Each what 0 message refreshes the stream and posts the next heartbeat 25 seconds later,
         * so the chain continues until its callbacks are removed. Nothing happens once the weakly
         * held activity has been collected.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveActivity activity = (LiveActivity) activityRef.get();
            if (activity != null) {
                switch (msg.what) {

                    case 0:
                        refresh();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendHeartbeatMsg();
                            }
                        }, defaultHeartbeat * 1000);

                        break;

                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Heartbeats stop once the screen is no longer visible, and onRestart starts them
            // again on return.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Heartbeats resume only if a play URL was received before the screen stopped.
        if (!TextUtils.isEmpty(curUrl)) {
            startHeartbeat();
        }
    }

    // With no network only a notice is shown. On a non-WiFi network a confirmation dialog plays
    // channel 0 on confirm and closes the screen on cancel, while on WiFi channel 0 starts at
    // once.
    private void checkNetworkAndStartPlay() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!NetworkUtil.isWifiConnected(this)) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                builder.setType(1);
                builder.content = "当前为非WiFi网络，继续播放会\n耗费流量，是否继续观看？";
                CommonAlertDialog dialog = builder
                        .setCancelText("否").setConfirmText("是").setConfirmListener(alertDialog -> {
                            alertDialog.dismiss();
                            if (shopChannels != null && !shopChannels.isEmpty()) {
                                onItemClick(0);
                            }
                        }).setCancelListener(alertDialog -> {
                            alertDialog.dismiss();
                            playerStop();
                        }).create();
                dialog.show();
            } else if (shopChannels != null && !shopChannels.isEmpty()) {
                onItemClick(0);
            }
        } else {
            NetworkUtil.notifyNoNetwork(this);
        }
    }

}
