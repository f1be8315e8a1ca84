/*
 * Display-only coupon row showing promotion name, RMB-prefixed discount and rule name. It handles
 * no clicks itself; PopupCouponAdapter sets the row's click listener.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.popup.PopupCouponInfo;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.BaseViewHolder;

import com.core.android.R;

public class PopupCouponViewHolder extends BaseViewHolder<PopupCouponInfo> {

    private TextView promotionNameView;
    private TextView discountView;
    private TextView ruleNameView;
    private RelativeLayout rootLayout;

    PopupCouponViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        promotionNameView = itemView.findViewById(R.id.tv_promotion_name);
        discountView = itemView.findViewById(R.id.tv_discount);
        ruleNameView = itemView.findViewById(R.id.tv_rule_name);
        rootLayout = itemView.findViewById(R.id.ll_root);

    }

    @Override
    public void bind(PopupCouponInfo coupon) {
        bindData(coupon);
    }

    public void bindData(PopupCouponInfo coupon) {
        // A null coupon leaves every view as it was last bound.
        if (coupon == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)rootLayout.getLayoutParams();
        // The first row gets no top margin and later rows 8 dp. Both branches assign it because a
        // recycled holder keeps the previous value.
        if (getAdapterPosition() == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DensityUtil2.dp2px(8f);
        }
        rootLayout.setLayoutParams(layoutParams);

        promotionNameView.setText(coupon.getPromotionName());
        discountView.setText(itemView.getResources().getString(R.string.RMB) + coupon.getDiscount());
        ruleNameView.setText(coupon.getRuleName());

    }
}
