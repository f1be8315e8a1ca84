/*
 * Contract for a screen tracked both through ScreenAutoTracker and through its own bound
 * TrackPage, PageLifecycle and argument Bundle.
 */
package track.pageview.hook;

import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.dortemex.android.lib.track.pageview.TrackPage;
import com.dortemex.android.lib.track.pageview.lifecycle.PageLifecycle;

public interface TrackPageActivity extends ScreenAutoTracker {
  /**
   * 当前页
   */
  TrackPage getPage();

  /**
   * 设置页面
   *
   * @param page page
   */
  void bindPage(TrackPage page);

  /**
   * 获取页面生命周期管理
   *
   * @return PageLifecycle
   */
  PageLifecycle getLifecycle();

  Bundle getArguments();
}
