/*
 * Receives a TrackPage on entry and, separately, how long it stayed, in milliseconds.
 */
package track.pageview.hook;

import com.dortemex.android.lib.track.pageview.TrackPage;

/**
 * 页面事件监听器
 */
public interface PageEventListener {

  void onPageEnter(TrackPage page);

  void onPageDuration(TrackPage page, long durationMillis);
}
