/*
 * Fills one shopping-cart product row from a UnifyCartEntity and wires its interactions. bind sets
 * every widget, switching between an edit layout (quantity stepper and spec picker) and a normal
 * layout, and between enabled and disabled styling; it also builds the rows of extra info shown
 * under the product. Click handlers registered in bind change the entity in place (selection,
 * amount) and then report to the CartItemListener saved in clickListener, so bind must run before
 * any handler fires. A long click outside edit mode opens a bottom dialog whose two buttons call
 * the listener's onItemMoved or remove with the row position. Most handlers also record the click
 * with the Sensors Data analytics SDK.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.cart.CartItemListener;
import cn.DorteMex.Activity.shoppingcar.adapter.UnifyCartItemInfoAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.CartExtInfo;
import cn.DorteMex.Activity.shoppingcar.bean.CartGiftsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.ExtInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ExtItemInfo;
import cn.DorteMex.Activity.shoppingcar.bean.FlagshipStoreInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ServiceInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ShopInfo;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.Activity.shoppingcar.bean.VehicleInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.ScrollListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up once in the constructor; per-item state lives in fields so that handlers
 * created in bind reach the latest listener and the open dialog.
 */
public class CartItemHolder2 extends BaseViewHolder {

    /**
     * Created lazily on the first bind with a non-null item and reused for every later bind of
     * this holder.
     */
    private GlideImageLoader imageLoader;
    private LinearLayout checkLayout; // 正常态cb选框
    private CheckBox checkBox; // 正常态的check box
    private ImageView productImage; // 产品图片
    private TextView titleText; // 产品名称
    /**
     * Shows the amount with an x prefix in the normal layout; the stepper handlers keep it in step
     * with editNumText.
     */
    private TextView addNumText;
    private TextView priceText; // 产品价格
    private TextView failureText; // 是否失效
    private View failureView; // 是否失效
    /**
     * Holds the price label, its arrow and the current price; hidden when the price is not
     * positive or the item is disabled.
     */
    private RelativeLayout priceTopDescLayout;
    /** 价格标签 */
    private TextView priceTopDescText;
    /** 价格 */
    private TextView itemPriceText;
    /**
     * Arrow beside the price label; its drawable changes for price level 1.
     */
    private ImageView priceTopArrow;
    /** 编辑态布局 */
    private RelativeLayout editStateLayout;
    /** 非编辑态布局 */
    private LinearLayout notEditStateLayout;
    /** 中间容器区 */
    private RelativeLayout contentInfoLayout;
    /** 编辑态增加按钮 */
    private TextView plusText;
    /** 编辑态减少按钮 */
    private TextView reduceText;
    /** 编辑态产品数量 */
    private TextView editNumText;
    /** 编辑态产品规格 */
    private TextView editSkuText;
    private LinearLayout editSkuLayout; // 换规格布局
    /** 失效的图片 */
    private ImageView loseEffectImage;
    /**
     * Shows the extra info rows built in bind, with a new adapter on each bind.
     */
    private ScrollListView otherInfoListView;
    private TextView canBuyTipsText; // 非编辑态的限购提示文字
    private TextView editCanBuyTipsText; // 编辑态的限购提示文字
    private View loseEffectClearLayout; // 失效商品清理区
    private TextView loseEffectClearText; // 禁用的产品清理按钮
    /**
     * Replaced on every bind with a non-null item and null before the first one; of the handlers,
     * only onClearLoseEffectClick checks it for null.
     */
    private CartItemListener clickListener; // 事件监听器
    /**
     * At most one delete dialog is kept; the dialog button handlers dismiss it through this field.
     */
    private Dialog deleteDialog;
    private TextView tagText; // 标签

    public CartItemHolder2(View v) {
        super(v);
        checkLayout = getView(R.id.cart_item_check_ll);
        checkBox = getView(R.id.cart_item_check_cb);
        productImage = getView(R.id.cart_item_product_img);
        titleText = getView(R.id.cart_item_title_tv);
        addNumText = getView(R.id.cart_item_add_num_tv);
        priceText = getView(R.id.cart_item_price_tv);
        failureText = getView(R.id.cart_item_failure);
        failureView = getView(R.id.v_failure);
        priceTopDescLayout = getView(R.id.rl_price_top_desc);
        priceTopDescText = getView(R.id.tv_price_top_desc);
        itemPriceText = getView(R.id.tv_item_price);
        priceTopArrow = getView(R.id.img_price_top_arrow);
        editStateLayout = getView(R.id.cart_item_edit_state_rl);
        notEditStateLayout = getView(R.id.ll_cart_item_not_edit_state);
        contentInfoLayout = getView(R.id.cart_item_content_info_rl);
        plusText = getView(R.id.cart_item_plus);
        reduceText = getView(R.id.cart_item_reduce);
        editNumText = getView(R.id.cart_item_edit_state_num_tv);
        editSkuText = getView(R.id.cart_item_edit_state_sku_tv);
        editSkuLayout = getView(R.id.cart_item_edit_state_sku_ll);
        loseEffectImage = getView(R.id.cart_item_lose_effect_img);
        otherInfoListView = getView(R.id.cart_item_other_info_lv);
        canBuyTipsText = getView(R.id.tv_cart_can_buy_tips);
        editCanBuyTipsText = getView(R.id.tv_cart_edit_can_buy_tips);
        loseEffectClearLayout = getView(R.id.cart_item_lose_effect_clear_rl);
        loseEffectClearText = getView(R.id.cart_item_lose_effect_clear_tv);
        tagText = getView(R.id.tv_tag);
    }

    /**
     * The entity is flipped first so the listener already sees the new state; the checkbox is then
     * synced from the entity, which matters when the tap landed on checkLayout rather than on the
     * checkbox itself.
     */
    private void toggleSelected(UnifyCartEntity item, int position) {
        item.setSelected(!item.isSelected());
        clickListener.onItemCheckChanged(item, position);
        checkBox.setChecked(item.isSelected());
    }

    @SensorsDataInstrumented
    private void changeSpec(boolean canChangeSpec, int position, UnifyCartEntity item,View v) {
        // canChangeSpec was fixed at bind time and is false once the item has service, shop or
        // vehicle info; in that case only a notice is shown and the listener is not called.
        if (canChangeSpec) {
            clickListener.onEditSpec(position, item);
        } else {
            NotifyMsgHelper.w(getActivity(), "此商品暂时不支持更换规格",
                    false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void increaseAmount(UnifyCartEntity item, int position,View v) {
        int count = item.getAmount(); // 当前产品数量
        // A limit of zero or less means no limit. Example: limit 3 and amount 3 gives the notice
        // and no change; limit 0 and amount 10 becomes 11.
        int can_buy = item.getCanBuy(); // 产品限购数量
        if (can_buy > 0 && count >= can_buy) {
            NotifyMsgHelper.u(getActivity(), "亲，您的购买数量超过限制啦");
        } else {
            count++;
            item.setAmount(count);
            // A changed amount also marks the entity selected; both amount texts are updated
            // directly so the row shows the new count without a rebind, then the listener gets the
            // count.
            item.setSelected(true);
            String countStr = StringUtils.concatIntString(count, "");
            editNumText.setText(countStr);
            countStr = "X" + item.getAmount();
            addNumText.setText(countStr);
            clickListener.onAmountChanged(position, count);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void decreaseAmount(UnifyCartEntity item, int position, View v) {
        int count = item.getAmount(); // 当前产品数量
        // The amount never drops below 1; at 1 only a notice is shown and nothing else changes.
        if (count > 1) {
            count--;
            // Clamps an amount already over the limit. Example: amount 9 with limit 5 becomes 8
            // after the decrement, then 5, so one tap brings it back to the limit.
            if (item.getCanBuy() > 0 && count > item.getCanBuy()) { // 不超过限购数量
                count = item.getCanBuy();
            }
            item.setAmount(count);
            item.setSelected(true);
            String countStr = "";
            countStr += count;
            editNumText.setText(countStr);
            countStr = "X" + item.getAmount();
            addNumText.setText(countStr);
            clickListener.onAmountChanged(position, count);
        } else {
            NotifyMsgHelper.u(getActivity(), "亲，至少购买一件吧");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The delete dialog opens only outside edit mode and only for enabled items. It returns true
     * then, so the long click is consumed and no click follows it on release.
     */
    private boolean onItemLongClick(boolean isEdit, UnifyCartEntity item,
            int position,View v) {
        if (!isEdit && !item.isDisabled()) {
            showDeleteDialog(position, item.getPid());
        }
        return !isEdit && !item.isDisabled();
    }

    /**
     * Called only for enabled items. Defaults give the ordinary style; price level 1 swaps the
     * label text color, background and arrow, and swaps the price color only when a label exists.
     * Example: level 1 with an empty label hides label and arrow, and the price keeps the default
     * color.
     */
    private void updatePriceTop(UnifyCartEntity item) {
        // 价格
        String currentPrice = CarTextUtils.formatDecimalTwo(item.getPrice());
        // A price of zero or less hides the whole block, label included, and leaves itemPriceText
        // unchanged.
        if (item.getPrice() > 0) {
            priceTopDescLayout.setVisibility(View.VISIBLE);
            String priceTopDescTextStr = item.getPriceLabel();
            int priceTopDescTextShowLevel = item.getPriceLevel();
            String priceTopDescTextColor = "#FF270A";
            String priceColor = "#FF270A";
            int priceTopDescTextBg = R.drawable.shape_solid_fdfda_radius2;
            int priceTopArrowIcon = R.drawable
                    .img_price_top_arrow;
            if (priceTopDescTextShowLevel == 1) {
                priceTopDescTextColor = "#7A6A48";
                if (!CarTextUtils.isEmptyOrNull(priceTopDescTextStr)) { // 有价格标签
                    priceColor = "#8C733E";
                }
                priceTopDescTextBg = R.drawable
                        .shape_solid_e6d0a2_radius2;
                priceTopArrowIcon = R.drawable
                        .img_price_top_member_arrow;
            }
            // The label and its arrow are shown or hidden together, based on the label text alone.
            if (CarTextUtils.isEmptyOrNull(priceTopDescTextStr)) {
                priceTopDescText.setVisibility(View.GONE);
                priceTopArrow.setVisibility(View.GONE);
            } else {
                priceTopDescText.setVisibility(View.VISIBLE);
                priceTopArrow.setVisibility(View.VISIBLE);
                priceTopDescText.setText(CarTextUtils.emptyIfBlank(
                        priceTopDescTextStr));
                priceTopDescText.setTextColor(ColorUtil.parseColor(
                        getActivity(), priceTopDescTextColor));
                priceTopDescText.setBackgroundResource(priceTopDescTextBg);
                priceTopArrow.setImageResource(priceTopArrowIcon);
            }
            itemPriceText.setText(CarTextUtils.buildYuanSpanFromString(currentPrice,
                    18, 12, priceColor));
        } else {
            priceTopDescLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called on every reuse of the holder: each view property set in one branch is reset
     * in the other, and every listener is replaced so it captures the current item, position and
     * isEdit.
     */
    public void bind(UnifyCartEntity item, int position, boolean isEdit,
                     boolean isFinish, CartItemListener listener) {
        // A null item hides the row and returns before the listener is stored, so handlers from an
        // earlier bind keep the old item.
        if (item == null) {
            setVisible(false);
            return;
        }
        clickListener = listener;
        if (imageLoader == null)
            imageLoader = GlideImageLoader.with(context);
        setVisible(true);
        boolean specChangeable = true; // 是否可以更换规格
        // The entity itself is cleared, so the limit tips below are hidden for a disabled item and
        // later binds of the same entity also see them empty.
        if (item.isDisabled()) {
            item.setLimitText(null);
            item.setTabs(null);
        }
        checkBox.setChecked(item.isSelected());

        titleText.setText(CarTextUtils.emptyIfBlank(item.getProductName()));

        // 正常图片
        String productImageStr = item.getProductImage();
        // An empty image URL shows the placeholder drawable instead of loading.
        if (!TextUtils.isEmpty(productImageStr)) {
            imageLoader.loadImage(productImageStr,
                    productImage
            );
        } else {
            productImage.setImageResource(R.drawable
                    .lable_zhanwei_guess);
        }
        // 设置尺寸
        String size = item.getSize();
        String color = item.getColor();
        final StringBuilder sb = new StringBuilder();
        // The literal string "null" counts as missing, as does an empty value, for both size and
        // color.
        if (!TextUtils.isEmpty(size) && !"null".equals(size)) {
            StringUtils.appendThreeStrings(sb, "尺寸:", size, " ");
        }
        if (!TextUtils.isEmpty(color) && !"null".equals(color)) {
            sb.append("颜色:");
            sb.append(color);
        }
        String selectedSize = sb.toString();
        // When neither size nor color is usable, the spec text falls back to the product name.
        if (!"".equals(selectedSize)) {
            editSkuText.setText(sb);
        } else {
            editSkuText.setText(item.getProductName());
        }

        String countStr = StringUtils.newBuilderString("x")
                .append(item.getAmount()).toString();
        addNumText.setText(countStr);
        editNumText.setText(item.getAmount() + "");
        // 限购提示文字
        String tipsText = item.getLimitText();
        // The limit tip is shown in both layouts or in neither, so switching edit mode never
        // changes its visibility.
        if (CarTextUtils.isEmptyOrNull(tipsText)) { // 没有数据，则不显示
            canBuyTipsText.setVisibility(View.GONE);
            editCanBuyTipsText.setVisibility(View.GONE);
        } else {
            canBuyTipsText.setVisibility(View.VISIBLE);
            editCanBuyTipsText.setVisibility(View.VISIBLE);
            canBuyTipsText.setText(tipsText);
            editCanBuyTipsText.setText(tipsText);
        }
        // Stays empty unless an enabled item has at least one tab.
        String tagNameStr = "";
        // Entries are added as service, shop, vehicle, each gift, then flagship store, and the
        // adapter receives the list in that order.
        final ArrayList<CartExtInfo> extInfo_list = new ArrayList<>();
        // 服务，店铺，车辆，赠品，旗舰店信息
        if (item.getExtInfo() != null) {
            ExtInfo extInfo = item.getExtInfo();
            ServiceInfo serviceInfo = extInfo.getServiceInfo();
            if (serviceInfo != null
                    && !TextUtils.isEmpty(serviceInfo.getServiceName())) {

                // The service entry also carries its price with a ¥ prefix and its amount as x
                // plus the count; service, shop and vehicle info each block spec changes.
                CartExtInfo cartExtInfo = new CartExtInfo(3, serviceInfo.getServiceName());
                String servicePrice = StringUtils
                        .newBuilderString("¥").append(CarTextUtils.formatDecimalTwo(serviceInfo.getPrice())).toString();
                cartExtInfo.setServicePrice(servicePrice);
                String serviceCount = "x" + serviceInfo.getAmount();
                cartExtInfo.setServiceCount(serviceCount);
                extInfo_list.add(cartExtInfo);
                specChangeable = false;
            }

            ShopInfo shopInfo = extInfo.getShopInfo();
            if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getShopName())) {
                CartExtInfo cartExtInfo = new CartExtInfo(2,
                        shopInfo.getShopName());
                extInfo_list.add(cartExtInfo);
                specChangeable = false;
            }

            VehicleInfo vehicleInfo = extInfo.getVehicleInfo();
            if (vehicleInfo != null
                    && !TextUtils.isEmpty(vehicleInfo.getVehicleName())) {
                // Joins the vehicle name with each non-empty displacement, production year and
                // sales name, separated by single spaces; with only name and sales name the title
                // is those two words.
                StringBuilder vehicleTitle = new StringBuilder()
                        .append(vehicleInfo.getVehicleName());
                if (!TextUtils.isEmpty(vehicleInfo.getDisplacement())) {
                    vehicleTitle.append(" ").append(
                            vehicleInfo.getDisplacement());
                }

                if (!TextUtils.isEmpty(vehicleInfo.getProductionYear())) {
                    vehicleTitle.append(" ").append(
                            vehicleInfo.getProductionYear());
                }

                if (!TextUtils.isEmpty(vehicleInfo.getSalesName())) {
                    vehicleTitle.append(" ").append(
                            vehicleInfo.getSalesName());
                }

                CartExtInfo cartExtInfo = new CartExtInfo(1,
                        vehicleTitle.toString());
                extInfo_list.add(cartExtInfo);
                specChangeable = false;
            }
            // One entry per gift; only the first carries the expand icon and the full gift list.
            ArrayList<CartGiftsEntity> row_list = (ArrayList<CartGiftsEntity>) extInfo.getGifts();
            if (row_list != null && row_list.size() > 0) {
                for (int i = 0; i < row_list.size(); i++) {
                    ExtItemInfo extitemInfo = new ExtItemInfo();
                    if (i == 0) {
                        // 第一个赠品带展开图标和全部赠品
                        extitemInfo.setGiftName(row_list.get(0).getGiftDescription());
                        CartExtInfo cartExtInfo = new CartExtInfo(4,
                                row_list.get(0).getGiftDescription());
                        cartExtInfo.setShowMoreIcon(true);
                        cartExtInfo.setGiftsList(row_list);
                        extInfo_list.add(cartExtInfo);
                    } else {
                        extitemInfo.setGiftName(row_list.get(i).getGiftDescription());
                        CartExtInfo cartExtInfo = new CartExtInfo(4,
                                row_list.get(i).getGiftDescription());
                        extInfo_list.add(cartExtInfo);
                    }
                }
            }

            FlagshipStoreInfo flagShipStoreInfo = extInfo.getFlagshipStoreInfo();
            // Needs both a store name and a brand; unlike the entries above, it leaves spec
            // changes allowed.
            if (flagShipStoreInfo != null
                    && !TextUtils.isEmpty(flagShipStoreInfo.getFlagshipStoreName())
                    && !TextUtils.isEmpty(flagShipStoreInfo.getBrand())) {
                CartExtInfo cartExtInfo = new CartExtInfo(5,
                        flagShipStoreInfo.getFlagshipStoreName());
                extInfo_list.add(cartExtInfo);
            }
        }
        // The adapter is rebuilt on each bind and given the listener and the item.
        if (extInfo_list.isEmpty()) {
            otherInfoListView.setVisibility(View.GONE);
        } else {
            otherInfoListView.setVisibility(View.VISIBLE);
            BaseAdapter mAdapter = new UnifyCartItemInfoAdapter(context,
                    extInfo_list, listener, item);
            otherInfoListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        // The edit layout appears only for enabled items in edit mode; a disabled item keeps the
        // normal layout even while editing.
        if (isEdit && !item.isDisabled()) {
            editStateLayout.setVisibility(View.VISIBLE);
            notEditStateLayout.setVisibility(View.GONE);
        } else {
            editStateLayout.setVisibility(View.GONE);
            notEditStateLayout.setVisibility(View.VISIBLE);
        }
        if (!item.isDisabled()) {
            contentInfoLayout.setBackgroundResource(com.dortemex.ui.R.color.white);
            failureView.setVisibility(View.GONE);
            // View.setForeground exists from API 23 on, so older devices get no overlay in either
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                productImage.setForeground(null);

            // 显示标签名字
            if (item.getTabs() != null && item.getTabs().size() > 0) {
                tagNameStr = item.getTabs().get(0).getTabName();
            }
            if (CarTextUtils.isEmptyOrNull(tagNameStr)) {
                tagText.setVisibility(View.GONE);
            } else {
                tagText.setText(tagNameStr);
                tagText.setVisibility(View.VISIBLE);
            }

            failureText.setVisibility(View.GONE);
            // 参考价
            String oldPrice = CarTextUtils.formatDecimalTwo(item.getReferencePrice());
            // The reference price is shown only when positive; its formatted text is computed
            // first but used only here.
            if (item.getReferencePrice() > 0) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(CarTextUtils.buildYuanSpanFromString(oldPrice, 24,
                        12, "#FF270A"));
            } else {
                priceText.setVisibility(View.GONE);
            }
            // 价格标签区
            updatePriceTop(item);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
            checkBox.setVisibility(View.VISIBLE);
            loseEffectImage.setVisibility(View.GONE);
        } else {
            // The disabled style hides the price area, the tag, the checkbox and the extra info
            // list, even if that list was just built.
            contentInfoLayout.setBackgroundResource(R.color.gray_white);
            failureView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                productImage.setForeground(ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_round_black_corner_8));

            tagText.setVisibility(View.GONE);
            failureText.setVisibility(View.VISIBLE);
            priceTopDescLayout.setVisibility(View.GONE); // 隐藏价格标签区
            priceText.setVisibility(View.GONE);
            priceTopDescText.setVisibility(View.GONE);
            priceTopArrow.setVisibility(View.GONE);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.black_ued_50));
            checkBox.setVisibility(View.GONE);
            loseEffectImage.setVisibility(View.VISIBLE);
            otherInfoListView.setVisibility(View.GONE); // 禁用时影藏
        }
        // specChangeable is reassigned above, so the lambda needs this final copy.
        final boolean canChangeSpec = specChangeable;
        editSkuLayout.setOnClickListener(v->changeSpec(canChangeSpec,position,item,v));

        plusText.setOnClickListener(v->increaseAmount(item,position,v));
        reduceText.setOnClickListener(v->decreaseAmount(item,position,v));

        // The return value decides whether the long click is consumed; when it is false, the click
        // handler below may still run.
        contentInfoLayout.setOnLongClickListener(v -> onItemLongClick(isEdit, item, position, v));

        // Forwards to the listener only for enabled items outside edit mode, but the click is
        // tracked in every case.
        contentInfoLayout.setOnClickListener(v -> {
            if (!isEdit && !item.isDisabled()) {
                listener.onItemClick(item, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The checkbox and its surrounding layout both toggle selection, so either tap gives the
        // same result.
        checkBox.setOnClickListener(v -> onCheckClick(item, position, v));

        checkLayout.setOnClickListener(v -> onSelectClick(item, position, v));

        // The clear control and its handler are set only when isFinish is true; otherwise the area
        // is hidden and keeps any handler set by an earlier bind.
        if (isFinish) {
            loseEffectClearLayout.setVisibility(View.VISIBLE);
            loseEffectClearText.setOnClickListener(v -> onClearLoseEffectClick(v));
        } else {
            loseEffectClearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives callers outside the holder the same long-click rule as the row's own handler.
     */
    public boolean onLongClickItem(boolean isEdit, UnifyCartEntity item,
                                   int position,View v) {
        return onItemLongClick(isEdit, item, position, v);
    }

    @SensorsDataInstrumented
    private void onSelectClick(UnifyCartEntity item,int position,View v){
        toggleSelected(item, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCheckClick(UnifyCartEntity item,int position,View v){
        toggleSelected(item, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearLoseEffectClick(View v){
        if (clickListener != null) {
            clickListener.onClearInvalidGoods();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Any earlier dialog is dismissed and dropped first, so only one is ever on screen. The button
     * handlers capture the position and product id passed here.
     */
    private void showDeleteDialog(final int position, final String productID) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new Dialog(context,
                R.style.MyDialogStyleBottomtishi);
        deleteDialog.setContentView(R.layout.dialog_layout_shopping_car);
        Button moveCollect = deleteDialog.findViewById(R.id.move_to_collect);
        moveCollect.setOnClickListener(v -> onMoveToCollectClick(position, v));
        Button moveDelete = deleteDialog.findViewById(R.id.move_to_delete);
        moveDelete.setOnClickListener(v-> onDeleteClick(position,moveDelete,productID,v));
        if (deleteDialog != null && !deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @SensorsDataInstrumented
    private void onMoveToCollectClick(int position,View v){
        // Dismisses the dialog before notifying the listener, so it is gone before the listener's
        // onItemMoved call runs.
        deleteDialog.dismiss();
        clickListener.onItemMoved(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The dialog is closed and the row removed before the analytics data is attached: the button
     * gets a view id and properties holding the product id and the isNRTU flag, then the click is
     * tracked.
     */
    @SensorsDataInstrumented
    private void onDeleteClick(int position,Button view,String productID,View v){
        deleteDialog.dismiss();
        clickListener.remove(position);
        SensorsDataAPI.sharedInstance().setViewID(view,"cart_confim_pop_delete");
        JSONObject properties2 = new JSONObject();
        try {
            properties2.put("PID",productID);
            properties2.put("isNRTU",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
