/*
 * Builds Gson JSON records describing which cells of a module were exposed, on top of
 * ModuleExposeSupport. exposeModule lets the superclass run first, gathers every cell in the
 * inherited exposedCells list into index-aligned arrays next to module-level fields, and then
 * clears the list so the next round starts empty. The two per-cell callbacks each build a
 * single-cell record that is tagged with the parent module's name and index.
 */
package cn.DorteMex.Activity.Base.expose;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

public class ModuleExposeTracker extends ModuleExposeSupport {

    private final String tag = "BaseModuleExposeSupport";

    public ModuleExposeTracker(ContainerUpdateListener listener) {
        super(listener);
    }

    @Override
    public void exposeModule() {
        super.exposeModule();
        JsonArray cells = new JsonArray();
        JsonArray cellUris = new JsonArray();
        JsonArray cellClickUrls = new JsonArray();
        JsonArray cellIndexs = new JsonArray();
        int cellCount = 0;
        // An empty list still yields a record, with itemCount 0 and four empty arrays.
        if (!exposedCells.isEmpty()) {
            cellCount = exposedCells.size();
            // The four arrays stay aligned by position: entry i of each one describes the same
            // cell, so three exposed cells give itemCount 3 and four arrays of length 3.
            for (BaseCell baseCell : exposedCells) {
                cells.add(baseCell.getExposeId());
                cellUris.add(baseCell.getExposeUri());
                cellClickUrls.add(baseCell.getExposeClickUrl());
                cellIndexs.add(baseCell.getExposeIndex(false));
            }
        }
        JsonObject params = new JsonObject();
        params.addProperty("pageUrl", module.getPageUrl());
        params.addProperty("moduleIndex", module.getIndex());
        params.addProperty("moduleName", module.getModuleName());
        params.addProperty("itemCount", cellCount);
        params.add("items", cells);
        params.add("itemUris", cellUris);
        params.add("itemClickUrls", cellClickUrls);
        params.add("itemIndexs", cellIndexs);
        module.getExposeEventName();
        new Gson().toJson(params);
        // Clearing after the record is built keeps these cells out of the next module exposure.
        clearExposedCells();
    }

    @Override
    public void onCellExposed(View view, BaseCell baseCell) {
        JsonObject items = new JsonObject();
        items.addProperty("cell", baseCell.getExposeId());
        items.addProperty("uri", baseCell.getExposeUri());
        items.addProperty("clickUrl", baseCell.getExposeClickUrl());
        items.addProperty("index", baseCell.getExposeIndex(false));
        items.addProperty("parentModuleName", module.getModuleName());
        items.addProperty("parentModuleIndex", module.getIndex());
        new Gson().toJson(items);
    }

    /**
     * Same fields as onCellExposed, laid over the caller's params; addProperty replaces an
     * existing member, so a caller key such as cell or uri is overwritten with the cell's own
     * value.
     */
    @Override
    public void onCellExposeEvent(View view, BaseCell baseCell, String itemExposeEvent,
                  JsonObject params) {
        JsonObject items;
        // Copy the caller's params so they are not modified
        if (params != null) {
            items = params.deepCopy();
        } else {
            items = new JsonObject();
        }
        items.addProperty("cell", baseCell.getExposeId());
        items.addProperty("uri", baseCell.getExposeUri());
        items.addProperty("clickUrl", baseCell.getExposeClickUrl());
        items.addProperty("index", baseCell.getExposeIndex(false));
        items.addProperty("parentModuleName", module.getModuleName());
        items.addProperty("parentModuleIndex", module.getIndex());
        new Gson().toJson(items);
    }
}
