/*
 * Exposure collector for case study lists. After the base manager has run its own collection, it
 * sends one "listing" analytics event. The event carries the ids of the exposed case study items,
 * their count, and the page URL and PID given at construction.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBean;
import cn.DorteMex.Activity.AutomotiveProducts.cell.CaseStudyGridListCell;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.PageScrollExposeManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.ui.EventTracker;

public class CaseStudyTrackCell extends PageScrollExposeManager {

    private String pageUrl;
    private String pid;

    public CaseStudyTrackCell(String pageUrl, String pid) {
        this.pageUrl = pageUrl;
        this.pid = pid;
    }

    @Override
    public void collectExposed() {
        super.collectExposed();

        // No event is sent when nothing was exposed. Otherwise one event is always sent, even if
        // no cell qualifies below, in which case items is empty and itemCount is 0.
        if (exposedCells.isEmpty())
            return;
        try {
            JSONArray caseStudyIds = new JSONArray();
            // Only case study grid cells with a non-null bean add an id, stored as a string. For
            // example, three exposed cells of which one is another type give itemCount 2.
            for (BaseCell cell : exposedCells) {
                if (!(cell instanceof CaseStudyGridListCell))
                    continue;
                CaseStudyBean caseStudyBean = (CaseStudyBean) cell.getT();
                if (caseStudyBean == null)
                    continue;
                caseStudyIds.put(String.valueOf(caseStudyBean.getId()));
            }
            JSONObject params = new JSONObject();
            params.put("items", caseStudyIds);
            params.put("itemCount", caseStudyIds.length());
            params.put("pageUrl", pageUrl);
            params.put("PID", pid);

            EventTracker.getInstance().logEvent("listing", params);
        } catch (JSONException e) {
        }
    }
}
