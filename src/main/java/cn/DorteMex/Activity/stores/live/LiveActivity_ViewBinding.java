/*
 * Binds the views of a LiveActivity to its fields and routes clicks on two of them to its
 * onViewClicked method. The constructor looks up each view by id in the source view and casts it
 * to the field's type. It keeps the two clickable views in fields so that unbind can later detach
 * their listeners. unbind clears the activity's view fields and those listeners, and it may run
 * only once per binding.
 */
package cn.DorteMex.Activity.stores.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public LiveActivity target;

  public View playerClickTarget;

  public View rlVideoPlayClickTarget;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.playerView, "field 'playerView' and method 'onViewClicked'");
    target.playerView = Utils.castView(view, R.id.playerView, "field 'playerView'", StoreLivePlayerView.class);
    playerClickTarget = view;
    // Both listeners forward to the same onViewClicked, which receives the clicked view, so it can
    // tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video_play, "field 'rlVideoPlay' and method 'onViewClicked'");
    target.rlVideoPlay = Utils.castView(view, R.id.rl_video_play, "field 'rlVideoPlay'", RelativeLayout.class);
    rlVideoPlayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.imLiveHint = Utils.findRequiredViewAsType(source, R.id.img_live_hint, "field 'imLiveHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second call fails here instead of reaching the already-cleared click targets below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.imgCover = null;
    target.rlVideoPlay = null;
    target.recycleView = null;
    target.imLiveHint = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    playerClickTarget.setOnClickListener(null);
    playerClickTarget = null;
    rlVideoPlayClickTarget.setOnClickListener(null);
    rlVideoPlayClickTarget = null;
  }
}
