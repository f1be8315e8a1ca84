/*
 * Lays out promotion and coupon rows from PromotionCouponData. The layouts come from a
 * CommentLayoutProvider. Each item's type picks which holder fills it. A style flag is read from
 * the A/B test client once at construction, and the two click listeners are forwarded to the
 * holders.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.CommentLayoutProvider;
import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.Activity.tireinfo.viewHolder.PromotionCouponViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TagViewHolder;
import cn.DorteMex.domain.tireInfo.PromotionCouponData;

public class TireInfoAdapter extends BaseAdapter2<PromotionCouponData> {

    /**
     * Compared with data.getType() in bindItem. Only the value 1 gets special handling, and
     * TYPE_OTHER is never checked, so any type other than 1 is treated the same.
     */
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_OTHER = 2;

    public interface PromotionClickListener {
        void onPromotionClick();
    }

    public interface OnCouponClickListener {
        void onCouponClick(PromotionInfo couponInfo, int position);
    }

    private OnCouponClickListener promotionListener;

    private PromotionClickListener actionListener;

    /**
     * Fixed for the adapter's lifetime. A change in the test setting takes effect only in a newly
     * built adapter.
     */
    private boolean useNewStyle;

    public TireInfoAdapter(Context context, CommentLayoutProvider<PromotionCouponData> provider) {
        super(context, provider);
        this.useNewStyle = ABTestClient.getInstance().isEnabled(ABTestCode.TireCommentTestCode);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, PromotionCouponData data, BindOptions options) {
        // Type 1 goes to TagViewHolder with actionListener, and every other type goes to
        // PromotionCouponViewHolder with promotionListener and the row position. A type of 2 or 7,
        // for example, both reach the coupon holder.
        if (data.getType() == TYPE_COUPON) {
            TagViewHolder holder = new TagViewHolder(viewHolder.itemView, useNewStyle);
            holder.bind(data, actionListener);
        } else {
            PromotionCouponViewHolder holder = new PromotionCouponViewHolder(viewHolder.itemView, useNewStyle);
            holder.bind(data, promotionListener, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Neither setter rebinds, so a listener must be set before rows bind, or the bound holders
     * keep the earlier one, which may be null.
     */
    public void setPromotionListener(OnCouponClickListener listener) {
        this.promotionListener = listener;
    }

    public void setActionListener(PromotionClickListener actionListener) {
        this.actionListener = actionListener;
    }
}
