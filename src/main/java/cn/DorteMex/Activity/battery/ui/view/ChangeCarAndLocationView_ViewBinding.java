/*
 * Connects the nine views of the car-and-location layout to their fields in the target view, and
 * sets those fields back to null on unbind. No click handlers are set here; taps on these views
 * are routed through the cell in postBindView. The single-argument constructor searches the target
 * view itself.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public class ChangeCarAndLocationView_ViewBinding implements Unbinder {
  private ChangeCarAndLocationView target;

  @UiThread
  public ChangeCarAndLocationView_ViewBinding(ChangeCarAndLocationView target) {
    this(target, target);
  }

  @UiThread
  public ChangeCarAndLocationView_ViewBinding(ChangeCarAndLocationView target, View source) {
    this.target = target;

    // Every lookup is required and typed. If the layout lacks any of these ids, or holds a view of
    // another class (the location icon must be an IconFontTextView), binding throws with the
    // quoted field name before init goes on to use the views.
    target.ivCellLocation = Utils.findRequiredViewAsType(source, R.id.iv_cell_change_location, "field 'ivCellLocation'", IconFontTextView.class);
    target.tvCellLocationArrow = Utils.findRequiredViewAsType(source, R.id.tv_cell_change_location_arrow, "field 'tvCellLocationArrow'", TextView.class);
    target.ivCellChangeCar = Utils.findRequiredViewAsType(source, R.id.iv_cell_change_car, "field 'ivCellChangeCar'", ImageView.class);
    target.tvCellChangeCarName = Utils.findRequiredViewAsType(source, R.id.tv_cell_change_car_name, "field 'tvCellChangeCarName'", TextView.class);
    target.tvCellChangeCar = Utils.findRequiredViewAsType(source, R.id.tv_cell_change_car, "field 'tvCellChangeCar'", TextView.class);
    target.tvCellChangeCarNameTag = Utils.findRequiredViewAsType(source, R.id.tv_cell_change_car_name_tag, "field 'tvCellChangeCarNameTag'", TextView.class);
    target.tvCellChangeLocation = Utils.findRequiredViewAsType(source, R.id.tv_cell_change_location, "field 'tvCellChangeLocation'", TextView.class);
    target.layoutCellChangeLocation = Utils.findRequiredViewAsType(source, R.id.layout_cell_change_location, "field 'layoutCellChangeLocation'", LinearLayout.class);
    target.layoutCellChangeCarName = Utils.findRequiredViewAsType(source, R.id.layout_cell_change_car_name, "field 'layoutCellChangeCarName'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangeCarAndLocationView target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all nine view fields of the target are null, so none of its methods that touch
    // them, such as setLocationInfo or setCarInfoView, may run after unbind.
    target.ivCellLocation = null;
    target.tvCellLocationArrow = null;
    target.ivCellChangeCar = null;
    target.tvCellChangeCarName = null;
    target.tvCellChangeCar = null;
    target.tvCellChangeCarNameTag = null;
    target.tvCellChangeLocation = null;
    target.layoutCellChangeLocation = null;
    target.layoutCellChangeCarName = null;
  }
}
