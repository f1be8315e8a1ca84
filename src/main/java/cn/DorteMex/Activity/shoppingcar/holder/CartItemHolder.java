/*
 * Binds one shopping-cart product row and handles the actions taken on it. The constructor looks
 * up every child view once. bindItem then fills those views from a ThreeItemsBean and reattaches
 * all click listeners on each bind, because the holder is reused for different rows. Items with
 * stock state 0 get price, quantity, extra info rows and editing controls; any other state greys
 * the row out and shows tip texts. User actions change the bean in place first, then report
 * through the CartAdapterListener stored by bindItem. A long press can open a bottom dialog that
 * offers move-to-favorites or delete.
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

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.shoppingcar.adapter.ThreeCartItemInfoAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.CartExtInfo;
import cn.DorteMex.Activity.shoppingcar.bean.CartGiftsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.ExtItemInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ShopInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeExtInfoBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeServiceInfoBean;
import cn.DorteMex.Activity.shoppingcar.utils.CartTrackUtils;
import cn.DorteMex.Activity.shoppingcar.utils.ElapsedTimeTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.widget.ScrollListView;

import cartlistener.CartAdapterListener;

import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * The view lookup, context, activity and row visibility helpers used throughout (getView, context,
 * getActivity, setVisible) come from BaseViewHolder and are not defined here.
 */
public class CartItemHolder extends BaseViewHolder {

    /**
     * Replaced on every bindItem call. The handlers read this field when a click happens, not when
     * the listener is attached, so they always use the listener from the latest bind.
     */
    private CartAdapterListener actionListener;
    //编辑状态
    private LinearLayout      checkLayout;
    private CheckBox          checkBox;
    private RelativeLayout    loseEffectLayout;
    private ImageView         productImage;
    private TextView          loseEffectText;
    private TextView          titleText;
    private TextView          priceText;
    private TextView          plusText;
    private TextView          reduceText;
    private TextView          numText;
    private TextView          arrowDown;
    private TextView          skuText;
    private LinearLayout      skuLayout;
    private LinearLayout      priceDescLayout;
    private TextView          priceLeftDesc;
    private TextView          itemPrice;
    private TextView          priceTopDesc;
    private ImageView         priceTopArrow;
    private ScrollListView    otherInfoList;
    private RelativeLayout    contentInfoLayout;
    private LinearLayout      countTimeLayout; // 倒计时
    private TextView          timeText;        // 倒计时文字
    private CountdownView     countDownView;   // 倒计时
    //专为组合包而生
    private LinearLayout      bgTopLayout;//图片底色背景
    private RelativeLayout    bgBottomLayout;//图片底色背景
    private LinearLayout      discountLayout;
    private CheckBox          discountCheckBox;
    private LabelLayout       groupLabelLayout;
    private TextView          groupNameDiscountText;
    private TextView          groupTypeDiscountText;
    private RelativeLayout    goCouDanLayout;
    private RelativeLayout    invalidLayout;
    private TextView          invalidCountText;
    private TextView          invalidClearText;
    private LabelLayout       labelTab;
    private RelativeLayout    priceAndNumLayout;
    private TextView          invalidTipsText;
    /**
     * At most one dialog is kept. showActionDialog dismisses and drops the previous one before
     * building a new one.
     */
    private Dialog            actionDialog;
    /**
     * Created on the first bind with a non-null bean, then reused for every later bind of this
     * holder.
     */
    private GlideImageLoader imageLoader;

    /**
     * All getView lookups happen here once per holder, so bindItem only sets content and never
     * searches the view tree again.
     */
    public CartItemHolder(View itemView) {
        super(itemView);

        checkLayout = getView(R.id.cart_item_check_ll);
        checkBox = getView(R.id.cart_item_check_cb);
        productImage = getView(R.id.cart_item_product_img);
        loseEffectLayout = getView(R.id.rv_lose_effect);
        loseEffectText = getView(R.id.tv_lose_effect);

        titleText = getView(R.id.cart_item_title_tv);
        priceText = getView(R.id.cart_item_price_tv);
        priceDescLayout = getView(R.id.ll_price_desc);
        priceLeftDesc = getView(R.id.tv_price_left_desc);
        priceTopDesc = getView(R.id.tv_price_top_desc);
        priceTopArrow = getView(R.id.img_price_top_arrow);
        itemPrice = getView(R.id.tv_item_price);
        contentInfoLayout = getView(R.id.cart_item_content_info_rl);
        plusText = getView(R.id.cart_item_plus);
        reduceText = getView(R.id.cart_item_reduce);
        numText = getView(R.id.cart_item_edit_state_num_tv);
        skuText = getView(R.id.cart_item_edit_state_sku_tv);
        skuLayout = getView(R.id.cart_item_edit_state_sku_ll);
        arrowDown = getView(R.id.ift_arrow_down);

        otherInfoList = getView(R.id.cart_item_other_info_lv);

        //组合包背景色
        bgTopLayout = getView(R.id.ll_bg_top);
        bgBottomLayout = getView(R.id.rl_bg_bottom);
        discountLayout = getView(R.id.ll_discount);
        discountCheckBox = getView(R.id.cb_discount);
        groupLabelLayout = getView(R.id.group_lab_tab);
        groupNameDiscountText = getView(R.id.tv_group_name_discount);
        groupTypeDiscountText = getView(R.id.tv_group_type_discount);
        goCouDanLayout = getView(R.id.rl_go_coudan);

        invalidLayout = getView(R.id.rl_invalid);
        invalidCountText = getView(R.id.tv_invalid_count);
        invalidClearText = getView(R.id.tv_invalid_clear);
        labelTab = getView(R.id.lab_tab);
        priceAndNumLayout = getView(R.id.rl_price_and_num);
        invalidTipsText = getView(R.id.tv_invalid_tips);

        countTimeLayout = getView(R.id.ll_count_time);
        // 限时时间布局
        timeText = getView(R.id.tv_time);
        countDownView = getView(R.id.tv_count_down);
        // The countdown style does not depend on the bean, so it is applied once here instead of
        // on every bind.
        countDownView.showFlashSaleStyle();

    }

    /**
     * 底层条目是否勾选
     *
     */
    private void toggleItemChecked(ThreeItemsBean bean, int position) {
        // Only stock state 0 items can be toggled. The bean flag is flipped first, then the
        // listener is told with false (a single item, not a group), and finally the box is synced
        // from the bean. A tap on an invalid item forces both bean and box to unchecked, which
        // undoes the CheckBox's own toggle on click.
        if (bean.getStockState() != null && bean.getStockState() == 0) {
            bean.setChecked(!bean.isChecked());
            actionListener.onCheckChanged(bean, false, position);
            checkBox.setChecked(bean.isChecked());
        } else {
            bean.setChecked(false);
            checkBox.setChecked(false);
        }
    }

    @SensorsDataInstrumented
    private void onInvalidClearClick(View view) {
        if (actionListener != null) {
            actionListener.onClearInvalidGoods();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSkuEditClick(ThreeItemsBean bean, int position, View view) {
        // Spec editing is offered only for available items. A non-modifiable item gets a snackbar
        // instead, and taps on invalid items are only tracked.
        if (bean.getStockState() != null && bean.getStockState() == 0) {
            if (!bean.isModifiable()) {
                Snackbar snackbar = NotifyMsgHelper.makeSnackbar(getActivity(), "该商品暂不支持在购物车修改规格", false, 17);
                if (snackbar != null) {
                    snackbar.show();
                }
            } else {
                actionListener.onEditSpec(position, bean, 1); // 1 = the product's own spec (2 service, 3 shop are its info rows)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 增加数量
     */
    @SensorsDataInstrumented
    private void onPlusClick(ThreeItemsBean bean, int position, View view) {
        // A canBuy of zero or less means there is no limit. Example: num 5 with canBuy 5 shows the
        // limit toast and sends no update; num 5 with canBuy 0 becomes 6 and is sent through
        // onUpdateItem.
        int num = bean.getNum();
        int canBuy = bean.getCanBuy();
        if (canBuy <= 0 || num < canBuy) {
            num++;
            bean.setNum(num);
            numText.setText("" + num);
            actionListener.onUpdateItem(bean);
        } else {
            NotifyMsgHelper.showToast(getActivity(), "亲，您的购买数量超过限制啦");
        }
        CartTrackUtils.trackItemClick(bean, position, "增加数量");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 减少数量
     */
    @SensorsDataInstrumented
    private void onReduceClick(ThreeItemsBean bean, int position, View view) {
        // The quantity never drops below 1. At num 1 only the toast is shown, and the bean and
        // listener are left untouched.
        int num = bean.getNum();
        if (num > 1) {
            num--;
            // 可购买数量大于0时才有上限
            if (bean.getCanBuy() > 0 && num > bean.getCanBuy()) {
                // Reducing can still leave the count above the limit when the limit has shrunk.
                // Example: num 7 with canBuy 5 becomes 6, is then clamped to 5, and 5 is written
                // to both the bean and the text.
                num = bean.getCanBuy();
            }
            bean.setNum(num);
            numText.setText("" + num);
            actionListener.onUpdateItem(bean);
        } else {
            NotifyMsgHelper.showToast(getActivity(), "亲，至少购买一件吧");
        }
        CartTrackUtils.trackItemClick(bean, position, "减少数量");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 长按
     */
    private boolean onItemLongPress(ThreeItemsBean bean, int position, View view) {
        // The dialog opens only for available items. The method returns false in every case,
        // reporting the long press as not consumed.
        if (bean.getStockState() != null && bean.getStockState() == 0) {
            showActionDialog(position, bean.getSkuId(), bean.getItemId());
        }
        return false;
    }

    /**
     * 点击商品条目Check区域
     *
     */
    @SensorsDataInstrumented
    private void onItemCheckLayoutClick(ThreeItemsBean bean, int position, View view) {
        // The check area and the checkbox itself both route to toggleItemChecked, so the two hit
        // targets behave the same.
        toggleItemChecked(bean, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击商品条目Check按钮区域
     *
     */
    @SensorsDataInstrumented
    private void onItemCheckBoxClick(ThreeItemsBean bean, int position, View view) {
        toggleItemChecked(bean, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 组合商品名称Check按钮区域
     *
     */
    @SensorsDataInstrumented
    private void onGroupCheckClick(ThreeItemsBean bean, View view) {
        // Flips the group-level flag. The -1 passed to the listener stands in for a row position,
        // since the change covers the whole group rather than one row.
        bean.setGroupChecked(!bean.isGroupChecked());
        actionListener.onCheckChanged(bean, true, -1); // 变更底层所有商品勾选状态为上级点击状态
        discountCheckBox.setChecked(bean.isGroupChecked());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(long itemId, View view) {
        actionDialog.dismiss();
        actionListener.onDeleteItem(itemId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCollectClick(int position, View view) {
        actionDialog.dismiss();
        actionListener.onMoveToFavorites(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 绑定价格信息
     *
     */
    private void bindPrice(ThreeItemsBean bean) {
        // 售价（原价）
        String price = CarTextUtils.formatPrice(bean.getPrice());
        // Passed to buildPriceSpan as the two sizes used when formatting the main price text.
        int stringFontSize = 24;
        int fontSize = 12;
        int pricePrefixVisible;
        int priceTopArrowVisible;
        // An empty formatted price hides the whole top row: the main price, the member badge and
        // its arrow.
        if (!CarTextUtils.isNullOrEmpty(price)) {
            // 会员价字段
            String priceMember = bean.getPriceLabel();
            String priceTextColor;
            String memberColor;
            int priceTopDrawableID;
            int priceTopArrowIconID;
            // Price level 1 selects the member palette and drawables. With no member label, the
            // main price uses the same color as the non-member branch.
            if (bean.getPriceLevel() == 1) {//会员价优先
                priceTextColor = CarTextUtils.isNullOrEmpty(priceMember) ? "#FF270A" : "#8C733E";
                priceTopDrawableID = R.drawable.shape_solid_e6d0a2_radius2;
                priceTopArrowIconID = R.drawable.img_price_top_member_arrow;
                //设置会员字段
                memberColor = "#7A6A48";
            } else {//原价优先
                priceTextColor = "#FF270A";
                priceTopDrawableID = R.drawable.shape_solid_fdfda_radius2;
                priceTopArrowIconID = R.drawable.img_price_top_arrow;
                memberColor = "#FF270A";
            }
            // 会员字段或第一行字段逻辑
            if (CarTextUtils.isNullOrEmpty(priceMember)) {
                pricePrefixVisible = View.GONE;
                priceTopArrowVisible = View.GONE;
            } else {
                pricePrefixVisible = View.VISIBLE;
                priceTopArrowVisible = View.VISIBLE;
                priceTopDesc.setText(CarTextUtils.nullToEmpty(priceMember));
                // 会员字段颜色
                priceTopDesc.setTextColor(ColorUtil.parseColor(getActivity(), memberColor));
                priceTopDesc.setBackgroundResource(priceTopDrawableID);
                priceTopArrow.setImageResource(priceTopArrowIconID);
            }
            // 原价显示
            priceText.setVisibility(View.VISIBLE);
            CharSequence priceValue = CarTextUtils.buildPriceSpan(price, stringFontSize, fontSize, priceTextColor);
            priceText.setText(priceValue);

        } else {
            // 隐藏第一行文字
            pricePrefixVisible = View.GONE;
            priceTopArrowVisible = View.GONE;
            priceText.setVisibility(View.GONE);
        }

        // Visibility is applied on every call, whichever branch ran, so a recycled row never keeps
        // a badge left over from an earlier bean.
        priceTopDesc.setVisibility(pricePrefixVisible);
        priceTopArrow.setVisibility(priceTopArrowVisible);
        // 老总价前字段
        String takePrice = CarTextUtils.formatPrice(bean.getTakePrice());
        String pricePrefix = bean.getTakePricePrefix();

        // The second price badge needs both a positive takePrice and a non-empty prefix. Example:
        // takePrice 0 with prefix text still hides priceDescLayout.
        if (bean.getTakePrice() > 0 && !CarTextUtils.isNullOrEmpty(pricePrefix)) {
            // 老总价前字段颜色
            String pricePrefixTextColor;
            // 老总价颜色
            String takePriceTextColor;
            // 老总价背景
            int priceDrawableId;
            // 老总价布局背景
            int takePriceDrawablePrefixId;
            if (bean.getPriceLevel() == 1) {//会员价优先
                pricePrefixTextColor = "#8C733E";
                takePriceTextColor = "#FEDD95";
                priceDrawableId = R.drawable.bg_price_474b5b_gradient_left_radius_8;
                takePriceDrawablePrefixId = R.drawable.shape_solid_f0e3c7_radius2;
            } else {//原价优先
                pricePrefixTextColor = "#FF270A";
                takePriceTextColor = "#FFFFFF";
                priceDrawableId = R.drawable.bg_price_ff270a_left_radius_8;
                takePriceDrawablePrefixId = R.drawable.bbs_shape_solid_fdfda_radius2;
            }
            priceDescLayout.setVisibility(View.VISIBLE);
            priceLeftDesc.setText(CarTextUtils.nullToEmpty(pricePrefix));
            priceLeftDesc.setTextColor(ColorUtil.parseColor(getActivity(), pricePrefixTextColor));
            priceDescLayout.setBackgroundResource(takePriceDrawablePrefixId);
            // The amount gets a ¥ prefix. A price that formats to null shows as just the symbol.
            itemPrice.setText(new StringBuilder("¥")
                .append(CarTextUtils.nullToEmpty(takePrice))
                .toString());
            itemPrice.setTextColor(ColorUtil.parseColor(getActivity(), takePriceTextColor));
            itemPrice.setBackgroundResource(priceDrawableId);
        } else {
            priceDescLayout.setVisibility(View.GONE);
        }

    }

    private void showActionDialog(int position, String skuId, long itemId) {
        // Dismissing the old dialog first keeps two action dialogs from stacking when long presses
        // repeat.
        if (null != actionDialog) {
            actionDialog.dismiss();
            actionDialog = null;
        }
        actionDialog = new Dialog(context, R.style.MyDialogStyleBottomtishi);
        actionDialog.setContentView(R.layout.dialog_layout_shopping_car);
        Button moveToCollectText = actionDialog.findViewById(R.id.move_to_collect);
        Button moveToDeleteText = actionDialog.findViewById(R.id.move_to_delete);

        // Each button closes the dialog before notifying the listener. The position and itemId are
        // the values captured when this dialog was built.
        moveToCollectText.setOnClickListener(view -> {
            actionDialog.dismiss();
            actionListener.onMoveToFavorites(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        moveToDeleteText.setOnClickListener(v -> {
            actionDialog.dismiss();
            actionListener.onDeleteItem(itemId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (actionDialog != null && !actionDialog.isShowing()) {
            actionDialog.show();
        }
    }

    /**
     * 绑定每一条目内容
     *
     */
    public void bindItem(ThreeItemsBean bean, int position, boolean isComboActivity, CartAdapterListener itemListener, io.reactivex.functions.Action listener) {
        // A null bean hides the row and returns before any listener, view content or loader is
        // touched.
        if (bean == null) {
            setVisible(false);
            return;
        }
        actionListener = itemListener;

        // The loader needs the holder's context, so it is built on the first real bind.
        if (imageLoader == null) {
            imageLoader = GlideImageLoader.with(context);
        }
        setVisible(true);
        //组合包背景色
        bgTopLayout.setVisibility(bean.isShowBgTop() ? View.VISIBLE : View.GONE);
        bgBottomLayout.setVisibility(bean.isShowBgBottom() ? View.VISIBLE : View.GONE);

        // A group header shows only when showGroupName is set and the name is non-empty. Group
        // type 1 shows the combo header with optional labels; type -1 shows the invalid-goods
        // header, which reuses groupName as its count text.
        if (bean.isShowGroupName() && !TextUtils.isEmpty(bean.getGroupName()) && bean.getGroupType() != null && bean.getGroupType() == 1) {
            //组合商品
            discountLayout.setVisibility(View.VISIBLE);

            if (bean.getGroupLabelsItem() != null && bean.getGroupLabelsItem().size() > 0) {
                groupLabelLayout.setVisibility(View.VISIBLE);
                groupLabelLayout.setLabels(bean.getGroupLabelsItem(), true);
            } else {
                groupLabelLayout.setVisibility(View.GONE);
            }
            groupNameDiscountText.setText(CarTextUtils.nullToEmpty(bean.getGroupName()));
            groupTypeDiscountText.setText(CarTextUtils.nullToEmpty(bean.getGroupTip()));
            invalidLayout.setVisibility(View.GONE);
        } else if (bean.isShowGroupName() && !TextUtils.isEmpty(bean.getGroupName()) && bean.getGroupType() != null && bean.getGroupType() == -1) {
            //失效商品
            discountLayout.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.VISIBLE);
            invalidCountText.setText(bean.getGroupName());
            // The clear listener is attached only while this row shows the invalid header.
            invalidClearText.setOnClickListener(view -> {
                if (actionListener != null)
                    actionListener.onClearInvalidGoods();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            //其他商品（无组合标识）
            discountLayout.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.GONE);
        }

        //三方标签
        if (bean.getLabels() != null && bean.getLabels().size() > 0) {
            labelTab.setVisibility(View.VISIBLE);
            labelTab.setLabels(bean.getLabels(), true);
        } else {
            labelTab.setVisibility(View.GONE);
        }
        //公共组合包背景色结束

        discountCheckBox.setChecked(bean.isGroupChecked());

        checkBox.setChecked(bean.isChecked());

        // 标题
        titleText.setText(CarTextUtils.nullToEmpty(bean.getSkuName()));
        // 主图
        String imgUrl = bean.getProductImage();
        // An empty URL shows the placeholder drawable, which also replaces any image left from a
        // previous bean.
        if (!TextUtils.isEmpty(imgUrl)) {
            imageLoader.loadImage(imgUrl, productImage);
        } else {
            productImage.setImageResource(R.drawable.lable_zhanwei_guess);
        }

        // SKU描述
        if (!TextUtils.isEmpty(bean.getPropertyText())) {
            skuLayout.setVisibility(View.VISIBLE);
            skuText.setText(bean.getPropertyText());
        } else {
            skuLayout.setVisibility(View.GONE);
        }

        // 商品数量
        numText.setText("" + bean.getNum());

        //限时时间
        if (bean.getActivityCountdown() != null && bean.getActivityCountdown() > 0) {
            countTimeLayout.setVisibility(View.VISIBLE);
            timeText.setText(bean.getCountdownPrefix());
            // Remaining time is the bean's countdown minus the tracker's elapsed milliseconds.
            // Example: 60000 − 15000 gives a 45000 ms timer; 60000 − 70000 goes negative and hides
            // the countdown view.
            long countDownTime = bean.getActivityCountdown() - ElapsedTimeTracker.getInstance().getElapsedMillis();
            if (countDownTime > 0L) {
                // Any timer left from an earlier bind of this recycled view is cancelled before a
                // new one starts.
                if (countDownView.getTimer() != null) {
                    countDownView.getTimer().cancel();
                }
                countDownView.initTimer(countDownTime, listener)
                        .start();
                countDownView.setVisibility(View.VISIBLE);
                if (null != countDownView) {
                    countDownView.isListView(true);
                    long time = -1;
                    // A Long tag greater than zero restarts the timer from the tag's value in
                    // place of the computed remaining time.
                    if (countDownView.getTag() instanceof Long) {
                        time = ((Long) countDownView.getTag()).longValue();
                    }
                    if (time > 0) {
                        countDownView.getTimer().cancel();
                        countDownView.initTimer(time, listener).start();
                    }
                }
            } else {
                // Remaining time has run out, so the running timer is stopped and only the counter
                // is hidden; the prefix row stays visible.
                if (countDownView.getTimer() != null) {
                    countDownView.getTimer().cancel();
                }
                countDownView.setVisibility(View.GONE);
            }
        } else {
            // With no positive countdown, the timer is stopped and the whole countdown row is
            // hidden.
            if (countDownView.getTimer() != null) {
                countDownView.getTimer().cancel();
            }
            countTimeLayout.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
        }

        // Built fresh on every bind and handed to a new adapter, so rows from a previous bean
        // never carry over.
        ArrayList<CartExtInfo> dataList = new ArrayList<>();
        //正常商品
        if (bean.getStockState() != null && bean.getStockState() == 0) {
            contentInfoLayout.setBackgroundResource(com.dortemex.ui.R.color.white);
            loseEffectLayout.setVisibility(View.GONE);
            invalidTipsText.setVisibility(View.GONE);

            // View.setForeground exists only from API 23. Clearing it removes the dark overlay the
            // invalid branch may have set on this recycled image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                productImage.setForeground(null);
            }
            // 可编辑
            priceAndNumLayout.setVisibility(View.VISIBLE);

            if (bean.getExtInfo() != null) {
                ThreeExtInfoBean infoBean = bean.getExtInfo();
                // Service Info
                ThreeServiceInfoBean serviceInfo = infoBean.getServiceInfo();
                if (serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getServiceName())) {
                    // A service row is added as CartExtInfo type 3 only when the service has a
                    // non-empty name. It carries the price with a ¥ prefix and the count with an
                    // "x" prefix, such as "x2".
                    CartExtInfo extInfo = new CartExtInfo(3, serviceInfo.getServiceName());
                    // service price
                    extInfo.setServicePrice(
                        new StringBuilder("¥").append(CarTextUtils.formatPrice(serviceInfo.getPrice())).toString());
                    extInfo.setServiceCount("x" + serviceInfo.getNum());
                    dataList.add(extInfo);
                }
                // shop info
                ShopInfo shopInfo = infoBean.getShopInfo();
                if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getShopName())) {
                    // A shop row is added as type 2, again only with a non-empty shop name.
                    dataList.add(new CartExtInfo(2, shopInfo.getShopName()));
                }
            }

            // gifts
            ArrayList<CartGiftsEntity> giftsEntities = (ArrayList<CartGiftsEntity>) bean.getGifts();
            if (giftsEntities != null && giftsEntities.size() > 0) {
                // The first gift's row also carries the expand icon and the full gift list. Each
                // later non-null gift adds a plain type 4 row. A null first gift adds no row,
                // because the else branch checks the same entry again.
                for (int i = 0; i < giftsEntities.size(); i++) {
                    ExtItemInfo extItemInfo = new ExtItemInfo();
                    if (i == 0 && giftsEntities.get(0) != null) {
                        extItemInfo.setGiftName(giftsEntities.get(0).getGiftDescription());
                        CartExtInfo extInfo = new CartExtInfo(4, giftsEntities.get(0).getGiftDescription());
                        extInfo.setShowMoreIcon(true);
                        extInfo.setGiftsList(giftsEntities);
                        dataList.add(extInfo);
                    } else if (giftsEntities.get(i) != null) {
                        extItemInfo.setGiftName(giftsEntities.get(i).getGiftDescription());
                        CartExtInfo extInfo = new CartExtInfo(4, giftsEntities.get(i).getGiftDescription());
                        dataList.add(extInfo);
                    }
                }
            }

            // An empty list hides the info list. Otherwise a new adapter receives the listener,
            // bean and position, so each info row can report actions for this item.
            if (dataList.isEmpty()) {
                otherInfoList.setVisibility(View.GONE);
            } else {
                otherInfoList.setVisibility(View.VISIBLE);
                BaseAdapter adapter = new ThreeCartItemInfoAdapter(context, dataList, itemListener, bean, position);
                otherInfoList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            // Price binding runs only for available items. The invalid branch hides the price
            // views directly instead.
            bindPrice(bean);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
        } else {
            // A translucent background greys the row, and the stock tip text replaces the quantity
            // and price controls.
            contentInfoLayout.setBackgroundResource(R.color.colorA6ffffff);
            //展示不可编辑提示文字
            invalidTipsText.setVisibility(View.VISIBLE);
            invalidTipsText.setText(CarTextUtils.nullToEmpty(bean.getStockStateTip()));

            // 判断是否显示失效描述
            if (CarTextUtils.isNullOrEmpty(bean.getStockStateDesc())) {
                loseEffectLayout.setVisibility(View.GONE);
            } else {
                loseEffectLayout.setVisibility(View.VISIBLE);
                loseEffectText.setText(bean.getStockStateDesc());
            }

            // A dark rounded foreground dims the product image on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                productImage.setForeground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_round_black_corner_8));
            }
            // Labels, price and quantity controls and the info list are all hidden, so an invalid
            // item cannot be edited from this row.
            labelTab.setVisibility(View.GONE);
            priceAndNumLayout.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            priceTopDesc.setVisibility(View.GONE);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.black_ued_50));
            otherInfoList.setVisibility(View.GONE);
        }

        // 可修改规格时显示箭头
        arrowDown.setVisibility(bean.isModifiable() ? View.VISIBLE : View.GONE);

        // Every listener is reattached on each bind, capturing the current bean and position, so
        // clicks on a recycled view act on the item now shown.
        skuLayout.setOnClickListener(view -> onSkuEditClick(bean, position, view));

        plusText.setOnClickListener(view -> onPlusClick(bean, position, view));

        reduceText.setOnClickListener(view -> onReduceClick(bean, position, view));

        // Long presses on the content area are routed through a fresh listener object holding this
        // holder, the bean and the position.
        contentInfoLayout.setOnLongClickListener(new ItemLongClickListener(this, bean, position));

        contentInfoLayout.setOnClickListener(view -> {
            // Opening the item is blocked inside a combo activity and for items that are not in
            // stock state 0. The click is tracked either way.
            if (!isComboActivity && bean.getStockState() != null && bean.getStockState() == 0) {
                itemListener.onItemClick(bean, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        checkBox.setOnClickListener(view -> onItemCheckBoxClick(bean, position, view));

        checkLayout.setOnClickListener(view -> onItemCheckLayoutClick(bean, position, view));

        discountCheckBox.setOnClickListener(view -> onGroupCheckClick(bean, view));

        // Reads the actionListener field stored earlier in this bind.
        goCouDanLayout.setOnClickListener(view -> actionListener.onCouDanClick(bean, position));
    }

    /**
     * Public entry point that passes straight to the private long-press logic and returns its
     * result, which is always false.
     */
    public boolean onItemLongClick(ThreeItemsBean bean, int position, View view) {
        return onItemLongPress(bean, position, view);
    }
}
