/*
 * Full-screen player for a video whose path arrives as the "path" extra set by actionStart.
 * onCreate sets the layout, then calls initIntent, initView, initListener and initData in that
 * order. initData needs both the uri from initIntent and the evpPlayer from initView. The activity
 * is the player's callback, and it finishes itself when playback completes. The player is paused
 * in onPause and released in onDestroy. onNewIntent parses the new path and reloads the source.
 */
package com.android.tuhukefu.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.player.EasyVideoPlayer;
import com.hyphenate.easeui.ui.EaseShowLocalVideoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

/**
 * 播放视频
 */
public class KeFuVideoDetailActivity extends EaseShowLocalVideoActivity implements View.OnClickListener {

    private final static String TAG = "KeFuVideoDetailActivity";

    private EasyVideoPlayer evpPlayer;
    private View backView;

    /**
     * Stays null until a non-empty path is parsed; a later intent without a path keeps the earlier
     * value.
     */
    private Uri uri;

    /**
     * 启动播放视频页面
     *
     * @param context 当前页面的上下文
     * @param url     视频的地址
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, KeFuVideoDetailActivity.class);
        // The key must match the one read in initIntent.
        intent.putExtra("path", url);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Autoplay is enabled before any source is assigned.
        evpPlayer.setAutoPlay(true);
        if (null != uri) {
            evpPlayer.setSource(uri);
        }
    }

    @Override
    public void initIntent(Intent intent) {
        String path = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            uri = Uri.parse(path);
        }

        // finish() only schedules the close, so onCreate still runs the remaining init steps; the
        // null check in initData then skips setSource.
        if (null == uri) {
            this.finish();
        }
    }

    @Override
    public void initListener() {
        // Player events such as completion come back to this activity's own overrides.
        evpPlayer.setCallback(this);
    }

    @Override
    public void initView() {
        evpPlayer = (EasyVideoPlayer) findViewById(R.id.evp_player);
        backView = findViewById(R.id.iv_back);
        // The back view is optional; a click listener is attached only if the layout contains it.
        if (null != backView) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    KeFuVideoDetailActivity.this.finish();
                    // The click is reported to the tracking helper after finish() has been
                    // requested.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClickVideoFrame(EasyVideoPlayer player) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
        // Playback ending closes the screen.
        this.finish();
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception err) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_activity_video_detail);
        setFitSystemForTheme(false, R.color.transparent, false);
        // The order matters: the views must exist before listeners are set, and the uri must be
        // parsed before initData uses it.
        initIntent(this.getIntent());
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != evpPlayer) {
            evpPlayer.release();
            // Cleared after release so that the null checks in onPause see no player.
            evpPlayer = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with an empty path leaves uri at its old value, so the previous video is set
        // as the source again.
        this.initIntent(intent);
        if (null != uri) {
            evpPlayer.setSource(uri);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != evpPlayer) {
            evpPlayer.pause();
        }
    }
}
