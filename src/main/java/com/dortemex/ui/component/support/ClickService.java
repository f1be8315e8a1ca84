package com.dortemex.ui.component.support;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * The click handling of a module: BaseModule.addClickSupport registers it with the module's
 * services, and a cell whose view is clicked hands the view, itself and the event type (the type
 * set for that view, else the cell's position in its parent) to handleClick; actions of dynamic
 * cells call onClick with position 0.
 */
public interface ClickService {

    void onClick(View targetView, BaseCell cell, int eventType);

    /** The entry that BaseCell dispatches a click through; it runs onClick. */
    default void handleClick(View targetView, BaseCell cell, int eventType) {
        onClick(targetView, cell, eventType);
    }
}
