/*
 * Copies the holder's two views out of the inflated source view and throws if either id is absent
 * or of another type; unbind sets both fields back to null.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollGridView;

public class JaldaTiaBottomLinkHolder_ViewBinding implements Unbinder {
  private JaldaTiaBottomLinkHolder target;

  @UiThread
  public JaldaTiaBottomLinkHolder_ViewBinding(JaldaTiaBottomLinkHolder target, View source) {
    this.target = target;

    target.ll_link = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.gv_link = Utils.findRequiredViewAsType(source, R.id.gv_link, "field 'gv_link'", ScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JaldaTiaBottomLinkHolder target = this.target;
    // Because target is set to null right after this check, a second unbind throws here rather
    // than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_link = null;
    target.gv_link = null;
  }
}
