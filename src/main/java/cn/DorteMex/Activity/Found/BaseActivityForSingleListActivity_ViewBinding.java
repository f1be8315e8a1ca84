/*
 * Binds the list activity's views for ButterKnife and clears them again. The one-argument
 * constructor searches the whole window through its decor view. The two-argument one looks up each
 * of the activity's thirteen @BindView fields in the given root and checks its type. unbind sets
 * every one of those fields back to null and may be called only once per binding.
 */
package cn.DorteMex.Activity.Found;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseActivityForSingleListActivity_ViewBinding implements Unbinder {
  private BaseActivityForSingleListActivity target;

  @UiThread
  public BaseActivityForSingleListActivity_ViewBinding(
      BaseActivityForSingleListActivity target) {
    // The decor view is the window's root, so every view in the inflated layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityForSingleListActivity_ViewBinding(BaseActivityForSingleListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.found_list_title = Utils.findRequiredViewAsType(source,
        R.id.found_public_title, "field 'found_list_title'", TextView.class);
    target.public_list_is_null_text = Utils.findRequiredViewAsType(source,
        R.id.public_list_is_null_text, "field 'public_list_is_null_text'", TextView.class);
    target.found_public_cancel = Utils.findRequiredViewAsType(source,
        R.id.found_public_cancel, "field 'found_public_cancel'", TextView.class);
    target.public_empty_image = Utils.findRequiredViewAsType(source,
        R.id.public_empty_image, "field 'public_empty_image'", ImageView.class);
    target.public_list_is_null = Utils.findRequiredViewAsType(source,
        R.id.public_list_is_null, "field 'public_list_is_null'", LinearLayout.class);
    target.click_to_refresh = Utils.findRequiredViewAsType(source,
        R.id.click_to_refresh, "field 'click_to_refresh'", LinearLayout.class);
    target.refresh_progress = Utils.findRequiredViewAsType(source,
        R.id.refresh_progress, "field 'refresh_progress'", ProgressBar.class);
    target.list_is_null = Utils.findRequiredViewAsType(source,
        R.id.list_is_null, "field 'list_is_null'", LinearLayout.class);
    target.single_image = Utils.findRequiredViewAsType(source,
        R.id.single_image, "field 'single_image'", ImageView.class);
    target.found_list_refreshLayout = Utils.findRequiredViewAsType(source,
        R.id.found_list_refreshLayout, "field 'found_list_refreshLayout'", SmartRefreshLayout.class);
    target.y_list_refreshLayout = Utils.findRequiredViewAsType(source,
        R.id.y_list_refreshLayout, "field 'y_list_refreshLayout'", SmartRefreshLayout.class);
    target.found_list_view = Utils.findRequiredViewAsType(source,
        R.id.found_list_view, "field 'found_list_view'", XRecyclerView.class);
    target.y_list_view = Utils.findRequiredViewAsType(source,
        R.id.y_list_view, "field 'y_list_view'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityForSingleListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer holds the
    // activity either.
    this.target = null;

    // Nulling each view field lets the activity release its views once it is unbound.
    target.found_list_title = null;
    target.public_list_is_null_text = null;
    target.found_public_cancel = null;
    target.public_empty_image = null;
    target.public_list_is_null = null;
    target.click_to_refresh = null;
    target.refresh_progress = null;
    target.list_is_null = null;
    target.single_image = null;
    target.found_list_refreshLayout = null;
    target.y_list_refreshLayout = null;
    target.found_list_view = null;
    target.y_list_view = null;
  }
}
