/*
 * A RecyclerView view holder for one order row. Its constructor looks up each child view of the
 * inflated item layout once, by resource id, and keeps it in a public field. Binding code can then
 * set text, visibility and click handling on these fields directly, without searching the view
 * tree again for every bind. The fields follow the layout's blocks: the order header and single
 * product, a shop block, a collage block, a row of action buttons, nested group, master and child
 * containers, sub-product rows, and a battery block. The position field is a plain int that
 * callers store through setPosition.
 */
package cn.DorteMex.Activity.order.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * RecyclerView reuses holders for different rows, so any text, visibility or listener set on these
 * fields during one bind stays in place until the next bind changes it.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {
    public View lineView;
    public TextView orderIdText;
    public TextView statusText;
    public IconFontTextView deleteButton;
    public LinearLayout parentLayout;
    public ImageView productImage;
    public TextView titleText;
    public TextView freeServiceText;
    public TextView numberText;
    public TuhuMediumTextView priceText;
    public TextView describeText;
    public RelativeLayout numberParentLayout;

    public RelativeLayout shopShapeLayout;
    public FrameLayout shopReceiveLayout;
    public ImageView shopReceiveImage;
    public TextView shopTitleText;
    public TextView shopStatusText;
    public TextView shopContentText;
    public TextView shopNameText;
    public TextView shopTimeText;
    public RelativeLayout shopMakeLayout;

    public RelativeLayout collageLayout;
    public TuhuMediumTextView collageNameText;
    public TextView collageTimeText;

    /**
     * The action buttons are looked up individually, so code that shows or hides each one by order
     * state can reach it without searching the button row.
     */
    public TuhuRegularTextView sbcButton;
    public TuhuRegularTextView invoicesButton;
    public TuhuRegularTextView evaluateButton;
    public TuhuRegularTextView deliveryButton;
    public TuhuRegularTextView logisticsButton;
    public TuhuRegularTextView addEvaluateButton;
    public TuhuRegularTextView makeButton;
    public TuhuRegularTextView alreadyMakeButton;
    public TuhuRegularTextView payButton;
    /**
     * The pre-sale block has its own content text and delivery button, separate from the general
     * deliveryButton above.
     */
    public FrameLayout preSaleReceiveLayout;
    public TextView preSaleContentText;
    public TuhuRegularTextView preSaleDeliveryButton;
    public LinearLayout groupLayout;
    public LinearLayout masterLayout;
    public LinearLayout childLayout;
    /**
     * bottomScrollView is the container for the button row, so a row with many visible buttons
     * scrolls sideways instead of wrapping.
     */
    public HorizontalScrollView bottomScrollView;

    public LinearLayout itemNumberWrap;
    public LinearLayout singleProductLayout;
    public RelativeLayout sonShapeLayout;
    public RelativeLayout sonPriceLayout;
    public LinearLayout sonProductWrap;
    public FrameLayout sonProductLayout;
    public TextView sonNumberText;
    public TextView sonPriceText;
    public TuhuRegularTextView batteryMakeButton;
    public FrameLayout batteryReceiveLayout;
    public RelativeLayout batteryShapeLayout;
    public TextView batteryContentText;
    public TextView batteryTimeText;
    public TextView extraText;
    public RelativeLayout headLayout;
    public TuhuRegularTextView complainButton;
    public TextView imageEllipsisText;

    /**
     * The value is 0 until setPosition is called. It is not updated when the adapter inserts,
     * removes or moves items, so it holds only the last value a caller stored.
     */
    public int position;

    /**
     * The lookups are typed by assignment, so a view whose class does not match its field throws
     * ClassCastException here, when the holder is created. A view id that is missing from the
     * inflated layout leaves its field null instead, so a layout variant without a block yields
     * null fields for that block.
     */
    public OrderViewHolder(@androidx.annotation.NonNull View itemView) {
        super(itemView);
        lineView = itemView.findViewById(R.id.item_viewLinen);
        orderIdText = itemView.findViewById(R.id.item_orderId);
        statusText = itemView.findViewById(R.id.item_status);
        deleteButton = itemView.findViewById(R.id.item_order_delete);
        parentLayout = itemView.findViewById(R.id.item_parent);
        productImage = itemView.findViewById(R.id.item_imageView);
        titleText = itemView.findViewById(R.id.item_title);
        freeServiceText = itemView.findViewById(R.id.item_free_service);
        numberText = itemView.findViewById(R.id.item_number);
        priceText = itemView.findViewById(R.id.item_price);
        describeText = itemView.findViewById(R.id.item_describe);
        numberParentLayout = itemView.findViewById(R.id.item_number_parent);
        shopShapeLayout = itemView.findViewById(R.id.item_shop_shape_radius);
        shopReceiveLayout = itemView.findViewById(R.id.item_shop_receive_parent);
        shopReceiveImage = itemView.findViewById(R.id.item_shop_receive_make);
        shopTitleText = itemView.findViewById(R.id.item_shop_title);
        shopStatusText = itemView.findViewById(R.id.item_shop_status);
        shopContentText = itemView.findViewById(R.id.item_shop_content);
        shopNameText = itemView.findViewById(R.id.item_shop_name);
        shopTimeText = itemView.findViewById(R.id.item_shop_time);
        shopMakeLayout = itemView.findViewById(R.id.item_shop_make_parent);
        collageLayout = itemView.findViewById(R.id.item_collage_parent);
        collageNameText = itemView.findViewById(R.id.item_collage_name);
        collageTimeText = itemView.findViewById(R.id.item_collage_time);
        sbcButton = itemView.findViewById(R.id.item_but_sbc);
        invoicesButton = itemView.findViewById(R.id.item_but_invoices);
        evaluateButton = itemView.findViewById(R.id.item_but_evaluate);
        deliveryButton = itemView.findViewById(R.id.item_but_delivery);
        logisticsButton = itemView.findViewById(R.id.item_but_logistics);
        addEvaluateButton = itemView.findViewById(R.id.item_but_addEvaluate);
        makeButton = itemView.findViewById(R.id.item_but_make);
        alreadyMakeButton = itemView.findViewById(R.id.item_but_already_make);
        payButton = itemView.findViewById(R.id.item_but_pay);
        preSaleReceiveLayout = itemView.findViewById(R.id.item_preSale_receive_parent);
        preSaleContentText = itemView.findViewById(R.id.item_preSale_content);
        preSaleDeliveryButton = itemView.findViewById(R.id.item_but_preSale_delivery);

        // These ids come from nested layout containers. findViewById searches the whole itemView
        // hierarchy, so the views are found from the root just like the top-level ones.
        groupLayout = itemView.findViewById(R.id.include_group_parent);
        masterLayout = itemView.findViewById(R.id.include_master_parent);
        childLayout = itemView.findViewById(R.id.include_child_parent);
        bottomScrollView = itemView.findViewById(R.id.bottom_parent);

        // These wrappers and sub-product views control whether the row shows one product or a list
        // of child products with their own count and price texts.
        itemNumberWrap = itemView.findViewById(R.id.order_item_number_wrap);
        singleProductLayout = itemView.findViewById(R.id.order_product_single_parent);
        sonShapeLayout = itemView.findViewById(R.id.son_product_shape_parent);
        sonPriceLayout = itemView.findViewById(R.id.son_item_price_parent);
        sonProductWrap = itemView.findViewById(R.id.son_product_layout_wrap);
        sonProductLayout = itemView.findViewById(R.id.son_product_parent);
        sonNumberText = itemView.findViewById(R.id.son_item_number);
        sonPriceText = itemView.findViewById(R.id.son_item_price);
        // The battery block has its own make button, content and time texts, parallel to the shop
        // block's fields.
        batteryMakeButton = itemView.findViewById(R.id.item_battery_make);
        batteryReceiveLayout = itemView.findViewById(R.id.item_battery_receive_parent);
        batteryShapeLayout = itemView.findViewById(R.id.item_battery_shape_radius);
        batteryContentText = itemView.findViewById(R.id.item_battery_content);
        batteryTimeText = itemView.findViewById(R.id.item_battery_time);
        extraText = itemView.findViewById(R.id.item_extra);
        headLayout = itemView.findViewById(R.id.head_wrap);
        complainButton = itemView.findViewById(R.id.item_but_complain);
        imageEllipsisText = itemView.findViewById(R.id.item_image_ellipsis);
    }

    /**
     * This only records the value given; nothing in this class reads position back.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
