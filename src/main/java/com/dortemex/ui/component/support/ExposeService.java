package com.dortemex.ui.component.support;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;
import com.google.gson.JsonObject;

/**
 * The click and event reporting of a module: BaseModule.addClickExposeSupport registers it with
 * the module's services (an ExposeSupport is registered as one when none is set). A clicked cell
 * reports through exposeClick, a click that carries a position and data through
 * exposeClickWithData, and a dynamic cell's expose action through exposeEvent.
 */
public abstract class ExposeService {

    /**
     * A cell's view was clicked.
     */
    public abstract void onItemClick(View view, BaseCell baseCell);

    /**
     * A cell reported an event on its view, with a name (or position) and its data.
     */
    public abstract void onCellBind(View itemView, BaseCell baseCell, String extra, JsonObject data);

    public void exposeClick(View view, BaseCell baseCell) {
        onItemClick(view, baseCell);
    }

    public void exposeClickWithData(View view, BaseCell baseCell, String position, JsonObject data) {
        onCellBind(view, baseCell, position, data);
    }

    public void exposeEvent(View view, BaseCell baseCell, String eventName, JsonObject data) {
        onCellBind(view, baseCell, eventName, data);
    }
}
