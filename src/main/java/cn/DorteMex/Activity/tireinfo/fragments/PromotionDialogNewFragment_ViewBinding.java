/*
 * Connects a PromotionDialogNewFragment to views under a root view. The constructor finds each
 * required view by id, stores it in a fragment field, and gives two of them a debounced listener
 * that forwards clicks to the fragment's onViewClicked. Those two views are also kept here so
 * unbind can detach their listeners before nulling them. unbind clears the fragment's fields and
 * may run only once.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;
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

public class PromotionDialogNewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null value is what makes a second unbind throw.
     */
    private PromotionDialogNewFragment target;

    private View llTirePromotionView;
    private View couponsCloseView;

    @UiThread
    public PromotionDialogNewFragment_ViewBinding(final PromotionDialogNewFragment target,
            View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws IllegalStateException, and the quoted
        // field name appears in the message.
        target.mTvTirePromotionDes = Utils.findRequiredViewAsType(source, R.id.tv_tire_promotion_describe, "field 'mTvTirePromotionDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion' and method 'onViewClicked'");
        target.mLlTirePromotion = Utils.castView(view, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion'", RelativeLayout.class);
        llTirePromotionView = view;
        // The clicked view is passed on, so onViewClicked tells the promotion row from the close
        // view by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLvGiftsLayout = Utils.findRequiredViewAsType(source, R.id.lv_gifts, "field 'mLvGiftsLayout'", ListView.class);
        target.mLlGiftsLayoutRoot = Utils.findRequiredViewAsType(source, R.id.ll_gifts_root, "field 'mLlGiftsLayoutRoot'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvPromotionRight = Utils.findRequiredViewAsType(source, R.id.tv_promotion_right, "field 'tvPromotionRight'", IconFontTextView.class);
        // The close view has no fragment field; couponsCloseView is the only reference to it that
        // this binder keeps.
        view = Utils.findRequiredView(source, R.id.coupons_close, "method 'onViewClicked'");
        couponsCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionDialogNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTirePromotionDes = null;
        target.mLlTirePromotion = null;
        target.mLvGiftsLayout = null;
        target.mLlGiftsLayoutRoot = null;
        target.viewLine = null;
        target.tvPromotionRight = null;

        // Listeners are removed because they captured target and would otherwise keep the fragment
        // reachable from the views.
        llTirePromotionView.setOnClickListener(null);
        llTirePromotionView = null;
        couponsCloseView.setOnClickListener(null);
        couponsCloseView = null;
    }
}
