/*
 * Bottom sheet for changing a cart entry's color, size and quantity. bindCartDetails makes a
 * working copy of the entry, bindColorSizeData builds deduplicated, sorted color and size tags
 * from the variant list, and show and hide slide the panel in and out over a dimmed backdrop.
 * Tapping a tag stores it in selectedColor or selectedSize and on the copy, then asks
 * ProductSkuUtils which options of the other dimension exist for it. Once a variant resolves to
 * product ids, it reports them through SelectionListener.onSpecChanged. Both tag adapters redraw
 * from the shared selection fields and toggle the prompt texts, and the ok button reads those
 * prompts' visibility to decide whether a required choice is still missing.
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
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.utils.ProductSkuUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;
import cn.DorteMex.view.textview.MoneyView;

import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShoppingCartBottomDialog extends BaseFloatinglayer implements View.OnClickListener {

    private GlideImageLoader imageLoader;
    private LayoutInflater inflater;

    private ImageView                                                headImage;
    private TextView                                                limitedCountText;
    private LinearLayout colorContainer, sizeContainer;
    /**
     * Deduplicated, sorted tag texts. They are null until bindCartDetails creates them, and their
     * positions are the indexes the flow layouts report back to the handlers.
     */
    private List<String> colorOptions, sizeOptions;

    /**
     * Every variant entry passed to bindColorSizeData; ProductSkuUtils looks up sizes, colors and
     * product ids in it.
     */
    private List<ColorSizeEntity> colorSizeList = new ArrayList<>();
    /**
     * Colors sold in the selected size and sizes sold in the selected color. Tags outside a
     * non-empty list get the unavailable background.
     */
    private List<String> availableColors     = new ArrayList<>();
    private List<String> availableSizes      = new ArrayList<>();
    private ColorSizeTagAdapter<String> colorAdapter;
    private ColorSizeTagAdapter<String> sizeAdapter;
    private StandardFlowLayout colorFlowLayout, sizeFlowLayout;
    /**
     * Prompts asking the user to choose. Their visibility doubles as the "not chosen yet" flag
     * that the ok button reads.
     */
    private TextView colorHintText, sizeHintText;

    private TextView amountText;
    private MoneyView priceView;

    private SelectionListener selectionListener;

    /**
     * Callbacks to the host: onConfirm after the ok button passes its checks, and onSpecChanged
     * when a tap resolves to product ids.
     */
    public interface SelectionListener {
        void onConfirm();
        /**
         * Receives the first two ids found by ProductSkuUtils and the copy's activity id; vid is
         * null when only one id was found.
         */
        void onSpecChanged(String pid, String vid, String acId);
    }

    /**
     * Current choice, shared by both adapters for highlighting and by both handlers for lookups.
     * Null or empty means nothing is chosen.
     */
    private String selectedColor, selectedSize;
    private ArrayList<String> imageUrls;

    /**
     * Working copy of the cart entry being edited; it is null before bindCartDetails and after the
     * hide animation ends.
     */
    private CartDetailsEntity cartDetails;

    /**
     * The base constructor has already inflated the layout and run bindContentView, so the views
     * exist when initFlowLayouts dereferences them; append only attaches the layer (initValue
     * hides it).
     */
    public ShoppingCartBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        imageLoader = GlideImageLoader.with(context);
        inflater = LayoutInflater.from(context);
        append();

        // initSpecAdapters attaches adapters to these same flow layouts. Their getView reads the
        // selection fields each time tags are drawn, not when the adapters are created.
        initFlowLayouts();
        initSpecAdapters();

    }

    private void resetCartDetails() {
        cartDetails = null;
    }

    private void initFlowLayouts() {
        // Each layout allows one selected tag, so the handlers only need the first index in the
        // selection set.
        colorFlowLayout.setMaxSelectCount(1);
        sizeFlowLayout.setMaxSelectCount(1);
        colorFlowLayout.setOnSelectListener((set, position) -> {
            onColorChosen(set, position);
        });
        sizeFlowLayout.setOnSelectListener((set, position) -> {
            onSizeChosen(set, position);
        });
    }

    private void initSpecAdapters() {
        colorAdapter = new ColorSizeTagAdapter<String>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String s) {
                // With attachToRoot false, inflate returns the unattached tag view carrying layout
                // params from colorFlowLayout, for the adapter to hand back.
                TextView tv = (TextView) inflater.inflate(R.layout.color_size_textview, colorFlowLayout, false);
                //判断是否已经选中了颜色
                if (TextUtils.isEmpty(selectedColor)){
                    // Every drawn tag rewrites the prompt, so after each redraw its visibility
                    // matches whether selectedColor is set. onClick relies on this when checking
                    // that a color was chosen.
                    colorHintText.setVisibility(View.VISIBLE);
                }else {
                    colorHintText.setVisibility(View.GONE);
                }
                //当选择的是当前的position时，将其背景色和字体色都改为红色，其余的颜色按钮全部都改为默认色。
                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, selectedColor)) {
                    StringUtils.setTextColorAndBackground("#ffdf3348",tv,R.drawable.shape_specification_choosed_red);
                }else {
                    //将字体颜色设置为默认色，即灰色
                    tv.setTextColor(Color.parseColor("#ff333333"));
                    //判断该类型属性是可点击或者是不可点击灰色背景框，此灰色和默认色稍有不同
                    //如果可点击则将（所有colorList - 当前选中的尺寸下可选择项）为灰色背景框提示用户
                    if (!TextUtils.isEmpty(s) && availableColors != null && !availableColors.isEmpty() && !availableColors.contains(s)) {
                        // Tags missing from a non-empty availableColors get the unavailable
                        // background: for example, availableColors [Red] marks Blue. A null or
                        // empty list marks none.
                        tv.setBackgroundResource(R.drawable.shape_specification_no_this_size);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
                    }

                }
                tv.setText(s);
                return tv;
            }
        };
        colorFlowLayout.setAdapter(colorAdapter);

        sizeAdapter = new ColorSizeTagAdapter<String>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.color_size_textview, sizeFlowLayout, false);
                //判断是否选择了尺寸
                if (TextUtils.isEmpty(selectedSize)){
                    sizeHintText.setVisibility(View.VISIBLE);
                }else {
                    sizeHintText.setVisibility(View.GONE);
                }

                //当选择的是当前的position时，将其背景色和字体色都改为红色，其余的尺寸按钮全部都改为默认色。
                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, selectedSize)) {
                    StringUtils.setTextColorAndBackground("#ffdf3348",tv,R.drawable.shape_specification_choosed_red);
                }else {
                    //将字体颜色设置为默认色，即灰色
                    tv.setTextColor(Color.parseColor("#ff333333"));
                    //判断该类型属性是可点击或者是不可点击灰色背景框，此灰色和默认色稍有不同
                    //如果可点击则将（所有sizeList - 当前选中的颜色下可选择项）为灰色背景框提示用户
                    if (!TextUtils.isEmpty(s) && availableSizes != null && !availableSizes.isEmpty() && !availableSizes.contains(s)) {
                        // Same rule as the color tags, driven by availableSizes for the current
                        // color.
                        tv.setBackgroundResource(R.drawable.shape_specification_no_this_size);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
                    }

                }


                tv.setText(s);
                return tv;
            }
        };
        sizeFlowLayout.setAdapter(sizeAdapter);
    }

    /**
     * Handles a color tag tap; position is not used. An empty set, missing options, an
     * out-of-range index, an empty color or the color already selected all leave the state
     * unchanged. bindCartDetails must have run, since the new color is written into cartDetails.
     */
    private void onColorChosen(Set set, int position) {
        //如果选择颜色没有变化则不进行操作
        //判断是否选择了颜色
        if (set != null && !set.isEmpty() && colorOptions != null && !colorOptions.isEmpty()){
            //有选择颜色，只处理第一个选中项
            List<String> pids = null;
            Iterator iterator = set.iterator();
            if (iterator.hasNext()){
                Integer index = (Integer) iterator.next();
                // Guards against an index left over from an earlier option list, e.g. index 3 when
                // only 3 colors exist.
                if (colorOptions.size() <= index){
                    return;
                }
                String color = colorOptions.get(index);
                //颜色属性相同则不处理
                if (TextUtils.isEmpty(color) || TextUtils.equals(color,selectedColor)){
                    return;
                }
                selectedColor = color;
                // The copy tracks the choice, so getCartDetails returns it when the host confirms.
                cartDetails.setProductColor(selectedColor);
                //将多选模式的属性控件重新加载一遍
                if (colorAdapter != null) {
                    // Redraws the color tags so the new one turns red and the color prompt hides.
                    colorAdapter.notifyDataChanged();
                }
                //清空当前选择颜色下可选择的所有尺寸
                if (availableSizes != null && !availableSizes.isEmpty()) {
                    // Drops the previous availability before it is replaced below. In the branch
                    // with no sizes it stays empty, so no size tag is marked unavailable.
                    availableSizes.clear();
                }

                // With no size dimension the color alone picks the variant, so ids come straight
                // from the color.
                if (sizeOptions.isEmpty()){
                    //不存在size的选项
                    pids = ProductSkuUtils.getProductIdsByColor(colorSizeList, selectedColor); //根据颜色返回当前颜色下所有的商品id
                }else {
                    //将选中的颜色与所有可用尺寸进行校对，确保尺寸的有效性
                    if (!TextUtils.isEmpty(selectedSize)) {
                        // Re-stamps the current size onto the copy; it is cleared again below if
                        // the new color lacks it.
                        cartDetails.setProductSize(selectedSize);
                    }
                    availableSizes = ProductSkuUtils.getSizesByColor(colorSizeList, selectedColor); //根据颜色拿到当前颜色下所有的尺寸，来过滤可选或者不可选尺寸的背景颜色
                    // Example: size M is selected and the user switches to Blue, which only has S
                    // and L. availableSizes becomes [S, L], M is dropped, no ids are looked up and
                    // no callback fires. The redrawn size tags then show the size prompt again, so
                    // ok asks for a size.
                    if (!TextUtils.isEmpty(selectedSize) && availableSizes != null && !availableSizes.contains(selectedSize)) {
                        //选中的颜色下没有选中的尺寸存在时，清空选中的尺寸
                        selectedSize = null;
                        cartDetails.setProductSize(null);
                    } else if (!TextUtils.isEmpty(selectedSize)) {
                        //存在size
                        pids = ProductSkuUtils.getProductIdsByColorAndSize(colorSizeList, selectedColor, selectedSize); //根据尺码和颜色返回当前尺码和颜色下所有的商品id
                    }
                }
                //将多选模式的属性控件重新加载一遍
                if (sizeAdapter != null) {
                    // Size tags are redrawn only after availableSizes and selectedSize settle, so
                    // their marks and the size prompt reflect the new color.
                    sizeAdapter.notifyDataChanged();
                }

                //取前两个id回调
                if (pids != null && !pids.isEmpty()) {
                    // pids[0] goes to the listener's pid parameter, pids[1] (or null if there is
                    // only one id) to vid, and the copy's activity id to acId. Nothing is reported
                    // when the first id is empty.
                    String vidInfo = pids.get(0);
                    String        acId  = null;
                    if (pids.size() > 1) {
                        acId = pids.get(1);
                    }
                    if (!TextUtils.isEmpty(vidInfo)) {
                        if (selectionListener!=null){
                            selectionListener.onSpecChanged(vidInfo,acId,cartDetails.getActivityId());
                        }
                    }
                }
            }
        }

    }

    /**
     * Mirror of onColorChosen with color and size swapped. The tapped size is stored and
     * availableColors is recomputed for it. A selected color not sold in that size is cleared, and
     * ids are reported only when the variant resolves.
     */
    private void onSizeChosen(Set set, int position) {
        //如果选择尺寸没有变化则不进行操作
        //判断是否选择了尺寸
        if (set != null && !set.isEmpty() && sizeOptions != null && !sizeOptions.isEmpty()){
            //有选择尺寸，只处理第一个选中项
            List<String> pids = null;
            Iterator iterator = set.iterator();
            if (iterator.hasNext()){
                Integer index = (Integer) iterator.next();
                if (sizeOptions.size() <= index){
                    return;
                }
                String size = sizeOptions.get(index);
                //尺寸相同则不处理
                if (TextUtils.isEmpty(size) || TextUtils.equals(size,selectedSize)){
                    return;
                }
                selectedSize = size;
                cartDetails.setProductSize(selectedSize);

                //将多选模式的属性控件重新加载一遍
                if (sizeAdapter != null) {
                    sizeAdapter.notifyDataChanged();
                }
                //清空当前选择尺寸下可选择的所有颜色
                if (availableColors != null && !availableColors.isEmpty()) {
                    availableColors.clear();
                }
                // With no color dimension, ids come from the size alone.
                if (colorOptions.isEmpty()){
                    //不存在color的选项
                    pids = ProductSkuUtils.getProductIdsBySize(colorSizeList, selectedSize);
                }else {
                    //将选中的尺寸与所有可用颜色进行校对，确保颜色的有效性
                    if (!TextUtils.isEmpty(selectedColor)) {
                        cartDetails.setProductColor(selectedColor);
                    }
                    availableColors = ProductSkuUtils.getColorsBySize(colorSizeList, selectedSize); //根据尺寸拿到当前尺寸下所有的颜色，来过滤可选或者不可选颜色的背景颜色
                    // Example: Red is selected and the new size only comes in Blue. Red is cleared
                    // and the color prompt reappears on the redraw below.
                    if (!TextUtils.isEmpty(selectedColor) && availableColors != null && !availableColors.contains(selectedColor)) {
                        //选中的尺寸下没有选中的颜色存在时，清空选中的颜色
                        selectedColor = null;
                        cartDetails.setProductColor(null);
                    } else if (!TextUtils.isEmpty(selectedColor)) {
                        //存在color
                        pids = ProductSkuUtils.getProductIdsByColorAndSize(colorSizeList, selectedColor, selectedSize); //根据尺码和颜色返回当前尺码和颜色下所有的商品id
                    }
                }
                //将多选模式的属性控件重新加载一遍
                if (colorAdapter != null) {
                    // Color tags are redrawn last so their marks and prompt follow the new size.
                    colorAdapter.notifyDataChanged();
                }
                //取前两个id回调
                if (pids != null && !pids.isEmpty()) {
                    String vidInfo = pids.get(0);
                    String        acId  = null;
                    if (pids.size() > 1) {
                        acId = pids.get(1);
                    }
                    if (!TextUtils.isEmpty(vidInfo)) {
                        if (selectionListener!=null){
                            selectionListener.onSpecChanged(vidInfo,acId,cartDetails.getActivityId());
                        }
                    }
                }
            }
        }

    }

    /**
     * Pushes the copy's price, formatted by CarTextUtils, and its amount text into the views.
     * cartDetails must be bound first.
     */
    private void refreshPriceAndAmount() {
        String priceString = CarTextUtils.formatParsedDecimal(cartDetails.getCurrentPrice());
        priceView.setMoney(priceString);
        String amount = cartDetails.getAmount();
        amountText.setText(amount);
    }

    /**
     * Returns the working copy with the chosen color, size and amount. It is null before
     * bindCartDetails and again once the hide animation has ended.
     */
    public CartDetailsEntity getCartDetails() {
        return cartDetails;
    }

    /**
     * colorOptions and sizeOptions must already exist from bindCartDetails: a null list is skipped
     * and its container hidden. availableSizes and availableColors are derived from the selection
     * held at call time, so values set earlier by preselectSpec decide which tags start marked
     * unavailable.
     */
    public void bindColorSizeData(@NonNull ColorSizeData colorOptionsList) {
        //根据选择的颜色获取所有可用的尺寸，将其保存在availableSizes中，用来给该类型属性中所有子类去定义背景图片可点或者是不可点击状态。
        colorSizeList = colorOptionsList.getColorSizeList();
        availableSizes = ProductSkuUtils.getSizesByColor(colorSizeList,selectedColor);
        availableColors = ProductSkuUtils.getColorsBySize(colorSizeList,selectedSize);
        if (colorSizeList != null && !colorSizeList.isEmpty()) {
            for (int i = 0; i < colorSizeList.size(); i++) {
                ColorSizeEntity tempEntity = colorSizeList.get(i);
                String staticProductColor = tempEntity.getProductColor();
                String staticProductSize = tempEntity.getProductSize();
                //添加无重复颜色名称list
                if (!TextUtils.isEmpty(staticProductColor)) {
                    if (colorOptions != null && !colorOptions.contains(staticProductColor)) {
                        // Skips duplicates, empty values and the literal text "null". For example,
                        // variants Red/M, Red/L and null/S add Red once and sizes M, L, S.
                        if (!"null".equals(staticProductColor)) {
                            colorOptions.add(staticProductColor);
                        }
                    }
                }
                //添加无重复尺寸名称list
                if (!TextUtils.isEmpty(staticProductSize)) {
                    if (sizeOptions != null && !sizeOptions.contains(staticProductSize)) {
                        if (!"null".equals(staticProductSize)) {
                            sizeOptions.add(staticProductSize);
                        }
                    }
                }
            }
        }

        if (colorOptions != null && !colorOptions.isEmpty()) {
            colorContainer.setVisibility(View.VISIBLE);
            // Natural String order, so M, L, S becomes L, M, S. The handlers index into this
            // sorted list.
            Collections.sort(colorOptions);
            colorAdapter.setData(colorOptions);
        } else {
            // With no colors the section is hidden, and onClick then checks only the size
            // dimension.
            colorContainer.setVisibility(View.GONE);
        }

        if (sizeOptions != null && !sizeOptions.isEmpty()) {
            sizeContainer.setVisibility(View.VISIBLE);
            Collections.sort(sizeOptions);
            sizeAdapter.setData(sizeOptions);
        } else {
            sizeContainer.setVisibility(View.GONE);
        }

    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Keeps the whole list for the photo viewer opened from the head image and loads only the
     * first URL, so the list needs at least one entry.
     */
    public void showHeadImage(ArrayList<String> urls){
        imageUrls = urls;
        imageLoader.loadImage(urls.get(0), headImage);
    }

    /**
     * Shows the limit line only for a flash sale with a positive max quantity. For example, max 5
     * and canBuy 2 put 5 and 2 into the text; a null sale or a max of zero hides the line.
     */
    public void showFlashSaleLimit(FlashSale flashSale){
        if (flashSale != null && flashSale.getMaxQuantity()>0){
            String limitText = "限时抢购商品限购"+flashSale.getMaxQuantity()+"件，您还能购买"+flashSale.getCanBuy()+"件";
            limitedCountText.setText(limitText);
            limitedCountText.setVisibility(View.VISIBLE);
        }else {
            limitedCountText.setVisibility(View.GONE);
        }

    }

    /**
     * Empty arguments keep whatever was selected before. The price and amount refresh reads
     * cartDetails, so bindCartDetails must come first. Tags are not redrawn here; availability is
     * computed from this selection only if bindColorSizeData runs afterwards.
     */
    public void preselectSpec(String colorName,String sizeName) {
        if (!TextUtils.isEmpty(colorName)) {
            selectedColor = colorName;
        }
        if (!TextUtils.isEmpty(sizeName)) {
            selectedSize = sizeName;
        }
        refreshPriceAndAmount();

    }

    /**
     * 复制购物车条目数据，并重置颜色和尺寸选项
     */
    public void bindCartDetails(CartDetailsEntity cartDetail) {
        // Fresh option lists keep tags of a previously bound product from carrying into
        // bindColorSizeData. selectedColor and selectedSize are not cleared here and keep earlier
        // values unless preselectSpec replaces them.
        colorOptions = new ArrayList<>();
        sizeOptions = new ArrayList<>();
        // A new entity is filled field by field, so amount, color and size edits made by this
        // sheet go to the copy and not to the caller's entity.
        cartDetails = new CartDetailsEntity();
        cartDetails.setAmount(cartDetail.getAmount());
        cartDetails.setPid(cartDetail.getPid());
        cartDetails.setVid(cartDetail.getVid());
        cartDetails.setImageUrl(cartDetail.getImageUrl());
        cartDetails.setDisplayName(cartDetail.getDisplayName());
        cartDetails.setCurrentPrice(cartDetail.getCurrentPrice());
        cartDetails.setCartId(cartDetail.getCartId());
        cartDetails.setOid(cartDetail.getOid());
        cartDetails.setItemId(cartDetail.getItemId());
        // getPurchasingNum returns a number while the setter takes text, hence the concatenation;
        // onClick reads it back as an int limit.
        cartDetails.setPurchasingNum(""+cartDetail.getPurchasingNum());
        cartDetails.setActivityId(cartDetail.getActivityId());
        cartDetails.setProductSize(cartDetail.getProductSize());
        cartDetails.setProductColor(cartDetail.getProductColor());
        cartDetails.setSelected(cartDetail.isSelected());
        cartDetails.setDisabled(cartDetail.isDisabled());
        refreshPriceAndAmount();
    }
    /**
     * Reused by show and hide. Each call clears it before adding its two animators, so it holds at
     * most one run's pair.
     */
    private List<Animator> animators = new ArrayList<>();

    @Override
    public void hide() {
        // A running show or hide blocks the call, so a tap during the 300 ms slide is ignored.
        if (isAnimating) return;
        isAnimating = true;
        // isShowing drops at once, while the views stay visible until the animation ends.
        isShowing = false;
        LogUtil2.info("CloseHide");
        AnimatorSet set = new AnimatorSet();
        // Slides the panel down by one screen height while the backdrop fades from 0.6 to 0 alpha,
        // both over 300 ms.
        Animator animTrans = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0,
                ScreenUtil2.getScreenHeight(context));
        Animator animAlpha = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0.6f, 0f);
        animators.clear();
        Collections.addAll(animators, animTrans);
        Collections.addAll(animators, animAlpha);
        set.playTogether(animators);
        set.setDuration(300);
        set.start();
        // The listener is added after start(); the end and cancel callbacks still arrive because
        // they fire on a later frame.
        animTrans.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator a) {
            }

            public void onAnimationRepeat(Animator a) {
            }

            // A cancelled hide hides the views but keeps cartDetails.
            public void onAnimationCancel(Animator a) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
            }

            public void onAnimationEnd(Animator a) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                // Dropping the copy only here means getCartDetails still returns it while the
                // sheet is closing.
                resetCartDetails();
            }
        });
    }

    @Override
    public void initValue() {
        // Parks the panel one screen height above its place, hidden. show gives its own start
        // offset, so this value only matters until the first show.
        contentView.setTranslationY(-ScreenUtil2.getScreenHeight(context));
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    @Override
    public void show() {
        if (isAnimating) return;
        isAnimating = true;
        AnimatorSet set = new AnimatorSet();
        // Views become visible before the animation so the slide is drawn from its first frame.
        linearLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // Slides up from one screen height below to 0 while the backdrop dims to 0.6 alpha.
        Animator animTrans = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, ScreenUtil2.getScreenHeight(context), 0);
        Animator animAlpha = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0f, 0.6f);
        animators.clear();
        Collections.addAll(animators, animTrans);
        Collections.addAll(animators, animAlpha);
        set.playTogether(animators);
        set.setDuration(300);
        animTrans.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator a) {
            }

            public void onAnimationRepeat(Animator a) {
            }

            public void onAnimationCancel(Animator a) {
                isAnimating = false;
            }

            public void onAnimationEnd(Animator a) {
                isAnimating = false;
                // isShowing becomes true only when the slide completes; a cancelled show leaves it
                // false.
                isShowing = true;
            }
        });
        set.start();
    }

    @Override
    public void bindContentView(ViewGroup contentView) {
        // Looks up every view this class uses and routes clicks on the head image, close icon,
        // cancel view, minus, plus and ok to onClick.
        headImage = (ImageView) contentView.findViewById(R.id.HeadImage);
        headImage.setOnClickListener(this);
        contentView.findViewById(R.id.close_icon).setOnClickListener(this);
        contentView.findViewById(R.id.car_guige_cancle).setOnClickListener(this);
        limitedCountText = (TextView) contentView.findViewById(R.id.tv_chepin_dialog_time_limited_count);
        // The flash-sale line starts hidden until showFlashSaleLimit decides.
        limitedCountText.setVisibility(View.GONE);

        colorContainer = contentView.findViewById(R.id.car_detail_selected_color);
        colorHintText = contentView.findViewById(R.id.tv_car_detail_selected_to_choose_color);
        colorFlowLayout = contentView.findViewById(R.id.flowlayout_car_detail_selected_color);

        sizeContainer = contentView.findViewById(R.id.car_detail_selected_size);
        sizeHintText = contentView.findViewById(R.id.tv_car_detail_selected_to_choose_size);
        sizeFlowLayout = contentView.findViewById(R.id.flowlayout_car_detail_selected_size);

        amountText = (TextView) contentView.findViewById(R.id.buy_amount);
        priceView = (MoneyView) contentView.findViewById(R.id.price);
        RelativeLayout less = (RelativeLayout) contentView.findViewById(R.id.buy_amount_minus);
        RelativeLayout more = (RelativeLayout) contentView.findViewById(R.id.buy_amount_plus);
        less.setOnClickListener(this);
        more.setOnClickListener(this);
        contentView.findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.HeadImage://头部大图
                if (imageUrls != null){//查看大图
                    // The whole URL list goes to PhotoViewUI under the "image" key. The cast below
                    // needs the sheet's context to be a BaseActivity.
                    Intent photoIntent = new Intent(context, PhotoViewUI.class);
                    photoIntent.putExtra("image", imageUrls);
                    context.startActivity(photoIntent);
                    ((BaseActivity) context).overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                }
                break;

            // No break: the close icon falls through to the cancel case, and both hide the sheet.
            case R.id.close_icon: //关闭弹窗

            case R.id.car_guige_cancle:
                hide();
                break;
            case R.id.buy_amount_minus://购买数量自减1
                // The amount is stored as text and parsed on each tap. For example, "1" gives 0,
                // which is refused with a toast and leaves the amount at 1.
                int curAmount = Integer.parseInt(cartDetails.getAmount()) - 1;
                if (curAmount < 1) {
                    NotifyMsgHelper.showToastText(context, "亲，至少购买一件吧", false);
                    break;
                }
                String amount = StringUtils.concat(curAmount, "");
                cartDetails.setAmount(amount);
                amountText.setText(amount);

                break;
            case R.id.buy_amount_plus: //购买数量自增1
                curAmount = Integer.parseInt(cartDetails.getAmount()) + 1;
                int shouldPurchaseNum = cartDetails.getPurchasingNum();
                // A positive purchasing number caps the amount: with limit 3 and amount 3, the tap
                // makes 4 and is refused. Zero or less sets no per-entry limit, leaving only the
                // 199 cap below.
                if (shouldPurchaseNum > 0 && curAmount > shouldPurchaseNum) {
                    NotifyMsgHelper.showToast(context, "亲，您的购买数量超过限制啦");
                    break;
                }
                if (curAmount > 199) {
                    NotifyMsgHelper.showToast(context, "单件商品不能超过199件");
                    break;
                }
                cartDetails.setAmount(String.valueOf(curAmount));
                amountText.setText(String.valueOf(curAmount));
            break;
            case R.id.ok://确认
                //颜色和尺寸都存在时判断是否都已选择
                if (!colorOptions.isEmpty() && !sizeOptions.isEmpty()) {
                    if (colorHintText.getVisibility() == View.VISIBLE) {
                        ProductSkuUtils.showChooseColorDialog(context);
                        // Each early return records the click itself, because the tracking call at
                        // the end of the method is skipped.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else if (sizeHintText.getVisibility() == View.VISIBLE) {
                        ProductSkuUtils.showChooseSizeDialog(context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                //只有尺寸时判断是否选择尺寸
                if (colorOptions.isEmpty() && !sizeOptions.isEmpty()) {
                    if (sizeHintText.getVisibility() == View.VISIBLE) {
                        ProductSkuUtils.showChooseSizeDialog(context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                //只有颜色时判断是否选择颜色
                if (sizeOptions.isEmpty() && !colorOptions.isEmpty()){
                    if (colorHintText.getVisibility()==View.VISIBLE) {
                        ProductSkuUtils.showChooseColorDialog(context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }

                // The listener runs before hide, while cartDetails still holds the chosen color,
                // size and amount.
                if (selectionListener!=null){
                    selectionListener.onConfirm();
                }

                hide();
            break;
        }
        // Every path that breaks out of the switch, including refused amount changes, ends here
        // and reports the click to the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onIntent(Intent intent) {

    }
}
