/*
 * Binds MallTabView's views. The constructor looks up the two tabs and the indicator in the given
 * view and stores them in the target's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MallTabView_ViewBinding implements Unbinder {
  private MallTabView target;

  @UiThread
  public MallTabView_ViewBinding(MallTabView target) {
    // The view itself is the root that the lookups search.
    this(target, target);
  }

  @UiThread
  public MallTabView_ViewBinding(MallTabView target, View source) {
    this.target = target;

    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tvTab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tvTab2, "field 'tvTab2'", TextView.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layoutIndicator, "field 'layoutIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTabView target = this.target;
    // Because target is cleared below, a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.layoutIndicator = null;
  }
}
