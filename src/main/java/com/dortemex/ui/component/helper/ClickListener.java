package com.dortemex.ui.component.helper;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Subclasses receive the view, cell and position of the clicked item.
 */
public abstract class ClickListener {


    /**
     * 回调每个item的点击
     *
     * @param holderView item的view
     * @param baseCell   cell
     * @param position   position
     */
    public abstract void bindPosition(View holderView, BaseCell baseCell, int position);

}
