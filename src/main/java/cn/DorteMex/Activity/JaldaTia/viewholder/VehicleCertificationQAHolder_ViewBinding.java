/*
 * Fills VehicleCertificationQAHolder's ll_question and ll_qa from views found in a source view,
 * and sets both back to null on unbind.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class VehicleCertificationQAHolder_ViewBinding implements Unbinder {
  private VehicleCertificationQAHolder holder;

  @UiThread
  public VehicleCertificationQAHolder_ViewBinding(VehicleCertificationQAHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is not a LinearLayout.
    target.ll_question = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    target.ll_qa = Utils.findRequiredViewAsType(source, R.id.ll_qa, "field 'll_qa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleCertificationQAHolder holder = this.holder;
    // The holder reference is cleared before the fields, so a second unbind throws instead of
    // running twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ll_question = null;
    holder.ll_qa = null;
  }
}
