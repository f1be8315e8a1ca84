/*
 * Shows one mixed list of promotion and coupon entries, where the MultiTypeSupport given to the
 * constructor decides each row's layout. At bind time, each item's own type decides which wrapper
 * fills the row. Promotion rows report taps through OnPromotionClickListener. Coupon rows report
 * "get coupon" taps through OnCouponGetClickListener, with the coupon and its adapter position.
 * Both listeners are set through setters and are read at bind time, so they should be set before
 * rows are bound.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.common.MultiTypeSupport;
import cn.DorteMex.Activity.tireinfo.viewHolder.CouponViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.PromotionDialogViewHolder;
import cn.DorteMex.domain.tireInfo.PromotionCouponData;

/**
 * 优惠券/促销活动 适配器
 */
public class PromotionCouponAdapter extends CommonRecyclerViewAdapter<PromotionCouponData> {
    public static final int TYPE_PROMOTION_DIALOG = 1;
    public static final int TYPE_COUPON = 2;

    /**
     * Either listener may still be null when a row binds, if its setter was never called. It is
     * then passed on as null.
     */
    private OnPromotionClickListener promotionClickListener;
    private OnCouponGetClickListener couponGetClickListener;

    public PromotionCouponAdapter(Context context, MultiTypeSupport<PromotionCouponData> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    public void setPromotionClickListener(OnPromotionClickListener promotionClickListener) {
        this.promotionClickListener = promotionClickListener;
    }

    public void setCouponGetClickListener(OnCouponGetClickListener couponGetClickListener) {
        this.couponGetClickListener = couponGetClickListener;
    }

    @Override
    public void bindItem(CommonViewHolder holder, PromotionCouponData item, OnItemClickListener listener) {
        // Only type 1 gets the promotion layout logic. Every other type falls to the coupon
        // branch, TYPE_COUPON (2) as well as any unexpected value.
        if (item.getType() == TYPE_PROMOTION_DIALOG) {
            PromotionDialogViewHolder dialogViewHolder = new PromotionDialogViewHolder(holder.itemView);
            dialogViewHolder.bindPromotionDialog(item, promotionClickListener);
        } else {
            CouponViewHolder viewHolder = new CouponViewHolder(holder.itemView);
            viewHolder.bindCouponData(item, couponGetClickListener, holder.getAdapterPosition());
        }
    }

    public interface OnPromotionClickListener {
        void onPromotionClick();
    }

    public interface OnCouponGetClickListener {
        void onCouponGet(PromotionInfo item, int position);
    }
}
