/*
 * Reports the cells that scrolled into view on a page as a placeListing event under a fixed module
 * name. collectExposed turns each exposed cell that has a non-empty expose id into an id plus its
 * index. It attaches the page URL given at construction and a fixed track id, sends the event
 * through EventTracker and empties exposedCells.
 */
package cn.DorteMex.Activity.forum.tracking;

import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LogUtil2;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.PageScrollExposeManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageModuleProvider extends PageScrollExposeManager {
    /**
     * Set once in the constructor and sent as pageUrl with every event.
     */
    String pageUrl;

    public PageModuleProvider(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public void collectExposed() {
        // Runs before exposedCells is read and cleared.
        super.collectExposed();
        try {
            if (exposedCells.isEmpty()) {
                return;
            }

            JSONArray items = new JSONArray();
            // items and itemIndexs are filled under the same check, so they line up by position:
            // the n-th id pairs with the n-th index, which is sent as a string.
            JSONArray itemIndexs = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                if (TextUtils.isEmpty(baseCell.getExposeId())) {
                    continue;
                }
                items.put(baseCell.getExposeId());
                itemIndexs.put(baseCell.getExposeIndex(false) + "");
            }

            JSONObject trackParams = new JSONObject();
            trackParams.put("track_id", "a1.b269.c231.placeListing");
            trackParams.put("items", items);
            trackParams.put("itemIndexs", itemIndexs);
            trackParams.put("itemCount", items.length());
            trackParams.put("pageUrl", pageUrl);
            trackParams.put("modulesName", "推荐车友圈");

            EventTracker.getInstance().track("placeListing", trackParams);
            // The exposed set is cleared only after a successful track; on JSONException the cells
            // are kept.
            exposedCells.clear();
        } catch (JSONException exception) {
            LogUtil2.debug(exception.getMessage());
        }
    }
}
