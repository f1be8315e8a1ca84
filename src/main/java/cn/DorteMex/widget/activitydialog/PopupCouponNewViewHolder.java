/*
 * Binds one popup coupon into a row showing name, discount and rule text, plus a use button. The
 * adapter sets the listener before calling bindData. The button's click goes through onUseClicked,
 * which prefers the coupon's link over the listener.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.popup.PopupCouponInfo;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.BaseViewHolder;
import cn.DorteMex.widget.pop.CouponClickListener;
import cn.dortemex.router.api.newapi.Router;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PopupCouponNewViewHolder extends BaseViewHolder<PopupCouponInfo> {

    private TextView promotionNameView;
    private TextView discountView;
    private TextView ruleNameView;
    private TextView useButton;
    private RelativeLayout rootLayout;

    private CouponClickListener listener;

    public void setListener(CouponClickListener listener) {
        this.listener = listener;
    }

    PopupCouponNewViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        promotionNameView = itemView.findViewById(R.id.tv_promotion_name);
        discountView = itemView.findViewById(R.id.tv_discount);
        ruleNameView = itemView.findViewById(R.id.tv_rule_name);
        rootLayout = itemView.findViewById(R.id.ll_root);
        useButton = itemView.findViewById(R.id.tv_use);
    }

    @Override
    public void bind(PopupCouponInfo coupon) {
        bindData(coupon);
    }

    public void bindData(PopupCouponInfo coupon) {
        if (coupon == null) {
            return;
        }
        // The cast needs rootLayout to be the view placed directly in the RecyclerView. Both
        // branches assign the margin because a recycled holder keeps its old value: the first row
        // gets 0, every other row 8 dp, so gaps appear only between rows.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)rootLayout.getLayoutParams();
        if (getAdapterPosition() == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DensityUtil2.dp2px(8f);
        }
        rootLayout.setLayoutParams(layoutParams);

        promotionNameView.setText(coupon.getPromotionName());
        // The discount follows the RMB string resource, joined by plain string concatenation.
        discountView.setText(itemView.getResources().getString(R.string.RMB) + coupon.getDiscount());
        ruleNameView.setText(coupon.getRuleName());
        // The lambda captures this coupon, so rebinding a recycled holder swaps in a handler for
        // the new coupon.
        useButton.setOnClickListener(v -> onUseClicked(coupon, v));
    }

    @SensorsDataInstrumented
    private void onUseClicked(PopupCouponInfo coupon, View v) {
        // The link opens from the item view's context. Without a link, the rule GUID goes to the
        // listener if one is set. The click is tracked in every case.
        if (!TextUtils.isEmpty(coupon.getLinkUrl())) {
            Router.fromUrl(coupon.getLinkUrl()).open(itemView.getContext());
        } else if (listener != null) {
            listener.onCouponClick(coupon.getGetRuleGUID());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
