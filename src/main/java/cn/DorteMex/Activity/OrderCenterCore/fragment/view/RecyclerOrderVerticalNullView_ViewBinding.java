/*
 * Looks up the three views of RecyclerOrderVerticalNullView by id, stores them in its public
 * fields, and clears them again on unbind.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class RecyclerOrderVerticalNullView_ViewBinding implements Unbinder {

  private RecyclerOrderVerticalNullView target;

  @UiThread
  public RecyclerOrderVerticalNullView_ViewBinding(RecyclerOrderVerticalNullView target) {
    // Uses the target view itself as the root to search.
    this(target, target);
  }


  @UiThread
  public RecyclerOrderVerticalNullView_ViewBinding(RecyclerOrderVerticalNullView target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing or the view has
    // another type.
    target.empty_parent = Utils.findRequiredViewAsType(source, R.id.empty_parent, "field 'empty_parent'", RelativeLayout.class);
    target.empty_content = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'empty_content'", TextView.class);
    target.empty_button_home = Utils.findRequiredViewAsType(source, R.id.empty_button_home, "field 'empty_button_home'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerOrderVerticalNullView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.empty_parent = null;
    target.empty_content = null;
    target.empty_button_home = null;
  }
}
