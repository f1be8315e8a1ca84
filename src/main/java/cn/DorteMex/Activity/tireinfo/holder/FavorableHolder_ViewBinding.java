/*
 * Binds a FavorableHolder's fields to views in an inflated view tree, and later releases them. The
 * constructor looks up thirteen views by id and assigns each to a field on the target. Four of
 * those views (gifts entry, tire promotion, gifts root and promotion row) also get a click
 * listener that forwards to target.onClick. These four views are kept in this object so that
 * unbind can detach their listeners. unbind nulls every bound field and listener, and it can only
 * be called once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class FavorableHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind. unbind uses this null as its sign that the bindings were already cleared.
     */
    private FavorableHolder target;
    /**
     * The four clickable views are held only so that unbind can remove their listeners. The
     * target's own fields for the same views are nulled separately.
     */
    private View promotionView;
    private View giftsRootView;
    private View giftsEntryView;
    private View tirePromotionView;

    @UiThread
    public FavorableHolder_ViewBinding(final FavorableHolder target, View source) {
        this.target = target;
        target.mLlGetCouponRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_coupons, "field 'mLlGetCouponRoot'", LinearLayout.class);
        // The description string is used only in the failure message, and it names both the field
        // and the onClick method that depend on this view.
        View view = Utils.findRequiredView(source, R.id.ll_fragment_gifts_entry, "field 'mGiftsEntry' and method 'onClick'");
        target.mGiftsEntry = Utils.castView(view, R.id.ll_fragment_gifts_entry, "field 'mGiftsEntry'", LinearLayout.class);
        this.giftsEntryView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives right after a handled one,
        // so a quick double tap reaches onClick once. The anonymous class captures the final
        // target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTirePromotionDes = Utils.findRequiredViewAsType(source, R.id.tv_tire_promotion_describe, "field 'mTvTirePromotionDes'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion' and method 'onClick'");
        target.mLlTirePromotion = Utils.castView(view2, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion'", LinearLayout.class);
        this.tirePromotionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLvGiftsLayout = Utils.findRequiredViewAsType(source, R.id.lv_gifts, "field 'mLvGiftsLayout'", ListView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_gifts_root, "field 'mLlGiftsLayoutRoot' and method 'onClick'");
        target.mLlGiftsLayoutRoot = Utils.castView(view3, R.id.ll_gifts_root, "field 'mLlGiftsLayoutRoot'", LinearLayout.class);
        this.giftsRootView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rootFavorable = Utils.findRequiredViewAsType(source, R.id.root_favorable, "field 'rootFavorable'", LinearLayout.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mTvDiscountDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDiscountDescription'", TextView.class);
        target.mLlDiscountContainer = Utils.findRequiredViewAsType(source, R.id.ll_discount_container, "field 'mLlDiscountContainer'", LinearLayout.class);
        // viewLine is looked up without a cast, because its field is a plain View.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        View view4 = Utils.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion' and method 'onClick'");
        target.rlPromotion = Utils.castView(view4, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
        this.promotionView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgPromotionRight = Utils.findRequiredViewAsType(source, R.id.img_promotion_right, "field 'imgPromotionRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable first. This lets the field be nulled before its
        // members are cleared.
        FavorableHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mLlGetCouponRoot = null;
            target.mGiftsEntry = null;
            target.mTvTirePromotionDes = null;
            target.mLlTirePromotion = null;
            target.mLvGiftsLayout = null;
            target.mLlGiftsLayoutRoot = null;
            target.rootFavorable = null;
            target.mTvDiscount = null;
            target.mTvDiscountDescription = null;
            target.mLlDiscountContainer = null;
            target.viewLine = null;
            target.rlPromotion = null;
            target.imgPromotionRight = null;
            // Removing each listener releases the anonymous classes that capture target, so the
            // views no longer keep the holder reachable.
            this.giftsEntryView.setOnClickListener(null);
            this.giftsEntryView = null;
            this.tirePromotionView.setOnClickListener(null);
            this.tirePromotionView = null;
            this.giftsRootView.setOnClickListener(null);
            this.giftsRootView = null;
            this.promotionView.setOnClickListener(null);
            this.promotionView = null;
            return;
        }
        // A second unbind call reaches this line, because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
