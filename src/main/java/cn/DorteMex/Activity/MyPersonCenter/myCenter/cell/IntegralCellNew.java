package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegraInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.IntegralModuleNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.IntegralViewNew;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.home.CornersBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.json.JsonParser;

import java.util.Collections;

/**
 * 积分区域（新版样式）: the integral entries with the corner values of the
 * {@link IntegraInfoBean} that {@link IntegralModuleNew} pushes, and the cart message pop-up.
 */
public class IntegralCellNew extends JsonBaseCell<IntegralViewNew> {

    /**
     * Gives each CMS child cell the value under its spare value key as a white corner; a null
     * info, an empty key or an empty value clears the corner.
     */
    private void parseCornerInfoToChildCell(JsonObject cornerInfo) {
        if (childCellList == null || childCellList.isEmpty()) {
            return;
        }
        for (BaseCell cell : childCellList) {
            if (!(cell instanceof BaseCMSCell)) {
                continue;
            }
            BaseCMSCell cmsCell = (BaseCMSCell) cell;
            String key = cmsCell.getSpareValue();
            String corner = cornerInfo == null || TextUtils.isEmpty(key) ? null : new JsonParser(cornerInfo).getString(key);
            if (TextUtils.isEmpty(corner)) {
                cmsCell.setCellCorners(null);
            } else {
                cmsCell.setCellCorners(Collections.singletonList(new CornersBean(corner, "#ffffff")));
            }
        }
    }

    @Override
    public void onAdded() {
        super.onAdded();
        observeLiveData(IntegralModuleNew.INTEGRAL_INFO, IntegraInfoBean.class, info -> {
            if (UserUtil.getInstance().isLoggedIn()) {
                JsonElement json = info == null ? null : new Gson().toJsonTree(info);
                parseCornerInfoToChildCell(json != null && json.isJsonObject() ? json.getAsJsonObject() : null);
                if (null != cellView) cellView.setUserIntegralCellInfo(childCellList);
            }
        });

        observeLiveData(IntegralModuleNew.CART_TO_FAVORITES_INFO_MSG, String.class, message -> {
            if (UserUtil.getInstance().isLoggedIn()) {
                if (null != cellView) cellView.showCartInfoPopWindow(message);
            }
        });
    }

    @Override
    public void bindView(@NonNull IntegralViewNew view) {
        super.bindView(view);
        // On logout the corners are cleared before drawing so the previous user's values are not
        // shown.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            parseCornerInfoToChildCell(null);
        }
        view.setUserIntegralCellInfo(childCellList);
    }
}
