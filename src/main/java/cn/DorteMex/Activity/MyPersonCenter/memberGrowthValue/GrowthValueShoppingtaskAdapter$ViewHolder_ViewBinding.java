/*
 * Binds the five views of a shopping-task row to the fields of
 * GrowthValueShoppingtaskAdapter.ViewHolder and clears them again. The constructor looks each view
 * up by id inside the given row view. unbind nulls those same fields and can run only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class GrowthValueShoppingtaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeat call is detected.
   */
  private GrowthValueShoppingtaskAdapter.ViewHolder target;

  @UiThread
  public GrowthValueShoppingtaskAdapter$ViewHolder_ViewBinding(
      GrowthValueShoppingtaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the given class. The
    // quoted field name labels that error.
    target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.tvClickComplete = Utils.findRequiredViewAsType(source, R.id.tv_click_complete, "field 'tvClickComplete'", TextView.class);
    target.layoutTaskPrize = Utils.findRequiredViewAsType(source, R.id.layout_task_prize, "field 'layoutTaskPrize'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GrowthValueShoppingtaskAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTask = null;
    target.tvTaskTitle = null;
    target.tvTaskDesc = null;
    target.tvClickComplete = null;
    target.layoutTaskPrize = null;
  }
}
