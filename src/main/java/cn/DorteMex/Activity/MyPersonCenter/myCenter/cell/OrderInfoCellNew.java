package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OrderInfoModuleNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.OrderInfoViewNew;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.home.CornersBean;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.json.JsonParser;

import java.util.Collections;
import java.util.List;

/**
 * 个人中心 - 订单（新版样式）: the order entries with their count corners, and the simple order
 * banner that {@link OrderInfoModuleNew} pushes.
 */
public class OrderInfoCellNew extends JsonBaseCell<OrderInfoViewNew> {

    private List<PersonalCenterOrderInfo> simpleOrderInfo;

    /**
     * Gives each order entry the corner under its spare value key in json; the all-order and
     * logistics entries keep theirs, and a null json clears the others.
     */
    private void parseOrderInfoToChildCell(JsonObject json) {
        if (childCellList == null || childCellList.isEmpty()) return;

        for (BaseCell baseCell : childCellList) {
            if (!(baseCell instanceof BaseCMSCell)) {
                continue;
            }
            BaseCMSCell cmsCell = (BaseCMSCell) baseCell;
            if (TextUtils.equals(cmsCell.getSpareValue(), OrderInfoCell.SPARE_VALUE_ALL_ORDER)
                    || TextUtils.equals(cmsCell.getSpareValue(), OrderInfoCell.SPARE_VALUE_LOGISTICS)) {
                continue;
            }
            if (json == null) {
                cmsCell.setCellCorners(null);
                continue;
            }
            String key = cmsCell.getSpareValue();
            String corner = TextUtils.isEmpty(key) ? null : new JsonParser(json).getString(key);
            if (!TextUtils.isEmpty(corner)) {
                cmsCell.setCellCorners(Collections.singletonList(new CornersBean(corner, "#ffffff")));
            } else {
                cmsCell.setCellCorners(null);
            }
        }
    }

    @Override
    public void onAdded() {
        super.onAdded();

        observeLiveData(OrderInfoModuleNew.ORDER_INFO, JsonObject.class, json -> {
            if (UserUtil.getInstance().isLoggedIn()) {
                parseOrderInfoToChildCell(json);
                if (cellView != null) {
                    cellView.setUserOrderInfoCells(childCellList);
                }
            }
        });

        // The banner data is always stored, but only drawn while logged in.
        observeLiveData(OrderInfoModuleNew.SIMPLE_ORDER_INFO, List.class, list -> {
            simpleOrderInfo = list;
            if (cellView != null && UserUtil.getInstance().isLoggedIn()) {
                cellView.showSimpleOrderInfo(simpleOrderInfo);
            }
        });
    }

    @Override
    public void bindView(@NonNull OrderInfoViewNew view) {
        super.bindView(view);

        // Logout drops corners and the order banner before drawing.
        if (UserUtil.getInstance().isLoggedOut()) {
            parseOrderInfoToChildCell(null);
            simpleOrderInfo = null;
        }

        view.showSimpleOrderInfo(simpleOrderInfo);
        view.setUserOrderInfoCells(childCellList);
    }
}
