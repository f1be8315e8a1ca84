package cn.DorteMex.Activity.expose;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Exposure tracking of a guess-you-like module: each batch of exposed cells is reported once
 * through EventTracker with the tree's event name showElement, under the rank id of the page the
 * cells came from; the properties are named as the setters' parameters.
 */
public class ExposeTracker extends ModuleExposeSupport {

    private static final String SHOW_ELEMENT = "showElement";

    private String rankId;
    private String pageInstanceId;

    public ExposeTracker(ContainerUpdateListener listener) {
        super(listener);
    }

    /**
     * The rank id of the feed page whose cells are added next.
     */
    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        if (exposeCells.isEmpty()) {
            return;
        }
        try {
            JSONArray itemIndexs = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            for (BaseCell cell : exposeCells) {
                if (cell == null) {
                    continue;
                }
                itemIndexs.put(cell.getExposeIndex(false) + "");
                String clickUrl = cell.getExposeClickUrl();
                clickUrlList.put(clickUrl == null ? "" : clickUrl);
            }
            JSONObject property = new JSONObject();
            property.put("elementId", "ExposeTracker");
            property.put("rankId", rankId == null ? "" : rankId);
            if (pageInstanceId != null) {
                property.put("pageInstanceId", pageInstanceId);
            }
            property.put("itemIndexs", itemIndexs);
            property.put("clickUrlList", clickUrlList);
            property.put("itemCount", itemIndexs.length());
            EventTracker.getInstance().track2(SHOW_ELEMENT, property);
            onExposureReported();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
