/*
 * Binds the four views of a GoodsParameterHorizonAdapter row to the holder's fields and clears
 * them again. The constructor fills each field from the row's root view, and unbind sets them back
 * to null. Unbind works once per binding: a second call finds the target already cleared and
 * throws.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class GoodsParameterHorizonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsParameterHorizonAdapter.ViewHolder target;

  @UiThread
  public GoodsParameterHorizonAdapter$ViewHolder_ViewBinding(GoodsParameterHorizonAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the row or the view is not of the given class, so every field is non-null once construction
    // finishes.
    target.ivParameter = Utils.findRequiredViewAsType(source, R.id.iv_parameter, "field 'ivParameter'", ImageView.class);
    target.tvParameterPercentage = Utils.findRequiredViewAsType(source, R.id.tv_parameter_percentage, "field 'tvParameterPercentage'", TextView.class);
    target.tvParameterName = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name, "field 'tvParameterName'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParameterHorizonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.ivParameter = null;
    target.tvParameterPercentage = null;
    target.tvParameterName = null;
    target.divideLine = null;
  }

}
