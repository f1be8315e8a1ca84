/*
 * Abstract LinearLayout base for load-more footer views that receive cell lifecycle callbacks; it
 * only passes the context on.
 */
package com.dortemex.ui.component.placeholder;

import android.content.Context;
import android.widget.LinearLayout;

import com.dortemex.ui.component.cell.CellLifecycleListener;

public abstract class BaseLoadingMoreCellView extends LinearLayout implements CellLifecycleListener {
    public BaseLoadingMoreCellView(Context context) {
        super(context);
    }
}
