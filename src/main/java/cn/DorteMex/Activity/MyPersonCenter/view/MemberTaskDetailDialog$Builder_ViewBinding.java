/*
 * Binds the eight views of a MemberTaskDetailDialog.Builder from an inflated layout and later
 * releases them. The constructor looks up each view by id in the given source view and assigns it
 * to the builder's package-visible field, failing at once if an id is missing or the view has
 * another type. unbind clears those fields and may run only once per binding.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MemberTaskDetailDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private MemberTaskDetailDialog.Builder target;

  @UiThread
  public MemberTaskDetailDialog$Builder_ViewBinding(MemberTaskDetailDialog.Builder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent from the layout or the
    // view is not of the requested class.
    target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvPrizeDetail = Utils.findRequiredViewAsType(source, R.id.tv_prize_detail, "field 'tvPrizeDetail'", TextView.class);
    target.tvTaskRule = Utils.findRequiredViewAsType(source, R.id.tv_task_rule, "field 'tvTaskRule'", TextView.class);
    target.tvTaskInDate = Utils.findRequiredViewAsType(source, R.id.tv_task_in_date, "field 'tvTaskInDate'", TextView.class);
    target.layoutTaskDetail = Utils.findRequiredViewAsType(source, R.id.layout_task_detail, "field 'layoutTaskDetail'", LinearLayout.class);
    target.imgPrize = Utils.findRequiredViewAsType(source, R.id.img_prize, "field 'imgPrize'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTaskDetailDialog.Builder target = this.target;
    // A second unbind call finds the target already nulled and throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTask = null;
    target.tvTaskTitle = null;
    target.tvPrizeDetail = null;
    target.tvTaskRule = null;
    target.tvTaskInDate = null;
    target.layoutTaskDetail = null;
    target.imgPrize = null;
    target.btnNext = null;
  }
}
