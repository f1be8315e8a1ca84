/*
 * Binds the two TextViews of a GoodsParameterVerticalAdapter row to the holder and clears them on
 * unbind. Each lookup fails with an error naming the field if the view is missing or has the wrong
 * type. A second unbind throws because the target has already been cleared.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class GoodsParameterVerticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsParameterVerticalAdapter.ViewHolder target;

  @UiThread
  public GoodsParameterVerticalAdapter$ViewHolder_ViewBinding(GoodsParameterVerticalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvParameterContent = Utils.findRequiredViewAsType(source, R.id.tv_parameter_content, "field 'tvParameterContent'", TextView.class);
    target.tvParameterName = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name, "field 'tvParameterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParameterVerticalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail at the check above instead of
    // running silently.
    this.target = null;

    target.tvParameterContent = null;
    target.tvParameterName = null;
  }

}
