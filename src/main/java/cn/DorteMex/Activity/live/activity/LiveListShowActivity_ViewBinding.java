/*
 * Connects LiveListShowActivity to its layout: the constructor looks up the RecyclerView and the
 * refresh layout by id and stores them in the activity's fields. It also routes clicks on the back
 * view to the activity's onclick. The back view is kept so that unbind can remove its listener and
 * clear every field it set.
 */
package cn.DorteMex.Activity.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListShowActivity_ViewBinding implements Unbinder {
  private LiveListShowActivity target;

  private View backView;

  @UiThread
  public LiveListShowActivity_ViewBinding(LiveListShowActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListShowActivity_ViewBinding(final LiveListShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so layout changes fail here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_body, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.live_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_back, "method 'onclick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one another, so a fast
    // double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListShowActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
