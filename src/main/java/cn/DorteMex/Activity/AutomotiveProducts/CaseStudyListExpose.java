/*
 * Builds one "listing" tracking event from the cells a scroll-exposure tracker has marked as
 * exposed. It sends the ids of case-study grid cells together with the page URL and product id
 * given at construction.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBean;
import cn.DorteMex.Activity.AutomotiveProducts.cell.CaseStudyGridListCell;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.RecyclerScrollExpose;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseStudyListExpose extends RecyclerScrollExpose {
    public String productId;
    public String pageUrl;

    /**
     * Note the argument order: page URL first, then product id.
     */
    public CaseStudyListExpose(String pageUrl,String productId) {
        this.pageUrl = pageUrl;
        this.productId = productId;
    }

    @Override
    public void reportExpose() {
        super.reportExpose();
        // Nothing is sent when no cell was exposed. If cells were exposed but none is a case-study
        // grid cell with data, an event with an empty list and a count of 0 is still sent.
        if (exposedCells.isEmpty()) return;

        try {
            JSONArray objItems = new JSONArray();
            for (BaseCell listCell : exposedCells) {
                if (listCell instanceof CaseStudyGridListCell) {
                    CaseStudyBean data = (CaseStudyBean) listCell.getT();
                    if (data != null) {
                        objItems.put(String.valueOf(data.getId()));
                    }
                }
            }

            JSONObject objData = new JSONObject();
            objData.put("items", objItems);
            // This counts collected ids, not exposed cells: three exposed cells, two of them grid
            // cells carrying ids 11 and 12, give items ["11","12"] and itemCount 2.
            objData.put("itemCount", objItems.length());
            objData.put("pageUrl", pageUrl);
            objData.put("PID", productId);


            EventTracker.getInstance().track2("listing", objData);
        } catch (JSONException exception) {
            DTReportAPI.s(exception, null);
        }
    }

}
