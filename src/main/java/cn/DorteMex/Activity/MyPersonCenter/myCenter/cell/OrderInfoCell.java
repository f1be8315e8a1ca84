/*
 * Drives the personal-center order module. Two keyed observers registered in onAdded receive an
 * order-info JSON object and a simple order list, and push them into the bound OrderInfoView.
 * parseOrderInfoToChildCell reads the tire-insurance link and tip, then uses each child CMS cell's
 * spare value as a JSON key whose non-empty string becomes a white corner badge on that cell. The
 * parsed values and logisticsEntity are cached so bindView can replay them onto a newly bound
 * view. Observer updates reach the view only while the user is logged in, and bindView wipes the
 * cache once the user is logged out.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.OrderInfoView;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.home.CornersBean;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.json.JsonParser;

import java.util.Collections;
import java.util.List;

/**
 * <pre>
 *     @desc   : 个人中心 - 订单
 * </pre>
 */

public class OrderInfoCell extends JsonBaseCell<OrderInfoView> {
    /**
     * Cached from the last order-info JSON so bindView can reapply them; both become null when the
     * JSON is null.
     */
    private String tireInsuranceLink, tireInsuranceTip;
    /**
     * Last list delivered under the simple-order key, stored as a raw List without element checks.
     */
    private List<PersonalCenterOrderInfo> logisticsEntity;

    /**
     * Spare values of the all-orders and logistics entries; parseOrderInfoToChildCell skips those
     * cells, so their corners are never touched.
     */
    public static final String SPARE_VALUE_ALL_ORDER = "allOrder";
    public static final String SPARE_VALUE_LOGISTICS = "logistics";

    private void parseOrderInfoToChildCell(JsonObject json) {
        if (json == null) {
            tireInsuranceLink = null;
            tireInsuranceTip = null;
        } else {
            JsonParser jsonParser = new JsonParser(json);
            tireInsuranceLink = jsonParser.getString("tireInsuranceLink");
            tireInsuranceTip = jsonParser.getString("tireInsuranceTip");
        }

        // The link and tip above are refreshed even when there are no child cells to badge.
        if (childCellList == null || childCellList.isEmpty()) return;

        for (BaseCell baseCell : childCellList) {
            if (baseCell instanceof BaseCMSCell) {
                BaseCMSCell cmsCell = ((BaseCMSCell) baseCell);
                if (TextUtils.equals(cmsCell.getSpareValue(), SPARE_VALUE_ALL_ORDER)
                        || TextUtils.equals(cmsCell.getSpareValue(), SPARE_VALUE_LOGISTICS)) {
                    continue;
                }

                // A null JSON is the logged-out reset, so every remaining CMS cell loses its
                // corners.
                if (json == null) {
                    ((BaseCMSCell) baseCell).setCellCorners(null);
                    continue;
                }

                JsonParser jsonParser = new JsonParser(json);
                String key = cmsCell.getSpareValue();
                // Example: spare value "k" with JSON {"k":"3"} gives one corner with text "3" and
                // color "#ffffff"; an empty key, or a missing or empty value, clears the corners
                // instead.
                if (!TextUtils.isEmpty(key)) {
                    if (!TextUtils.isEmpty(jsonParser.getString(key))) {
                        String corner = jsonParser.getString(key);
                        cmsCell.setCellCorners(Collections.singletonList(new CornersBean(corner, "#ffffff")));
                    } else {
                        cmsCell.setCellCorners(null);
                    }
                } else {
                    cmsCell.setCellCorners(null);
                }
            }
        }
    }

    @Override
    public void onAdded() {
        super.onAdded();

        // While logged out, order info is ignored entirely. A null cellView means no view is bound
        // yet; bindView pushes the cached values later.
        observeLiveData("OrderInfoModule_orderInfo", JsonObject.class, json -> {
            if (UserUtil.getInstance().isLoggedIn()) {
                parseOrderInfoToChildCell(json);
                if (cellView != null) {
                    cellView.setTireInsuranceLink(tireInsuranceLink, tireInsuranceTip);
                    cellView.setUserOrderInfoCells(childCellList);
                }
            }
        });

        observeLiveData("OrderInfoModule_simpleOrderInfo", List.class, logisticses -> {
            // Cached whatever the login state, but shown only when logged in; bindView drops it
            // again if the user is logged out.
            logisticsEntity = logisticses;
            if (cellView != null && UserUtil.getInstance().isLoggedIn()) {
                cellView.showSimpleOrderInfo(logisticsEntity);
            }
        });
    }

    @Override
    public void bindView(@NonNull OrderInfoView view) {
        super.bindView(view);

        if (UserUtil.getInstance().isLoggedOut()) { //用户退出所有订单清空
            // Null input clears the link, the tip and the badges on every CMS child except the
            // all-orders and logistics cells.
            parseOrderInfoToChildCell(null);
            logisticsEntity = null;
        }

        // Each bind fills the view from cached state, because the observers only write to cellView
        // when it is already set.
        view.showSimpleOrderInfo(logisticsEntity);
        view.setTireInsuranceLink(tireInsuranceLink, tireInsuranceTip);
        view.setUserOrderInfoCells(childCellList);
    }
}
