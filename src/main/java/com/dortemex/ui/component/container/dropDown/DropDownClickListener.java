/*
 * Receives drop-down clicks, on the background or on a tab given its parent and cell.
 */
package com.dortemex.ui.component.container.dropDown;

import android.view.ViewGroup;

import com.dortemex.ui.component.cell.BaseCell;

public interface DropDownClickListener {
    void onClickBackGround();
    void onClickTab(ViewGroup parent, BaseCell childCell);
}
