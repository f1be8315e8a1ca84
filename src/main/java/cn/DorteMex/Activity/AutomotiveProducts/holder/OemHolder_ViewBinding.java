/*
 * Fills OemHolder's three view fields from the given source view by id, and unbind() sets them
 * back to null. No listeners are attached, so unbinding only clears fields.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class OemHolder_ViewBinding implements Unbinder {
  private OemHolder target;

  @UiThread
  public OemHolder_ViewBinding(OemHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given type. The message
    // quotes the field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OemHolder target = this.target;
    // Unbinding is one-shot, and a repeated call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ll_root = null;
  }
}
