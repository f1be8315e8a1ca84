/*
 * Binds navigation data to the first-level board category view and keeps the cell out of exposure
 * reporting.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.ui.view.BBSBoardOneSortView;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * 板块一级分类 Cell
 */
public class BBSBoardOneSortCell extends BaseCell<BBSNavigationData, BBSBoardOneSortView> {

    @Override
    public boolean isExpose() {
        return false;
    }

}
