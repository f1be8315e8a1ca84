/*
 * Binds the five views of a member-task row to the fields of GrowthValueTaskAdapter.ViewHolder and
 * clears them again. The holder's defaultBackground field is not touched here. Its constructor
 * reads that background right after binding.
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

public class GrowthValueTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowthValueTaskAdapter.ViewHolder target;

  @UiThread
  public GrowthValueTaskAdapter$ViewHolder_ViewBinding(GrowthValueTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class. The quoted name
    // labels the error.
    target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.layoutTaskPrize = Utils.findRequiredViewAsType(source, R.id.layout_task_prize, "field 'layoutTaskPrize'", LinearLayout.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.tvClickComplete = Utils.findRequiredViewAsType(source, R.id.tv_click_complete, "field 'tvClickComplete'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GrowthValueTaskAdapter.ViewHolder target = this.target;
    // A repeat unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTask = null;
    target.tvTaskTitle = null;
    target.layoutTaskPrize = null;
    target.tvTaskDesc = null;
    target.tvClickComplete = null;
  }
}
