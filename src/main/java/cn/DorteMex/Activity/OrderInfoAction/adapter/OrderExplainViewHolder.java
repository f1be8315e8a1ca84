/*
 * RecyclerView holder for an order goods row that resolves each sub-view by id once in the
 * constructor, so binding code can fill them without repeated lookups. The fields group the
 * sections of one row: the goods line with icon, title, price and quantity; tire insurance text,
 * button and status; petroleum text; an extended-info block; pre-sale protection with a receive
 * button; a temporary-product marker; the insurance company name; the flagship store; and the
 * source and construction blocks. All sections come from the same layout, so one holder type
 * serves rows that show any mix of them.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.view.View;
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
 * 订单商品说明布局
 */
public class OrderExplainViewHolder extends RecyclerView.ViewHolder {

    /**
     * Goods
     */
    public LinearLayout goodsView;
    public ImageView icoImage;
    public TextView titleText;
    /**
     * The field types here are custom TextView subclasses, so the layout must declare these views
     * with those classes, or the generic findViewById assignment throws a ClassCastException.
     */
    public TuhuMediumTextView priceText;
    public TuhuRegularTextView numberText;

    /**
     * Tire Insurance
     */
    public TextView tireInsuranceText;

    /**
     * Petroleum
     */
    public TextView petroleumText;

    /**
     * Extend_Info
     */
    public RelativeLayout extendOpen;
    public TextView extendInfoTitle;
    /**
     * Same constraint as the price and number fields: the layout view must be an IconFontTextView.
     */
    public IconFontTextView extendInfoIcon;
    public RelativeLayout extendInfoWrap;
    public LinearLayout extendInfoParent;

    /**
     * PreSale Protection
     */
    public TextView preSaleProtectionText;

    /**
     * Receive
     */
    public TextView receiveButton;
    public TextView preSaleProtectionContent;

    /**
     * Tire Insurance Button
     */
    public TextView tireInsuranceButton;

    /**
     * 临时商品
     */
    public View tempProductView;

    /**
     * 保险公司名称
     */
    public TextView insuranceCompanyText;

    /**
     * 旗舰店
     */
    public RelativeLayout flagshipStoreParent;
    public TextView flagshipStoreText;

    /**
     * 原厂项
     */
    public RelativeLayout sourceView;

    /**
     * 施工
     */
    public RelativeLayout constructionView;

    /**
     * Tire Insurance
     */
    public RelativeLayout tireInsuranceStatusView;
    public TextView tireInsuranceStatusContent;

    public OrderExplainViewHolder(@NonNull View itemView) {
        super(itemView);
        // Every lookup runs against itemView. An id missing from the inflated layout leaves its
        // field null without failing here, so code that later binds that section would throw.
        goodsView = itemView.findViewById(R.id.explain_item_goods_view);
        icoImage = itemView.findViewById(R.id.image_explain_ico);
        titleText = itemView.findViewById(R.id.tv_explain_title);
        priceText = itemView.findViewById(R.id.tv_explain_price);
        numberText = itemView.findViewById(R.id.tv_explain_number);
        tireInsuranceText = itemView.findViewById(R.id.tv_explain_tireInsurance);
        petroleumText = itemView.findViewById(R.id.tv_explain_petroleum);
        extendOpen = itemView.findViewById(R.id.extend_open);
        extendInfoTitle = itemView.findViewById(R.id.extendInfo_title);
        extendInfoIcon = itemView.findViewById(R.id.extendInfo_iconFont);
        extendInfoWrap = itemView.findViewById(R.id.extendInfo_wrap);
        extendInfoParent = itemView.findViewById(R.id.extendInfo_parent);
        preSaleProtectionText = itemView.findViewById(R.id.tv_preSale_protection);
        receiveButton = itemView.findViewById(R.id.button_explain_receive);
        preSaleProtectionContent = itemView.findViewById(R.id.tv_preSale_protection_content);
        tireInsuranceButton = itemView.findViewById(R.id.button_explain_tire_insurance);
        tempProductView = itemView.findViewById(R.id.explain_isTempProduct_view);
        insuranceCompanyText = itemView.findViewById(R.id.tv_explain_insurance_company);
        flagshipStoreParent = itemView.findViewById(R.id.flagshipStore_parent);
        flagshipStoreText = itemView.findViewById(R.id.tv_item_store_flagshipStore);

        sourceView = itemView.findViewById(R.id.explain_source_view);
        constructionView = itemView.findViewById(R.id.explain_construction_view);

        // The status view and its content text are looked up separately from tireInsuranceText and
        // tireInsuranceButton, so each can be bound on its own.
        tireInsuranceStatusView = itemView.findViewById(R.id.explain_status_tireInsurance_view);
        tireInsuranceStatusContent = itemView.findViewById(R.id.tv_explain_status_tireInsurance_content);
    }
}
