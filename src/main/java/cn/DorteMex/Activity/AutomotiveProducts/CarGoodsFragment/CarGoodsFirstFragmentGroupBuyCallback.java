/*
 * Shows the group-buy row when the reply's "PinTuanBuy" object has status 1 and a price below the
 * fragment's price. The row text joins the getNum value, an escaped literal, the currency mark
 * resource and the group price rounded to two places. A non-empty link makes the row open that
 * link when tapped. Each outcome while the host is valid ends in one hideLoading call.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

class CarGoodsFirstFragmentGroupBuyCallback implements XGGnetTask.XGGnetTaskCallBack {
    final CarGoodsFirstFragment fragment;

    /**
     * Click handler bound to one GroupBuyInfo; it records the click for analytics and then routes
     * to that info's link.
     */
    class GroupBuyClickListener implements View.OnClickListener {
        final GroupBuyInfo groupBuyInfo;

        GroupBuyClickListener(GroupBuyInfo groupBuyInfo) {
            this.groupBuyInfo = groupBuyInfo;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            RouterUtil.openLink(fragment.mActivity, this.groupBuyInfo.getLink());
        }
    }

    CarGoodsFirstFragmentGroupBuyCallback(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskFinish(Response response) {
        if (!this.fragment.isHostInvalid()) {
            // A failed reply hides the row and still calls hideLoading.
            if (response == null || !response.isSuccessful()) {
                this.fragment.groupBuyingContainer.setVisibility(View.GONE);
                CarGoodsFirstFragment.hideLoading(this.fragment);
                return;
            }
            GroupBuyInfo invent = (GroupBuyInfo) response.getObject("PinTuanBuy", new GroupBuyInfo());
            // A null result or any status other than 1 hides the row.
            if (invent == null || invent.getStatus() != 1) {
                this.fragment.groupBuyingContainer.setVisibility(View.GONE);
                CarGoodsFirstFragment.hideLoading(this.fragment);
                return;
            }
            String groupBuyPrice = invent.getGroupBuyPrice();
            // An equal or higher group price hides the row: if parseNumber yields 99 for both, the
            // row is hidden; 89 against 99 shows it.
            if (StringUtil.parseNumber(groupBuyPrice) >= StringUtil.parseNumber(this.fragment.price)) {
                this.fragment.groupBuyingContainer.setVisibility(View.GONE);
            } else {
                this.fragment.groupBuyingContainer.setVisibility(View.VISIBLE);
                // setScale(2, 4) rounds half up to two decimals, so "89.005" becomes "89.01" and
                // "89" becomes "89.00".
                String groupBuyingPrice = new BigDecimal(groupBuyPrice).setScale(2, 4).toString();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(invent.getNum());
                stringBuilder.append("\u4eba\u62fc\u56e2\u8d2d\u4e70\u4ec5\u9700");
                stringBuilder.append(this.fragment.mActivity.getResources().getString(R.string.money_mark));
                stringBuilder.append(groupBuyingPrice);
                this.fragment.groupBuyingText.setText(stringBuilder.toString());
                // With no link no listener is set, so a listener set for an earlier reply stays on
                // the layout.
                if (!TextUtils.isEmpty(invent.getLink())) {
                    this.fragment.groupBuyingLayout.setOnClickListener(new GroupBuyClickListener(invent));
                }
            }
            CarGoodsFirstFragment.hideLoading(this.fragment);
        }
    }
}
