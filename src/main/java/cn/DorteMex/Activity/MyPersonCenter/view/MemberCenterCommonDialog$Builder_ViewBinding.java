/*
 * Fills the five view fields of MemberCenterCommonDialog.Builder from the dialog's inflated layout
 * and clears them in unbind. The ids come from two R classes, so the layout must contain ids from
 * both, and any one that is missing throws from findRequiredViewAsType. There is only the
 * two-argument constructor, so the caller must always pass the source view to search.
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

import cn.dortemex.kf.R;

public class MemberCenterCommonDialog$Builder_ViewBinding implements Unbinder {
  private MemberCenterCommonDialog.Builder target;

  @UiThread
  public MemberCenterCommonDialog$Builder_ViewBinding(MemberCenterCommonDialog.Builder target,
      View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.btn_next, "field 'btnNext'", TextView.class);
    target.llDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterCommonDialog.Builder target = this.target;
    // Clearing target before the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.btnNext = null;
    target.llDialog = null;
    target.tvTitle = null;
    target.imgClose = null;
  }
}
