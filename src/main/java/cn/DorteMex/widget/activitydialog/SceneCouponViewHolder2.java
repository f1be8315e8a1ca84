/*
 * Row for the older coupon list that shows the promotion name, an RMB-prefixed discount and a
 * threshold text. Clicks are handled by SceneCouponAdapter2 on the whole item view. Spacing
 * follows the same rule as SceneCouponNewViewHolder: no top margin on the first row and 8dp on
 * every other row.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.BaseViewHolder;

import com.core.android.R;

public class SceneCouponViewHolder2 extends BaseViewHolder<PackContent> {

    private TextView promotionNameView;
    private TextView discountView;
    private TextView ruleNameView;
    private RelativeLayout rootLayout;

    SceneCouponViewHolder2(Context context, View itemView) {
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
    public void bind(PackContent coupon) {
        bindData(coupon);
    }

    public void bindData(PackContent coupon) {
        // A null coupon leaves the views as they are, including any recycled content.
        if (coupon != null) {
            // The cast assumes ll_root is the item root attached directly to the RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
            if (getAdapterPosition() == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = DensityUtil2.dp2px(8.0F);
            }
            // Setting the params again is needed for the changed margin to take effect.
            rootLayout.setLayoutParams(params);
            promotionNameView.setText(coupon.getPromotionName());
            // The RMB string is joined directly to the quota value.
            discountView.setText(itemView.getResources().getString(R.string.RMB) + coupon.getPromotionQuota());
            ruleNameView.setText(coupon.getPromotionThreshold());
        }
    }
}
