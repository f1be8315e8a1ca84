/*
 * A cell with an Integer payload that adds nothing to BaseCell.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.cell;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;

public class OrderInfoSonNonListCell<V extends View> extends BaseCell<Integer, V> {

}
