/*
 * Binds five child views of a layout onto the fields of a PersonCenterNumTextViewHolder in the
 * constructor, and clears those fields again in unbind. The constructor looks up each view by id
 * inside the given source view. unbind may run once only; after it, the holder's bound fields are
 * null.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class PersonCenterNumTextViewHolder_ViewBinding implements Unbinder {
  private PersonCenterNumTextViewHolder target;

  @UiThread
  public PersonCenterNumTextViewHolder_ViewBinding(PersonCenterNumTextViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the found view is not of the requested
    // type; the quoted field name goes into that error message.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // viewDot is looked up through a second R class and kept as a plain View, so no type check is
    // made on it.
    target.viewDot = Utils.findRequiredView(source, cn.DorteMex.android.R.id.view_dot, "field 'viewDot'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterNumTextViewHolder target = this.target;
    // A second unbind call finds target null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.viewDot = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.rlContainer = null;
  }
}
