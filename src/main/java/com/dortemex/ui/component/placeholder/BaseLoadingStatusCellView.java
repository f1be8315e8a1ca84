/*
 * Abstract LinearLayout base for loading status views that receive cell lifecycle callbacks; it
 * only passes the context on.
 */
package com.dortemex.ui.component.placeholder;

import android.content.Context;
import android.widget.LinearLayout;

import com.dortemex.ui.component.cell.CellLifecycleListener;

public abstract class BaseLoadingStatusCellView extends LinearLayout implements CellLifecycleListener{
    public BaseLoadingStatusCellView(Context context) {
        super(context);
    }
}
