/*
 * Shows a sliding bottom panel where a shopping-cart item's color, size and quantity are chosen.
 * bindCartEntity copies the item, creates fresh color and size lists, and fills the image and
 * price views. bindColorSizeData then fills the color and size tags from the color-size
 * combinations. Tapping a tag runs onColorSelected or onSizeSelected, which narrow the other
 * dimension's available values, drop a choice that no longer fits, and report a resolved product
 * id through CartActionListener. Plus, minus and OK edit the amount or confirm. show and hide
 * animate the panel, and isAnimating blocks overlapping animations.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Hub.View.ColorSizeFlowLayout;
import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.Activity.Hub.View.ColorSizeTagAdapter;
import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import app.common.util.text.AppCommonUtils;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.Activity.shoppingcar.utils.ShoppingCartUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Keeps all state in fields shared by the binding methods, the tag adapters and the click
 * handlers, so cartEntity must be bound before any price, amount or selection code runs.
 */
public class UnifyShoppingCartBottomDialog extends BaseFloatinglayer implements View.OnClickListener {

    private ImageView headImage, priceArrow;
    private TextView priceLabel, priceText, colorHint, sizeHint, amountText, limitedCountText;
    private LinearLayout colorContainer, sizeContainer;
    private StandardFlowLayout colorFlowLayout, sizeFlowLayout;
    /**
     * Deduplicated, sorted tag values that the flow layouts index by position; bindCartEntity
     * creates them and bindColorSizeData fills them.
     */
    private List<String> colors, sizes;
    private UnifyCartEntity cartEntity;
    private ImageLoader imageLoader;
    private CartActionListener listener;
    /**
     * Kept so a tap on the head image can pass the whole list to the photo viewer.
     */
    private ArrayList<String> imageUrls;
    private LayoutInflater inflater;
    /**
     * Reused by show and hide, each clearing it before adding its two animators.
     */
    private List<Animator> mAnimators = new ArrayList<>();
    private ColorSizeTagAdapter<String> colorAdapter, sizeAdapter;
    /**
     * Current choices; null or empty means nothing is chosen, which keeps that dimension's hint
     * visible.
     */
    private String selectedSize, selectedColor;
    /**
     * Values that combine with the other dimension's current choice; an empty list means no
     * restriction, so every tag is drawn as available.
     */
    private List<String> sizesForColor = new ArrayList<>(), colorsForSize = new ArrayList<>();
    /**
     * The color-size combinations from the last bindColorSizeData call, used for every
     * availability and product-id lookup.
     */
    private List<ColorSizeEntity> colorSizeList = new ArrayList<>();

    public UnifyShoppingCartBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        imageLoader = ImageLoader.getInstance(context);
        inflater = LayoutInflater.from(context);
        // The base constructor has inflated and bound the layout; init() would inflate it again and
        // lose the flow adapters set below, so the layer is only attached here (initValue hides it).
        append();
        initFlowListeners();
        initFlowAdapters();
    }

    private void resetCartEntity() {
        cartEntity = null;
    }

    public UnifyCartEntity getCartEntity() {
        return cartEntity;
    }

    /**
     * Needs bindCartEntity first: colors and sizes are null before that, so nothing would be added
     * and both sections would hide. Example: combinations (Red,S), (Red,M), (Blue,S) give colors
     * [Blue, Red] and sizes [M, S] after natural string sorting.
     */
    public void bindColorSizeData(@NonNull ColorSizeData data) {
        colorSizeList = data.getColorSizeList();

        // Availability is worked out from the current selections before the adapters get their
        // data, so the first drawing already greys out unmatched tags.
        sizesForColor = ShoppingCartUtils.getSizesByColor(colorSizeList, selectedColor);
        colorsForSize = ShoppingCartUtils.getColorsBySize(colorSizeList, selectedSize);
        if (colorSizeList != null && !colorSizeList.isEmpty()) {
            for (int i = 0; i < colorSizeList.size(); i++) {
                ColorSizeEntity colorSize = colorSizeList.get(i);
                String color = colorSize.getProductColor();
                String size = colorSize.getProductSize();

                // Skips empty values, the literal text "null", and repeats, so each tag appears
                // once.
                if (!TextUtils.isEmpty(color) && colors != null && !colors.contains(color)
                        && !"null".equals(color)) {
                    colors.add(color);
                }
                if (!TextUtils.isEmpty(size) && sizes != null && !sizes.contains(size)
                        && !"null".equals(size)) {
                    sizes.add(size);
                }
            }
        }
        // A dimension with no values hides its whole section; the OK checks then treat that
        // dimension as not required.
        if (colors != null && !colors.isEmpty()) {
            colorContainer.setVisibility(View.VISIBLE);
            Collections.sort(colors);
            colorAdapter.setData(colors);
        } else {
            colorContainer.setVisibility(View.GONE);
        }

        if (sizes != null && !sizes.isEmpty()) {
            sizeContainer.setVisibility(View.VISIBLE);
            Collections.sort(sizes);
            sizeAdapter.setData(sizes);
        } else {
            sizeContainer.setVisibility(View.GONE);
        }
    }

    public void setListener(CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Loads only the first URL into the head image, so the list must hold at least one entry or
     * get(0) throws.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        imageLoader.loadImage(imageUrls.get(0), headImage);
    }

    /**
     * The limit text is only filled in when a positive maximum quantity is given.
     */
    public void bindFlashSale(FlashSale flashSale) {
        if (flashSale != null && flashSale.getMaxQuantity() > 0) {
            String maxQuantity = AppCommonUtils.concat("限时抢购商品限购", flashSale.getMaxQuantity(), "件，您还能购买", flashSale.getCanBuy(), "");
            limitedCountText.setText(maxQuantity);
            limitedCountText.setVisibility(View.GONE);
        } else {
            limitedCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Empty arguments keep the earlier choice instead of clearing it. The adapters are not
     * notified here, so the tags show the new selection only when they are next drawn.
     */
    public void setSelection(String selectedColor, String selectedSize) {
        if (!TextUtils.isEmpty(selectedColor)) {
            this.selectedColor = selectedColor;
        }
        if (!TextUtils.isEmpty(selectedSize)) {
            this.selectedSize = selectedSize;
        }
        updatePriceViews();
    }

    /**
     * Slides the content down by the screen height and fades the dim layer from 0.6 to 0 over 300
     * ms. isShowing turns false at once, not at the end.
     */
    @Override
    public void hide() {
        if (!isAnimating) {
            isAnimating = true;
            isShowing = false;
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(contentView, "translationY", 0, ScreenUtil.getScreenHeight(context));
            ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "alpha", 0.6f, 0);

            mAnimators.clear();
            Collections.addAll(mAnimators, translationY);
            Collections.addAll(mAnimators, animator);
            set.playTogether(mAnimators);
            set.setDuration(300);
            set.start();

            translationY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After a normal end, tag data and the copied item are dropped, so
                    // bindCartEntity must run again before the price views or the amount buttons
                    // are used.
                    linearLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    isAnimating = false;
                    // 刷新状态，清空数据
                    if (colorAdapter != null) {
                        colorAdapter.setData(new ArrayList<String>());
                    }
                    if (sizeAdapter != null) {
                        sizeAdapter.setData(new ArrayList<String>());
                    }
                    resetCartEntity();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled hide only hides the views and keeps the tag data and item.
                    linearLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    isAnimating = false;

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * The Gson round trip gives this panel its own copy, so later amount, color, size and pid
     * changes do not reach the object passed in.
     */
    public void bindCartEntity(UnifyCartEntity cartEntity) {
        // Fresh lists here keep the tags from an earlier item from mixing with the next
        // bindColorSizeData call.
        colors = new ArrayList<>();
        sizes = new ArrayList<>();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(cartEntity);
        this.cartEntity = gson.fromJson(json, UnifyCartEntity.class);
        // 设置图片列表
        setImageUrls(new ArrayList<>(Arrays.asList(this.cartEntity.getProductImage())));
        // 更新价格视图
        updatePriceViews();
    }

    /**
     * Reads cartEntity without a null check, so it must only run after bindCartEntity. The amount
     * text is set on every call, whatever the price.
     */
    private void updatePriceViews() {
        String price = StringUtil.formatPrice(cartEntity.getPrice());
        // A price of zero or less hides the price, label and arrow together.
        if (cartEntity.getPrice() > 0) {
            priceText.setVisibility(View.VISIBLE);
            priceLabel.setVisibility(View.VISIBLE);
            priceArrow.setVisibility(View.VISIBLE);

            int res = cn.dortemex.kf.R.drawable.shape_solid_fdfda_radius2;
            int priceArrowRes = cn.dortemex.kf.R.drawable.img_price_top_arrow;
            String color = "";
            // Price level 1 swaps in the member background and arrow; every other level keeps the
            // defaults chosen above.
            if (cartEntity.getPriceLevel() == 1) {
                res = cn.dortemex.kf.R.drawable.shape_solid_e6d0a2_radius2;
                priceArrowRes = cn.dortemex.kf.R.drawable.img_price_top_member_arrow;
                color = "";
            }

            //优惠标签
            if (StringUtil.isNullOrEmpty(cartEntity.getPriceLabel())) {
                priceLabel.setVisibility(View.GONE);
                priceArrow.setVisibility(View.GONE);
            } else {
                priceLabel.setVisibility(View.VISIBLE);
                priceArrow.setVisibility(View.VISIBLE);
                priceLabel.setText(StringUtil.nullToEmpty(cartEntity.getPriceLabel()));
                priceLabel.setTextColor(ColorUtil.getColor(context, color));
                priceLabel.setBackgroundResource(res);
                priceArrow.setImageResource(priceArrowRes);
            }
            // Builds the price text with two text sizes, 18 and 12.
            priceText.setText(StringUtil.buildPriceSpanFromString(price, 18, 12, ""));
        } else {
            priceText.setVisibility(View.GONE);
            priceLabel.setVisibility(View.GONE);
            priceArrow.setVisibility(View.GONE);
        }

        amountText.setText(cartEntity.getAmount() + "");
    }

    /**
     * Starts hidden and offset by one screen height. show always animates from the bottom edge, so
     * this offset is only the resting state.
     */
    @Override
    public void initValue() {
        contentView.setTranslationY(-ScreenUtil.screenHeight);
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    /**
     * Fades the dim layer from 0 to 0.6 while the content slides up from the screen height to 0
     * over 300 ms. isShowing becomes true only when the slide ends, and stays false if it is
     * cancelled.
     */
    @Override
    public void show() {
        if (!isAnimating) {
            isAnimating = true;
            AnimatorSet set = new AnimatorSet();
            linearLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            ObjectAnimator o = ObjectAnimator.ofFloat(contentView, "translationY", ScreenUtil.getScreenHeight(context), 0);
            ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "alpha", 0, 0.6f);

            mAnimators.clear();
            Collections.addAll(mAnimators, o);
            Collections.addAll(mAnimators, animator);
            set.playTogether(mAnimators);
            set.setDuration(300);

            // The listener is attached before start, so the end callback cannot be missed.
            o.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    isShowing = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            set.start();
        }
    }

    /**
     * Looks up every view the other methods use and sends all clicks to onClick. Both close_icon
     * and the cancel view lead to hide.
     */
    @Override
    public void bindContentView(ViewGroup layout) {
        headImage = (ImageView) layout.findViewById(R.id.HeadImage);
        headImage.setOnClickListener(this);
        layout.findViewById(R.id.close_icon).setOnClickListener(this);
        layout.findViewById(cn.dortemex.kf.R.id.car_guige_cancle).setOnClickListener(this);
        limitedCountText = (TextView) layout.findViewById(R.id.tv_chepin_dialog_time_limited_count);
        limitedCountText.setVisibility(View.GONE);
        colorContainer = (LinearLayout) layout.findViewById(R.id.car_detail_selected_color);
        colorHint = (TextView) layout.findViewById(R.id.tv_car_detail_selected_to_choose_color);
        colorFlowLayout = (StandardFlowLayout) layout.findViewById(R.id.flowlayout_car_detail_selected_color);
        sizeContainer = (LinearLayout) layout.findViewById(R.id.car_detail_selected_size);
        sizeHint = (TextView) layout.findViewById(R.id.tv_car_detail_selected_to_choose_size);
        sizeFlowLayout = (StandardFlowLayout) layout.findViewById(R.id.flowlayout_car_detail_selected_size);

        amountText = (TextView) layout.findViewById(R.id.buy_amount);
        priceLabel = (TextView) layout.findViewById(R.id.taikang_chepin_price_label_begin);
        priceArrow = (ImageView) layout.findViewById(cn.DorteMex.android.tire.R.id.img_price_top_arrow);
        priceText = (TextView) layout.findViewById(R.id.tv_item_price);


        RelativeLayout minus = (RelativeLayout) layout.findViewById(R.id.buy_amount_minus);
        RelativeLayout plus = (RelativeLayout) layout.findViewById(R.id.buy_amount_plus);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);

        layout.findViewById(R.id.ok).setOnClickListener(this);
    }

    /**
     * The tracking call at the end runs for every branch, including the early breaks in the OK
     * checks.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.HeadImage:
                if (imageUrls != null) {
                    // Casts context to BaseActivity for the transition, so the panel must be
                    // created with such an activity.
                    Intent i = new Intent(context, PhotoViewUI.class);
                    i.putExtra("image", imageUrls);
                    context.startActivity(i);
                    ((BaseActivity) context).overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                }
                break;
            case R.id.close_icon:
            case cn.dortemex.kf.R.id.car_guige_cancle:
                hide();
                break;
            case R.id.buy_amount_minus:
                // Example: an amount of 1 gives 0, which is rejected with a notice and leaves the
                // amount unchanged. listener is used without a null check, so setListener must run
                // first.
                int amount = cartEntity.getAmount() - 1;
                if (amount < 1) {
                    NotifyMsgHelper.z(context, "", false);
                } else {
                    String buyAmount = amount + "";
                    cartEntity.setAmount(amount);
                    amountText.setText(buyAmount);
                    listener.onAmountChanged(cartEntity.getPid(), StringUtil.nullToEmpty(cartEntity.getActivityId()), amount);
                }
                break;
            case R.id.buy_amount_plus:
                int newAmount = cartEntity.getAmount() + 1;
                int canBuy = cartEntity.getCanBuy();
                // A canBuy of 0 or less means no per-item limit, leaving only the 199 cap.
                // Example: canBuy 3 and amount 3 give 4, which is rejected; canBuy 0 and amount
                // 199 give 200, rejected by the second check.
                if (canBuy > 0 && newAmount > canBuy) {
                    NotifyMsgHelper.x(context, "亲，您的购买数量超过限制啦");
                } else if (newAmount > 199) {
                    NotifyMsgHelper.x(context, "单件商品不能超过199件");
                } else {
                    cartEntity.setAmount(newAmount);
                    amountText.setText(String.valueOf(newAmount));
                    listener.onAmountChanged(cartEntity.getPid(), StringUtil.nullToEmpty(cartEntity.getActivityId()), newAmount);
                }
                break;
            case R.id.ok:
                // The hints mark missing choices because each adapter shows its hint whenever its
                // stored selection is empty at the time a tag is drawn.
                if (!this.colors.isEmpty()
                        && !this.sizes.isEmpty()) {
                    if (colorHint.getVisibility() == View.VISIBLE) {
                        ShoppingCartUtils.showChooseColorTip(context);
                        break;
                    }
                    if (sizeHint.getVisibility() == View.VISIBLE) {
                        ShoppingCartUtils.showChooseSizeTip(context);
                        break;
                    }
                }
                // When only one dimension has values, only that dimension's hint is checked; with
                // neither, confirmation goes straight through.
                if (this.colors.isEmpty() && !this.sizes.isEmpty()
                        && sizeHint.getVisibility() == View.VISIBLE) {
                    ShoppingCartUtils.showChooseSizeTip(context);
                    break;
                }
                if (this.sizes.isEmpty() && !this.colors.isEmpty()
                        && colorHint.getVisibility() == View.VISIBLE) {
                    ShoppingCartUtils.showChooseColorTip(context);
                    break;
                }
                if (listener != null) {
                    listener.onConfirm();
                }
                hide();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onIntent(Intent intent) {
    }

    /**
     * onConfirm fires after OK passes its checks, onCartEntityChanged after a selection resolves a
     * product id, and onAmountChanged after each accepted plus or minus with an empty activity id
     * in place of null.
     */
    public interface CartActionListener {
        void onConfirm();

        void onCartEntityChanged(UnifyCartEntity cartEntity);

        void onAmountChanged(String pid, String activityId, int newAmount);

    }

    /**
     * Example: ("100", "7") gives "100|7", and ("100", null) gives "100"; a null pid becomes the
     * text "null" through string concatenation.
     */
    private String buildPid(String pid, String subPid) {
        return !TextUtils.isEmpty(subPid) ? (pid + "|" + subPid) : (pid + "");
    }

    /**
     * Caps each layout at one selected tag, so the handlers look only at the first index.
     */
    private void initFlowListeners() {
        colorFlowLayout.setMaxSelectCount(1);
        sizeFlowLayout.setMaxSelectCount(1);

        colorFlowLayout.setOnSelectListener((selectPosSet, position) -> onColorSelected(selectPosSet, position));

        sizeFlowLayout.setOnSelectListener((selectPosSet, position) -> onSizeSelected(selectPosSet, position));
    }

    private void initFlowAdapters() {
        colorAdapter = new ColorSizeTagAdapter<String>() {

            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String o) {
                TextView tv = (TextView) inflater.inflate(
                        R.layout.color_size_textview,
                        colorFlowLayout, false);
                if (TextUtils.isEmpty(selectedColor)) {
                    colorHint.setVisibility(View.VISIBLE);
                } else {
                    colorHint.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(o) && TextUtils.equals(o, selectedColor)) {
                    tv.setTextColor(Color.parseColor(""));
                    tv.setBackgroundResource(R.drawable.shape_specification_choosed_red);
                } else {
                    tv.setTextColor(Color.parseColor(""));
                    // Example: with size M chosen and colorsForSize [Red], a Blue tag gets the
                    // unavailable background but can still be tapped.
                    if (TextUtils.isEmpty(o)
                            || colorsForSize == null
                            || colorsForSize.isEmpty()
                            || colorsForSize.contains(o)) {
                        tv.setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_specification_no_this_size);
                    }
                }
                tv.setText(o);
                return tv;
            }
        };
        colorFlowLayout.setAdapter(colorAdapter);

        sizeAdapter = new ColorSizeTagAdapter<String>() {

            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String o) {
                TextView tv = (TextView) inflater.inflate(
                        R.layout.color_size_textview,
                        sizeFlowLayout, false);
                if (TextUtils.isEmpty(selectedSize)) {
                    sizeHint.setVisibility(View.VISIBLE);
                } else {
                    sizeHint.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(o) && TextUtils.equals(o, selectedSize)) {
                    tv.setTextColor(Color.parseColor(""));
                    tv.setBackgroundResource(R.drawable.shape_specification_choosed_red);
                } else {
                    tv.setTextColor(Color.parseColor(""));
                    if (TextUtils.isEmpty(o)
                            || sizesForColor == null
                            || sizesForColor.isEmpty()
                            || sizesForColor.contains(o)) {
                        tv.setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_specification_no_this_size);
                    }
                }
                tv.setText(o);
                return tv;
            }
        };
        sizeFlowLayout.setAdapter(sizeAdapter);
    }

    /**
     * An empty set returns without clearing selectedColor, and tapping the already chosen color
     * does nothing.
     */
    private void onColorSelected(Set<Integer> set, int position) {
        if (set == null || set.isEmpty() || colors == null || colors.isEmpty()) {
            return;
        }
        // Only the first index is handled because of the break at the loop's end.
        for (Integer index : set) {
            if (colors.size() <= index) {
                return;
            }
            String color = colors.get(index);
            if (!TextUtils.isEmpty(color) && !TextUtils.equals(color, selectedColor)) {
                selectedColor = color;
                cartEntity.setColor(color);

                // 更新颜色选中状态，刷新颜色视图
                if (colorAdapter != null) {
                    colorAdapter.notifyDataChanged();
                }

                // 清空当前可选尺码列表
                if (sizesForColor != null && !sizesForColor.isEmpty()) {
                    sizesForColor.clear();
                }

                List<String> pidList = null;
                // 没有尺码规格时，直接按颜色查找商品
                if (sizes.isEmpty()) {
                    pidList = ShoppingCartUtils.getProductIdsByColor(colorSizeList, selectedColor);
                } else {
                    if (!TextUtils.isEmpty(selectedSize)) {
                        // Writes the kept size back before the check below, which may clear it
                        // again.
                        cartEntity.setSize(selectedSize);
                    }
                    // 已选颜色改变，更新可选尺码列表
                    sizesForColor = ShoppingCartUtils.getSizesByColor(colorSizeList, selectedColor);
                    // 之前选的尺码不在可选尺码列表中时，清空已选尺码
                    if (!TextUtils.isEmpty(selectedSize)
                            && sizesForColor != null
                            && !sizesForColor.contains(selectedSize)) {
                        selectedSize = null;
                        cartEntity.setSize(null);
                    } else if (!TextUtils.isEmpty(selectedSize)) {
                        pidList = ShoppingCartUtils.getProductIdsByColorAndSize(colorSizeList, selectedColor, selectedSize);
                    }
                }

                if (sizeAdapter != null) {
                    sizeAdapter.notifyDataChanged();
                }

                // The first entry is the product id and a second, if present, becomes the part
                // after the bar in buildPid.
                if (pidList != null && !pidList.isEmpty()) {
                    String pid = pidList.get(0);
                    String productId = (pidList.size() > 1) ? pidList.get(1) : null;
                    if (!TextUtils.isEmpty(pid) && listener != null) {
                        cartEntity.setPid(buildPid(pid, productId));
                        listener.onCartEntityChanged(cartEntity);
                    }
                }
            }
            break;
        }

    }

    /**
     * Mirrors onColorSelected with the roles swapped: it narrows colorsForSize, may clear
     * selectedColor, and reports a pid only when the choice is complete.
     */
    private void onSizeSelected(Set<Integer> set, int position) {
        if (set == null || set.isEmpty() || sizes == null || sizes.isEmpty()) {
            return;
        }
        for (Integer index : set) {
            if (sizes.size() <= index) {
                return;
            }
            String size = sizes.get(index);
            if (!TextUtils.isEmpty(size) && !TextUtils.equals(size, selectedSize)) {
                selectedSize = size;
                cartEntity.setSize(size);

                // 更新尺码选中状态，刷新尺码视图
                if (sizeAdapter != null) {
                    sizeAdapter.notifyDataChanged();
                }

                // 清空当前可选颜色列表
                if (colorsForSize != null && !colorsForSize.isEmpty()) {
                    colorsForSize.clear();
                }

                List<String> pidList = null;
                // 没有颜色规格时，直接按尺码查找商品
                if (colors.isEmpty()) {
                    pidList = ShoppingCartUtils.getProductIdsBySize(colorSizeList, selectedSize);
                } else {
                    if (!TextUtils.isEmpty(selectedColor)) {
                        cartEntity.setColor(selectedColor);
                    }
                    // 已选尺码改变，更新可选颜色列表
                    colorsForSize = ShoppingCartUtils.getColorsBySize(colorSizeList, selectedSize);
                    // 之前选的颜色不在可选颜色列表中时，清空已选颜色
                    if (!TextUtils.isEmpty(selectedColor)
                            && colorsForSize != null
                            && !colorsForSize.contains(selectedColor)) {
                        selectedColor = null;
                        cartEntity.setColor(null);
                    } else if (!TextUtils.isEmpty(selectedColor)) {
                        pidList = ShoppingCartUtils.getProductIdsByColorAndSize(colorSizeList, selectedColor, selectedSize);
                    }
                }

                if (colorAdapter != null) {
                    colorAdapter.notifyDataChanged();
                }

                // The listener is told only when a non-empty pid comes back; otherwise the item
                // keeps its earlier pid.
                if (pidList != null && !pidList.isEmpty()) {
                    String pid = pidList.get(0);
                    String productId = (pidList.size() > 1) ? pidList.get(1) : null;
                    if (!TextUtils.isEmpty(pid) && listener != null) {
                        cartEntity.setPid(buildPid(pid, productId));
                        listener.onCartEntityChanged(cartEntity);
                    }
                }
            }
            break;
        }
    }
}
