/*
 * Binds one shopping-cart product row. The constructor looks up every child view once. bindData
 * then sets visibility, text and styling from a cart item entity, builds a list of extra info
 * rows, and attaches click handlers that report back through a CartItemClickListener. The handlers
 * read the listener from a field that each bind overwrites, so they always report to the listener
 * of the latest bind. The quantity buttons change the entity's amount in place and raise a static
 * flag on NewShoppingCarAdapter. A long press opens a bottom dialog, which is kept in a field so
 * this holder shows only one at a time.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.utils.BigDecimalUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.listener.CartItemClickListener;
import cn.DorteMex.Activity.shoppingcar.adapter.NewShoppingCarAdapter;
import cn.DorteMex.Activity.shoppingcar.adapter.ShoppingCarInfoAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.CartDiscountInfo;
import cn.DorteMex.Activity.shoppingcar.bean.CartFlagShipStore;
import cn.DorteMex.Activity.shoppingcar.bean.CartGiftsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.CartInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.ScrollListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CarGoodsViewHolder extends BaseViewHolder {
    private LinearLayout activityContainerLayout;
    private LinearLayout activityEditLayout;
    /**
     * Assigned on every non-null bindData call; all handlers except the item click read it through
     * this field rather than capturing it.
     */
    private CartItemClickListener actionListener;
    private TextView addNumText;
    private View borderLineView;
    private View borderView;
    private CheckBox checkBox;
    private LinearLayout checkLayout;
    private RelativeLayout contentInfoLayout;
    /**
     * The delete dialog last opened by this holder; showDeleteDialog dismisses it and replaces it
     * with a new one.
     */
    private Dialog dialog;
    private TextView discountTipText;
    private LinearLayout discountTipLayout;
    private TextView editStateNumText;
    private LinearLayout editStateSkuLayout;
    private TextView editStateSkuText;
    private RelativeLayout editStateLayout;
    /**
     * Created lazily on the first non-null bind and reused for every later bind of this holder.
     */
    private ImageLoader imageLoader;
    private LabelLayout labelLayout;
    private ImageView loseEffectCoverImage;
    private ImageView loseEffectImage;
    private RelativeLayout loseEffectClearLayout;
    private TextView loseEffectClearText;
    private RelativeLayout moveToPromotionLayout;
    private RelativeLayout notEditStateLayout;
    private Button plusButton;
    private TextView priceText;
    private TextView promotionText;
    private RelativeLayout promotionLayout;
    private Button reduceButton;
    private ImageView productImage;
    private TextView rmbText;
    private TextView titleText;
    private ScrollListView otherInfoList;

    /**
     * Resolves all child views once at creation, so bindData only changes their state and never
     * searches the view tree again.
     */
    public CarGoodsViewHolder(View view) {
        super(view);
        this.checkLayout = (LinearLayout) getView(R.id.cart_item_check_ll);
        this.checkBox = (CheckBox) getView(R.id.cart_item_check_cb);
        this.productImage = (ImageView) getView(R.id.cart_item_product_img);
        this.titleText = (TextView) getView(R.id.cart_item_title_tv);
        this.addNumText = (TextView) getView(R.id.cart_item_add_num_tv);
        this.priceText = (TextView) getView(R.id.cart_item_price_tv);
        this.rmbText = (TextView) getView(R.id.cart_item_rmb_tv);
        this.editStateLayout = (RelativeLayout) getView(R.id.cart_item_edit_state_rl);
        this.notEditStateLayout = (RelativeLayout) getView(R.id.cart_item_not_edit_state_rl);
        this.contentInfoLayout = (RelativeLayout) getView(R.id.cart_item_content_info_rl);
        this.plusButton = (Button) getView(R.id.cart_item_plus_btn);
        this.reduceButton = (Button) getView(R.id.cart_item_reduce_btn);
        this.editStateNumText = (TextView) getView(R.id.cart_item_edit_state_num_tv);
        this.editStateSkuText = (TextView) getView(R.id.cart_item_edit_state_sku_tv);
        this.editStateSkuLayout = (LinearLayout) getView(R.id.cart_item_edit_state_sku_ll);
        this.loseEffectImage = (ImageView) getView(R.id.cart_item_lose_effect_img);
        this.activityContainerLayout = (LinearLayout) getView(R.id.car_item_activity_container_ll);
        this.activityEditLayout = (LinearLayout) getView(R.id.car_item_activity_edit_ll);
        this.otherInfoList = (ScrollListView) getView(R.id.cart_item_other_info_lv);
        this.discountTipLayout = (LinearLayout) getView(R.id.car_item_discount_tip_ll);
        this.discountTipText = (TextView) getView(R.id.car_item_discount_tip_tv);
        this.loseEffectCoverImage = (ImageView) getView(R.id.cart_item_lose_effect_cover_img);
        this.loseEffectClearLayout = (RelativeLayout) getView(R.id.cart_item_lose_effect_clear_rl);
        this.loseEffectClearText = (TextView) getView(R.id.cart_item_lose_effect_clear_tv);
        this.borderView = getView(R.id.cart_item_border_view);
        this.borderLineView = getView(R.id.cart_item_border_line_view);
        this.promotionLayout = (RelativeLayout) getView(R.id.cart_item_promotion_rl);
        this.promotionText = (TextView) getView(R.id.cart_item_promotion_tv);
        this.moveToPromotionLayout = (RelativeLayout) getView(R.id.move_to_promotion);
        this.labelLayout = (LabelLayout) getView(R.id.car_item_label);
    }

    /**
     * isPurchaseLimit picks the style: true for the limit tag look, false for the activity tag look. Margin of
     * 4dp to the right separates tags; text size is 9sp.
     */
    private TextView createTagView(String text, boolean isPurchaseLimit) {
        // Builds a new view on every call, because a view can have only one parent; the same label
        // in the normal and edit containers needs two instances.
        TextView textView = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 4dp to pixels for the right margin, so tags in a row are spaced evenly on any
        // screen density.
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(4.0f), 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        if (isPurchaseLimit) {
            textView.setBackgroundResource(R.drawable.huodong);
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.ensure));
        } else {
            textView.setBackgroundResource(R.drawable.huodongsp);
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.title_bar_red_bg));
        }
        return textView;
    }

    /**
     * Opens a bottom dialog with two actions for the item at position: move to favourites, or
     * delete. pid is used only for the analytics properties on the delete button.
     */
    private void showDeleteDialog(final int position, final String pid) {
        // Dismisses any dialog this holder still has open before building a new one, so repeated
        // long presses never stack dialogs.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
        }
        Dialog dialog2 = new Dialog(this.context, R.style.MyDialogStyleBottomtishi);
        this.dialog = dialog2;
        dialog2.setContentView(R.layout.dialog_layout_shopping_car);
        ((Button) this.dialog.findViewById(R.id.move_to_collect)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closes the dialog first, then passes the position to the listener to move the
                // item to favourites.
                CarGoodsViewHolder.this.dialog.dismiss();
                CarGoodsViewHolder.this.actionListener.moveToCollect(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        final Button button = (Button) this.dialog.findViewById(R.id.move_to_delete);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                CarGoodsViewHolder.this.dialog.dismiss();
                // After removal, onSelectChanged is called with a null entity and 0, so the
                // listener hears of a selection change even though no item was toggled.
                CarGoodsViewHolder.this.actionListener.remove(position);
                CarGoodsViewHolder.this.actionListener.onSelectChanged(null, 0);
                // Tags the delete button with a view id and a JSON property set holding the
                // product id, before the click is tracked.
                SensorsDataAPI.sharedInstance().setViewID(button, "cart_confim_pop_delete");
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("PID", pid);
                    jSONObject.put("isNRTU", true);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().setViewProperties(button, jSONObject);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Dialog dialog3 = this.dialog;
        if (dialog3 == null || dialog3.isShowing()) {
            return;
        }
        this.dialog.show();
    }

    /**
     * Fills the row from cartDetailsEntity. str is compared with this item's discount id to decide
     * whether the promotion header repeats; i is the row position passed back to every listener
     * call; z is edit mode; z2 shows the clear-invalid-goods bar.
     */
    public void bindData(final CartDetailsEntity cartDetailsEntity, String str, final int i, final boolean z, boolean z2, final CartItemClickListener listener) {
        boolean specChangeable;
        // A null entity hides the row and returns before any view or listener is touched.
        if (cartDetailsEntity == null) {
            setItemVisible(false);
            return;
        }
        this.actionListener = listener;
        if (this.imageLoader == null) {
            this.imageLoader = ImageLoader.with(this.context);
        }
        setItemVisible(true);
        // Clears the discount on disabled items, which changes the entity itself. Disabled items
        // therefore take the no-discount branch below and never get a promotion info row.
        if (cartDetailsEntity.isDisabled()) {
            cartDetailsEntity.setDiscountInfo(null);
        }
        final CartDiscountInfo discountInfo = cartDetailsEntity.getDiscountInfo();
        if (discountInfo != null && discountInfo.getDiscountId() != null) {
            // Items sharing the previous item's discount don't repeat the promotion header
            if (TextUtils.equals(str, discountInfo.getDiscountId())) {
                this.borderView.setVisibility(View.GONE);
                this.borderLineView.setVisibility(View.VISIBLE);
                this.promotionLayout.setVisibility(View.GONE);
            } else {
                // The first row (position 0) never shows the top border gap; every later row that
                // starts a new discount group does.
                this.borderView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                this.borderLineView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(discountInfo.getDiscountText())) {
                    this.promotionLayout.setVisibility(View.GONE);
                } else {
                    this.promotionLayout.setVisibility(View.VISIBLE);
                    this.promotionText.setText(discountInfo.getDiscountText());
                    // Outside edit mode the header gets a link that hands the entity and position
                    // to onPromotionClick; in edit mode the link is hidden.
                    if (!z) {
                        this.moveToPromotionLayout.setVisibility(View.VISIBLE);
                        this.moveToPromotionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                CarGoodsViewHolder.this.actionListener.onPromotionClick(cartDetailsEntity, i);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    } else {
                        this.moveToPromotionLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Without a discount id there is no group, so the divider line and promotion header
            // are hidden and only the top border depends on position.
            this.borderView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            this.borderLineView.setVisibility(View.GONE);
            this.promotionLayout.setVisibility(View.GONE);
        }
        this.checkBox.setChecked(cartDetailsEntity.isSelected());
        String displayName = cartDetailsEntity.getDisplayName();
        // An empty name or image URL clears the title or picture left by a previous item on a
        // recycled holder.
        if (!TextUtils.isEmpty(displayName)) {
            this.titleText.setText(displayName);
        } else {
            this.titleText.setText("");
        }
        String imageUrl = cartDetailsEntity.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            this.imageLoader.loadImage(imageUrl, this.productImage);
        } else {
            this.productImage.setImageDrawable(null);
        }
        String originalPrice = cartDetailsEntity.getOriginalPrice();
        // The price-drop tip appears only for enabled items that have an original price. Both
        // prices are parsed as doubles, so either string must be numeric. The current price is
        // trimmed before parsing and the original is not.
        if (!TextUtils.isEmpty(originalPrice) && !cartDetailsEntity.isDisabled()) {
            double doubleValue = Double.valueOf(cartDetailsEntity.getCurrentPrice().trim()).doubleValue();
            double parseDouble = Double.parseDouble(originalPrice);
            try {
                // The helper receives the original price, the current price and 2. A positive
                // result shows the tip with that value in the text; zero or a negative result
                // hides it.
                double e2 = BigDecimalUtils.subtractScaled(parseDouble, doubleValue, 2);
                if (e2 > 0.0d) {
                    this.discountTipLayout.setVisibility(View.VISIBLE);
                    this.discountTipText.setText("比加入时降￥" + e2 + "元");
                } else {
                    this.discountTipLayout.setVisibility(View.GONE);
                }
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            }
        } else {
            this.discountTipLayout.setVisibility(View.GONE);
        }
        String productSize = cartDetailsEntity.getProductSize();
        String productColor = cartDetailsEntity.getProductColor();
        StringBuilder sb = new StringBuilder();
        // The literal string "null" is treated like an empty value, so a serialized null never
        // appears as a size or colour.
        if (!TextUtils.isEmpty(productSize) && !"null".equals(productSize)) {
            sb.append("尺寸:");
            sb.append(productSize);
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(productColor) && !"null".equals(productColor)) {
            sb.append("颜色:");
            sb.append(productColor);
        }
        // Example: size M with no colour gives "尺寸:M " with a trailing space. With neither size
        // nor colour, the SKU line falls back to the display name.
        if (!"".equals(sb.toString())) {
            this.editStateSkuText.setText(sb);
        } else {
            this.editStateSkuText.setText(cartDetailsEntity.getDisplayName());
        }
        // The normal layout shows x plus the amount, so amount 3 shows x3; the edit layout shows
        // the bare amount.
        String sb2 = new StringBuilder().append("x").append(cartDetailsEntity.getAmount()).toString();
        this.addNumText.setText(sb2);
        this.editStateNumText.setText(cartDetailsEntity.getAmount());
        // Both tag containers start hidden and are shown again only for items with an activity id.
        this.activityContainerLayout.setVisibility(View.GONE);
        this.activityEditLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cartDetailsEntity.getActivityId())) {
            this.activityContainerLayout.setVisibility(View.VISIBLE);
            this.activityEditLayout.setVisibility(View.VISIBLE);
            // Both containers are cleared together. Whenever the edit container holds tags the
            // normal one does too, so checking one child count is enough.
            if (this.activityContainerLayout.getChildCount() > 0) {
                this.activityContainerLayout.removeAllViews();
                this.activityEditLayout.removeAllViews();
            }
            // The activity tag goes only into the normal container, while a purchase limit tag
            // goes into both; for example, limit 2 adds 限购2件 to each.
            this.activityContainerLayout.addView(createTagView("活动商品", false));
            int purchasingNum = cartDetailsEntity.getPurchasingNum();
            if (purchasingNum > 0) {
                this.activityContainerLayout.addView(createTagView("限购" + purchasingNum + "件", true));
                this.activityEditLayout.addView(createTagView("限购" + purchasingNum + "件", true));
            }
        } else {
            this.activityContainerLayout.setVisibility(View.GONE);
            this.activityEditLayout.setVisibility(View.GONE);
        }
        // Info rows are collected in display order: service, shop, vehicle, gifts, promotion,
        // flagship store.
        ArrayList<CartInfo> arrayList = new ArrayList<>();
        String serviceName = cartDetailsEntity.getServiceName();
        if (!TextUtils.isEmpty(serviceName)) {
            // specChangeable stays true only when no service, shop or vehicle row is added; it
            // later decides whether the spec can be changed.
            specChangeable = false;
            // The service row joins name, service price and amount; for example, name Wash, price
            // 30 and amount 2 give Wash ¥30 x2.
            arrayList.add(new CartInfo(false, "服务", new StringBuilder().append(serviceName).append(" ¥").append(cartDetailsEntity.getServicePrice()).append(" x").append(cartDetailsEntity.getAmount()).toString()));
        } else {
            specChangeable = true;
        }
        String installShopName = cartDetailsEntity.getInstallShopName();
        if (!TextUtils.isEmpty(installShopName)) {
            // A bound install shop also blocks spec changes.
            specChangeable = false;
            arrayList.add(new CartInfo(false, "门店", installShopName));
        }
        String vehicleName = cartDetailsEntity.getVehicleName();
        if (!TextUtils.isEmpty(vehicleName)) {
            specChangeable = false;
            // Appends displacement, year and sales name to the vehicle name, each after a space,
            // and skips any that are empty.
            StringBuilder sb3 = new StringBuilder(vehicleName);
            if (!TextUtils.isEmpty(cartDetailsEntity.getDisplacement())) {
                sb3.append(" ");
                sb3.append(cartDetailsEntity.getDisplacement());
            }
            if (!TextUtils.isEmpty(cartDetailsEntity.getYear())) {
                sb3.append(" ");
                sb3.append(cartDetailsEntity.getYear());
            }
            if (!TextUtils.isEmpty(cartDetailsEntity.getSalesName())) {
                sb3.append(" ");
                sb3.append(cartDetailsEntity.getSalesName());
            }
            arrayList.add(new CartInfo(false, "车型", sb3.toString()));
        }
        ArrayList<CartGiftsEntity> giftsList = (ArrayList) cartDetailsEntity.getGiftsList();
        if (giftsList != null && giftsList.size() > 0) {
            // Removes entries whose gift name is 打折 through the iterator, which avoids a
            // ConcurrentModificationException; these entries never become gift rows.
            Iterator<CartGiftsEntity> it2 = giftsList.iterator();
            while (it2.hasNext()) {
                if (TextUtils.equals(it2.next().getGiftName(), "打折")) {
                    it2.remove();
                }
            }
            for (int i2 = 0; i2 < giftsList.size(); i2++) {
                if (i2 == 0) {
                    // Only the first gift row uses the longer constructor that also carries the
                    // whole filtered gift list; later gifts get plain rows.
                    arrayList.add(new CartInfo(true, "赠品", giftsList.get(0).getGiftDescription(), true, giftsList));
                } else {
                    arrayList.add(new CartInfo(true, "赠品", giftsList.get(i2).getGiftDescription()));
                }
            }
        }
        // Disabled items never reach this row because their discount was cleared at the start.
        if (discountInfo != null && !TextUtils.isEmpty(discountInfo.getDiscountText())) {
            arrayList.add(new CartInfo(true, "促销", discountInfo.getDiscountText()));
        }
        CartFlagShipStore flagShipStore = cartDetailsEntity.getFlagShipStore();
        // A flagship store row needs both a store name and a brand; a store with only one of them
        // is left out.
        if (flagShipStore != null && !TextUtils.isEmpty(flagShipStore.getFlagshipStoreName()) && !TextUtils.isEmpty(flagShipStore.getBrand())) {
            arrayList.add(new CartInfo("店铺", flagShipStore.getFlagshipStoreName(), true, flagShipStore.getBrand()));
        }
        // Labels come from the entity's list; a null or empty list hides the label layout.
        ArrayList<Label> labelList = (ArrayList) cartDetailsEntity.getLabelList();
        if (labelList != null && !labelList.isEmpty()) {
            this.labelLayout.setLabels(labelList);
            this.labelLayout.setVisibility(View.VISIBLE);
        } else {
            this.labelLayout.setVisibility(View.GONE);
        }
        // Each bind creates a new ShoppingCarInfoAdapter that carries the listener, entity and
        // position, so the rows never show data from an earlier item on a recycled holder.
        if (arrayList.isEmpty()) {
            this.otherInfoList.setVisibility(View.GONE);
        } else {
            this.otherInfoList.setVisibility(View.VISIBLE);
            BaseAdapter shoppingCarInfoAdapter = new ShoppingCarInfoAdapter(this.context, arrayList, listener, cartDetailsEntity, i);
            this.otherInfoList.setAdapter(shoppingCarInfoAdapter);
            shoppingCarInfoAdapter.notifyDataSetChanged();
        }
        // The edit layout is shown only in edit mode for enabled items; disabled items always keep
        // the normal layout.
        if (z && !cartDetailsEntity.isDisabled()) {
            this.editStateLayout.setVisibility(View.VISIBLE);
            this.notEditStateLayout.setVisibility(View.GONE);
        } else {
            this.editStateLayout.setVisibility(View.GONE);
            this.notEditStateLayout.setVisibility(View.VISIBLE);
        }
        if (!cartDetailsEntity.isDisabled()) {
            this.loseEffectCoverImage.setVisibility(View.GONE);
            this.rmbText.setVisibility(View.VISIBLE);
            String productPrice = cartDetailsEntity.getProductPrice();
            // Passes the product price to StringUtils.formatPrice with sizes 16 and 12 and a red
            // colour string.
            this.priceText.setText(StringUtils.formatPrice(productPrice, 16, 12, "#df3348"));
            this.titleText.setTextColor(ContextCompat.getColor(this.context, R.color.car_name));
            this.checkBox.setVisibility(View.VISIBLE);
            this.loseEffectImage.setVisibility(View.GONE);
        } else {
            // This block runs after the earlier visibility settings because it overrides them. A
            // disabled item hides its checkbox, tags and info list even if they were shown above,
            // and shows the invalid cover and message instead.
            this.rmbText.setVisibility(View.GONE);
            this.priceText.setText("对不起，宝贝已经失效了");
            this.priceText.setTextColor(ContextCompat.getColor(this.context, R.color.umeng_socialize_list_item_textcolor));
            this.titleText.setTextColor(ContextCompat.getColor(this.context, R.color.umeng_socialize_text_time));
            this.loseEffectCoverImage.setVisibility(View.VISIBLE);
            this.checkBox.setVisibility(View.GONE);
            this.loseEffectImage.setVisibility(View.VISIBLE);
            this.activityContainerLayout.setVisibility(View.GONE);
            this.activityEditLayout.setVisibility(View.GONE);
            this.otherInfoList.setVisibility(View.GONE);
        }
        // The spec can only be changed when no service, shop or vehicle is bound to the item
        final boolean canChangeSpec = specChangeable;
        // The click handler captures the spec flag computed from the service, shop and vehicle
        // rows; a blocked change shows a message instead of calling onChangeSpec.
        this.editStateSkuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (canChangeSpec) {
                    CarGoodsViewHolder.this.actionListener.onChangeSpec(i, cartDetailsEntity);
                } else {
                    NotifyMsgHelper.showMessage(getActivity(), "此商品暂时不支持更换规格", false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The static flag is raised before any check, so it is set even when the increase
                // is refused.
                NewShoppingCarAdapter.amountChanged = true;
                int parseInt = Integer.parseInt(cartDetailsEntity.getAmount());
                // The amount must be below 199 to increase, so 199 is the highest value reachable.
                // A positive purchase limit also blocks the increase once the amount reaches it:
                // amount 5 with limit 5 is refused, while amount 4 becomes 5.
                if (parseInt < 199) {
                    int purchasingNum2 = cartDetailsEntity.getPurchasingNum();
                    if (purchasingNum2 > 0 && parseInt >= purchasingNum2) {
                        NotifyMsgHelper.showToast(getActivity(), "亲，您的购买数量超过限制啦");
                    } else {
                        // The new value is written to the entity, both number views and the
                        // listener, so all of them agree.
                        cartDetailsEntity.setAmount((parseInt + 1) + "");
                        CarGoodsViewHolder.this.editStateNumText.setText((parseInt + 1) + "");
                        CarGoodsViewHolder.this.addNumText.setText("X" + cartDetailsEntity.getAmount());
                        CarGoodsViewHolder.this.actionListener.onAmountChanged(i, (parseInt + 1) + "");
                    }
                } else {
                    NotifyMsgHelper.showToast(getActivity(), "单件商品不可超过199件");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NewShoppingCarAdapter.amountChanged = true;
                int parseInt = Integer.parseInt(cartDetailsEntity.getAmount());
                // The amount cannot go below 1; pressing minus at 1 only shows a toast, while 3
                // becomes 2 and the listener gets 2.
                if (parseInt > 1) {
                    int newAmount = parseInt - 1;
                    cartDetailsEntity.setAmount(newAmount + "");
                    CarGoodsViewHolder.this.editStateNumText.setText(newAmount + "");
                    CarGoodsViewHolder.this.addNumText.setText("X" + cartDetailsEntity.getAmount());
                    CarGoodsViewHolder.this.actionListener.onAmountChanged(i, newAmount + "");
                } else {
                    NotifyMsgHelper.showToast(getActivity(), "亲，至少购买一件吧");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The long-press handler is attached whatever the edit mode or disabled state, so any
        // bound row can open the delete dialog.
        this.contentInfoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no click follows it on release.
                CarGoodsViewHolder.this.showDeleteDialog(i, cartDetailsEntity.getPid());
                // Returning true consumes the long press, so no click follows it on release.
                return true;
            }
        });
        this.contentInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Item clicks reach the listener only outside edit mode and for enabled items;
                // this handler uses the captured listener parameter, not the field.
                if (!z && !cartDetailsEntity.isDisabled()) {
                    listener.onItemClick(cartDetailsEntity, i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Toggles the entity's flag, notifies the listener, then syncs the checkbox to the
                // entity. The same sequence serves the checkbox and its surrounding layout.
                cartDetailsEntity.setSelected(!cartDetailsEntity.isSelected());
                CarGoodsViewHolder.this.actionListener.onSelectChanged(cartDetailsEntity, i);
                CarGoodsViewHolder.this.checkBox.setChecked(cartDetailsEntity.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                cartDetailsEntity.setSelected(!cartDetailsEntity.isSelected());
                CarGoodsViewHolder.this.actionListener.onSelectChanged(cartDetailsEntity, i);
                CarGoodsViewHolder.this.checkBox.setChecked(cartDetailsEntity.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The bar for clearing invalid goods is shown only when z2 is true; otherwise it is
        // hidden, so a recycled holder does not keep it.
        if (z2) {
            this.loseEffectClearLayout.setVisibility(View.VISIBLE);
            this.loseEffectClearText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener is checked for null here before the clear action is forwarded.
                    if (CarGoodsViewHolder.this.actionListener != null) {
                        CarGoodsViewHolder.this.actionListener.clearInvalidGoods();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            this.loseEffectClearLayout.setVisibility(View.GONE);
        }
    }
}
