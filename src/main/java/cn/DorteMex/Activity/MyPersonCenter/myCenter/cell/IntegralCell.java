/*
 * Drives the points area. It turns a JSON corner-info object into corner badges on the BaseCMSCell
 * children and passes the children, a task list and cart popup text to IntegralView. Four LiveData
 * subscriptions feed this. The corner-info and price-tip callbacks both rebuild badges through
 * parseCornerInfoToChildCell, using the last stored corner info and cart label together. bindView
 * wipes badges and cached data when the user is logged out, then pushes the remaining state to the
 * view.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterTaskBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ShowPriceReductionTips;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.IntegralView;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.home.CornersBean;

import app.cell.ExtraData;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;

import java.util.Collections;
import java.util.List;

/**
 * description: 积分区域
 *
 */
public class IntegralCell extends JsonBaseCell<IntegralView> {

    private List<PersonCenterTaskBean> mTaskList;
    private ShowPriceReductionTips mShoppingCartLabel;
    private JsonObject cellCornerInfo;

    /**
     * Rewrites the corners of every BaseCMSCell child and skips all other child types. Null corner
     * info clears every CMS child's corners.
     */
    private void parseCornerInfoToChildCell(JsonObject cellCornerInfo) {
        if (childCellList == null || childCellList.isEmpty()) {
            return;
        }
        for (BaseCell cell : this.childCellList) {
            if (!(cell instanceof BaseCMSCell)) {
                continue;
            }
            if (cellCornerInfo == null) {
                ((BaseCMSCell) cell).setCellCorners(null);
                continue;
            }
            ExtraData extraData = new ExtraData(cellCornerInfo);
            BaseCMSCell cmsCell = (BaseCMSCell) cell;
            // The child's spareValue selects a key in the corner JSON. With spareValue "points"
            // and JSON {"points":"120"}, the corner text is "120". A missing key or empty value
            // clears that child's corners.
            String spareValue = cmsCell.getSpareValue();
            if (TextUtils.isEmpty(spareValue) || TextUtils.isEmpty(extraData.getString(spareValue))) {
                cmsCell.setCellCorners(null);
                continue;
            }
            String cornerText = extraData.getString(spareValue);
            String newAddCouponCount = "";
            // For the coupon tile, a newAddCouponCount of 3 gives "+3". A missing count or a count
            // of 0 gives "".
            if ("优惠券".equals(cmsCell.getMainTitle()) && extraData.hasKey("newAddCouponCount") && extraData.getLong("newAddCouponCount") > 0) {
                newAddCouponCount = "+" + extraData.getLong("newAddCouponCount");
            }
            // On the cart tile, a non-blank label from the latest price-reduction tip becomes the
            // second corner value. A whitespace-only label is ignored.
            if ("购物车".equals(cmsCell.getMainTitle())) {
                if (mShoppingCartLabel != null && mShoppingCartLabel.getLabelText() != null) {
                    String labelText = mShoppingCartLabel.getLabelText();
                    if (!labelText.trim().equals("")) {
                        newAddCouponCount = labelText;
                    }
                }
            }
            // Each matching child ends up with exactly one CornersBean.
            cmsCell.setCellCorners(Collections.singletonList(new CornersBean(cornerText, newAddCouponCount, "#ffffff")));
        }
    }

    /**
     * 订阅Livedata 做数据回显
     */
    @Override
    public void onAdded() {
        super.onAdded();
        observeLiveData("IntegralModule_IntegralInfo", JsonObject.class, cornerInfo -> {
            // Corner info that arrives while logged out is not stored or applied.
            if (UserUtil.getInstance().isLoggedIn()) {
                cellCornerInfo = cornerInfo;
                parseCornerInfoToChildCell(cornerInfo);
                if (null != cellView) cellView.setUserIntegralInfo(childCellList);
            }
        });

        observeLiveData("IntegralModule_CartInfoMsg", String.class, o -> {
            if (UserUtil.getInstance().isLoggedIn()) {
                // The popup text is forwarded only when logged in and a view is bound; it is not
                // cached for a later bind.
                if (null != cellView) cellView.showCartInfoPopWindow(o);
            }
        });
        //积分任务
        observeLiveData("IntegralModule_IntegralTaskList", List.class, list -> {
            // Stored regardless of login state; bindView clears it if the user is logged out at
            // bind time.
            mTaskList = list;
            if (UserUtil.getInstance().isLoggedIn()) {
                if (null != cellView) cellView.setIntegralTaskList(list);
            }

        });
        //降价通知 购物车提示
        observeLiveData("IntegralModule_PriceReductionTips", ShowPriceReductionTips.class, showPriceReductionTips -> {
            // This is not gated on login. It reuses the last stored cellCornerInfo, so a new cart
            // label shows without a new corner-info broadcast.
            mShoppingCartLabel = showPriceReductionTips;
            parseCornerInfoToChildCell(cellCornerInfo);
            if (null != cellView) cellView.setUserIntegralInfo(childCellList);
        });
    }

    @Override
    public void bindView(@NonNull IntegralView view) {
        super.bindView(view);
        // On logout, all CMS child corners and the cached fields are cleared before anything is
        // pushed to the view, so no previous user's data remains.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            parseCornerInfoToChildCell(null);
            mTaskList = null;
            mShoppingCartLabel = null;
            cellCornerInfo = null;
        }
        view.setIntegralTaskList(mTaskList);
        view.setUserIntegralInfo(childCellList);

    }
}
