/*
 * Plays the video named by the "url" intent extra in a full-screen player and reports playback to
 * the page tracker. onCreate finishes at once on a null or empty URL; otherwise it sets up, starts
 * and enlarges the player, logs "video_play", attaches a state listener and registers a screen
 * on/off receiver. Finish events come from two places: the listener at state 3, and onPause once
 * anything has played. Both go through calculate and playerCompletionLog, and onDestroy releases
 * the player and the receiver.
 */
package cn.DorteMex.util.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import fm.jiecao.jcvideoplayer_lib.JCPlayerStateListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.util.AppState;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSONObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import app.albedor.PageTracker;

import java.text.NumberFormat;

public class JCMMediaPalyActivity extends AppCompatActivity {
  public JCVideoPlayerStandard jcVideoPlayerStandard;
  private String url;

  /**
   * Gives "100%" when position equals duration, both zero included. Otherwise it returns
   * position/duration*100 in the default locale, with at most two decimals and no percent sign;
   * e.g. 1000 of 3000 ms is 33.333… and formats as "33.33". A zero duration with a nonzero
   * position divides to infinity rather than throwing.
   */
  private String calculate(float currentPositionWhenPlaying, float duration) {
    String percent;
    if (currentPositionWhenPlaying == duration) {
      percent = "100%";
    } else {
      NumberFormat numberFormat = NumberFormat.getInstance();
      // 设置精确到小数点后2位
      numberFormat.setMaximumFractionDigits(2);
      percent = numberFormat.format(currentPositionWhenPlaying / duration * 100) + "";
    }
    return percent;
  }

  /**
   * The event always carries the URL. totalDuration, currentTime and playedPercent are added only
   * for "video_play_finish", so the "video_play" call in onCreate sends just the URL under that
   * event name.
   */
  private void playerCompletionLog(String type, String url, float currentPositionWhenPlaying,
      float duration, String percent) {
    JSONObject extra = SingleJsonBuilder.singleEntryJson("url", url);
    if (type.equals("video_play_finish")) {
      extra.put("totalDuration", duration);
      extra.put("currentTime", currentPositionWhenPlaying);
      extra.put("playedPercent", percent);
    }
    PageTracker.getInstance().reportPageEvent(type, extra.toJSONString());
  }

  /**
   * Set only when onCreate gets past the URL check, hence the null check in onDestroy.
   */
  private BroadcastReceiver mBatInfoReceiver;

  private void screenListen() {

    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);

    mBatInfoReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Screen on and screen off run the same action: the current player's start button is
        // clicked as though the user tapped it.
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
          // 亮屏或灭屏时点击当前播放器的开始按钮
          if (null != JCVideoPlayerManager.getCurrentPlayer()) {
            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
          }
        }
      }
    };
    registerReceiver(mBatInfoReceiver, filter);
  }

  @Override
  public Resources getResources() {
    Resources resources = super.getResources();
    // A font scale other than 1 is reset to the defaults (scale 1) and written back into these
    // resources, so text here ignores the system font size.
    if (resources.getConfiguration().fontScale != 1) {
      Configuration configuration = new Configuration();
      configuration.setToDefaults();
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    return resources;
  }

  @Override
  public void onBackPressed() {
    // True means the player library consumed the key itself, so the activity stays open.
    if (JCVideoPlayer.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (newConfig.fontScale != 1) {
      getResources();
    }
    AppState.launchCount = getResources().getDisplayMetrics().widthPixels;
    AppState.lastVersionCode = getResources().getDisplayMetrics().heightPixels;
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    getWindow()
        .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    setContentView(R.layout.jc_video_activity);
    url = getIntent().getStringExtra("url");
    if (url == null || url.isEmpty()) {
      finish();
      return;
    }
    jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
    jcVideoPlayerStandard.setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
        View.VISIBLE, View.VISIBLE, View.VISIBLE);
    jcVideoPlayerStandard.titleTextView.setVisibility(View.GONE);
    jcVideoPlayerStandard.tinyBackImageView.setVisibility(View.GONE);
    // Setup comes before the start and fullscreen clicks so that both clicks act on this URL.
    jcVideoPlayerStandard.setUp(url, 0, "");
    jcVideoPlayerStandard.startButton.performClick();
    jcVideoPlayerStandard.fullscreenButton.performClick();
    jcVideoPlayerStandard.backButton.setVisibility(View.VISIBLE);
    jcVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The served player has no completion listener; the tree's state listener reports the end of
    // the video as state 3.
    JCPlayerStateListener.attach(jcVideoPlayerStandard, new JCPlayerStateListener() {
      @Override
      public void onError(int what, String msg) {
      }

      @Override
      public void onProgress(int state, int totalDuration, int currentPosition) {
        if (state != 3) {
          return;
        }
        float currentPositionWhenPlaying = jcVideoPlayerStandard.getCurrentPositionWhenPlaying();
        float duration = jcVideoPlayerStandard.getDuration();
        // Passing duration twice makes calculate take its equal branch, so this event always
        // reports "100%" while currentTime still holds the player's position.
        playerCompletionLog("video_play_finish", url, currentPositionWhenPlaying, duration,
            calculate(duration, duration));
      }
    });
    playerCompletionLog("video_play", url, 0, 0, "");
    screenListen();
  }

  @Override
  public void onDestroy() {
    JCVideoPlayer.releaseAllVideos();
    if (null != mBatInfoReceiver) {
      unregisterReceiver(mBatInfoReceiver);
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    float currentPositionWhenPlaying = jcVideoPlayerStandard.getCurrentPositionWhenPlaying();
    float duration = jcVideoPlayerStandard.getDuration();
    if (currentPositionWhenPlaying > 0) {// 0为未播放视频，未播放不计入
      // Uses the real position, e.g. 45000 of 90000 ms gives "50". Since the listener also logs at
      // the end, one viewing can send several finish events.
      playerCompletionLog("video_play_finish", url, currentPositionWhenPlaying,
          duration, calculate(currentPositionWhenPlaying, duration));
    }
    super.onPause();
  }
}
