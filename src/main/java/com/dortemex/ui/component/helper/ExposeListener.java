package com.dortemex.ui.component.helper;

import android.view.View;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;

/**
 * Base of ModuleExposeHelper. Subclasses bind item views and cell data.
 */
public abstract class ExposeListener {

    /**
     * view 绑定数据
     *
     * @param holderView item的view
     * @param baseCell   cell
     */
    public abstract void bindView(View holderView, BaseCell baseCell);


    /**
     * cell 绑定数据
     *
     * @param holderView item的view
     * @param baseCell   cell
     */
    public abstract void bindCellData(View holderView, BaseCell baseCell, String name, JsonObject data);
}
