/*
 * Looks up the empty-state view's children by id, stores them in its public fields and sends
 * clicks on the action row to its onClick. unbind undoes this exactly once.
 */
package cn.DorteMex.Activity.forum.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dortemex.android.bbs.R;

import butterknife.internal.Utils;

public class EmptyViewGlobalManager_ViewBinding implements Unbinder {
  public EmptyViewGlobalManager target;

  public View defaultRefreshView;

  @UiThread
  public EmptyViewGlobalManager_ViewBinding(EmptyViewGlobalManager target) {
    // Uses the target itself as the search root, because initView inflated the layout directly
    // into it.
    this(target, target);
  }

  @UiThread
  public EmptyViewGlobalManager_ViewBinding(final EmptyViewGlobalManager target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted field description in the
    // message, when the id is missing or the view has the wrong type.
    target.ivEmptyViewGlobal = Utils.findRequiredViewAsType(source, R.id.iv_empty_view_global, "field 'ivEmptyViewGlobal'",
        ImageView.class);
    target.tvEmptyViewGlobal = Utils.findRequiredViewAsType(source, R.id.tv_empty_view_global, "field 'tvEmptyViewGlobal'",
        TextView.class);
    View view = Utils.findRequiredView(source, R.id.layout_mpty_view_global_default_refresh, "field 'layoutMptyViewGlobalDefaultRefresh' and method 'onClick'");
    target.layoutMptyViewGlobalDefaultRefresh = Utils.castView(view, R.id.layout_mpty_view_global_default_refresh, "field 'layoutMptyViewGlobalDefaultRefresh'", LinearLayout.class);
    // Keeps its own reference to the row so unbind can remove the listener after the target's
    // field is cleared.
    defaultRefreshView = view;
    // The debouncing listener ignores quick repeat taps, so one burst of taps triggers onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.ivEmptyViewGlobalRefresh = Utils.findRequiredViewAsType(source, R.id.iv_empty_view_global_refresh, "field 'ivEmptyViewGlobalRefresh'",
        ImageView.class);
    target.tvEmptyViewGlobalDefault = Utils.findRequiredViewAsType(source, R.id.tv_empty_view_global_default, "field 'tvEmptyViewGlobalDefault'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewGlobalManager target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyViewGlobal = null;
    target.tvEmptyViewGlobal = null;
    target.layoutMptyViewGlobalDefaultRefresh = null;
    target.ivEmptyViewGlobalRefresh = null;
    target.tvEmptyViewGlobalDefault = null;

    // Removing the listener drops the anonymous class's reference to the target, so the row no
    // longer calls back into it.
    defaultRefreshView.setOnClickListener(null);
    defaultRefreshView = null;
  }
}
