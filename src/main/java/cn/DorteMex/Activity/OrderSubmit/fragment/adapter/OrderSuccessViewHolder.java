package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

/**
 * Row of the order-success list (orderinfo_success_item): the status head of order_success_layout,
 * the contact, address, shop, tire-insurance, advertisement and guarantee rows of
 * order_success_info_merge, and the tips, maintenance-card and shop-reserve blocks.
 */
public class OrderSuccessViewHolder extends RecyclerView.ViewHolder {
    // order_success_layout
    public final ImageView statusImage;
    public final TextView statusText;
    public final TextView shopButton;
    // order_success_info_merge
    public final TextView seeOrderButton;
    public final TextView seeHomeButton;
    public final View contactLayout;
    public final TextView userInfoText;
    public final View addressLayout;
    public final TextView addressText;
    public final View shopLayout;
    public final TextView shopNameText;
    public final View tireInsuranceLayout;
    public final TextView tireInsuranceText;
    public final View tireInsuranceIcon;
    public final View advertisementLayout;
    public final ImageView advertisementImage;
    public final View guaranteeLayout;
    public final TextView guaranteeDescText;
    public final TextView guaranteeJumpText;
    public final View guaranteeArrow;
    public final TextView remarkText;
    // tips, maintenance card and shop reserve blocks of the row
    public final View tipsLayout;
    public final TextView tipsTitleText;
    public final TextView tipsDescText;
    public final View maintenanceCardLayout;
    public final TextView maintenanceCardText;
    public final TextView maintenanceCardButton;
    public final View reserveLayout;
    public final TextView reserveTimeText;
    public final TextView reserveRemarkText;
    public final View reserveButton;

    public OrderSuccessViewHolder(@NonNull View itemView) {
        super(itemView);
        statusImage = itemView.findViewById(R.id.order_state_image);
        statusText = itemView.findViewById(R.id.order_state_title);
        shopButton = itemView.findViewById(R.id.order_state_shop);
        seeOrderButton = itemView.findViewById(R.id.but_see_order);
        seeHomeButton = itemView.findViewById(R.id.but_see_home);
        contactLayout = itemView.findViewById(R.id.order_layout_name_parent);
        userInfoText = itemView.findViewById(R.id.tv_userName);
        addressLayout = itemView.findViewById(R.id.order_layout_address);
        addressText = itemView.findViewById(R.id.order_Location_address);
        shopLayout = itemView.findViewById(R.id.order_layout_shop);
        shopNameText = itemView.findViewById(R.id.order_shop_name);
        tireInsuranceLayout = itemView.findViewById(R.id.order_action_layout_trie);
        tireInsuranceText = itemView.findViewById(R.id.order_action_layout_title);
        tireInsuranceIcon = itemView.findViewById(R.id.order_action_tb_ico_textAds);
        advertisementLayout = itemView.findViewById(R.id.order_action_layout);
        advertisementImage = itemView.findViewById(R.id.icon_advert);
        guaranteeLayout = itemView.findViewById(R.id.rl_tire_guarantee_new);
        guaranteeDescText = itemView.findViewById(R.id.tv_tire_guarantee_new_desc);
        guaranteeJumpText = itemView.findViewById(R.id.see_guarantee);
        guaranteeArrow = itemView.findViewById(R.id.icon_guarantee);
        remarkText = itemView.findViewById(R.id.order_description);
        tipsLayout = itemView.findViewById(R.id.order_success_tips_layout);
        tipsTitleText = itemView.findViewById(R.id.order_success_tips_title);
        tipsDescText = itemView.findViewById(R.id.order_success_tips_desc);
        maintenanceCardLayout = itemView.findViewById(R.id.order_success_maintenance_card_layout);
        maintenanceCardText = itemView.findViewById(R.id.order_success_maintenance_card_text);
        maintenanceCardButton = itemView.findViewById(R.id.order_success_maintenance_card_button);
        reserveLayout = itemView.findViewById(R.id.order_success_reserve_layout);
        reserveTimeText = itemView.findViewById(R.id.order_success_reserve_time);
        reserveRemarkText = itemView.findViewById(R.id.order_success_reserve_remark);
        reserveButton = itemView.findViewById(R.id.btn_order_receiver);
    }
}
