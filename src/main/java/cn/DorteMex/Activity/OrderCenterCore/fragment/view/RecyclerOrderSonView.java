package cn.DorteMex.Activity.OrderCenterCore.fragment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonExtraInfo;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonGroup;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonInvoice;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonItems;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonPreSale;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResults;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.fragment.cell.OrderInfoSonListCell;
import cn.DorteMex.Activity.order.holder.OrderViewHolder;
import cn.DorteMex.Activity.order.util.OrderTextUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.ViewHolderCreator;

import java.util.List;

/**
 * OrderList item
 */
public class RecyclerOrderSonView extends ViewHolderCreator.ViewHolder {

    /**
     * Created in initView. bindCell does nothing while this is still null.
     */
    private OrderViewHolder holder;
    /**
     * Replaced only when the cell carries OrderSonResults. Otherwise the previous result is bound
     * again.
     */
    private OrderSonResults orderSonResults; // 子订单数据
    private GlideImageLoader imageLoader;   //图片加载

    public RecyclerOrderSonView(Context context) {
        super(context);

        initImageLoader();
    }

    private void initImageLoader() {
        imageLoader = GlideImageLoader.with(context);
    }

    /**
     * 控件可视状态，只要有一个可视，那么就返回true
     */
    private boolean anyVisible(View... views) {

        // A null or empty list counts as nothing visible.
        if (views == null || views.length == 0) {
            return false;
        }

        for (View view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }

        return false;
    }

    /**
     * The loop sits inside the try, so a color string that fails to parse is logged and leaves
     * every view's color unchanged.
     */
    private void setTextColors(String color, TextView... views) {

        try {

            for (TextView view : views) {
                view.setTextColor(Color.parseColor(color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindCell(BaseCell cell) {

        if (cell instanceof OrderInfoSonListCell
                && cell.getT() instanceof OrderSonResults) {

            orderSonResults = (OrderSonResults) cell.getT();
        }

        // Guarantees at least one item, which bindOrderSon relies on when it reads the list.
        if (orderSonResults == null || orderSonResults.getItemsList() == null
                || orderSonResults.getItemsList().isEmpty() || holder == null) {
            return;
        }

        bindOrderSon(holder, cell);
    }

    @Override
    protected void unbindCell(BaseCell cell) {

    }

    @Override
    protected void initView(View itemView) {

        holder = new OrderViewHolder(itemView);
    }


    /**
     * 配置子订单基本信息
     *
     * @param viewHolder OrderViewHolder
     * @param cell       BaseCell
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bindOrderSon(OrderViewHolder viewHolder, BaseCell cell) {

        List<OrderSonItems> imgList = orderSonResults.getItemsList();
        // 图片个数
        final int imgSize = imgList.size();

        int sumProductNumber = orderSonResults.getSumNumber();
        int packageType = orderSonResults.getSonItemType();

        // 子订单状态 ， 子订单类型
        String statusName = orderSonResults.getStatusName();

        // 子订单状态名
        viewHolder.tvStatusName.setText(statusName);

        // 子订单NO
        String orderNo = orderSonResults.getOrderNo();

        viewHolder.tvOrderNo.setText("订单编号：" + orderNo);

        // The bare order number, without the label prefix, is kept as the tag.
        viewHolder.tvOrderNo.setTag(orderNo);

        // 已完成或者已取消的订单展示删除订单按钮
        viewHolder.btnDeleteOrder.setVisibility(
                (packageType == 0 && ("已取消".equals(statusName)
                        || "已完成".equals(statusName))) ? View.VISIBLE
                        : View.GONE);

        // Hidden first so a recycled row without group info shows no leftover group status.
        viewHolder.layoutGroupStatus.setVisibility(View.GONE);

        // 拼团订单拼团信息展示
        if(null != orderSonResults.getGroupOrderInfo()){

            OrderSonGroup groupOrder = orderSonResults.getGroupOrderInfo();

            // The countdown is shown only while the group status is "ing". Its text is HTML.
            if ("ing".equals(groupOrder.getGroupStatus())) {
                viewHolder.tvGroupTime.setText(Html.fromHtml(groupOrder.getContentTime()));
                viewHolder.tvGroupTime.setVisibility(CarTextUtils.isEmptyOrNull(groupOrder.getContentTime()) ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.tvGroupTime.setVisibility(View.GONE);
            }

            viewHolder.tvGroupStatusName.setText(CarTextUtils.isEmptyOrNull(groupOrder.getGroupStatusName()) ? "" : groupOrder.getGroupStatusName());
            viewHolder.layoutGroupStatus.setVisibility(CarTextUtils.isEmptyOrNull(groupOrder.getGroupStatusName()) ? View.GONE : View.VISIBLE);

        }

        // 图片可视状态
        viewHolder.layoutMultiImage.setVisibility(View.GONE);
        // All image sections are reset and old thumbnails removed before the loop refills them.
        viewHolder.layoutSingleImage.setVisibility(View.GONE);
        viewHolder.tvMultiProductName.setVisibility(View.GONE);
        viewHolder.layoutProductImage.setVisibility(View.VISIBLE);
        viewHolder.layoutProductExtra.setVisibility(View.GONE);
        viewHolder.layoutImageList.removeAllViews();

        // 加载图片
        for (int i = 0; i < imgSize; i++) {//显示图片

            // Null items are skipped, but they still use up an index, so they count in the width
            // maths below.
            if (null == imgList.get(i)) {
                continue;
            }

            OrderSonItems orderSonItem = imgList.get(i);

            String productImg = orderSonItem.getProductImageUrl();

            // 单图
            if (i == imgSize - 1 && imgSize == 1) {

                viewHolder.tvSingleProductName.setText(orderSonItem.getProductName());

                imageLoader.loadImage(CarTextUtils.isEmptyOrNull(productImg) ? R.drawable.goods_lack : R.drawable.default_small, productImg, viewHolder.ivSingleProduct);

                viewHolder.layoutSingleImage.setVisibility(View.VISIBLE);
                break;
            }

            // 多图
            int maxScreenWidth = AppConfig.launchCount
                    - DensityUtil2.dpToPx(context, 44); //屏宽 - 距离

            int currentScreenWidth = (DensityUtil2.dpToPx(context, 80) * i); //线性布局当前宽度

            // Same example: 1080 - 368 = 712. The ellipsis shows once 160 * i > 712, so from i =
            // 5. It is set before the break, so the last index reached decides it.
            int showProductName = AppConfig.launchCount
                    - DensityUtil2.dpToPx(context, 180 + 4); // 屏宽  - (图片总宽 ＋ 间隔)

            viewHolder.tvImageEllipsis
                    .setVisibility((showProductName < currentScreenWidth) ? View.VISIBLE
                            : View.GONE); // ....显示隐藏

            // 当前距离大于屏宽 - 距离 ，则不再添加图片
            if (currentScreenWidth > maxScreenWidth)
                break;

            // 图片实例
            ImageView itemImageView = new ImageView(context);
            itemImageView.setTag(productImg);
            itemImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // 设置图片
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    DensityUtil2.dpToPx(context, 80),
                    DensityUtil2.dpToPx(context, 80));
            // Each thumbnail is 80 dp wide with a 4 dp right gap. The offsets above step by 80 dp
            // only.
            imageParams.setMargins(0, 0, DensityUtil2.dpToPx(context, 4), 0);

            itemImageView.setLayoutParams(imageParams);

            // An empty URL uses the goods_lack placeholder. Otherwise default_small shows while
            // loading.
            imageLoader.loadImage(CarTextUtils.isEmptyOrNull(productImg) ? R.drawable.goods_lack : R.drawable.default_small, productImg, itemImageView);

            viewHolder.layoutImageList.addView(itemImageView);

            viewHolder.layoutMultiImage.setVisibility(View.VISIBLE);
            viewHolder.tvMultiProductName.setVisibility(View.VISIBLE);

            // 首件商品，设置显示商品名称
            if (i == 0) {
                // The name is taken only from the item at index 0.
                viewHolder.tvMultiProductName.setText(orderSonItem.getProductName());
            }
        }

        // The count comes from the result's sum, not from the number of images.
        viewHolder.tvSumNumber.setText("共" + sumProductNumber + "件");
        viewHolder.tvSumMoney.setText(new StringBuilder("¥")
                .append(CarTextUtils.formatOptionalDecimals(orderSonResults.getSumMoney())).toString());

        // 电瓶预约信息
        BatteryReceiveInfoData batteryReceiveInfo = orderSonResults
                .getBatteryReceiveInfo();

        if (batteryReceiveInfo != null) {

            // 预约时间
            if (!TextUtils.isEmpty(batteryReceiveInfo.getServiceBookTime())) {

                viewHolder.layoutBatteryBooking.setVisibility(View.VISIBLE);
                viewHolder.tvBatteryBookTime
                        .setText(new StringBuilder("预约时间：")
                                .append(OrderTextUtil.formatOrderTimeShort(batteryReceiveInfo.getServiceBookTime())).toString());
                viewHolder.tvBatteryBookTime.setVisibility(View.VISIBLE);

            } else {
                viewHolder.layoutBatteryBooking.setVisibility(View.GONE);
            }

            // The adjust button depends only on isSupportModify, even when no booking time is
            // shown.
            if (batteryReceiveInfo.isSupportModify()) {//调整预约
                viewHolder.btnAdjustBookingTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnAdjustBookingTime.setVisibility(View.GONE);
            }

        } else {
            viewHolder.layoutBatteryBooking.setVisibility(View.GONE);
            viewHolder.btnAdjustBookingTime.setVisibility(View.GONE);
        }

        // Stays 0 without shop info. 0 hides both appointment buttons and the border.
        int receiveStatus = 0;

        // 待预约状态等信息
        OrderSonShopReceive orderSonShopReceive = orderSonResults.getShopReceiveInfo();

        if (orderSonShopReceive != null) {// 待预约状态

            receiveStatus = orderSonShopReceive.getReceiveStatus();

            // 门店
            String receiveShopName = orderSonShopReceive.getShopName();
            viewHolder.tvShopName.setText(receiveShopName);
            viewHolder.layoutShopName.setVisibility(CarTextUtils.isEmptyOrNull(receiveShopName) ? View.GONE
                    : View.VISIBLE);

            // Status 4 is the expired, contact-the-shop case. It greys out the title, the texts,
            // the background and the flag.
            viewHolder.tvReceiveTitle
                    .setText(receiveStatus == 4 ? "您的预约时间已过期，请联系门店预约" : "预约信息");

            // 预约信息 title 颜色
            setTextColors(receiveStatus == 4 ? "#999999" : "#FF270A", viewHolder.tvReceiveTitle);

            // Only status 3 gets a hint. The check below would hide it on 4 anyway.
            String receiveShopHint = receiveStatus == 3 ? "您的预约时间已过期，请重新预约" : "";
            viewHolder.tvReceiveHint.setText(receiveShopHint);
            viewHolder.tvReceiveHint.setVisibility(
                    receiveStatus != 4 && !CarTextUtils.isEmptyOrNull(receiveShopHint) ? View.VISIBLE : View.GONE);

            // 预约时间
            String shopReceiveTime = orderSonShopReceive
                    .getReceiveTime();

            // The text is updated only when a time exists. Otherwise the view is hidden, so stale
            // text is never seen.
            if (!CarTextUtils.isEmptyOrNull(shopReceiveTime)) {
                viewHolder.tvReceiveTime.setText(new StringBuilder("预约时间：")
                        .append(OrderTextUtil.formatOrderTimeFull(shopReceiveTime)).toString());
            }

            viewHolder.tvReceiveTime
                    .setVisibility(CarTextUtils.isEmptyOrNull(shopReceiveTime) ? View.GONE
                            : View.VISIBLE);

            // 门店、预约信息 背景颜色
            viewHolder.layoutShopReceive
                    .setBackgroundResource(receiveStatus == 4 ? R.drawable.bg_shape_solid_f5f5f5_radius_4 :
                            R.drawable.bg_shape_solid_ffece9_radius_4);

            // 待预约标识
            viewHolder.viewReceiveFlag
                    .setBackgroundResource(receiveStatus == 4 ? R.drawable.shop_receive_invalid
                            : R.drawable.shop_receive_make);

            // 门店，预约信息 字体颜色
            String titleColor = receiveStatus == 4 ? "#999999" : "#333333";
            setTextColors(titleColor, viewHolder.tvShopLabel, viewHolder.tvShopName,
                    viewHolder.tvReceiveTime);

        }
        // 边框线
        viewHolder.viewReceiveBorder.setVisibility((orderSonShopReceive != null && receiveStatus > 1 && receiveStatus < 5) ? View.VISIBLE : View.GONE);

        // 预售订单
        OrderSonPreSale orderSonPreSale = orderSonResults.getPreSaleOrderInfo();

        viewHolder.layoutPreSale.setVisibility((orderSonPreSale != null) ? View.VISIBLE
                : View.GONE);

        // Stays false without pre-sale info, which hides the receipt button.
        boolean isShowSent = false;

        if (orderSonPreSale != null) {

            isShowSent = orderSonPreSale.isShowSent();

            String preSaleInfo = orderSonPreSale.getPreSaleInfo();

            viewHolder.tvPreSaleInfo.setText(preSaleInfo);

            viewHolder.tvPreSaleInfo
                    .setVisibility(CarTextUtils.isEmptyOrNull(preSaleInfo) ? View.GONE
                            : View.VISIBLE);

            // This overrides the visibility set above: pre-sale info with empty text is hidden
            // after all.
            viewHolder.layoutPreSale
                    .setVisibility(CarTextUtils.isEmptyOrNull(preSaleInfo) ? View.GONE
                            : View.VISIBLE);
        }

        // 子订单按钮信息
        OrderSonExtraInfo orderSonExtraInfo = orderSonResults.getExtraInfo();
        String orderType = orderSonResults.getOrderType();

        // BBC 按钮
        viewHolder.btnBbc.setVisibility(orderSonExtraInfo.isShowBBC() ? View.VISIBLE : View.GONE);

        // 立即支付按钮 , 待付款状态展示，并且不是车险订单
        viewHolder.btnPay.setVisibility((!"待付款".equals(statusName) || "23车险".equalsIgnoreCase(orderType)) ? View.GONE : View.VISIBLE);

        // 提交评论
        viewHolder.btnComment.setVisibility(orderSonExtraInfo.isCanSubmitComment() ? View.VISIBLE : View.GONE);

        // 查看送货回执
        viewHolder.btnShipReceipt.setVisibility(isShowSent ? View.VISIBLE : View.GONE);
        // 查看物流信息（物流配送状态）
        viewHolder.btnLogistics.setText("配送状态");
        viewHolder.btnLogistics.setVisibility(orderSonExtraInfo.isShowLogistics() ? View.VISIBLE : View.GONE);

        // 申请开发票
        OrderSonInvoice orderSonInvoice = orderSonResults.getInvoiceInfo();
        viewHolder.btnInvoice.setText((orderSonInvoice == null || !orderSonInvoice.isApplied()) ? "申请开票" : "查看发票");

        //已申请开票||可申请开票，展示申请开票按钮，否则不展示
        if (orderSonInvoice != null && (orderSonInvoice.isApplied() || orderSonInvoice.isCanApply())) {
            viewHolder.btnInvoice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnInvoice.setVisibility(View.GONE);
        }

        // 预约功能
        if (receiveStatus == 1 || receiveStatus == 5) {// 未预约，预约失败

            viewHolder.btnAppointmentShop.setText("预约门店");
            viewHolder.btnAppointmentShop.setTextColor(context.getResources().getColor(receiveStatus == 1 ? R.color.colorFF270A : com.dortemex.kefu.R.color.gray66));
            viewHolder.btnAppointmentShop.setBackground(context.getResources().getDrawable(receiveStatus == 1 ? R.drawable.bg_transparent_corner_red_new : R.drawable.bg_transparent_corner_gray));
            viewHolder.btnAppointmentShop.setVisibility(View.VISIBLE);

            viewHolder.btnAppointmentDetail.setVisibility(View.GONE);

        } else if (receiveStatus == 2 || receiveStatus == 3) {// 预约中，已过期

            viewHolder.btnAppointmentShop.setVisibility(View.GONE);

            viewHolder.btnAppointmentDetail.setText("预约详情");
            viewHolder.btnAppointmentDetail.setVisibility(View.VISIBLE);

        } else {
            viewHolder.btnAppointmentShop.setVisibility(View.GONE);
            viewHolder.btnAppointmentDetail.setVisibility(View.GONE);

        }

        // These numbers tell the cell which view was clicked. Keep them unique and unchanged.
        cell.setOnClickListener(viewHolder.layoutHead, 0);// 头部视图
        cell.setOnClickListener(viewHolder.btnDeleteOrder, 1);// 删除订单
        cell.setOnClickListener(viewHolder.btnPay, 2);// 立即支付
        cell.setOnClickListener(viewHolder.btnAppointmentShop, 3);// 预约门店
        cell.setOnClickListener(viewHolder.btnAppointmentDetail, 4);// 预约信息
        cell.setOnClickListener(viewHolder.btnLogistics, 5);// 查看物流信息
        cell.setOnClickListener(viewHolder.btnShipReceipt, 6);// 查看送货回执
        cell.setOnClickListener(viewHolder.btnInvoice, 7);// 申请发票
        cell.setOnClickListener(viewHolder.btnComment, 8);// 提交评论
        cell.setOnClickListener(viewHolder.btnComplain, 9);
        cell.setOnClickListener(viewHolder.btnBbc, 10);
        cell.setOnClickListener(viewHolder.btnAdjustBookingTime, 11);   //调整预约

        // btnComplain's visibility is not set here. Delete and BBC are not checked, so they alone
        // never show the row. INVISIBLE keeps the row's space.
        viewHolder.layoutButtons
                .setVisibility(anyVisible(viewHolder.btnPay, viewHolder.btnAppointmentShop,
                        viewHolder.btnAppointmentDetail, viewHolder.btnLogistics, viewHolder.btnShipReceipt,
                        viewHolder.btnInvoice, viewHolder.btnComment, viewHolder.btnComplain, viewHolder.btnAdjustBookingTime) ? View.VISIBLE
                        : View.INVISIBLE);

    }

}
