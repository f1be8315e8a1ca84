/*
 * This cell binds a CustomerFloatDragLayoutView using only the base JSON cell behaviour.
 */
package cn.DorteMex.Activity.battery.ui.cell;

import cn.DorteMex.Activity.battery.ui.view.CustomerFloatDragLayoutView;

import com.dortemex.ui.component.cell.JsonBaseCell;

public class CustomerFloatDragLayoutCell extends JsonBaseCell<CustomerFloatDragLayoutView> {
}
