/*
 * Fills the fragment's view fields from its inflated layout and clears them again. The constructor
 * looks up each id in source and casts it to the field's type. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has another type, so a layout lacking
 * one of these ids fails at bind time. The fragment's ButterKnife.bind call creates this binding,
 * and unbind may be called only once.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class TireOrderDialogFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; it becomes null after unbind, which is how a second unbind call is detected.
     */
    public TireOrderDialogFragment target;

    @UiThread
    public TireOrderDialogFragment_ViewBinding(TireOrderDialogFragment target, View source) {
        this.target = target;

        // Each description string names the field in the exception raised when its view cannot be
        // found or cast.
        target.countAdd = Utils.findRequiredViewAsType(source, R.id.widget_purchase_add_count, "field 'countAdd'", ImageView.class);
        target.countMinus = Utils.findRequiredViewAsType(source, R.id.widget_purchase_minus_count, "field 'countMinus'", ImageView.class);
        target.tireImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'tireImage'", ImageView.class);
        target.tirePsoriasis = Utils.findRequiredViewAsType(source, R.id.product_image_psoriasis, "field 'tirePsoriasis'", ImageView.class);
        target.tireName = Utils.findRequiredViewAsType(source, R.id.tire_name, "field 'tireName'", TextView.class);
        target.tireDetail = Utils.findRequiredViewAsType(source, R.id.tire_detail, "field 'tireDetail'", TextView.class);
        target.tireDetailLayout = Utils.findRequiredViewAsType(source, R.id.tire_detail_layout, "field 'tireDetailLayout'",
                ViewGroup.class);
        target.tireCount = Utils.findRequiredViewAsType(source, R.id.widget_purchase_display_buy_count, "field 'tireCount'", TextView.class);
        target.tirePrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'tirePrice'", TextView.class);
        target.tireMarketPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'tireMarketPrice'", TextView.class);
        // btn_confirm and btn_cancel use the other R class, matching the fragment's annotations
        // for these two views.
        target.btnConfirm = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        target.limitMessage = Utils.findRequiredViewAsType(source, R.id.limit_message, "field 'limitMessage'", TextView.class);
        target.limitJumpBtn = Utils.findRequiredViewAsType(source, R.id.click_config, "field 'limitJumpBtn'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.inventory_desc = Utils.findRequiredViewAsType(source, R.id.inventory_desc, "field 'inventory_desc'", TextView.class);
        target.tireLogisticsTag = Utils.findRequiredViewAsType(source, R.id.tire_logistics_tag, "field 'tireLogisticsTag'", ImageView.class);
        target.desTakePrice = Utils.findRequiredViewAsType(source, R.id.take_price_des, "field 'desTakePrice'", TextView.class);
        target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
        target.storageBottomLayout = Utils.findRequiredViewAsType(source, R.id.storage_bottom_layout, "field 'storageBottomLayout'",
                LinearLayout.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        target.bugBtn = Utils.findRequiredViewAsType(source, R.id.bug_btn, "field 'bugBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied before being cleared so the fields can still be nulled; a second call
        // finds null and throws IllegalStateException.
        TireOrderDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Afterwards every view field is null, the state that initListener tests through
        // btnConfirm.
        target.countAdd = null;
        target.countMinus = null;
        target.tireImage = null;
        target.tirePsoriasis = null;
        target.tireName = null;
        target.tireDetail = null;
        target.tireDetailLayout = null;
        target.tireCount = null;
        target.tirePrice = null;
        target.tireMarketPrice = null;
        target.btnConfirm = null;
        target.limitMessage = null;
        target.limitJumpBtn = null;
        target.btnCancel = null;
        target.inventory_desc = null;
        target.tireLogisticsTag = null;
        target.desTakePrice = null;
        target.dialogTitleTv = null;
        target.storageBottomLayout = null;
        target.totalPriceTv = null;
        target.bugBtn = null;
    }
}
