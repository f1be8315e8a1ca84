/*
 * Car sort view cell; the sort module sets its tab flag, then redraws it.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import cn.DorteMex.Activity.forum.ui.view.BBSCarSortView;

import com.dortemex.ui.component.cell.JsonBaseCell;

public class BBSCarSortCell extends JsonBaseCell<BBSCarSortView> {
    public boolean isShowTab;
}
