/*
 * Renders a price row inside a FrameLayout. The row holds a sale price with an optional currency
 * symbol and unit, an optional comparison price with a description, an optional tag strip, and a
 * slot for one custom view after the price. The constructor reads styled XML attributes into
 * fields, inflates layout_price, and then applies those fields through setPriceLayout (price,
 * unit, compare) and setTagLayout. Each public setter writes the related fields and reruns only
 * the matching apply step. Tag pieces are built in code as children of the tag body, and each
 * rebuild first removes the old children.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import app.util.ScreenUtils;

import price.DefaultPriceSymbolFactory;
import price.PriceSymbolFactory;

public class THDesignPriceLayoutView extends FrameLayout {
    /**
     * Defaults are resource ids, not colors; each is turned into a color with
     * ContextCompat.getColor only at the point where it is applied.
     */
    private final int DEFAULT_PRICE_TEXT_COLOR_RES = R.color.ued_red6;
    private final int DEFAULT_COMPARE_TEXT_COLOR_RES = R.color.ued_blackblue7;

    private final int DEFAULT_TAG_TEXT_SIZE = 10;
    private final int DEFAULT_TAG_TEXT_LINE_HEIGHT = 10;
    private final int DEFAULT_TAG_COMMON_BG_COLOR_RES = R.color.ued_red2;
    /**
     * Through this chain, the common tag's left background and its description text both resolve
     * to the same resource as the default sale price color.
     */
    private final int DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES = DEFAULT_PRICE_TEXT_COLOR_RES;
    private final int DEFAULT_TAG_COMMON_SHARP_ANGLE_RED = R.drawable.price_tag_sharp_angle_red;
    private final int DEFAULT_TAG_COMMON_SHARP_ANGLE_PINK = R.drawable.price_tag_sharp_angle_pink;
    private final int DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES = DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES;
    private final int DEFAULT_TAG_SUPER_VIP_BG_COLOR_RES = R.color.super_vip_tag_bg;
    private final int DEFAULT_TAG_SUPER_VIP_HALF_IMG_RES = R.drawable.price_tag_img_super_vip_half;
    private final int DEFAULT_TAG_SUPER_VIP_IMG_RES = R.drawable.price_tag_img_super_vip;
    private final int DEFAULT_TAG_SUPER_VIP_SHARP_ANGLE = R.drawable.price_tag_sharp_angle_super_vip;
    private final int DEFAULT_TAG_SUPER_VIP_DESC_TEXT_COLOR_RES = R.color.super_vip_text_color;
    private final int DEFAULT_TAG_BLACK_CARD_BG_COLOR_RES = R.color.black_card_tag_bg;
    private final int DEFAULT_TAG_BLACK_CARD_HALF_IMG_RES = R.drawable.price_tag_img_black_card_half;
    private final int DEFAULT_TAG_BLACK_CARD_IMG_RES = R.drawable.price_tag_img_black_card;
    private final int DEFAULT_TAG_BLACK_CARD_SHARP_ANGLE = R.drawable.price_tag_sharp_angle_black_card;
    private final int DEFAULT_TAG_BLACK_CARD_DESC_TEXT_COLOR_RES = R.color.black_card_text_color;
    /**
     * These pixel sizes need a Context for dp conversion, so they are assigned in the constructor;
     * they must be set before inflateView, which reads DEFAULT_TAG_LAYOUT_HEIGHT.
     */
    private final int DEFAULT_TAG_CORNER;
    private final int DEFAULT_TAG_PADDING;
    private final int DEFAULT_TAG_LAYOUT_HEIGHT;

    //-------------------------- 价格 --------------------------
    private final int symbolType;//现价显示的符号类型
    /**
     * All text sizes here are stored in pixels; the public setters take sp and convert before
     * storing.
     */
    private int biggerTextSize;//显示符号时，符号文字大小（原价不显示）
    private int normalTextSize;//现价文字大小
    private int unitTextSize;//价格单位文字大小
    @ColorInt
    private int priceTextColor;//现价文字颜色
    private String priceText;//现价文字
    private String priceUnitText;//现价单位文字（12期/年）
    private boolean isSymbolShow;//是否显示现价符号
    private boolean isSymbolBigger;//现价符号是否大于数现价值
    private int decimalPointNum;//小数位数
    private boolean omitEndZero;//末尾0是否省略

    //-------------------------- 价格比较 --------------------------
    private String compareDesc;//比较文字说明（市场价）
    private int compareDescTextSize;//比较文字说明文字大小
    private String compareText;//比较文字（原价）
    private int compareTextSize;//比较文字文字大小
    @ColorInt
    private int compareTextColor;//比较文字文字颜色
    private boolean isCompareTextStrikeOut;//原价文字是否有删除线
    private String symbol;//价格货币符号
    private PriceSymbolFactory priceSymbolFactory;//价格符号工厂类（如：显示为¥等）
    private boolean isCompareTextShowSymbol;//比较文字是否显示符号
    @ColorInt
    private int compareTextRightColor;

    //-------------------------- 价格标签 --------------------------
    public static final int PRICE_TAG_NONE = -1;
    public static final int PRICE_TAG_COMMON = 0;
    public static final int PRICE_TAG_BLACK_CARD = 1;
    public static final int PRICE_TAG_SUPER_VIP = 2;
    private int tagStyleType;//标签样式类型
    private String commonTagIcon;//通用标签类型，图标icon
    private String commonTagText;//通用标签类型，文字
    /**
     * The value -1 means no image; it is the XML default and is also set by the tag setters that
     * do not use an image.
     */
    private int commonTagImageRes;//通用标签类型，图片
    private String tagDesc;//描述

    private LinearLayout llTagBody;
    private THDesignPriceTextView tvSalePrice;
    private THDesignTextView tvPriceUnit;
    private THDesignTextView tvComparePriceDesc;
    private THDesignTextView tvComparePrice;
    private View compareGap;
    private ImageView imgTagSharpAngle;

    /**
     * Holds at most one custom view, because setCustomAfterPriceView clears the container before
     * it adds a view.
     */
    private LinearLayout llAfterPriceContainer;

    public THDesignPriceLayoutView(Context context) {
        this(context, null);
    }

    public THDesignPriceLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignPriceLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Computed first because inflateView, called below, sizes the tag body from
        // DEFAULT_TAG_LAYOUT_HEIGHT.
        DEFAULT_TAG_CORNER = ScreenUtils.dp2px(context, 2.0F);
        DEFAULT_TAG_PADDING = ScreenUtils.dp2px(context, 2.0F);
        DEFAULT_TAG_LAYOUT_HEIGHT = ScreenUtils.dp2px(context, 14.0F);

        // The TypedArray is recycled in the finally block, so it is released even if reading an
        // attribute throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.THDesignPriceLayoutView);
        try {
            biggerTextSize = a.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceBiggerTextSize, 0);
            // These two raw sizes act as shared fallbacks. If priceNormalTextSize is absent,
            // normalTextSize and compareTextSize both take priceNormalTUHUTextSize. If
            // priceUnitTextSize is absent, unitTextSize and compareDescTextSize both take
            // priceNormalCNTextSize. When neither attribute is present, the size becomes 0.
            int tempTextSize = a.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceNormalTUHUTextSize, 0);
            int unitBiggerTextSize = a.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceNormalCNTextSize, 0);
            normalTextSize = a.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceNormalTextSize, tempTextSize);
            unitTextSize = a.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceUnitTextSize, unitBiggerTextSize);
            compareDescTextSize = a.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceCompareDescTextSize, unitBiggerTextSize);
            compareTextSize = a.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceCompareTextSize, tempTextSize);
            decimalPointNum = a.getInt(R.styleable.THDesignPriceLayoutView_priceDecimalPointNum, 0);
            omitEndZero = a.getBoolean(R.styleable.THDesignPriceLayoutView_priceOmitEndZero, true);
            isSymbolBigger = a.getBoolean(R.styleable.THDesignPriceLayoutView_priceSymbolBigger, false);
            isSymbolShow = a.getBoolean(R.styleable.THDesignPriceLayoutView_priceShowSymbol, true);
            symbolType = a.getInt(R.styleable.THDesignPriceLayoutView_priceLayoutSymbolType, 0);
            // With no XML color, the default resolves through
            // DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES to the same resource as
            // DEFAULT_PRICE_TEXT_COLOR_RES.
            priceTextColor = a.getColor(R.styleable.THDesignPriceLayoutView_priceTextColor, ContextCompat.getColor(context, DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES));

            priceText = a.getString(R.styleable.THDesignPriceLayoutView_priceText);
            priceUnitText = a.getString(R.styleable.THDesignPriceLayoutView_priceUnitText);

            compareTextColor = a.getColor(R.styleable.THDesignPriceLayoutView_priceCompareTextColor, ContextCompat.getColor(context, DEFAULT_COMPARE_TEXT_COLOR_RES));
            compareTextRightColor = a.getColor(R.styleable.THDesignPriceLayoutView_priceCompareTextRightColor, 0);
            compareDesc = a.getString(R.styleable.THDesignPriceLayoutView_priceCompareDesc);
            compareText = a.getString(R.styleable.THDesignPriceLayoutView_priceCompareText);
            isCompareTextShowSymbol = a.getBoolean(R.styleable.THDesignPriceLayoutView_priceCompareShowSymbol, true);
            isCompareTextStrikeOut = a.getBoolean(R.styleable.THDesignPriceLayoutView_priceCompareTextStrikeOut, false);

            // Any value other than 0, 1 or 2, including the default -1, falls into the default
            // branch of setTagLayout and hides the tag.
            tagStyleType = a.getInt(R.styleable.THDesignPriceLayoutView_priceTagStyleType, PRICE_TAG_NONE);
            commonTagIcon = a.getString(R.styleable.THDesignPriceLayoutView_priceCommonTagIcon);
            commonTagImageRes = a.getResourceId(R.styleable.THDesignPriceLayoutView_priceCommonTagImage, -1);
            commonTagText = a.getString(R.styleable.THDesignPriceLayoutView_priceCommonTagText);
            tagDesc = a.getString(R.styleable.THDesignPriceLayoutView_priceTagDesc);

        } finally {
            a.recycle();
        }

        // The symbol must be resolved before setPriceLayout, because setPriceCompare reads
        // this.symbol to prefix the compare text.
        this.priceSymbolFactory = new DefaultPriceSymbolFactory();
        this.symbol = priceSymbolFactory.getSymbol(symbolType);

        // The order matters: views must be inflated before setPriceLayout and setTagLayout touch
        // them, or those calls would hit null fields.
        inflateView(context);

        setPriceLayout();

        setTagLayout();
    }

    private void inflateView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_price, this);
        llTagBody = inflate.findViewById(R.id.layout_tag_body);
        imgTagSharpAngle = inflate.findViewById(R.id.image_tag_sharp_angle);
        tvSalePrice = inflate.findViewById(R.id.tv_sale_price);
        tvPriceUnit = inflate.findViewById(R.id.tv_price_unit);
        tvComparePriceDesc = inflate.findViewById(R.id.tv_compare_price_desc);
        tvComparePrice = inflate.findViewById(R.id.tv_compare_price);
        compareGap = inflate.findViewById(R.id.gap);
        // The tag body gets a fixed 14dp height, and every tag child is added with MATCH_PARENT
        // height, so each tag piece fills exactly that strip.
        llTagBody.getLayoutParams().height = DEFAULT_TAG_LAYOUT_HEIGHT;
        llTagBody.setLayoutParams(llTagBody.getLayoutParams());
        llAfterPriceContainer = inflate.findViewById(R.id.ll_after_price_container);
    }

    private void setPriceLayout() {
        setPriceView();
        setPriceUnit();
        setPriceCompare();
    }

    private void setPriceView() {
        tvSalePrice.setBiggerTextSizePx(biggerTextSize);
        tvSalePrice.setSymbolBigger(isSymbolBigger);
        tvSalePrice.setDecimalFormat(decimalPointNum, omitEndZero);
        tvSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        tvSalePrice.setTextColor(priceTextColor);
        // When the symbol is hidden, the constant 2 is passed in place of symbolType; the meaning
        // of that value lies inside THDesignPriceTextView.
        tvSalePrice.setText(priceText, isSymbolShow ? symbolType : 2);
    }

    private void setPriceUnit() {
        // TextUtils.isEmpty treats both null and "" as empty, so a unit given as either one hides
        // the unit view entirely.
        if (!TextUtils.isEmpty(priceUnitText)) {
            tvPriceUnit.setVisibility(VISIBLE);
            tvPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
            tvPriceUnit.setTextColor(priceTextColor);
            tvPriceUnit.setText(priceUnitText);
        } else {
            tvPriceUnit.setVisibility(GONE);
        }
    }

    private void setPriceCompare() {
        if (!TextUtils.isEmpty(compareDesc)) {
            tvComparePriceDesc.setVisibility(VISIBLE);
            tvComparePriceDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, compareDescTextSize);
            tvComparePriceDesc.setTextColor(compareTextColor);
            tvComparePriceDesc.setText(compareDesc);
        } else {
            tvComparePriceDesc.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(compareText)) {
            tvComparePrice.setVisibility(VISIBLE);
            tvComparePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, compareTextSize);
            // A nonzero compareTextRightColor takes priority for the compare price, while the
            // description view always uses compareTextColor.
            if (compareTextRightColor != 0) {
                tvComparePrice.setTextColor(compareTextRightColor);
            } else {
                tvComparePrice.setTextColor(compareTextColor);
            }
            // The symbol is used only when isCompareTextShowSymbol is true and the factory
            // returned a non-empty symbol; otherwise the text stays as given and symbolLength
            // stays 0.
            String originPriceSymbol = isCompareTextShowSymbol && !TextUtils.isEmpty(this.symbol) ? this.symbol : "";
            int symbolLength = 0;
            String realCompareText = compareText;
            if (!TextUtils.isEmpty(originPriceSymbol)) {
                // The symbol is prepended only if compareText does not already contain it. Even
                // when it does contain it, symbolLength is still set, so the strike skips the
                // first symbolLength characters wherever the symbol actually sits.
                if (!compareText.contains(originPriceSymbol)) {
                    //添加货币符号
                    realCompareText = new StringBuilder(originPriceSymbol).append(compareText).toString();
                }
                symbolLength = originPriceSymbol.length();
            }
            // Worked example: with symbol "$" and compareText "99", realCompareText is "$99" and
            // symbolLength is 1. The StrikethroughSpan then covers indices 1 to 3, so only "99" is
            // struck and the symbol is left clean.
            if (isCompareTextStrikeOut) {
                SpannableStringBuilder builder = new SpannableStringBuilder(realCompareText);
                builder.setSpan(new StrikethroughSpan(), symbolLength, realCompareText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvComparePrice.setText(builder);
            } else {
                tvComparePrice.setText(realCompareText);
            }
        } else {
            tvComparePrice.setVisibility(GONE);
        }

        // The gap is shown when at least one of the description or the compare price is visible,
        // and hidden only when both are empty.
        if (TextUtils.isEmpty(compareDesc) && TextUtils.isEmpty(compareText)) {
            compareGap.setVisibility(GONE);
        } else {
            compareGap.setVisibility(VISIBLE);
        }
    }

    private void setTagLayout() {
        // Each tag builder clears llTagBody itself before adding children, so switching styles
        // never leaves pieces from the previous tag.
        switch (tagStyleType) {
            case PRICE_TAG_COMMON:
                setCommonTag();
                break;
            case PRICE_TAG_SUPER_VIP:
                setSuperVipTag();
                break;
            case PRICE_TAG_BLACK_CARD:
                setBlackCardTag();
                break;
            case PRICE_TAG_NONE:
            default:
                llTagBody.removeAllViews();
                llTagBody.setVisibility(GONE);
                imgTagSharpAngle.setVisibility(GONE);
                break;
        }

    }

    private void setCommonTag() {
        // An empty description removes the common tag completely: clearTag also sets tagStyleType
        // to PRICE_TAG_NONE, so the stored style no longer says common.
        if (TextUtils.isEmpty(tagDesc)) {
            clearTag();
        } else {
            llTagBody.removeAllViews();
            llTagBody.setVisibility(VISIBLE);
            imgTagSharpAngle.setVisibility(VISIBLE);
            // Description-only mode applies when there is no text, no icon and no image (-1). It
            // uses the pink sharp angle and a single pill that has every corner rounded except the
            // bottom-left, the PRICE_TAG_COMMON shape.
            if (TextUtils.isEmpty(commonTagText) && TextUtils.isEmpty(commonTagIcon) && commonTagImageRes == -1) {
                // 只有描述文字：只显示描述部分
                imgTagSharpAngle.setImageResource(DEFAULT_TAG_COMMON_SHARP_ANGLE_PINK);
                THDesignTextView tvCommonTagDesc = new THDesignTextView(getContext());
                tvCommonTagDesc.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
                tvCommonTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
                tvCommonTagDesc.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES));
                tvCommonTagDesc.setLines(1);
                tvCommonTagDesc.setEllipsize(TextUtils.TruncateAt.END);
                tvCommonTagDesc.setText(tagDesc);

                // Passing the same color as both the start and end of the gradient gives a solid
                // fill.
                GradientDrawable descBgDrawable = getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES)
                        , ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES), PRICE_TAG_COMMON);
                tvCommonTagDesc.setBackgroundDrawable(descBgDrawable);
                LinearLayout.LayoutParams tvCommonTagDescParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                llTagBody.addView(tvCommonTagDesc, tvCommonTagDescParams);
            } else {
                //图标、图片、文字至少显示一种，后面跟描述
                imgTagSharpAngle.setImageResource(DEFAULT_TAG_COMMON_SHARP_ANGLE_RED);
                //最底部红色背景
                GradientDrawable allGradientDrawable = getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES)
                        , ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES), PRICE_TAG_BLACK_CARD);
                // The children of llAllTags appear left to right in the order added: icon, then
                // image, then text. Any of them may be missing, but at least one is present in
                // this branch.
                LinearLayout llAllTags = new LinearLayout(getContext());
                llAllTags.setOrientation(LinearLayout.HORIZONTAL);
                llAllTags.setBackground(allGradientDrawable);
                llAllTags.setGravity(Gravity.CENTER_VERTICAL);
                llAllTags.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
                LinearLayout.LayoutParams llAllTagsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                llTagBody.addView(llAllTags, llAllTagsParams);

                //字体图标
                if (!TextUtils.isEmpty(commonTagIcon)) {
                    THDesignIconFontTextView iconFontTextView = new THDesignIconFontTextView(getContext());
                    iconFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
                    iconFontTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_white));
                    iconFontTextView.setLines(1);

                    iconFontTextView.setText(commonTagIcon);
                    iconFontTextView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams iconFontTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    llAllTags.addView(iconFontTextView, iconFontTextViewParams);
                }

                //图片
                if (commonTagImageRes != -1) {
                    ImageView imgCommonTagImage = new ImageView(getContext());
                    imgCommonTagImage.setImageResource(commonTagImageRes);
                    imgCommonTagImage.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams imgCommonTagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Vertical margins inset the image by the tag padding inside the 14dp strip;
                    // with setAdjustViewBounds its width follows its aspect ratio.
                    imgCommonTagParams.topMargin = DEFAULT_TAG_PADDING;
                    imgCommonTagParams.bottomMargin = DEFAULT_TAG_PADDING;
                    llAllTags.addView(imgCommonTagImage, imgCommonTagParams);
                }

                // 标签文字
                if (!TextUtils.isEmpty(commonTagText)) {
                    THDesignTextView tvCommonTagText = new THDesignTextView(getContext());
                    tvCommonTagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
                    tvCommonTagText.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_white));
                    tvCommonTagText.setLines(1);
                    tvCommonTagText.setText(commonTagText);
                    tvCommonTagText.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams tvCommonTagTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    llAllTags.addView(tvCommonTagText, tvCommonTagTextParams);
                }

                // 描述文字
                THDesignTextView tvCommonTagDesc = new THDesignTextView(getContext());
                tvCommonTagDesc.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
                tvCommonTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
                tvCommonTagDesc.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES));
                tvCommonTagDesc.setLines(1);
                tvCommonTagDesc.setEllipsize(TextUtils.TruncateAt.END);
                tvCommonTagDesc.setText(tagDesc);
                tvCommonTagDesc.setGravity(Gravity.CENTER);

                // The PRICE_TAG_SUPER_VIP shape squares the top-left corner so the description
                // joins the red block on its left, while its right corners stay rounded.
                GradientDrawable descBgDrawable = getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES)
                        , ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES), PRICE_TAG_SUPER_VIP);
                tvCommonTagDesc.setBackgroundDrawable(descBgDrawable);
                LinearLayout.LayoutParams tvCommonTagDescParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                llTagBody.addView(tvCommonTagDesc, tvCommonTagDescParams);
            }
        }
    }

    /**
     * Unlike setCommonTag, an empty description here still shows a tag: the full black card image
     * with no text.
     */
    private void setBlackCardTag() {
        llTagBody.removeAllViews();
        llTagBody.setVisibility(VISIBLE);
        imgTagSharpAngle.setVisibility(VISIBLE);

        imgTagSharpAngle.setImageResource(DEFAULT_TAG_BLACK_CARD_SHARP_ANGLE);

        if (TextUtils.isEmpty(tagDesc)) {
            //只有图片：只显示完整图片
            ImageView imgBlackCard = new ImageView(getContext());
            imgBlackCard.setImageResource(DEFAULT_TAG_BLACK_CARD_IMG_RES);
            LinearLayout.LayoutParams imgCommonTagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(imgBlackCard, imgCommonTagParams);
        } else {
            //有描述：显示半张图片，后面跟描述文字
            ImageView imgBlackCard = new ImageView(getContext());
            imgBlackCard.setImageResource(DEFAULT_TAG_BLACK_CARD_HALF_IMG_RES);
            LinearLayout.LayoutParams imgCommonTagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(imgBlackCard, imgCommonTagParams);

            THDesignTextView tvCommonTagDesc = new THDesignTextView(getContext());
            tvCommonTagDesc.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
            tvCommonTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
            tvCommonTagDesc.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_BLACK_CARD_DESC_TEXT_COLOR_RES));
            tvCommonTagDesc.setLines(1);
            tvCommonTagDesc.setEllipsize(TextUtils.TruncateAt.END);
            tvCommonTagDesc.setText(tagDesc);
            tvCommonTagDesc.setGravity(Gravity.CENTER);

            // The black card background is a solid fill, shaped with square left corners so it
            // meets the half image to its left.
            GradientDrawable descBgDrawable = getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_BLACK_CARD_BG_COLOR_RES)
                    , ContextCompat.getColor(getContext(), DEFAULT_TAG_BLACK_CARD_BG_COLOR_RES), PRICE_TAG_SUPER_VIP);
            tvCommonTagDesc.setBackgroundDrawable(descBgDrawable);
            LinearLayout.LayoutParams tvCommonTagDescParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(tvCommonTagDesc, tvCommonTagDescParams);
        }
    }

    /**
     * Mirrors setBlackCardTag with super VIP resources. An empty description shows the full image,
     * otherwise a half image followed by a description pill.
     */
    private void setSuperVipTag() {
        llTagBody.removeAllViews();
        llTagBody.setVisibility(VISIBLE);
        imgTagSharpAngle.setVisibility(VISIBLE);

        imgTagSharpAngle.setImageResource(DEFAULT_TAG_SUPER_VIP_SHARP_ANGLE);

        if (TextUtils.isEmpty(tagDesc)) {
            //只有图片：只显示完整图片
            ImageView imgSuperVip = new ImageView(getContext());
            imgSuperVip.setImageResource(DEFAULT_TAG_SUPER_VIP_IMG_RES);
            LinearLayout.LayoutParams imgCommonTagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(imgSuperVip, imgCommonTagParams);
        } else {
            //有描述：显示半张图片，后面跟描述文字
            ImageView imgSuperVip = new ImageView(getContext());
            imgSuperVip.setImageResource(DEFAULT_TAG_SUPER_VIP_HALF_IMG_RES);
            LinearLayout.LayoutParams imgCommonTagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(imgSuperVip, imgCommonTagParams);


            // 描述文字
            THDesignTextView tvCommonTagDesc = new THDesignTextView(getContext());
            tvCommonTagDesc.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
            tvCommonTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
            tvCommonTagDesc.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_SUPER_VIP_DESC_TEXT_COLOR_RES));
            tvCommonTagDesc.setLines(1);
            tvCommonTagDesc.setEllipsize(TextUtils.TruncateAt.END);
            tvCommonTagDesc.setText(tagDesc);
            tvCommonTagDesc.setGravity(Gravity.CENTER);

            GradientDrawable descBgDrawable = getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_SUPER_VIP_BG_COLOR_RES)
                    , ContextCompat.getColor(getContext(), DEFAULT_TAG_SUPER_VIP_BG_COLOR_RES), PRICE_TAG_SUPER_VIP);
            tvCommonTagDesc.setBackgroundDrawable(descBgDrawable);
            LinearLayout.LayoutParams tvCommonTagDescParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(tvCommonTagDesc, tvCommonTagDescParams);
        }
    }

    // 2：左上角无圆角；1：右侧无圆角；左下角始终无圆角
    private GradientDrawable getBgDrawable(int startColor, int endColor, int tagStyleType) {
        // Worked radii with corner c (2dp): PRICE_TAG_COMMON (0) gives [c,c,c,c,c,c,0,0];
        // PRICE_TAG_BLACK_CARD (1) gives [c,c,0,0,0,0,0,0]; PRICE_TAG_SUPER_VIP (2) gives
        // [0,0,c,c,c,c,0,0]. Any other value is shaped like 0.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{startColor, endColor});
        float topLeftRadius = tagStyleType == PRICE_TAG_SUPER_VIP ? 0 : DEFAULT_TAG_CORNER;
        float topRightRadius = tagStyleType == PRICE_TAG_BLACK_CARD ? 0 : DEFAULT_TAG_CORNER;
        float bottomRightRadius = tagStyleType == PRICE_TAG_BLACK_CARD ? 0 : DEFAULT_TAG_CORNER;
        float bottomLeftRadius = 0;
        // GradientDrawable reads eight values as x and y radius pairs in the order top-left,
        // top-right, bottom-right, bottom-left, so each radius appears twice.
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
        return gradientDrawable;
    }


    /**
     * Clearing the icon, text and image forces setCommonTag into description-only mode; a null or
     * empty tagDesc clears the tag instead.
     */
    public void setCommonDescTag(String tagDesc) {
        tagStyleType = PRICE_TAG_COMMON;
        commonTagIcon = null;
        commonTagText = null;
        commonTagImageRes = -1;
        this.tagDesc = tagDesc;
        setCommonTag();
    }

    /**
     * One string fills either the icon slot or the text slot, and the other slot is nulled so an
     * earlier value cannot show alongside it.
     */
    public void setCommonTextTag(String commonTagIconOrDesc, boolean isIcon, String tagDesc) {
        tagStyleType = PRICE_TAG_COMMON;
        if (isIcon) {
            commonTagIcon = commonTagIconOrDesc;
            commonTagText = null;
        } else {
            commonTagText = commonTagIconOrDesc;
            commonTagIcon = null;
        }
        commonTagImageRes = -1;
        this.tagDesc = tagDesc;
        setCommonTag();
    }

    /**
     * Passing -1 as the image together with a non-empty description falls back to description-only
     * mode, since the text and icon are also nulled.
     */
    public void setCommonImageTag(int commonTagImageRes, String tagDesc) {
        tagStyleType = PRICE_TAG_COMMON;
        this.commonTagImageRes = commonTagImageRes;
        commonTagText = null;
        commonTagIcon = null;
        this.tagDesc = tagDesc;
        setCommonTag();
    }

    /**
     * Only tagStyleType and tagDesc change; the common-tag fields keep their old values, though
     * the super VIP builder does not read them.
     */
    public void setSuperVipTag(String tagDesc) {
        tagStyleType = PRICE_TAG_SUPER_VIP;
        this.tagDesc = tagDesc;
        setSuperVipTag();
    }

    public void setBlackTag(String tagDesc) {
        tagStyleType = PRICE_TAG_BLACK_CARD;
        this.tagDesc = tagDesc;
        setBlackCardTag();
    }

    /**
     * 清除标签
     */
    public void clearTag() {
        tagStyleType = PRICE_TAG_NONE;
        setTagLayout();
    }

    /**
     * 设置现价价格
     *
     * @param salePrice 现价
     * @param unitDesc  价格单位，如：12期/年
     */
    public void setSalePrice(String salePrice, String unitDesc) {
        // Unlike the three-argument overload, this calls the one-argument setText, so it does not
        // pass isSymbolShow or symbolType to the price view.
        this.priceText = salePrice;
        this.priceUnitText = unitDesc;
        tvSalePrice.setText(salePrice);
        setPriceUnit();
    }

    /**
     * 设置现价价格
     *
     * @param salePrice    现价
     * @param unitDesc     价格单位，如：12期/年
     * @param isSymbolShow 是否显示现价货币符号
     */
    public void setSalePrice(String salePrice, String unitDesc, boolean isSymbolShow) {
        this.priceText = salePrice;
        this.priceUnitText = unitDesc;
        this.isSymbolShow = isSymbolShow;
        // The stored priceText is updated as well, so a later setSalePriceSymbolShow redraws with
        // this price.
        tvSalePrice.setText(salePrice, isSymbolShow ? symbolType : 2);

        setPriceUnit();
    }

    /**
     * 设置是否显示现价符号
     *
     * @param isSymbolShow 现价是否显示现价符号
     */
    public void setSalePriceSymbolShow(boolean isSymbolShow) {
        this.isSymbolShow = isSymbolShow;
        // Redraws from the stored priceText; it is null if no price was ever set, either in XML or
        // through a setter.
        tvSalePrice.setText(priceText, isSymbolShow ? symbolType : 2);
    }

    /**
     * 设置现价符号是否大于数值
     */
    public void setSalePriceSymbolBigger(boolean isSymbolBigger) {
        this.isSymbolBigger = isSymbolBigger;
        // Only the flag changes here; how the size switch is applied is left to
        // THDesignPriceTextView.
        tvSalePrice.setSymbolBigger(isSymbolBigger);
    }

    /**
     * 设置现价保留的的小数位数，以及末尾0是否省略
     */
    public void setSalePriceDecimalFormat(int decimalPointNum, boolean omitEndZero) {
        this.decimalPointNum = decimalPointNum;
        this.omitEndZero = omitEndZero;
        // The new format is passed on but the text is not set again here; how existing text reacts
        // depends on THDesignPriceTextView.
        tvSalePrice.setDecimalFormat(decimalPointNum, omitEndZero);
    }

    /**
     * 设置比较价格
     *
     * @param compareDesc           说明文字
     * @param compareText           比较文字
     * @param isCompareTextStrikeOut 比较文字是否有删除线
     */
    public void setComparePrice(String compareDesc, String compareText, boolean isCompareTextStrikeOut) {
        this.compareDesc = compareDesc;
        this.compareText = compareText;
        this.isCompareTextStrikeOut = isCompareTextStrikeOut;
        // Rebuilds the whole compare area, including gap visibility, with the current symbol,
        // colors and sizes.
        setPriceCompare();
    }

    /**
     * 设置尺寸
     *
     * @param biggerTextSize  货币符号大于数值时，该含货币符号的价格文字大小（单位sp）
     * @param normalTextSize 普通含货币符号的价格文字大小（单位sp）
     */
    public void setPriceTextSize(int biggerTextSize, int normalTextSize) {
        // Worked example: 14sp at a scaled density of 1.5 gives 21.0 and stores 21, while 13sp
        // gives 19.5 and the int cast truncates it to 19. Compare and unit sizes are left
        // unchanged.
        this.biggerTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, biggerTextSize, getResources().getDisplayMetrics());
        this.normalTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, normalTextSize, getResources().getDisplayMetrics());
        setPriceView();
    }

    /**
     * 设置价格文字大小
     *
     * @param biggerTextSize  货币符号大于数值时，该含货币符号的价格文字大小（单位sp）
     * @param normalTextSize 普通含货币符号的价格文字大小，同时用于比较文字（单位sp）
     * @param unitTextSize   现价单位、比较文字说明文字大小（单位sp）
     */
    public void setTextSize(int biggerTextSize, int normalTextSize, int unitTextSize) {
        this.biggerTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, biggerTextSize, getResources().getDisplayMetrics());
        this.normalTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, normalTextSize, getResources().getDisplayMetrics());
        this.unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics());
        // Unlike setPriceTextSize, this ties the compare price to the normal size and the compare
        // description to the unit size, then reapplies price, unit and compare.
        this.compareTextSize = this.normalTextSize;
        this.compareDescTextSize = this.unitTextSize;

        setPriceLayout();
    }

    /**
     * 设置价格文字颜色
     *
     * @param priceTextColor   现价文字颜色
     * @param compareTextColor 比较价颜色
     */
    public void setTextColor(@ColorInt int priceTextColor, @ColorInt int compareTextColor) {
        // compareTextRightColor is left as it is, so a nonzero value set earlier keeps overriding
        // compareTextColor on the compare price.
        this.priceTextColor = priceTextColor;
        this.compareTextColor = compareTextColor;
        setPriceLayout();
    }

    public void setTextColor(@ColorInt int priceTextColor, @ColorInt int compareTextColor,@ColorInt int compareTextRightColor) {
        this.priceTextColor = priceTextColor;
        this.compareTextColor = compareTextColor;
        // Passing 0 as compareTextRightColor returns the compare price to compareTextColor.
        this.compareTextRightColor = compareTextRightColor;
        setPriceLayout();
    }

    /**
     * 设置比较文字的大小（对应降价相关的文字）
     *
     * @param compareTextSize     比较文字大小（单位sp）
     * @param compareDescTextSize 比较文字说明文字大小 （单位sp）
     */
    public void setCompareTextSize(int compareTextSize, int compareDescTextSize) {
        // Only the compare area is reapplied. A later setTextSize call overwrites both of these
        // values from the normal and unit sizes.
        this.compareTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, compareTextSize, getResources().getDisplayMetrics());
        this.compareDescTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, compareDescTextSize, getResources().getDisplayMetrics());

        setPriceCompare();
    }

    /**
     * 设置价格单位文字大小
     *
     * @param unitTextSize 单位文字大小 （单位sp）
     */
    public void setUnitTextSize(int unitTextSize) {
        this.unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics());

        setPriceUnit();
    }

    /**
     * 设置要显示的表达货币符号的类型
     *
     * @param priceSymbolFactory 货币符号工厂，默认值{@link DefaultPriceSymbolFactory}
     */
    public void setPriceSymbolFactory(@NonNull PriceSymbolFactory priceSymbolFactory) {
        this.priceSymbolFactory = priceSymbolFactory;
        // The symbol is recomputed from the fixed symbolType, but compare text already on screen
        // keeps the old symbol until setPriceCompare runs again, for example through
        // setComparePrice.
        this.symbol = priceSymbolFactory.getSymbol(this.symbolType);
        if (tvSalePrice != null) {
            this.tvSalePrice.setPriceSymbolFactory(priceSymbolFactory);
        }
    }

    /**
     * 清除现价后自定义view，并将其隐藏
     */
    public void clearCustomAfterPriceView() {
        // Clearing also hides the container, so an empty slot takes no space in the layout.
        llAfterPriceContainer.removeAllViews();
        llAfterPriceContainer.setVisibility(GONE);
    }

    /**
     * 设置现价后的自定义View
     *
     * @param customView 显示在现价后的自定义view
     */
    public void setCustomAfterPriceView(@NonNull View customView) {
        llAfterPriceContainer.removeAllViews();
        // Since the container was just cleared, the custom view is always its only child, which
        // getCustomAfterPriceView relies on.
        llAfterPriceContainer.addView(customView);
        llAfterPriceContainer.setVisibility(VISIBLE);
    }

    /**
     * 获取现价后的自定义view
     *
     * @return 显示在现价后的自定义view
     */
    public View getCustomAfterPriceView() {
        // Returns null when no custom view is set or after clearCustomAfterPriceView.
        return llAfterPriceContainer.getChildCount() > 0 ? llAfterPriceContainer.getChildAt(0) : null;
    }
}
