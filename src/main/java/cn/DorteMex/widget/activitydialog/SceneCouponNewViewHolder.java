/*
 * Row for the new-style coupon list that shows the promotion name, an RMB-prefixed discount and a
 * threshold text. It also adds a "use" button that sends the coupon's href to a
 * PackContentClickListener. The adapter calls setListener before bindData. The first row gets no
 * top margin and every later row gets an 8dp gap.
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
import cn.DorteMex.widget.pop.PackContentClickListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SceneCouponNewViewHolder extends BaseViewHolder<PackContent> {

    private TextView promotionNameView;
    private TextView discountView;
    private TextView ruleNameView;
    private TextView useView;
    private RelativeLayout rootLayout;
    /**
     * The lambda in bindData reads this field when a click happens, so a listener set after
     * binding still takes effect.
     */
    private PackContentClickListener listener;

    SceneCouponNewViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        promotionNameView = itemView.findViewById(R.id.tv_promotion_name);
        discountView = itemView.findViewById(R.id.tv_discount);
        ruleNameView = itemView.findViewById(R.id.tv_rule_name);
        rootLayout = itemView.findViewById(R.id.ll_root);
        useView = itemView.findViewById(R.id.tv_use);
    }

    @Override
    public void bind(PackContent coupon) {
        bindData(coupon);
    }

    public void bindData(PackContent coupon) {
        // A null coupon changes nothing, so a recycled row keeps the previous item's text and
        // click handler.
        if (coupon != null) {
            // The cast holds only if ll_root is the item's root view, laid out directly inside the
            // RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
            // Only the first row has no top margin. For example, position 0 gets 0 and position 3
            // gets dp2px(8.0F), which separates the rows.
            if (getAdapterPosition() == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = DensityUtil2.dp2px(8.0F);
            }
            rootLayout.setLayoutParams(params);
            promotionNameView.setText(coupon.getPromotionName());
            // The text is the R.string.RMB value followed directly by the quota, with no
            // separator.
            discountView.setText(itemView.getResources().getString(R.string.RMB) + coupon.getPromotionQuota());
            ruleNameView.setText(coupon.getPromotionThreshold());
            // A new listener is set on each bind so that the button opens this coupon's href and
            // not the href of the item the view last showed.
            useView.setOnClickListener(view -> {
                if (listener != null){
                    listener.onLinkClick(coupon.getHrefUrl());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public void setListener(PackContentClickListener listener) {
        this.listener = listener;
    }
}
