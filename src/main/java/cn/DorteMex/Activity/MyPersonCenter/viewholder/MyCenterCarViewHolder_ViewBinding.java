/*
 * Connects MyCenterCarViewHolder's annotated fields to the views of its item layout: the
 * constructor looks up and casts each view by id, and unbind later clears those references so the
 * holder stops keeping the views.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MyCenterCarViewHolder_ViewBinding implements Unbinder {
  private MyCenterCarViewHolder target;

  @UiThread
  public MyCenterCarViewHolder_ViewBinding(MyCenterCarViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
    // another type, so a layout mismatch shows up when the holder is built.
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "", LinearLayout.class);
    target.imgCarIcon = Utils.findRequiredViewAsType(source, R.id.img_car_icon, "field 'imgCarIcon'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarParams = Utils.findRequiredViewAsType(source, R.id.tv_car_params, "field 'tvCarParams'", TextView.class);
    target.tvMilesOrMonths = Utils.findRequiredViewAsType(source, R.id.tv_miles_or_months, "field 'tvMilesOrMonths'", TextView.class);
    target.tvParamName = Utils.findRequiredViewAsType(source, R.id.tv_param_name, "field 'tvParamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterCarViewHolder target = this.target;
    // A second unbind throws instead of passing silently; target is cleared before the fields so
    // this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCar = null;
    target.imgCarIcon = null;
    target.tvCarName = null;
    target.tvCarParams = null;
    target.tvMilesOrMonths = null;
    target.tvParamName = null;
  }
}
