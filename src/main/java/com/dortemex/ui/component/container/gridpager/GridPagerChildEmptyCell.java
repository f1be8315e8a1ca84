/*
 * Filler cell with its own type string, with exposure turned off from construction.
 */
package com.dortemex.ui.component.container.gridpager;

import android.view.View;

import com.dortemex.ui.component.cell.JsonBaseCell;

public class GridPagerChildEmptyCell extends JsonBaseCell<View>{

    public GridPagerChildEmptyCell(){
        stringType = "cell-grid-pager-child-empty";
        setExpose(false);
    }

}
