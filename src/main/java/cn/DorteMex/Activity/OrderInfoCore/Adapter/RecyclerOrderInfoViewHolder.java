/*
 * Holds references to the views of one order row, so binding code can set text, images and button
 * states without repeated lookups. The constructor resolves each of them from itemView once, sets
 * the picture to crop-fill and hides the delete icon. setPosition lets the adapter record which
 * row the holder currently shows.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

public class RecyclerOrderInfoViewHolder extends BaseViewHolder {

    /**
     * Public so binding code fills them directly; the constructor sets each one from an id in the
     * row layout, and an id missing from the inflated layout leaves its field null.
     */
    public RelativeLayout headWrap,orderLayout,showStatusLayout,contentLayout,bottomWrap;
    public View topSimpleLayout, orderWrapView,buyXView;
    public LinearLayout silClickLayout;
    public TextView orderState,orderNumber,orderDetails,orderCount,orderPrice,showStatusName,detailsChexText,collageText;
    public ImageView orderPic,deleteIcon,chargeIcon;
    public Button commentButton,payButton,deliveryStatusButton,repurchasePayButton,appointmentButton,fpButton,logisticsButton;

    /**
     * Not set by the constructor, so it stays 0 until setPosition is called.
     */
    public int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public RecyclerOrderInfoViewHolder(View itemView) {
        // Unlike the empty-state holder, these lookups call itemView.findViewById directly rather
        // than getView.
        super(itemView);
        headWrap = (RelativeLayout) itemView.findViewById(R.id.head_wrap);
        topSimpleLayout = itemView.findViewById(R.id.Layou_TopSimp);
        orderWrapView = itemView.findViewById(R.id.order_wrao);
        orderLayout = (RelativeLayout) itemView.findViewById(R.id.order);
        silClickLayout = (LinearLayout) itemView.findViewById(R.id.Layout_SilClick);
        orderState = (TextView) itemView.findViewById(R.id.order_state);
        orderNumber = (TextView) itemView.findViewById(R.id.order_number);
        orderDetails = (TextView) itemView.findViewById(R.id.order_details);
        orderCount = (TextView) itemView.findViewById(R.id.order_count);
        orderPrice = (TextView) itemView.findViewById(R.id.order_price);
        orderPic = (ImageView) itemView.findViewById(R.id.order_pic);
        commentButton = (Button) itemView.findViewById(R.id.now_order_pj);
        payButton = (Button) itemView.findViewById(R.id.bt_order_pay);
        deliveryStatusButton = (Button) itemView.findViewById(R.id.bt_order_DeliveryStatus);
        repurchasePayButton = (Button) itemView.findViewById(R.id.bt_order_Repurchasepay);
        showStatusName = (TextView) itemView.findViewById(R.id.order_showStatusname);
        detailsChexText = (TextView) itemView.findViewById(R.id.order_details_chex);
        appointmentButton = (Button) itemView.findViewById(R.id.bt_order_yuye);
        chargeIcon = (ImageView) itemView.findViewById(R.id.chargejian_ico);
        showStatusLayout = (RelativeLayout) itemView.findViewById(R.id.order_showStatus);
        // Crop-fill makes a picture of any aspect ratio fill the image frame, trimming the
        // overflow.
        orderPic.setScaleType(ImageView.ScaleType.CENTER_CROP);

        deleteIcon = (ImageView) itemView.findViewById(R.id.order_info_delete);
        // Hidden at construction, so each new holder starts with no delete icon showing.
        deleteIcon.setVisibility(View.GONE);
        fpButton = (Button) itemView.findViewById(R.id.btn_fp);// 发票
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_neirong);
        buyXView = itemView.findViewById(R.id.goods_buy_x);
        collageText = (TextView) itemView.findViewById(R.id.order_collage_text);
        logisticsButton = (Button) itemView.findViewById(R.id.bt_order_logistics);
    }

}
