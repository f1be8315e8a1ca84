/*
 * Binds the purchase dialog's views onto the fragment's fields and routes clicks on six of them to
 * the fragment's single onClick handler. The constructor looks up every view by id in the given
 * root and keeps each clickable view in a private field so that unbind can detach its listener
 * later. unbind clears the fragment's view fields and those listeners once, and the target field
 * doubles as the bound or unbound flag.
 */
package cn.DorteMex.Activity.beauty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

public class BeautyPurchaseDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null value to reject a second call.
     */
    private BeautyPurchaseDialogFragment target;

    /**
     * Call on the UI thread with source being the inflated root that holds every id below; Butter
     * Knife's findRequiredView and castView throw IllegalStateException naming the quoted field
     * when an id is missing or the view has another type, so a layout change that drops or retypes
     * one of these views fails here rather than later.
     */
    @UiThread
    public BeautyPurchaseDialogFragment_ViewBinding(final BeautyPurchaseDialogFragment target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.huodong = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.huodong, "field 'huodong'", TextView.class);
        target.soldCount = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.soldCount, "field 'soldCount'", TextView.class);
        target.dayLimit = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.dayLimit, "field 'dayLimit'", TextView.class);
        target.textlimit = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.textlimit, "field 'textlimit'", TextView.class);
        target.beauty_purchase_shopname = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.beauty_purchase_shopname, "field 'beauty_purchase_shopname'", TextView.class);
        target.beauty_purchase_adress = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.beauty_purchase_adress, "field 'beauty_purchase_adress'", TextView.class);
        target.beauty_purchase_distance = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.beauty_purchase_distance, "field 'beauty_purchase_distance'", TextView.class);
        target.priceTex = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.beauty_tx_total, "field 'priceTex'", PriceTextView.class);
        View view;
        // Clickable views are fetched untyped first so the same View can be cast into the fragment
        // field and also kept in a private field for removing its listener in unbind.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.beauty_btn_order_buy, "field 'buy' and method 'onClick'");
        target.buy = Utils.castView(view, cn.DorteMex.android.R.id.beauty_btn_order_buy, "field 'buy'", TuhuBoldTextView.class);
        buyView = view;
        // Butter Knife's debouncing is shared across all these listeners: after one click the
        // others are ignored until a runnable posted to the main thread re-enables them, so a fast
        // double tap on buy reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view shares this one handler, so it is given the clicked view to
                // tell which one fired.
                target.onClick(view);
            }
        });
        target.couponBanner = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.beauty_banner, "field 'couponBanner'", RecyclerView.class);
        target.coupon_layout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.coupon_layout, "field 'coupon_layout'", LinearLayout.class);
        View widgeBg;
        widgeBg = Utils.findRequiredView(source, cn.DorteMex.android.R.id.widge_beauty_purchas_bg, "field 'widge_beauty_purchas_bg' and method 'onClick'");
        target.widge_beauty_purchas_bg = Utils.castView(widgeBg, cn.DorteMex.android.R.id.widge_beauty_purchas_bg, "field 'widge_beauty_purchas_bg'", RelativeLayout.class);
        widgeBgView = widgeBg;
        widgeBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View annualCard;
        // The quoted text names the field rather than the id and only appears in the exception
        // message if the lookup or cast fails.
        annualCard = Utils.findRequiredView(source, cn.DorteMex.android.R.id.beauty_annual_card_layout, "field 'beauty_annuan_card_root_view' and method 'onClick'");
        target.beauty_annuan_card_root_view = Utils.castView(annualCard, cn.DorteMex.android.R.id.beauty_annual_card_layout, "field 'beauty_annuan_card_root_view'", RelativeLayout.class);
        beautyAnnualCardView = annualCard;
        annualCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This is a different view from the clickable beauty_annual_card_layout above and gets no
        // listener.
        target.annualCardRootView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rr_beauty_annual_card_root_view, "field 'annualCardRootView'", RelativeLayout.class);
        target.beautyAnnualCardSlogan = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.beauty_annual_card_slogan, "field 'beautyAnnualCardSlogan'", TextView.class);
        target.beautyAnnualCardPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.card_price, "field 'beautyAnnualCardPrice'", TuhuMediumTextView.class);
        target.beautyAnnualCardDescription = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.card_description, "field 'beautyAnnualCardDescription'", TextView.class);
        target.buy_layout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.buy_layout, "field 'buy_layout'", LinearLayout.class);
        target.beautyAnnualCardBoottomLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.buy_layout_with_annual_card, "field 'beautyAnnualCardBoottomLayout'", LinearLayout.class);
        View priceWith;
        // Both the with-card and without-card price layouts are required and both clickable, so
        // the layout must contain each of them.
        priceWith = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_price_with_annual_card, "field 'bottomLayoutWithAnnualCard' and method 'onClick'");
        target.bottomLayoutWithAnnualCard = Utils.castView(priceWith, cn.DorteMex.android.R.id.layout_price_with_annual_card, "field 'bottomLayoutWithAnnualCard'", RelativeLayout.class);
        bottomWithAnnualCardView = priceWith;
        priceWith.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View priceWithout;
        priceWithout = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_price_without_annual_card, "field 'bottomLayoutWithoutAnnualCard' and method 'onClick'");
        target.bottomLayoutWithoutAnnualCard = Utils.castView(priceWithout, cn.DorteMex.android.R.id.layout_price_without_annual_card, "field 'bottomLayoutWithoutAnnualCard'", RelativeLayout.class);
        bottomWithoutAnnualCardView = priceWithout;
        priceWithout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.bottomPriceWithAnnualCard = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.single_price_with_annual_card, "field 'bottomPriceWithAnnualCard'", TuhuMediumTextView.class);
        target.bottomPriceWithoutAnnualCard = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.single_price_without_annual_card, "field 'bottomPriceWithoutAnnualCard'", TuhuMediumTextView.class);
        View hasCard;
        hasCard = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_has_annual_card, "field 'layout_has_annual_card' and method 'onClick'");
        target.layout_has_annual_card = Utils.castView(hasCard, cn.DorteMex.android.R.id.layout_has_annual_card, "field 'layout_has_annual_card'", RelativeLayout.class);
        hasAnnualCardView = hasCard;
        hasCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautyPurchaseDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields read as null, so fragment code that touches them
        // after unbind gets null.
        target.name = null;
        target.huodong = null;
        target.soldCount = null;
        target.dayLimit = null;
        target.textlimit = null;
        target.beauty_purchase_shopname = null;
        target.beauty_purchase_adress = null;
        target.beauty_purchase_distance = null;
        target.priceTex = null;
        target.buy = null;
        target.couponBanner = null;
        target.coupon_layout = null;
        target.widge_beauty_purchas_bg = null;
        target.beauty_annuan_card_root_view = null;
        target.annualCardRootView = null;
        target.beautyAnnualCardSlogan = null;
        target.beautyAnnualCardPrice = null;
        target.beautyAnnualCardDescription = null;
        target.buy_layout = null;
        target.beautyAnnualCardBoottomLayout = null;
        target.bottomLayoutWithAnnualCard = null;
        target.bottomLayoutWithoutAnnualCard = null;
        target.bottomPriceWithAnnualCard = null;
        target.bottomPriceWithoutAnnualCard = null;
        target.layout_has_annual_card = null;

        // Listeners are removed through the saved View references because the fragment fields are
        // already null; this also drops each view's reference to an anonymous listener that holds
        // the fragment.
        buyView.setOnClickListener(null);
        buyView = null;
        widgeBgView.setOnClickListener(null);
        widgeBgView = null;
        beautyAnnualCardView.setOnClickListener(null);
        beautyAnnualCardView = null;
        bottomWithAnnualCardView.setOnClickListener(null);
        bottomWithAnnualCardView = null;
        bottomWithoutAnnualCardView.setOnClickListener(null);
        bottomWithoutAnnualCardView = null;
        hasAnnualCardView.setOnClickListener(null);
        hasAnnualCardView = null;
    }

    /**
     * Each holds one clickable view from construction until unbind so its listener can be
     * detached, and unbind then nulls it.
     */
    private View buyView;
    private View widgeBgView;
    private View beautyAnnualCardView;
    private View bottomWithAnnualCardView;
    private View bottomWithoutAnnualCardView;
    private View hasAnnualCardView;
}
