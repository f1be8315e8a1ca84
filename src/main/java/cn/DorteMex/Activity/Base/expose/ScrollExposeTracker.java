/*
 * Records which RecyclerView cells are visible as a Gson JSON object for the page URL given at
 * construction. exposeVisibleItems lets the superclass run first, then turns the inherited
 * visibleCells list into index-aligned arrays of ids, URIs, click URLs and indexes together with
 * the page URL and a count, and finally clears the list so the next pass starts from an empty
 * list.
 */
package cn.DorteMex.Activity.Base.expose;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.RecyclerScrollExposeSupport;

public class ScrollExposeTracker extends RecyclerScrollExposeSupport {

    private final String tag = "BaseRecyclerScrollExpos";
    private String pageUrl;
    private String extra;

    public ScrollExposeTracker(String mPageUrl, String mExtra) {
        this.pageUrl = mPageUrl;
        this.extra = mExtra;
    }

    @Override
    public void exposeVisibleItems() {
        super.exposeVisibleItems();
        JsonArray cells = new JsonArray();
        JsonArray cellUris = new JsonArray();
        JsonArray cellClickUrls = new JsonArray();
        JsonArray cellIndexs = new JsonArray();
        int cellCount = 0;
        // With no visible cells the record still carries itemCount 0 and empty arrays.
        if (!visibleCells.isEmpty()) {
            cellCount = visibleCells.size();
            for (BaseCell baseCell : visibleCells) {
                cells.add(baseCell.getExposeId());
                cellUris.add(baseCell.getExposeUri());
                cellClickUrls.add(baseCell.getExposeClickUrl());
                cellIndexs.add(baseCell.getExposeIndex(false));
            }
        }
        JsonObject params = new JsonObject();
        params.addProperty("pageUrl", pageUrl);
        params.addProperty("itemCount", cellCount);
        params.add("items", cells);
        params.add("itemUris", cellUris);
        params.add("itemClickUrls", cellClickUrls);
        params.add("itemIndexs", cellIndexs);
        new Gson().toJson(params);
        clearVisibleCells();
    }
}
