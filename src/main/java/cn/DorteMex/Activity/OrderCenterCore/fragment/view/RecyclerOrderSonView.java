/*
 * Fills one sub-order row of an order list from the OrderSonResults that a cell carries. initView
 * must run first to build the OrderViewHolder. bindCell then takes the data from the cell and,
 * when there are items and a holder, calls bindOrderSon. bindOrderSon sets the status, images,
 * group, battery, shop booking, presale, invoice and button views in that order. Many views are
 * set to GONE before being shown conditionally, because the holder's views are reused across rows.
 * Button visibility decided along the way feeds the final check that shows or hides the bottom
 * button strip.
 */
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
     * Created in initView from the item view; bindCell does nothing until it exists.
     */
    private OrderViewHolder holder;
    private OrderSonResults orderSonResults; // 子订单数据
    private GlideImageLoader imageLoader;   //图片加载

    public RecyclerOrderSonView(Context context) {
        super(context);

        // Runs in the constructor, so imageLoader is ready before any bind.
        initImageLoader();
    }

    private void initImageLoader() {
        imageLoader = GlideImageLoader.with(context);
    }

    /**
     * 控件可视状态，只要有一个可视，那么就返回true
     */
    private boolean anyVisible(View... views) {

        // Null or empty varargs count as nothing visible. Null entries are skipped, and the first
        // VISIBLE view ends the scan. INVISIBLE and GONE both count as not visible.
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

    private void setTextColors(String color, TextView... views) {

        // Color.parseColor throws on a malformed string, and so does a null view. The catch then
        // ends the loop, so views after the failing one keep their old colour.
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

        // Only an OrderInfoSonListCell whose payload is an OrderSonResults replaces the stored
        // data.
        if (cell instanceof OrderInfoSonListCell
                && cell.getT() instanceof OrderSonResults) {

            orderSonResults = (OrderSonResults) cell.getT();
        }

        // Skips binding when there are no items to draw or initView has not run yet, so
        // bindOrderSon can assume a non-empty item list.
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
        viewHolder.statusText.setText(statusName);

        // 子订单NO
        String orderNo = orderSonResults.getOrderNo();

        viewHolder.orderIdText.setText("订单编号：" + orderNo);

        // The raw order number is kept as the tag, apart from the prefixed display text. Delete is
        // shown only when packageType is 0 and the status name equals one of the two listed
        // strings; packageType 1 with a completed status keeps it hidden.
        viewHolder.orderIdText.setTag(orderNo);

        // 已完成或者已取消的订单展示删除订单按钮
        viewHolder.deleteButton.setVisibility(
                (packageType == 0 && ("已取消".equals(statusName)
                        || "已完成".equals(statusName))) ? View.VISIBLE
                        : View.GONE);

        // Hidden first so a row without group info never shows the previous row's group banner.
        // The block below reopens it only when a group status name exists.
        viewHolder.collageLayout.setVisibility(View.GONE);

        // 拼团订单拼团信息展示
        if(null != orderSonResults.getGroupOrderInfo()){

            OrderSonGroup groupOrder = orderSonResults.getGroupOrderInfo();

            // The countdown appears only while the group status is "ing" and contentTime is
            // non-empty; contentTime is parsed as HTML.
            if ("ing".equals(groupOrder.getGroupStatus())) {
                viewHolder.collageTimeText.setText(CarTextUtils.isEmptyOrNull(groupOrder.getContentTime()) ? "" : Html.fromHtml(groupOrder.getContentTime()));
                viewHolder.collageTimeText.setVisibility(CarTextUtils.isEmptyOrNull(groupOrder.getContentTime()) ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.collageTimeText.setVisibility(View.GONE);
            }

            viewHolder.collageNameText.setText(CarTextUtils.isEmptyOrNull(groupOrder.getGroupStatusName()) ? "" : groupOrder.getGroupStatusName());
            viewHolder.collageLayout.setVisibility(CarTextUtils.isEmptyOrNull(groupOrder.getGroupStatusName()) ? View.GONE : View.VISIBLE);

        }

        // 图片可视状态
        viewHolder.sonProductLayout.setVisibility(View.GONE);
        // All image areas start hidden and the wrap is emptied, so images from a previously bound
        // row are not kept.
        viewHolder.singleProductLayout.setVisibility(View.GONE);
        viewHolder.describeText.setVisibility(View.GONE);
        viewHolder.sonShapeLayout.setVisibility(View.VISIBLE);
        viewHolder.extraText.setVisibility(View.GONE);
        viewHolder.sonProductWrap.removeAllViews();

        // 加载图片
        for (int i = 0; i < imgSize; i++) {//显示图片

            // Null items are skipped but still advance i, so they still count toward the
            // 80dp-per-slot width used below.
            if (null == imgList.get(i)) {
                continue;
            }

            OrderSonItems orderSonItem = imgList.get(i);

            String productImg = orderSonItem.getProductImageUrl();

            // 单图
            if (i == imgSize - 1 && imgSize == 1) {

                // Reached only when the list holds exactly one item, so i is 0. The name goes to
                // titleText rather than describeText, and the loop ends.
                viewHolder.titleText.setText(orderSonItem.getProductName());

                // The drawable passed before the URL is goods_lack when the URL is empty and
                // default_small otherwise; the multi-image branch makes the same choice.
                imageLoader.loadImage(CarTextUtils.isEmptyOrNull(productImg) ? R.drawable.goods_lack : R.drawable.default_small, productImg, viewHolder.productImage);

                viewHolder.singleProductLayout.setVisibility(View.VISIBLE);
                break;
            }

            // 多图
            int maxScreenWidth = AppConfig.launchCount
                    - DensityUtil2.dpToPx(context, 44); //屏宽 - 距离

            // Slot i starts 80dp times i from the left. For example, where 1dp is 1px and
            // launchCount is 400, the limit is 356: i = 0 to 4 (0 to 320) are added, and i = 5
            // (400) breaks, giving five images.
            int currentScreenWidth = (DensityUtil2.dpToPx(context, 80) * i); //线性布局当前宽度

            int showProductName = AppConfig.launchCount
                    - DensityUtil2.dpToPx(context, 180 + 4); // 屏宽  - (图片总宽 ＋ 间隔)

            // With the same numbers showProductName is 216, so the ellipsis shows once 80 times i
            // exceeds it, from i = 3. Each pass overwrites it, including the pass that then
            // breaks, so the last pass reached decides.
            viewHolder.imageEllipsisText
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
            imageParams.setMargins(0, 0, DensityUtil2.dpToPx(context, 4), 0);

            itemImageView.setLayoutParams(imageParams);

            imageLoader.loadImage(CarTextUtils.isEmptyOrNull(productImg) ? R.drawable.goods_lack : R.drawable.default_small, productImg, itemImageView);

            viewHolder.sonProductWrap.addView(itemImageView);

            viewHolder.sonProductLayout.setVisibility(View.VISIBLE);
            // describeText is shown once any image is added, but only index 0 sets its text.
            viewHolder.describeText.setVisibility(View.VISIBLE);

            // 首件商品，设置显示商品名称
            if (i == 0) {
                viewHolder.describeText.setText(orderSonItem.getProductName());
            }
        }

        viewHolder.sonNumberText.setText("共" + sumProductNumber + "件");
        viewHolder.sonPriceText.setText(new StringBuilder("¥")
                .append(CarTextUtils.formatOptionalDecimals(orderSonResults.getSumMoney())).toString());

        // 电瓶预约信息
        BatteryReceiveInfoData batteryReceiveInfo = orderSonResults
                .getBatteryReceiveInfo();

        // Without battery info, both the battery row and the modify button are hidden. With it,
        // the row follows serviceBookTime and the button follows isSupportModify separately, so
        // the button can show while the row is hidden.
        if (batteryReceiveInfo != null) {

            // 预约时间
            if (!TextUtils.isEmpty(batteryReceiveInfo.getServiceBookTime())) {

                viewHolder.batteryReceiveLayout.setVisibility(View.VISIBLE);
                viewHolder.batteryTimeText
                        .setText(new StringBuilder("预约时间：")
                                .append(OrderTextUtil.formatOrderTimeShort(batteryReceiveInfo.getServiceBookTime())).toString());
                viewHolder.batteryTimeText.setVisibility(View.VISIBLE);

            } else {
                viewHolder.batteryReceiveLayout.setVisibility(View.GONE);
            }

            if (batteryReceiveInfo.isSupportModify()) {//调整预约
                viewHolder.batteryMakeButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.batteryMakeButton.setVisibility(View.GONE);
            }

        } else {
            viewHolder.batteryReceiveLayout.setVisibility(View.GONE);
            viewHolder.batteryMakeButton.setVisibility(View.GONE);
        }

        // Stays 0 when there is no shop receive info, which later hides the shop border row and
        // both booking buttons.
        int receiveStatus = 0;

        // 待预约状态等信息
        OrderSonShopReceive orderSonShopReceive = orderSonResults.getShopReceiveInfo();

        // After this block, the shopReceiveLayout border shows only for receiveStatus 2, 3 or 4.
        // Status 1 or 5 fills these views but leaves the border hidden.
        if (orderSonShopReceive != null) {// 待预约状态

            receiveStatus = orderSonShopReceive.getReceiveStatus();

            // 门店
            String receiveShopName = orderSonShopReceive.getShopName();
            viewHolder.shopNameText.setText(receiveShopName);
            viewHolder.shopMakeLayout.setVisibility(CarTextUtils.isEmptyOrNull(receiveShopName) ? View.GONE
                    : View.VISIBLE);

            // Status 4 switches the title, title colour, background, badge and text colours to the
            // grey style; status 3 alone shows the extra hint in shopContentText.
            viewHolder.shopTitleText
                    .setText(receiveStatus == 4 ? "您的预约时间已过期，请联系门店预约" : "预约信息");

            // 预约信息 title 颜色
            setTextColors(receiveStatus == 4 ? "#999999" : "#FF270A", viewHolder.shopTitleText);

            String receiveShopHint = receiveStatus == 3 ? "您的预约时间已过期，请重新预约" : "";
            viewHolder.shopContentText.setText(receiveShopHint);
            viewHolder.shopContentText.setVisibility(
                    receiveStatus != 4 && !CarTextUtils.isEmptyOrNull(receiveShopHint) ? View.VISIBLE : View.GONE);

            // 预约时间
            String shopReceiveTime = orderSonShopReceive
                    .getReceiveTime();

            // The text is replaced only when a time exists. When it is empty the view is hidden
            // just below, so the old text is not seen.
            if (!CarTextUtils.isEmptyOrNull(shopReceiveTime)) {
                viewHolder.shopTimeText.setText(new StringBuilder("预约时间：")
                        .append(OrderTextUtil.formatOrderTimeFull(shopReceiveTime)).toString());
            }

            viewHolder.shopTimeText
                    .setVisibility(CarTextUtils.isEmptyOrNull(shopReceiveTime) ? View.GONE
                            : View.VISIBLE);

            // 门店、预约信息 背景颜色
            viewHolder.shopShapeLayout
                    .setBackgroundResource(receiveStatus == 4 ? R.drawable.bg_shape_solid_f5f5f5_radius_4 :
                            R.drawable.bg_shape_solid_ffece9_radius_4);

            // 待预约标识
            viewHolder.shopReceiveImage
                    .setBackgroundResource(receiveStatus == 4 ? R.drawable.shop_receive_invalid
                            : R.drawable.shop_receive_make);

            // 门店，预约信息 字体颜色
            String titleColor = receiveStatus == 4 ? "#999999" : "#333333";
            setTextColors(titleColor, viewHolder.shopStatusText, viewHolder.shopNameText,
                    viewHolder.shopTimeText);

        }
        // 边框线
        viewHolder.shopReceiveLayout.setVisibility((orderSonShopReceive != null && receiveStatus > 1 && receiveStatus < 5) ? View.VISIBLE : View.GONE);

        // 预售订单
        OrderSonPreSale orderSonPreSale = orderSonResults.getPreSaleOrderInfo();

        // First shown whenever presale data exists, then overridden below by whether the
        // preSaleInfo text is empty.
        viewHolder.preSaleReceiveLayout.setVisibility((orderSonPreSale != null) ? View.VISIBLE
                : View.GONE);

        // Stays false without presale data, which keeps the delivery receipt button hidden.
        boolean isShowSent = false;

        if (orderSonPreSale != null) {

            isShowSent = orderSonPreSale.isShowSent();

            String preSaleInfo = orderSonPreSale.getPreSaleInfo();

            viewHolder.preSaleContentText.setText(preSaleInfo);

            viewHolder.preSaleContentText
                    .setVisibility(CarTextUtils.isEmptyOrNull(preSaleInfo) ? View.GONE
                            : View.VISIBLE);

            viewHolder.preSaleReceiveLayout
                    .setVisibility(CarTextUtils.isEmptyOrNull(preSaleInfo) ? View.GONE
                            : View.VISIBLE);
        }

        // 子订单按钮信息
        OrderSonExtraInfo orderSonExtraInfo = orderSonResults.getExtraInfo();
        // orderType is read only for the pay button check below, where the comparison ignores
        // case.
        String orderType = orderSonResults.getOrderType();

        // BBC 按钮
        viewHolder.sbcButton.setVisibility(orderSonExtraInfo.isShowBBC() ? View.VISIBLE : View.GONE);

        // 立即支付按钮 , 待付款状态展示，并且不是车险订单
        viewHolder.payButton.setVisibility((!"待付款".equals(statusName) || "23车险".equalsIgnoreCase(orderType)) ? View.GONE : View.VISIBLE);

        // 提交评论
        viewHolder.evaluateButton.setVisibility(orderSonExtraInfo.isCanSubmitComment() ? View.VISIBLE : View.GONE);

        // 查看送货回执
        viewHolder.deliveryButton.setVisibility(isShowSent ? View.VISIBLE : View.GONE);
        // 查看物流信息（物流配送状态）
        viewHolder.logisticsButton.setText("配送状态");
        viewHolder.logisticsButton.setVisibility(orderSonExtraInfo.isShowLogistics() ? View.VISIBLE : View.GONE);

        // 申请开发票
        OrderSonInvoice orderSonInvoice = orderSonResults.getInvoiceInfo();
        // The label reads 申请开票 unless the invoice is already applied. A null invoice also gets
        // that label, but the next check hides the button.
        viewHolder.invoicesButton.setText((orderSonInvoice == null || !orderSonInvoice.isApplied()) ? "申请开票" : "查看发票");

        //已申请开票||可申请开票，展示申请开票按钮，否则不展示
        if (orderSonInvoice != null && (orderSonInvoice.isApplied() || orderSonInvoice.isCanApply())) {
            viewHolder.invoicesButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.invoicesButton.setVisibility(View.GONE);
        }

        // 预约功能
        if (receiveStatus == 1 || receiveStatus == 5) {// 未预约，预约失败

            // Status 1 gives a red-styled button and status 5 a grey one. Statuses 2 and 3 show
            // the details button instead, and 0, 4 or any other value hides both.
            viewHolder.makeButton.setText("预约门店");
            viewHolder.makeButton.setTextColor(context.getResources().getColor(receiveStatus == 1 ? R.color.colorFF270A : com.dortemex.kefu.R.color.gray66));
            viewHolder.makeButton.setBackground(context.getResources().getDrawable(receiveStatus == 1 ? R.drawable.bg_transparent_corner_red_new : R.drawable.bg_transparent_corner_gray));
            viewHolder.makeButton.setVisibility(View.VISIBLE);

            viewHolder.alreadyMakeButton.setVisibility(View.GONE);

        } else if (receiveStatus == 2 || receiveStatus == 3) {// 预约中，已过期

            viewHolder.makeButton.setVisibility(View.GONE);

            viewHolder.alreadyMakeButton.setText("预约详情");
            viewHolder.alreadyMakeButton.setVisibility(View.VISIBLE);

        } else {
            viewHolder.makeButton.setVisibility(View.GONE);
            viewHolder.alreadyMakeButton.setVisibility(View.GONE);

        }

        // Each view is registered with the cell under its own integer from 0 to 11. complainButton
        // is registered even though nothing here sets its visibility.
        cell.setOnClickListener(viewHolder.headLayout, 0);// 头部视图
        cell.setOnClickListener(viewHolder.deleteButton, 1);// 删除订单
        cell.setOnClickListener(viewHolder.payButton, 2);// 立即支付
        cell.setOnClickListener(viewHolder.makeButton, 3);// 预约门店
        cell.setOnClickListener(viewHolder.alreadyMakeButton, 4);// 预约信息
        cell.setOnClickListener(viewHolder.logisticsButton, 5);// 查看物流信息
        cell.setOnClickListener(viewHolder.deliveryButton, 6);// 查看送货回执
        cell.setOnClickListener(viewHolder.invoicesButton, 7);// 申请发票
        cell.setOnClickListener(viewHolder.evaluateButton, 8);// 提交评论
        cell.setOnClickListener(viewHolder.complainButton, 9);
        cell.setOnClickListener(viewHolder.sbcButton, 10);
        cell.setOnClickListener(viewHolder.batteryMakeButton, 11);   //调整预约

        // The strip becomes INVISIBLE, not GONE, so it keeps its space when no button shows.
        // sbcButton and deleteButton are not in this list, so neither can keep the strip visible
        // by itself.
        viewHolder.bottomScrollView
                .setVisibility(anyVisible(viewHolder.payButton, viewHolder.makeButton,
                        viewHolder.alreadyMakeButton, viewHolder.logisticsButton, viewHolder.deliveryButton,
                        viewHolder.invoicesButton, viewHolder.evaluateButton, viewHolder.complainButton, viewHolder.batteryMakeButton) ? View.VISIBLE
                        : View.INVISIBLE);

    }

}
