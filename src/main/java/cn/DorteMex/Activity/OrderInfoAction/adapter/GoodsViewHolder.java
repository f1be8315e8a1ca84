/*
 * Caches the views of one goods row in an order list, so the adapter can fill them on each bind
 * without searching the layout again. The constructor performs every lookup once, right after the
 * row is inflated, and exposes the views as public fields that the adapter sets directly. The
 * groups cover the store header, the product name, count and price, service time, the store and
 * date tags, the flagship store, the package line, the receive action and the footer. They also
 * cover the order detail views for product, insurance, price protection, extend info and action
 * buttons.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.view.View;
import android.view.ViewGroup;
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

public class GoodsViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout sourceParent;

    public RelativeLayout explainSourceParent;

    public TextView tagOneText;

    public TextView tagTwoText;

    public TextView tagThreeText;

    public View dividerView;

    public RelativeLayout serviceParent;

    public TextView serviceText;

    /**
     * Typed as IconFontTextView, so the view at tvServiceicon must be of that class.
     */
    public IconFontTextView arrowIcon;

    public RelativeLayout storeParent;

    public LinearLayout storeLayout;

    public RelativeLayout flagshipStoreParent;

    public TextView flagshipStoreText;

    public TextView dateText;

    public TextView timeText;

    public TextView noteText;

    public LinearLayout headerLayout;

    public ImageView headerIcon;

    public TextView headerTitle;

    /**
     * Two name views with different widget classes, looked up from separate ids.
     */
    public TuhuMediumTextView mediumNameText;

    public TuhuRegularTextView regularNameText;

    public TextView countText;

    public TextView priceText;

    public TextView originalPriceText;

    public RelativeLayout actionParent;

    public TextView actionText;

    public LinearLayout footerLayout;

    public RelativeLayout footerParent;

    public View footerDivider;

    public LinearLayout bottomLayout;

    public TextView bottomText;

    // Views of the order detail goods row that the order detail adapter binds: product, tire
    // insurance, price protection, extend info and package rows.
    public View contentLayout;
    public ImageView productImage;
    public TextView productName;
    public View tempProductTag;
    public View flagshipStoreLayout;
    public TextView statusTag;
    public TextView descriptionText;
    public TextView tireInsuranceButton;
    public View claimLayout;
    public TextView claimText;
    public TextView priceProtectionTag;
    public TextView priceProtectionText;
    public View extendLayout;
    public ViewGroup extendContainer;
    public View expandToggle;
    public TextView expandText;
    public TextView expandArrow;
    public ViewGroup packageContainer;
    public View bottomLineView;
    public TextView cardNumberText;
    public TextView maintenanceOpenButton;
    public View maintenanceStatusLayout;
    public View statusRouterButton;
    public TextView carServiceButton;
    public View serviceFlowButton;
    public View tireDepositReportButton;
    public TextView routerButton;

    /**
     * Each findViewById result is cast to its field's declared type, so a view of another class at
     * that id throws ClassCastException here; an id absent from the inflated row leaves its field
     * null.
     */
    public GoodsViewHolder(@NonNull View itemView) {
        super(itemView);

        headerLayout = itemView.findViewById(R.id.item_goods_header_layout);
        headerIcon = itemView.findViewById(R.id.orderCheckIV);
        headerTitle = itemView.findViewById(R.id.item_store_name);

        mediumNameText = itemView.findViewById(R.id.name_medium_text);
        regularNameText = itemView.findViewById(R.id.name_regular_text);
        countText = itemView.findViewById(R.id.nianhao_number_text);
        priceText = itemView.findViewById(R.id.auto_price_text);
        originalPriceText = itemView.findViewById(R.id.original_price_text);

        serviceParent = itemView.findViewById(R.id.layoutServerTime);
        serviceText = itemView.findViewById(R.id.tvServiceTips);
        arrowIcon = itemView.findViewById(R.id.tvServiceicon);

        storeParent = itemView.findViewById(R.id.store_parent);
        storeLayout = itemView.findViewById(R.id.llTimePrice);

        // The tag views are read in the order two, one, three; each field matches its own id, so
        // the order of these lines has no effect.
        dateText = itemView.findViewById(R.id.tvDays);
        tagTwoText = itemView.findViewById(R.id.tvTimes1);
        tagOneText = itemView.findViewById(R.id.tvTimes0);
        timeText = itemView.findViewById(R.id.tvTime);
        tagThreeText = itemView.findViewById(R.id.tvTimes2);
        dividerView = itemView.findViewById(R.id.gwc_line3);
        noteText = itemView.findViewById(R.id.redeem_interval_attention);
        // flagshipStoreParent and flagshipStoreLayout, set below, both resolve
        // R.id.flagshipStore_parent, so they refer to the same view and a change made through
        // either field shows in the other.
        flagshipStoreParent = itemView.findViewById(R.id.flagshipStore_parent);
        flagshipStoreText = itemView.findViewById(R.id.tv_item_store_flagshipStore);

        explainSourceParent = itemView.findViewById(R.id.explain_source_view);
        sourceParent = itemView.findViewById(R.id.order_source_parent);

        bottomLayout = itemView.findViewById(R.id.pk_packageName_layout);
        bottomText = itemView.findViewById(R.id.item_goods_pk_package_text);

        actionParent = itemView.findViewById(R.id.receive_product_parent);
        actionText = itemView.findViewById(R.id.receive_product_text);

        footerLayout = itemView.findViewById(R.id.item_goods_footer_layout);
        footerParent = itemView.findViewById(R.id.trafficSubsidyLayout);
        footerDivider = itemView.findViewById(R.id.divider_line);

        // Several of these are typed only as View or ViewGroup, so any view class at their id
        // satisfies the cast.
        contentLayout = itemView.findViewById(R.id.explain_item_goods_view);
        productImage = itemView.findViewById(R.id.image_explain_ico);
        productName = itemView.findViewById(R.id.tv_explain_title);
        tempProductTag = itemView.findViewById(R.id.explain_is_temp_product_view);
        flagshipStoreLayout = itemView.findViewById(R.id.flagshipStore_parent);
        statusTag = itemView.findViewById(R.id.tv_explain_insurance_status);
        descriptionText = itemView.findViewById(R.id.tv_explain_insurance_description);
        tireInsuranceButton = itemView.findViewById(R.id.button_explain_tire_insurance);
        claimLayout = itemView.findViewById(R.id.explain_status_tire_insurance_view);
        claimText = itemView.findViewById(R.id.tv_explain_status_tire_insurance_content);
        priceProtectionTag = itemView.findViewById(R.id.tv_pre_sale_protection);
        priceProtectionText = itemView.findViewById(R.id.tv_pre_sale_protection_content);
        extendLayout = itemView.findViewById(R.id.extend_info_wrap);
        extendContainer = itemView.findViewById(R.id.extend_info_parent);
        expandToggle = itemView.findViewById(R.id.extend_open);
        expandText = itemView.findViewById(R.id.extend_info_title);
        expandArrow = itemView.findViewById(R.id.extend_info_icon_font);
        // packageContainer and extendContainer are ViewGroups, so rows can be added to them as
        // children.
        packageContainer = itemView.findViewById(R.id.explain_item_goods_child_view);
        bottomLineView = itemView.findViewById(R.id.v_line);
        cardNumberText = itemView.findViewById(R.id.tv_explain_petroleum);
        // Maintenance insurance: the open button for status 1, the status title and its router
        // action for statuses 2 to 4.
        maintenanceOpenButton = itemView.findViewById(R.id.button_explain_power_insurance);
        maintenanceStatusLayout = itemView.findViewById(R.id.explain_action_title);
        statusRouterButton = itemView.findViewById(R.id.explain_action);
        carServiceButton = itemView.findViewById(R.id.button_explain_receive);
        serviceFlowButton = itemView.findViewById(R.id.explain_construction_view);
        tireDepositReportButton = itemView.findViewById(R.id.explain_check_view);
        // routerButton is a TextView, unlike the View-typed action buttons above, so its label can
        // be set through this field.
        routerButton = itemView.findViewById(R.id.product_router_button);
    }
}
