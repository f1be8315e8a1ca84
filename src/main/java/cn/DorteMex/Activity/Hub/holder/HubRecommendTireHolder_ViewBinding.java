/*
 * Wires the holder's views from an inflated layout by resource ID and connects its click handlers,
 * then tears both down in unbind. Each view is looked up as required, so a layout missing one of
 * these IDs fails during construction instead of leaving a null field. The size text, arrow and
 * choose row are routed to onViewClicked(View), and the gift root to the no-argument
 * onViewClicked; all four use debounced listeners. The four clickable views are also kept in
 * private fields so unbind can remove their listeners after the holder's fields are nulled.
 */
package cn.DorteMex.Activity.Hub.holder;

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

import com.core.android.widget.iconfont.IconFontTextView;

public class HubRecommendTireHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    private HubRecommendTireHolder target;
    /**
     * Kept only so unbind can clear this view's click listener; the holder's own field is nulled
     * separately.
     */
    private View peltaVikView;
    private View arrowDownView;
    private View chooseTireView;
    private View giftsRootView;

    @UiThread
    public HubRecommendTireHolder_ViewBinding(final HubRecommendTireHolder target, View source) {
        this.target = target;

        View view;
        target.tvRecommendTire = Utils.findRequiredViewAsType(
                source, R.id.tv_recommend_tire, "field 'tvRecommendTire'", TextView.class);
        // Views with a click handler are fetched untyped first, so the same reference can be cast
        // into the field and also given the listener; the description string names both for the
        // error message.
        view = Utils.findRequiredView(
                source, R.id.tv_tire_size, "field 'tvPeltaVik' and method 'onViewClicked'");
        target.tvPeltaVik = Utils.castView(
                view, R.id.tv_tire_size, "field 'tvPeltaVik'", TextView.class);
        peltaVikView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
        // passes the clicked view on so onViewClicked can switch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.tv_arrow_down, "field 'tvArrowDown' and method 'onViewClicked'");
        target.tvArrowDown = Utils.castView(
                view, R.id.tv_arrow_down, "field 'tvArrowDown'", IconFontTextView.class);
        arrowDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGo = Utils.findRequiredViewAsType(
                source, R.id.tv_go, "field 'tvGo'", IconFontTextView.class);
        view = Utils.findRequiredView(
                source, R.id.rl_choose_tire, "field 'rlChooseTire' and method 'onViewClicked'");
        target.rlChooseTire = Utils.castView(
                view, R.id.rl_choose_tire, "field 'rlChooseTire'", RelativeLayout.class);
        chooseTireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRecommendRoot = Utils.findRequiredViewAsType(
                source, R.id.ll_recommend_root, "field 'llRecommendRoot'", LinearLayout.class);
        target.mIvChooseFitTireListSelect = Utils.findRequiredViewAsType(
                source, R.id.tv_hub_detail_choose_fit_tire_list_select, "field 'mIvChooseFitTireListSelect'",
                IconFontTextView.class);
        target.mIvChooseFitTireListImage = Utils.findRequiredViewAsType(
                source, R.id.iv_hub_detail_choose_fit_tire_list_image, "field 'mIvChooseFitTireListImage'", ImageView.class);
        target.mTvChooseFitTireListTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_hub_detail_choose_fit_tire_list_title, "field 'mTvChooseFitTireListTitle'", TextView.class);
        target.mTvChooseFitTireListPrice = Utils.findRequiredViewAsType(
                source, R.id.tv_hub_detail_choose_fit_tire_list_price, "field 'mTvChooseFitTireListPrice'", TextView.class);
        target.mTvChooseFitTireDefaultNumber = Utils.findRequiredViewAsType(
                source, R.id.tv_item_hub_detail_choose_fit_tire_defult_number, "field 'mTvChooseFitTireDefaultNumber'", TextView.class);
        target.llTireInfo = Utils.findRequiredViewAsType(
                source, R.id.ll_tire_info, "field 'llTireInfo'", LinearLayout.class);
        target.tvGiftTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
        target.mLvGiftsLayout = Utils.findRequiredViewAsType(
                source, R.id.lv_gifts, "field 'mLvGiftsLayout'", ListView.class);
        // viewLine is declared as a plain View, so no cast is needed.
        target.viewLine = Utils.findRequiredView(
                source, R.id.view_line, "field 'viewLine'");
        view = Utils.findRequiredView(
                source, R.id.ll_gifts_root, "field 'llGiftsRoot' and method 'onViewClicked'");
        target.llGiftsRoot = Utils.castView(
                view, R.id.ll_gifts_root, "field 'llGiftsRoot'", LinearLayout.class);
        giftsRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The gift root goes to the no-argument overload, which is empty in the holder.
                target.onViewClicked();
            }
        });
        target.tvPromotionRootRight = Utils.findRequiredViewAsType(
                source, R.id.tv_promotion_root_right, "field 'tvPromotionRootRight'", IconFontTextView.class);
        target.rlPromotion = Utils.findRequiredViewAsType(
                source, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
        target.mRlChooseFitTireListNoMore = Utils.findRequiredViewAsType(
                source, R.id.hub_detail_choose_fit_tire_list_no_tire, "field 'mRlChooseFitTireListNoMore'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HubRecommendTireHolder target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // Nulling the view fields means the holder no longer references the inflated layout.
        target.tvRecommendTire = null;
        target.tvPeltaVik = null;
        target.tvArrowDown = null;
        target.tvGo = null;
        target.rlChooseTire = null;
        target.llRecommendRoot = null;
        target.mIvChooseFitTireListSelect = null;
        target.mIvChooseFitTireListImage = null;
        target.mTvChooseFitTireListTitle = null;
        target.mTvChooseFitTireListPrice = null;
        target.mTvChooseFitTireDefaultNumber = null;
        target.llTireInfo = null;
        target.tvGiftTitle = null;
        target.mLvGiftsLayout = null;
        target.viewLine = null;
        target.llGiftsRoot = null;
        target.tvPromotionRootRight = null;
        target.rlPromotion = null;
        target.mRlChooseFitTireListNoMore = null;

        // Listeners are cleared through the kept references, since the holder's own fields were
        // nulled above; otherwise the views would keep anonymous listeners that capture the
        // holder.
        peltaVikView.setOnClickListener(null);
        peltaVikView = null;
        arrowDownView.setOnClickListener(null);
        arrowDownView = null;
        chooseTireView.setOnClickListener(null);
        chooseTireView = null;
        giftsRootView.setOnClickListener(null);
        giftsRootView = null;
    }
}
