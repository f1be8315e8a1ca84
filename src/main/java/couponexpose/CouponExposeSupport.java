package couponexpose;

import android.view.View;

import cn.DorteMex.Activity.Coupon.model.CouponResults;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposure of the order coupon list (OrderCouponListModule): the coupons shown in a batch are
 * reported as one "placeListing" event, with the page, tab and order type the module set and the
 * page indexes it requested. Clicks are tracked by the module itself.
 */
public class CouponExposeSupport extends ModuleExposeSupport {

    private String pageUrl;
    private String tab;
    private String orderType;
    /**
     * The module's own list of requested page indexes; it adds to it and clears it on refresh.
     */
    private List<String> pageIndexList = new ArrayList<>();

    public CouponExposeSupport(ContainerUpdateListener module) {
        super(module);
    }

    public void setTrackInfo(String pageUrl, String tab, String orderType) {
        this.pageUrl = pageUrl;
        this.tab = tab;
        this.orderType = orderType;
    }

    public void setPageIndexList(List<String> pageIndexList) {
        this.pageIndexList = pageIndexList;
    }

    /**
     * Sends the coupons exposed so far.
     */
    public void uploadExpose() {
        upload();
    }

    @Override
    public void onItemClick(View itemView, BaseCell baseCell) {

    }

    @Override
    public void onCellBind(View itemView, BaseCell baseCell, String extra, com.google.gson.JsonObject data) {

    }

    @Override
    public void reportExposure() {
        // The base call fills exposedCells with this batch; an empty batch sends nothing.
        super.reportExposure();
        if (exposedCells.isEmpty()) {
            return;
        }
        try {
            JSONArray items = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                Object data = baseCell.getT();
                String proofId = data instanceof CouponResults ? ((CouponResults) data).getProofId() : null;
                items.put(TextUtil.nullToEmpty(proofId));
                itemIndexs.put("" + baseCell.getExposeIndex(false));
            }
            JSONArray pageIndexs = new JSONArray();
            if (pageIndexList != null) {
                for (String pageIndex : pageIndexList) {
                    pageIndexs.put(pageIndex);
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            jsonObject.put("tab", TextUtil.nullToEmpty(tab));
            jsonObject.put("orderType", TextUtil.nullToEmpty(orderType));
            jsonObject.put("items", items);
            jsonObject.put("itemCount", items.length());
            jsonObject.put("itemIndexs", itemIndexs);
            jsonObject.put("pageIndexList", pageIndexs);
            EventTracker.getInstance().track2("placeListing", jsonObject);
            onExposureReported();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
