/*
 * View holder for one order row. The constructor looks up every child view once so binding code
 * can reach them as public fields without repeated searches. The evaluated-order adapter reads the
 * divider, order number, image, title, group-buy block, evaluate and add-evaluate buttons, bottom
 * bar and description. It also fills the group, technician (masterParent) and product
 * (childParent) containers, and uses itemParent to hide the whole item area.
 */
package cn.DorteMex.Activity.OrderCenterCore.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public class RecyclerOrderInfoViewHolder extends BaseViewHolder {

    /**
     * Only set through setPosition; the adapter shown binds by its own position argument rather
     * than this field.
     */
    public int position;
    /**
     * Hidden for the first row so the list does not start with a divider.
     */
    public View linenView;
    public TextView orderIdText, statusText;
    public IconFontTextView deleteIcon;
    /**
     * Wraps the group, technician and product areas and is hidden when all three are empty.
     */
    public LinearLayout itemParent;
    public ImageView image;
    public TextView title, freeService;
    public TextView number;
    public TuhuMediumTextView price;
    public TextView describe;
    public RelativeLayout numberParent, shopShapeRadius;
    public FrameLayout shopReceiveParent;
    public ImageView shopReceiveMake;
    public TextView shopTitle, shopStatus, shopContent, shopName, shopTime;
    public RelativeLayout shopMakeParent;
    public RelativeLayout collageParent;
    public TuhuMediumTextView collageName;
    public TextView collageTime;
    public Button invoicesButton, evaluateButton, deliveryButton, logisticsButton, addEvaluateButton, makeButton, alreadyMakeButton, payButton;
    public FrameLayout preSaleReceiveParent;
    public TextView preSaleContent;
    public Button preSaleDeliveryButton;
    /**
     * masterParent and childParent receive sub-views built at bind time, so they must be cleared
     * before each rebind. groupParent is the clickable header area.
     */
    public LinearLayout groupParent, masterParent, childParent;
    public HorizontalScrollView bottomParent;

    /**
     * findViewById is generic here, so each result is assigned without a cast; an id that is
     * absent from the inflated layout leaves that field null. Several ids, such as bottom_parent,
     * include_group_parent, item_but_evaluate and item_title, are the same ones
     * RecyclerEvaluateViewHolder looks up.
     */
    public RecyclerOrderInfoViewHolder(View itemView) {
        super(itemView);
        linenView = itemView.findViewById(R.id.item_viewLinen);
        orderIdText = itemView.findViewById(R.id.item_orderId);
        statusText = itemView.findViewById(R.id.item_status);
        deleteIcon = itemView.findViewById(R.id.item_order_delete);
        itemParent = itemView.findViewById(R.id.item_parent);
        image = itemView.findViewById(R.id.item_imageView);
        title = itemView.findViewById(R.id.item_title);
        freeService = itemView.findViewById(R.id.item_free_service);
        number = itemView.findViewById(R.id.item_number);
        price = itemView.findViewById(R.id.item_price);
        describe = itemView.findViewById(R.id.item_describe);
        numberParent = itemView.findViewById(R.id.item_number_parent);
        shopShapeRadius = itemView.findViewById(R.id.item_shop_shape_radius);
        shopReceiveParent = itemView.findViewById(R.id.item_shop_receive_parent);
        shopReceiveMake = itemView.findViewById(R.id.item_shop_receive_make);
        shopTitle = itemView.findViewById(R.id.item_shop_title);
        shopStatus = itemView.findViewById(R.id.item_shop_status);
        shopContent = itemView.findViewById(R.id.item_shop_content);
        shopName = itemView.findViewById(R.id.item_shop_name);
        shopTime = itemView.findViewById(R.id.item_shop_time);
        shopMakeParent = itemView.findViewById(R.id.item_shop_make_parent);
        collageParent = itemView.findViewById(R.id.item_collage_parent);
        collageName = itemView.findViewById(R.id.item_collage_name);
        collageTime = itemView.findViewById(R.id.item_collage_time);
        invoicesButton = itemView.findViewById(R.id.item_but_invoices);
        evaluateButton = itemView.findViewById(R.id.item_but_evaluate);
        deliveryButton = itemView.findViewById(R.id.item_but_delivery);
        logisticsButton = itemView.findViewById(R.id.item_but_logistics);
        addEvaluateButton = itemView.findViewById(R.id.item_but_addEvaluate);
        makeButton = itemView.findViewById(R.id.item_but_make);
        alreadyMakeButton = itemView.findViewById(R.id.item_but_already_make);
        payButton = itemView.findViewById(R.id.item_but_pay);
        preSaleReceiveParent = itemView.findViewById(R.id.item_preSale_receive_parent);
        preSaleContent = itemView.findViewById(R.id.item_preSale_content);
        preSaleDeliveryButton = itemView.findViewById(R.id.item_but_preSale_delivery);
        groupParent = itemView.findViewById(R.id.include_group_parent);
        masterParent = itemView.findViewById(R.id.include_master_parent);
        childParent = itemView.findViewById(R.id.include_child_parent);
        bottomParent = itemView.findViewById(R.id.bottom_parent);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
