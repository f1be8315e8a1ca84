/*
 * Binds navigation data to the second-level board category view and keeps the cell out of exposure
 * reporting.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.ui.view.BBSBoardTwoSortView;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * 板块二级分类 Cell
 */
public class BBSBoardTwoSortCell extends BaseCell<BBSNavigationData, BBSBoardTwoSortView> {

    @Override
    public boolean isExpose() {
        return false;
    }

}
