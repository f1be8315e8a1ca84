/*
 * Renders a price row: a sale price with an optional unit, an optional compare price with its
 * label, and an optional tag strip, all built from XML attributes and later setters. The
 * constructor reads every setting into fields, inflates the layout, then runs the price and tag
 * builders once. Public setters overwrite those fields and rerun only the builder that reads them,
 * so each field is the single source for its view. Tags are rebuilt from scratch on every change
 * by clearing the tag container and adding freshly made child views.
 */
package com.android.tuhukefu.widget;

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
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.kefu.R;

import app.util.ScreenUtils;

/**
 * 价格组件
 */
public class KeFuPriceLayoutView extends FrameLayout {

    /**
     * 不显示
     */
    public static final int PRICE_TAG_NONE = -1;

    /**
     * 普通
     */
    public static final int PRICE_TAG_COMMON = 0;

    /**
     * 黑卡
     */
    public static final int PRICE_TAG_BLACK_CARD = 1;

    /**
     * 超级会员
     */
    public static final int PRICE_TAG_SUPER_VIP = 2;

    /**
     * Colour resource ids, resolved through ContextCompat only when a view is styled; the common
     * tag's left block and its description text reuse the sale price colour id.
     */
    private final int DEFAULT_PRICE_TEXT_COLOR_RES = R.color.ued_red6;
    private final int DEFAULT_COMPARE_TEXT_COLOR_RES = R.color.ued_blackblue7;
    /**
     * Tag text size in sp, applied with COMPLEX_UNIT_SP, so 10 becomes 20 px at a font scale of 2.
     */
    private final int DEFAULT_TAG_TEXT_SIZE = 10;
    private final int DEFAULT_TAG_TEXT_LINE_HEIGHT = 10;

    /**
     * Common tag palette: a solid background for the description cell, plus a red corner image
     * when an icon, image or text block is shown and a pink one when only the description is.
     */
    private final int DEFAULT_TAG_COMMON_BG_COLOR_RES = R.color.ued_red2;
    private final int DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES = DEFAULT_PRICE_TEXT_COLOR_RES;
    private final int DEFAULT_TAG_COMMON_SHARP_ANGLE_RED = R.drawable.price_tag_sharp_angle_red;
    private final int DEFAULT_TAG_COMMON_SHARP_ANGLE_PINK = R.drawable.kefu_price_tag_sharp_angle_pink;
    private final int DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES = DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES;

    /**
     * Super VIP tag resources: the full image is used alone when there is no description, the half
     * image when a description cell follows it.
     */
    private final int DEFAULT_TAG_SUPER_VIP_BG_COLOR_RES = R.color.super_vip_tag_bg;
    private final int DEFAULT_TAG_SUPER_VIP_HALF_IMG_RES = R.drawable.price_tag_img_super_vip_half;
    private final int DEFAULT_TAG_SUPER_VIP_IMG_RES = R.drawable.price_tag_img_super_vip;
    private final int DEFAULT_TAG_SUPER_VIP_SHARP_ANGLE = R.drawable.price_tag_sharp_angle_super_vip;
    private final int DEFAULT_TAG_SUPER_VIP_DESC_TEXT_COLOR_RES = R.color.super_vip_text_color;

    /**
     * Black card tag resources, chosen the same way as the super VIP ones: full image without a
     * description, half image with one.
     */
    private final int DEFAULT_TAG_BLACK_CARD_BG_COLOR_RES = R.color.black_card_tag_bg;
    private final int DEFAULT_TAG_BLACK_CARD_HALF_IMG_RES = R.drawable.price_tag_img_black_card_half;
    private final int DEFAULT_TAG_BLACK_CARD_IMG_RES = R.drawable.price_tag_img_black_card;
    private final int DEFAULT_TAG_BLACK_CARD_SHARP_ANGLE = R.drawable.price_tag_sharp_angle_black_card;
    private final int DEFAULT_TAG_BLACK_CARD_DESC_TEXT_COLOR_RES = R.color.black_card_text_color;

    /**
     * Pixel sizes that need a Context for the dp conversion, so they are final but set in the
     * constructor: 2 dp corners and side padding, and a 14 dp strip height (28 px at density 2).
     */
    private final int DEFAULT_TAG_CORNER;
    private final int DEFAULT_TAG_PADDING;
    private final int DEFAULT_TAG_LAYOUT_HEIGHT;

    /**
     * All text sizes are held in pixels; the sp setters convert before storing.
     */
    private int biggerTextSize, normalTextSize, unitTextSize, compareTextSize, compareDescTextSize;
    private int decimalPointNum;
    private boolean isSymbolShow, omitEndZero, isSymbolBigger, isCompareTextShowSymbol, isCompareTextStrikeOut;
    /**
     * Fixed at construction, so the currency symbol of the price and compare texts cannot change
     * later; only whether it shows can.
     */
    private final int symbolType;
    @ColorInt
    private int priceTextColor, compareTextColor, compareTextRightColor;
    /**
     * Raw strings from attributes or setters; any may be null, which the builders treat as empty.
     */
    private String priceText, priceUnitText, compareDesc, compareText;

    /**
     * Child views looked up by inflateView; every builder assumes they are non-null, so nothing
     * may touch them before inflation.
     */
    private LinearLayout llTagBody;
    private ImageView imgTagSharpAngle;
    private THDesignPriceTextView tvSalePrice;
    private THDesignTextView tvPriceUnit, tvComparePriceDesc, tvComparePrice;

    /**
     * Tag state read by the tag builders; commonTagImageRes of -1 means no image, and tagStyleType
     * holds one of the PRICE_TAG constants.
     */
    private String tagDesc;
    private int tagStyleType;
    private String commonTagIcon;
    private int commonTagImageRes;
    private String commonTagText;

    /**
     * Symbol text derived once from symbolType, used to prefix the compare price.
     */
    private final String symbol;

    public KeFuPriceLayoutView(Context context) {
        this(context, null);
    }

    public KeFuPriceLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: attribute defaults come first, then inflation, then the builders, since
     * the builders read both the fields and the found views.
     */
    public KeFuPriceLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DEFAULT_TAG_CORNER = ScreenUtils.dp2px(context, 2.0F);
        DEFAULT_TAG_PADDING = ScreenUtils.dp2px(context, 2.0F);
        DEFAULT_TAG_LAYOUT_HEIGHT = ScreenUtils.dp2px(context, 14.0F);

        // Attributes come from the THDesignPriceLayoutView styleable even though this class has
        // its own name.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THDesignPriceLayoutView);
        try {
            biggerTextSize = ta.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceBiggerTextSize, 0);
            int defaultNormalTUHUTextSize = ta.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceNormalTUHUTextSize, 0);
            int defaultNormalCNTextSize = ta.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceNormalCNTextSize, 0);
            // Size fallback chain: an explicit size wins, otherwise the shared TUHU or CN size,
            // otherwise 0; the price and compare sizes follow the TUHU size, the unit and compare
            // label follow the CN size.
            normalTextSize = ta.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceNormalTextSize, defaultNormalTUHUTextSize);
            unitTextSize = ta.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceUnitTextSize, defaultNormalCNTextSize);
            compareDescTextSize = ta.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceCompareDescTextSize, defaultNormalCNTextSize);
            compareTextSize = ta.getDimensionPixelSize(R.styleable.THDesignPriceLayoutView_priceCompareTextSize, defaultNormalTUHUTextSize);

            decimalPointNum = ta.getInt(R.styleable.THDesignPriceLayoutView_priceDecimalPointNum, 0);
            omitEndZero = ta.getBoolean(R.styleable.THDesignPriceLayoutView_priceOmitEndZero, true);
            isSymbolBigger = ta.getBoolean(R.styleable.THDesignPriceLayoutView_priceSymbolBigger, false);
            isSymbolShow = ta.getBoolean(R.styleable.THDesignPriceLayoutView_priceShowSymbol, true);
            symbolType = ta.getInt(R.styleable.THDesignPriceLayoutView_priceLayoutSymbolType, 0);
            // Without an attribute the price colour resolves the same red as the common tag's
            // description text.
            priceTextColor = ta.getColor(R.styleable.THDesignPriceLayoutView_priceTextColor, ContextCompat.getColor(context, DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES));

            priceText = ta.getString(R.styleable.THDesignPriceLayoutView_priceText);
            priceUnitText = ta.getString(R.styleable.THDesignPriceLayoutView_priceUnitText);

            compareTextColor = ta.getColor(R.styleable.THDesignPriceLayoutView_priceCompareTextColor, ContextCompat.getColor(context, DEFAULT_COMPARE_TEXT_COLOR_RES));
            // Zero means no separate colour, so the compare price falls back to compareTextColor;
            // a fully transparent colour therefore cannot be chosen here.
            compareTextRightColor = ta.getColor(R.styleable.THDesignPriceLayoutView_priceCompareTextRightColor, 0);
            compareDesc = ta.getString(R.styleable.THDesignPriceLayoutView_priceCompareDesc);
            compareText = ta.getString(R.styleable.THDesignPriceLayoutView_priceCompareText);
            isCompareTextShowSymbol = ta.getBoolean(R.styleable.THDesignPriceLayoutView_priceCompareShowSymbol, true);
            isCompareTextStrikeOut = ta.getBoolean(R.styleable.THDesignPriceLayoutView_priceCompareTextStrikeOut, false);

            // Missing attribute gives PRICE_TAG_NONE, so no tag shows by default.
            tagStyleType = ta.getInt(R.styleable.THDesignPriceLayoutView_priceTagStyleType, PRICE_TAG_NONE);
            commonTagIcon = ta.getString(R.styleable.THDesignPriceLayoutView_priceCommonTagIcon);
            commonTagImageRes = ta.getResourceId(R.styleable.THDesignPriceLayoutView_priceCommonTagImage, -1);
            commonTagText = ta.getString(R.styleable.THDesignPriceLayoutView_priceCommonTagText);

            tagDesc = ta.getString(R.styleable.THDesignPriceLayoutView_priceTagDesc);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            ta.recycle();
        }

        // Must run after symbolType is read; an unknown type yields an empty symbol.
        symbol = getSymbolByType(symbolType);

        inflateView(context);
        setPriceLayout();
        setTagLayout();
    }

    /**
     * @param symbol 0：RMB；1：USD；2：None；3：HKD
     */
    private String getSymbolByType(@THDesignPriceTextView.SymbolType int symbol) {
        // Starts empty so type 2 and any unlisted value both give no symbol; for example type 3
        // returns "HK$".
        String symbolText = "";
        switch (symbol) {
            case 0:
                symbolText = "¥";
                break;
            case 1:
                symbolText = "$";
                break;
            case 2:
                break;
            case 3:
                symbolText = "HK$";
                break;
            default:
                break;
        }
        return symbolText;
    }

    private void inflateView(Context context) {
        // Inflating with this as root attaches the layout to the frame, so rootView is this view
        // itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.kefu_view_mkt_price_property, this);

        llTagBody = rootView.findViewById(R.id.layout_tag_body);
        imgTagSharpAngle = rootView.findViewById(R.id.image_tag_sharp_angle);

        tvSalePrice = rootView.findViewById(R.id.tv_sale_price);
        tvPriceUnit = rootView.findViewById(R.id.tv_price_unit);
        tvComparePriceDesc = rootView.findViewById(R.id.tv_compare_price_desc);
        tvComparePrice = rootView.findViewById(R.id.tv_compare_price);

        // Forces the tag strip to the fixed 14 dp height; setting the same params object again
        // makes the change take effect, and tag children use MATCH_PARENT to fill this height.
        llTagBody.getLayoutParams().height = DEFAULT_TAG_LAYOUT_HEIGHT;
        llTagBody.setLayoutParams(llTagBody.getLayoutParams());
    }

    /**
     * Rebuilds all three price parts from the current fields; used when a change affects more than
     * one of them.
     */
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
        // Passing 2 hides the symbol, matching the no-symbol case of getSymbolByType.
        tvSalePrice.setText(priceText, isSymbolShow ? symbolType : 2);
    }

    private void setPriceUnit() {
        // An empty or null unit hides the view entirely, so it takes no space.
        if (!TextUtils.isEmpty(priceUnitText)) {
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
            tvPriceUnit.setTextColor(priceTextColor);
            tvPriceUnit.setText(priceUnitText);
        } else {
            tvPriceUnit.setVisibility(View.GONE);
        }
    }

    private void setPriceCompare() {
        // The label and the compare price are shown or hidden independently, so a label can appear
        // without a price and the reverse.
        if (!TextUtils.isEmpty(compareDesc)) {
            tvComparePriceDesc.setVisibility(View.VISIBLE);
            tvComparePriceDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, compareDescTextSize);
            tvComparePriceDesc.setTextColor(compareTextColor);
            tvComparePriceDesc.setText(compareDesc);
        } else {
            tvComparePriceDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(compareText)) {
            tvComparePrice.setVisibility(View.VISIBLE);
            tvComparePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, compareTextSize);
            // A non-zero right colour overrides compareTextColor for the price part only; the
            // label always keeps compareTextColor.
            if (compareTextRightColor != 0) {
                tvComparePrice.setTextColor(compareTextRightColor);
            } else {
                tvComparePrice.setTextColor(compareTextColor);
            }

            int leftLength = 0;
            // The prefix is the symbol only when symbols are enabled for the compare text and the
            // symbol is non-empty, otherwise nothing is prefixed.
            String leftText = isCompareTextShowSymbol && !TextUtils.isEmpty(symbol) ? symbol : "";

            String comparePriceText = compareText;
            if (!TextUtils.isEmpty(leftText)) {
                // Avoids a double symbol when the caller already supplied it: "199" becomes
                // "¥199", while "¥199" is left as is.
                if (!comparePriceText.contains(leftText)) {
                    comparePriceText = new StringBuilder().append(leftText).append(comparePriceText).toString();
                }
                // The strike starts after the symbol length in both cases, so for "¥199" only
                // "199" is struck (span 1 to 4).
                leftLength = leftText.length();
            }
            if (isCompareTextStrikeOut) {
                SpannableStringBuilder text = new SpannableStringBuilder(comparePriceText);
                // With no prefix leftLength stays 0 and the whole text is struck through.
                text.setSpan(new StrikethroughSpan(), leftLength, comparePriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvComparePrice.setText(text);
            } else {
                tvComparePrice.setText(comparePriceText);
            }
        } else {
            tvComparePrice.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a two-colour tag background; callers pass the same colour twice, giving a solid fill.
     * The angle picks which corners stay square: 1 squares the right side, 2 squares the top left,
     * 0 rounds top left, top right and bottom right.
     */
    private GradientDrawable getBgDrawable(int startColor, int endColor, int angle) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{startColor, endColor});
        float topLeftRadius = angle == 2 ? 0 : DEFAULT_TAG_CORNER;
        float topRightRadius = angle == 1 ? 0 : DEFAULT_TAG_CORNER;
        float bottomRightRadius = angle == 1 ? 0 : DEFAULT_TAG_CORNER;
        // Radii go in x,y pairs for top left, top right, bottom right and bottom left; the bottom
        // left is always 0, so that corner is square in every case.
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, 0, 0});
        return gradientDrawable;
    }

    private void setTagLayout() {
        // Any value other than the three tag styles falls to the default branch and hides the
        // strip and its corner image.
        switch (tagStyleType) {
            case PRICE_TAG_NONE:
            default:
                llTagBody.removeAllViews();
                llTagBody.setVisibility(View.GONE);
                imgTagSharpAngle.setVisibility(View.GONE);
                break;
            case PRICE_TAG_COMMON:
                setCommonTag();
                break;
            case PRICE_TAG_BLACK_CARD:
                setBlackCardTag();
                break;
            case PRICE_TAG_SUPER_VIP:
                setSuperVipTag();
                break;
        }
    }

    /**
     * Builds the common tag in one of two shapes, and turns into no tag at all when there is no
     * description.
     */
    private void setCommonTag() {
        // clearTag also resets tagStyleType to PRICE_TAG_NONE, so later rebuilds keep the tag
        // hidden until a setter assigns a style again.
        if (TextUtils.isEmpty(tagDesc)) {
            clearTag();
            return;
        }

        // Clearing first makes repeated calls replace the previous tag rather than append to it.
        llTagBody.removeAllViews();
        llTagBody.setVisibility(View.VISIBLE);
        imgTagSharpAngle.setVisibility(View.VISIBLE);
        // True only when there is no text, no icon and no image; then a single pink-cornered
        // description cell with all rounded corners except the bottom left is shown.
        if (!(!TextUtils.isEmpty(commonTagText) || !TextUtils.isEmpty(commonTagIcon) || commonTagImageRes != -1)) {
            imgTagSharpAngle.setImageResource(DEFAULT_TAG_COMMON_SHARP_ANGLE_PINK);
            THDesignTextView textView = new THDesignTextView(getContext());
            textView.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
            textView.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES));
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(tagDesc);
            textView.setBackgroundDrawable(getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES),
                    ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES), 0));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(textView, layoutParams);
        } else {
            // Otherwise the tag is a red left block holding the icon, image and text, followed by
            // the description cell.
            imgTagSharpAngle.setImageResource(DEFAULT_TAG_COMMON_SHARP_ANGLE_RED);
            // Angle 1 squares the block's right side so it joins the description cell flush.
            GradientDrawable leftBgDrawable = getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES),
                    ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_LEFT_BG_COLOR_RES), 1);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setBackground(leftBgDrawable);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The block is added before its children so they land inside it, and before the
            // description so it sits on the left.
            llTagBody.addView(layout, layoutParams);

            // Children are added in a fixed order, icon then image then text; the public setters
            // set only one of them, but attributes can set several at once.
            if (!TextUtils.isEmpty(commonTagIcon)) {
                THDesignIconFontTextView tvIcon = new THDesignIconFontTextView(getContext());
                tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
                tvIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_white));
                tvIcon.setLines(1);

                tvIcon.setText(commonTagIcon);
                tvIcon.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layout.addView(tvIcon, iconParams);
            }
            if (commonTagImageRes != -1) {
                ImageView tvImage = new ImageView(getContext());
                tvImage.setImageResource(commonTagImageRes);
                tvImage.setAdjustViewBounds(true);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Top and bottom margins of 2 dp shrink the image inside the 14 dp strip, and
                // adjustViewBounds keeps its aspect ratio as the height is fixed.
                imageParams.topMargin = DEFAULT_TAG_PADDING;
                imageParams.bottomMargin = DEFAULT_TAG_PADDING;
                layout.addView(tvImage, imageParams);
            }
            if (!TextUtils.isEmpty(commonTagText)) {
                THDesignTextView tvText = new THDesignTextView(getContext());
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
                tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_white));
                tvText.setLines(1);
                tvText.setText(commonTagText);
                tvText.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layout.addView(tvText, textParams);
            }

            THDesignTextView textView = new THDesignTextView(getContext());
            textView.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
            textView.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_DESC_TEXT_COLOR_RES));
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(tagDesc);
            textView.setGravity(Gravity.CENTER);
            // Angle 2 squares the top left so the description meets the left block without a gap
            // in the rounding.
            textView.setBackgroundDrawable(getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES),
                    ContextCompat.getColor(getContext(), DEFAULT_TAG_COMMON_BG_COLOR_RES), 2));
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(textView, descParams);
        }
    }

    /**
     * Unlike the common tag, a black card tag is shown even with an empty description, as the full
     * image alone.
     */
    private void setBlackCardTag() {
        llTagBody.removeAllViews();
        llTagBody.setVisibility(View.VISIBLE);
        imgTagSharpAngle.setVisibility(View.VISIBLE);
        imgTagSharpAngle.setImageResource(DEFAULT_TAG_BLACK_CARD_SHARP_ANGLE);
        // With a description the half image is followed by a text cell whose left corners are
        // square.
        if (TextUtils.isEmpty(tagDesc)) {
            ImageView tvImage = new ImageView(getContext());
            tvImage.setImageResource(DEFAULT_TAG_BLACK_CARD_IMG_RES);
            llTagBody.addView(tvImage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView tvImage = new ImageView(getContext());
            tvImage.setImageResource(DEFAULT_TAG_BLACK_CARD_HALF_IMG_RES);
            llTagBody.addView(tvImage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            THDesignTextView textView = new THDesignTextView(getContext());
            textView.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
            textView.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_BLACK_CARD_DESC_TEXT_COLOR_RES));
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(tagDesc);
            textView.setGravity(Gravity.CENTER);
            // The background uses the black card background color throughout.
            textView.setBackgroundDrawable(getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_BLACK_CARD_BG_COLOR_RES),
                    ContextCompat.getColor(getContext(), DEFAULT_TAG_BLACK_CARD_BG_COLOR_RES), 2));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(textView, layoutParams);
        }
    }

    /**
     * Same construction as the black card tag with the super VIP image, colour and corner
     * resources.
     */
    private void setSuperVipTag() {
        llTagBody.removeAllViews();
        llTagBody.setVisibility(View.VISIBLE);
        imgTagSharpAngle.setVisibility(View.VISIBLE);
        imgTagSharpAngle.setImageResource(DEFAULT_TAG_SUPER_VIP_SHARP_ANGLE);
        if (TextUtils.isEmpty(tagDesc)) {
            ImageView tvImage = new ImageView(getContext());
            tvImage.setImageResource(DEFAULT_TAG_SUPER_VIP_IMG_RES);
            llTagBody.addView(tvImage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView tvImage = new ImageView(getContext());
            tvImage.setImageResource(DEFAULT_TAG_SUPER_VIP_HALF_IMG_RES);
            llTagBody.addView(tvImage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            THDesignTextView textView = new THDesignTextView(getContext());
            textView.setPadding(DEFAULT_TAG_PADDING, 0, DEFAULT_TAG_PADDING, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAG_TEXT_SIZE);
            textView.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_TAG_SUPER_VIP_DESC_TEXT_COLOR_RES));
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(tagDesc);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundDrawable(getBgDrawable(ContextCompat.getColor(getContext(), DEFAULT_TAG_SUPER_VIP_BG_COLOR_RES),
                    ContextCompat.getColor(getContext(), DEFAULT_TAG_SUPER_VIP_BG_COLOR_RES), 2));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            llTagBody.addView(textView, layoutParams);
        }
    }

    /**
     * Resets the style and routes through setTagLayout, which removes the children and hides both
     * tag views.
     */
    public void clearTag() {
        tagStyleType = PRICE_TAG_NONE;
        setTagLayout();
    }

    /**
     * Shows only a description cell: the icon, text and image fields are cleared so setCommonTag
     * takes its pink branch; an empty description hides the tag.
     */
    public void setCommonDescTag(String imgTag) {
        commonTagImageRes = -1;
        commonTagText = null;
        commonTagIcon = null;
        tagStyleType = PRICE_TAG_COMMON;
        tagDesc = imgTag;
        setCommonTag();
    }

    /**
     * Stores the text as either an icon glyph or plain text, never both, and clears the image so
     * the red block holds just that one child.
     */
    public void setCommonTextTag(String text, boolean isIcon, String imgTag) {
        if (isIcon) {
            commonTagIcon = text;
            commonTagText = null;
        } else {
            commonTagIcon = null;
            commonTagText = text;
        }
        commonTagImageRes = -1;
        tagStyleType = PRICE_TAG_COMMON;
        tagDesc = imgTag;
        setCommonTag();
    }

    /**
     * The block holds only the given drawable; passing -1 as the resource leaves no icon, text or
     * image, so the pink description-only shape is used.
     */
    public void setCommonImageTag(@DrawableRes int imgTagRes, String imgTag) {
        commonTagImageRes = imgTagRes;
        commonTagText = null;
        commonTagIcon = null;
        tagStyleType = PRICE_TAG_COMMON;
        tagDesc = imgTag;
        setCommonTag();
    }

    /**
     * Sets the style and description, then rebuilds the black card tag directly.
     */
    public void setBlackTag(String imgTag) {
        tagStyleType = PRICE_TAG_BLACK_CARD;
        tagDesc = imgTag;
        setBlackCardTag();
    }

    /**
     * Calls the private no-argument overload that builds the super VIP tag.
     */
    public void setSuperVipTag(String imgTag) {
        tagStyleType = PRICE_TAG_SUPER_VIP;
        tagDesc = imgTag;
        setSuperVipTag();
    }

    /**
     * The first argument becomes the label and the second the compare price text, which gets the
     * symbol prefix if enabled and missing.
     */
    public void setComparePrice(String compareText, String symbolPrice,
                                boolean isShowMiddleLine) {
        compareDesc = compareText;
        this.compareText = symbolPrice;
        this.isCompareTextStrikeOut = isShowMiddleLine;
        setPriceCompare();
    }

    /**
     * Rebuilds the whole price layout, since the price colour is used by both the price and the
     * unit while the compare colour affects the compare views.
     */
    public void setTextColor(@ColorInt int priceTextColor, @ColorInt int compareTextColor) {
        this.priceTextColor = priceTextColor;
        this.compareTextColor = compareTextColor;
        setPriceLayout();
    }

    /**
     * Passing 0 as the right colour reverts the compare price to compareTextColor.
     */
    public void setTextColor(@ColorInt int priceTextColor, @ColorInt int compareTextColor, @ColorInt int compareTextColor_right) {
        this.priceTextColor = priceTextColor;
        this.compareTextColor = compareTextColor;
        this.compareTextRightColor = compareTextColor_right;
        setPriceLayout();
    }

    /**
     * Converts sp to px and truncates: at a font scale of 3, 12 sp becomes 36 px. The compare
     * price copies the normal size and its label the unit size, replacing any earlier compare
     * sizes.
     */
    public void setTextSize(int isBigger, int isNormal, int isUnit) {
        biggerTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, isBigger, getResources().getDisplayMetrics());
        normalTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, isNormal, getResources().getDisplayMetrics());
        unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, isUnit, getResources().getDisplayMetrics());
        compareDescTextSize = unitTextSize;
        compareTextSize = normalTextSize;
        setPriceLayout();
    }

    /**
     * Only the unit view is restyled; the price and compare views keep their sizes.
     */
    public void setUnitTextSize(int unitTextSize) {
        this.unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics());
        setPriceUnit();
    }

    /**
     * Both values are sp, converted and truncated to whole pixels before the compare views are
     * rebuilt.
     */
    public void setCompareTextSize(int defaultCompareTextSize, int defaultCompareDescSize) {
        compareTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultCompareTextSize, getResources().getDisplayMetrics());
        compareDescTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultCompareDescSize, getResources().getDisplayMetrics());
        setPriceCompare();
    }

    /**
     * Leaves the compare sizes unchanged, unlike setTextSize.
     */
    public void setPriceTextSize(int isBigger, int isNormal) {
        biggerTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, isBigger, getResources().getDisplayMetrics());
        normalTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, isNormal, getResources().getDisplayMetrics());
        setPriceView();
    }

    /**
     * symbolType itself cannot change, so this only toggles between that symbol and none.
     */
    public void setSalePriceSymbolShow(boolean symbolShow) {
        isSymbolShow = symbolShow;
        tvSalePrice.setText(priceText, isSymbolShow ? symbolType : 2);
    }

    /**
     * Updates the field as well as the view so a later setPriceLayout keeps the choice.
     */
    public void setSalePriceSymbolBigger(boolean symbolBigger) {
        isSymbolBigger = symbolBigger;
        tvSalePrice.setSymbolBigger(symbolBigger);
    }

    /**
     * Stored so that later full rebuilds reapply the same decimal format.
     */
    public void setSalePriceDecimalFormat(int decimalPointNum, boolean omitEndZero) {
        this.decimalPointNum = decimalPointNum;
        this.omitEndZero = omitEndZero;
        tvSalePrice.setDecimalFormat(decimalPointNum, omitEndZero);
    }

    /**
     * Uses the one-argument setText on the price view, so the symbol choice is left to that view
     * rather than passed from isSymbolShow.
     */
    public void setSalePrice(String symbolPrice, String priceUnit) {
        priceText = symbolPrice;
        priceUnitText = priceUnit;
        tvSalePrice.setText(priceText);
        setPriceUnit();
    }

    /**
     * Also updates isSymbolShow so later rebuilds keep the same symbol choice.
     */
    public void setSalePrice(String symbolPrice, String priceUnit, boolean isShowSymbol) {
        priceText = symbolPrice;
        priceUnitText = priceUnit;
        isSymbolShow = isShowSymbol;
        tvSalePrice.setText(priceText, isShowSymbol ? symbolType : 2);
        setPriceUnit();
    }
}
