/*
 * Builds a small horizontal label in one of six fixed layouts, chosen once from the XML attribute
 * tagStyleType. The constructor reads every attribute into fields, turns any supplied background
 * drawables into rounded GradientDrawables, creates the inner LinearLayout mBody, and then runs
 * exactly one style builder that fills mBody with image, icon-font and text views. The public
 * setters update the stored field and then restyle whichever child views that style created; views
 * a style never built stay null, so the setters use null checks or the style type to decide what
 * to touch. Changing the style after construction is not supported, because the view tree is built
 * once.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.view.RoundCircleDrawable;

import app.util.ScreenUtils;

/**
 * 标签类（提供六套基础样式）
 * 1.图片样式 {@link StyleType#imageStyle}
 * 2.主要样式 {@link StyleType#primaryStyle}
 * 3.双色样式 {@link StyleType#doubleTxtStyle}
 * 4.描边样式 {@link StyleType#strokeStyle}
 * 5.混合样式 {@link StyleType#doubleMixStyle}
 * 6.优惠券样式 {@link StyleType#couponStyle}
 * 二次开发请自行添加相关属性实现
 **/
public class THDesignTagView extends FrameLayout {

    /**
     * These initializers run after the FrameLayout super constructor returns, so getContext() is
     * already usable here; each value is a dp size converted once to whole pixels.
     */
    private final int PADDING_LEFT = ScreenUtils.dp2px(getContext(), 2);
    private final int PADDING_RIGHT = ScreenUtils.dp2px(getContext(), 2);
    private final int DEFAULT_CORNER = ScreenUtils.dp2px(getContext(), 2);
    private final int DEFAULT_STROKE_WIDTH = ScreenUtils.dp2px(getContext(), 0.5f);

    /**
     * 默认主色
     **/
    private final int DEFAULT_COLOR = ContextCompat.getColor(getContext(), R.color.ued_red6);
    /**
     * 默认浅主色
     **/
    private final int DEFAULT_BG_RIGHT_COLOR = ContextCompat.getColor(getContext(), R.color.ued_red2);
    /**
     * 默认无边框颜色
     **/
    private final int DEFAULT_BORDER_RIGHT_COLOR = 0;

    /**
     * Read once in the constructor and never reassigned; initView and several setters branch on it
     * to know which child views exist.
     */
    @StyleType
    private int tagStyleType;
    /**
     * Only compared against smallSize, so any other value gets the large text sizes and the 15dp
     * height.
     */
    @SizeType
    private int tagSizeType;
    /**
     * 图片资源
     **/
    private int imgRes;
    /**
     * 图标内容，使用图标字体，所以自定义 Icon 是一个string的值
     **/
    private String mIcon;
    /**
     * "主要样式、描边样式 & 优惠券样式"专用文案字段
     **/
    private String text;
    /**
     * "双色文字样式"左文案
     **/
    private String textLeft;
    /**
     * "双色文字样式/混合样式"右文案
     **/
    private String textRight;

    /**
     * "主要样式/描边样式"文案字体颜色
     **/
    private int textColor;
    /**
     * "双色文字样式"左侧文案字体颜色
     **/
    private int textColorLeft;
    /**
     * "双色文字/混合样式"样式右侧文案字体颜色
     **/
    private int textColorRight;

    /**
     * "描边样式"标签描边色
     **/
    private int tagStrokeColor;

    /**
     * "主要样式"背景色
     **/
    private int tagBgColor;
    /**
     * "双色文字/混合样式"样式左背景色
     **/
    private int tagBgColorLeft;
    /**
     * "双色文字/混合样式"样式右背景色
     **/
    private int tagBgColorRight;
    /**
     * "双色文字/混合样式"样式右边框色
     **/
    private int tagBorderColorRight;

    /**
     * "主要样式"背景渐变色
     **/
    private GradientDrawable tagBgGradient;
    /**
     * "双色文字/混合样式"样式左背景渐变色
     **/
    private GradientDrawable tagBgGradientLeft;
    /**
     * "双色文字/混合样式"样式右背景渐变色
     **/
    private GradientDrawable tagBgGradientRight;
    /**
     * 是否选中
     */
    private boolean couponSelect;

    /**
     * 六种样式，如下
     */
    @IntDef({
            // The numeric values are the ones stored in the tagStyleType attribute; the order of
            // this list has no effect on them.
            StyleType.primaryStyle,
            StyleType.imageStyle,
            StyleType.doubleTxtStyle,
            StyleType.doubleMixStyle,
            StyleType.strokeStyle,
            StyleType.couponStyle})
    public @interface StyleType {
        /**
         * 主要样式
         */
        int primaryStyle = 0;
        /**
         * 图片样式
         */
        int imageStyle = 1;

        /**
         * 双色混合样式
         */
        int doubleMixStyle = 2;
        /**
         * 描边样式
         */
        int strokeStyle = 3;
        /**
         * 优惠券样式
         */
        int couponStyle = 4;
        /**
         * 双色文字
         */
        int doubleTxtStyle = 5;

    }

    /**
     * 两种尺寸大小
     */
    @IntDef({
            // The values 13 and 15 are not used as sizes directly; the code only tests equality
            // with smallSize and then picks its own dp and sp sizes.
            SizeType.smallSize,
            SizeType.largeSize})

    public @interface SizeType {
        /**
         * 尺寸小的标签
         */
        int smallSize = 13;

        /**
         * 尺寸大的标签
         */
        int largeSize = 15;
    }

    /**
     * Sole direct child of this FrameLayout; every style builder adds its views into it and some
     * styles also paint its background.
     */
    private LinearLayout mBody;
    /**
     * Created only by the mixed style, where it holds the left image and icon over the left
     * background.
     */
    private RelativeLayout mDoubleMixLeftBody;
    /**
     * Main text view for the primary, stroke and coupon styles; null in the others, which makes
     * setText and setTextColor do nothing.
     */
    private THDesignTextView mTvText;
    /**
     * Right-hand text for the double-text and mixed styles; the right background setters restyle
     * this view.
     */
    private THDesignTextView mTvTextRight;
    /**
     * Exists only in the double-text style, so the left background setters fall back to
     * mDoubleMixLeftBody when it is null.
     */
    private THDesignTextView mTvTextLeft;
    /**
     * Holds the selection tick in the coupon style and the icon-font glyph in the primary and
     * mixed styles.
     */
    private THDesignIconFontTextView mTvIcon;
    /**
     * Set only by the image style; setImageRes uses a null value here to ignore calls made on
     * other styles.
     */
    private ImageView mImg;
    /**
     * Used by both the primary and mixed styles for the optional leading image.
     */
    private ImageView mImgDoubleLeft;

    /**
     * Code-only construction passes no attributes, so every field falls back to its default and
     * the primary style is built.
     */
    public THDesignTagView(Context context) {
        this(context, null);
    }

    /**
     * Passes 0 as the default style attribute, so only values written on the tag itself or in its
     * style apply.
     */
    public THDesignTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The steps run in a fixed order: read attributes, recycle the array, convert the gradients,
     * create mBody, then build the chosen style.
     */
    public THDesignTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White is the default for the primary text and the double-text left text, both of which
        // sit on a solid main-colour background.
        int tagBgColorWhite = ContextCompat.getColor(context, R.color.ued_white);
        // The TypedArray must be recycled, which the finally block guarantees even if a read
        // throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignTagView);
        Drawable tempTagBgGradient;
        Drawable tempTagBgGradientLeft;
        Drawable tempTagBgGradientRight;
        try {
            // Read first because the default text colour a few lines below depends on it.
            tagStyleType = typedArray.getInt(R.styleable.THDesignTagView_tagStyleType, StyleType.primaryStyle);
            tagSizeType = typedArray.getInt(R.styleable.THDesignTagView_tagSizeType, SizeType.smallSize);
            // -1 is the sentinel for no image; every style builder and setImageRes test for it to
            // hide the image view.
            imgRes = typedArray.getResourceId(R.styleable.THDesignTagView_tagImage, -1);
            text = typedArray.getString(R.styleable.THDesignTagView_tagText);
            textLeft = typedArray.getString(R.styleable.THDesignTagView_tagTextLeft);
            textRight = typedArray.getString(R.styleable.THDesignTagView_tagTextRight);
            // Style decides the default text colour: white in the primary style, where the text
            // sits on a red fill, and the main red in all other styles, where it sits on a light
            // or outlined background.
            textColor = typedArray.getColor(R.styleable.THDesignTagView_tagTextColor,
                    tagStyleType == StyleType.primaryStyle ? tagBgColorWhite : DEFAULT_COLOR);
            textColorLeft = typedArray.getColor(R.styleable.THDesignTagView_tagTextColorLeft, tagBgColorWhite);
            textColorRight = typedArray.getColor(R.styleable.THDesignTagView_tagTextColorRight, DEFAULT_COLOR);
            tagStrokeColor = typedArray.getColor(R.styleable.THDesignTagView_tagStrokeColor, DEFAULT_COLOR);
            tagBgColor = typedArray.getColor(R.styleable.THDesignTagView_tagBgColor, DEFAULT_COLOR);
            tagBgColorLeft = typedArray.getColor(R.styleable.THDesignTagView_tagBgColorLeft, DEFAULT_COLOR);
            tagBgColorRight = typedArray.getColor(R.styleable.THDesignTagView_tagBgColorRight, DEFAULT_BG_RIGHT_COLOR);
            // 0 means no right border; getDrawableByColor adds a stroke only for a non-zero
            // colour.
            tagBorderColorRight = typedArray.getColor(R.styleable.THDesignTagView_tagBorderColorRight, DEFAULT_BORDER_RIGHT_COLOR);
            // These three drawables are kept as plain Drawables here and converted only after the
            // array is recycled.
            tempTagBgGradient = typedArray.getDrawable(R.styleable.THDesignTagView_tagBgGradient);
            tempTagBgGradientLeft = typedArray.getDrawable(R.styleable.THDesignTagView_tagBgGradientLeft);
            tempTagBgGradientRight = typedArray.getDrawable(R.styleable.THDesignTagView_tagBgGradientRight);
            mIcon = typedArray.getString(R.styleable.THDesignTagView_tagIcon);
            // Starting state of the coupon tick; setCouponSelect can change it later.
            couponSelect = typedArray.getBoolean(R.styleable.THDesignTagView_couponSelect, false);
        } finally {
            // After recycling, the array must not be read again, so every attribute is copied into
            // a field or local above.
            typedArray.recycle();
        }
        // Type 0 rounds all four corners, 1 the left side only and 2 the right side only, matching
        // where each background is drawn. This step must follow the read of tagBgColor, because a
        // non-gradient drawable is replaced by a fill of that colour.
        tagBgGradient = getGradientDrawable(tempTagBgGradient, 0);
        tagBgGradientLeft = getGradientDrawable(tempTagBgGradientLeft, 1);
        tagBgGradientRight = getGradientDrawable(tempTagBgGradientRight, 2);
        // mBody must exist before initView, since every style builder adds its children to it.
        initContainer(context);
        initView(context);
    }

    /**
     * 将背景转换为 GradientDrawable 并按类型设置圆角
     *
     * @param drawableBg drawable
     * @param type       corners 类型 （0-四角圆角 1-最左侧圆角 2-最右侧圆角）
     * @return GradientDrawable
     */
    private GradientDrawable getGradientDrawable(Drawable drawableBg, int type) {
        // A null result makes callers fall back to getDrawableByColor or, in the gradient setters,
        // clear the background.
        if (drawableBg == null) {
            return null;
        } else {
            GradientDrawable result;
            if (drawableBg instanceof GradientDrawable) {
                // mutate() gives this drawable its own state, so changing its corner radii does
                // not affect other users of the same resource.
                result = (GradientDrawable) drawableBg.mutate();
            } else {
                // 非 GradientDrawable 时使用"主要样式"背景色
                result = new GradientDrawable();
                result.setColor(tagBgColor);
            }

            // 处理下 corners ，体验更佳
            float leftTopRadius = type == 2 ? 0 : DEFAULT_CORNER;
            // The right corners are squared for type 1 and the left corners for type 2, so a left
            // piece and a right piece placed side by side form one rounded pill; type 0 keeps all
            // four corners at DEFAULT_CORNER.
            float rightTopRadius = type == 1 ? 0 : DEFAULT_CORNER;
            float rightBottomRadius = type == 1 ? 0 : DEFAULT_CORNER;
            float leftBottomRadius = type == 2 ? 0 : DEFAULT_CORNER;
            // GradientDrawable expects x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, which is why each value appears twice.
            result.setCornerRadii(new float[]{
                    leftTopRadius, leftTopRadius,
                    rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius,
                    leftBottomRadius, leftBottomRadius
            });
            // The existing drawable is returned after being mutated and given new corners, not
            // copied.
            return result;
        }
    }

    /**
     * Builds a plain colour background with the same corner scheme as getGradientDrawable; type
     * also picks which stored colour fills it. The context argument is not read.
     */
    private GradientDrawable getDrawableByColor(Context context, int type) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 处理下 corners ，体验更佳
        float leftTopRadius = type == 2 ? 0 : DEFAULT_CORNER;
        float rightTopRadius = type == 1 ? 0 : DEFAULT_CORNER;
        float rightBottomRadius = type == 1 ? 0 : DEFAULT_CORNER;
        float leftBottomRadius = type == 2 ? 0 : DEFAULT_CORNER;
        gradientDrawable.setCornerRadii(new float[]{
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius
        });
        // Colour by type: 0 uses the primary background, 1 the left colour, and any other value
        // the right colour.
        if (type == 0) {
            gradientDrawable.setColor(tagBgColor);
        } else if (type == 1) {
            gradientDrawable.setColor(tagBgColorLeft);
        } else {
            gradientDrawable.setColor(tagBgColorRight);
            // The right piece gets a 1-pixel border only when tagBorderColorRight is non-zero, so
            // the default 0 draws no outline.
            if (tagBorderColorRight != 0) {
                gradientDrawable.setStroke(1, tagBorderColorRight);
            }
        }
        return gradientDrawable;
    }

    /**
     * Used only by the stroke style and setTagStrokeColor; the fill stays transparent, so only the
     * outline in tagStrokeColor shows.
     */
    private GradientDrawable getDrawableStroke(Context context) {
        GradientDrawable drawableStroke = new GradientDrawable();
        drawableStroke.setCornerRadius(DEFAULT_CORNER);
        drawableStroke.setStroke(DEFAULT_STROKE_WIDTH, tagStrokeColor);
        return drawableStroke;
    }

    /**
     * Height is fixed while width wraps content: coupons are 18dp tall, other styles 13dp (small)
     * or 15dp (large). Children that use MATCH_PARENT height take this value.
     */
    private void initContainer(Context context) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (tagStyleType == StyleType.couponStyle) {
            lp.height = ScreenUtils.dp2px(context, 18);
        } else {
            lp.height = tagSizeType == SizeType.smallSize ? ScreenUtils.dp2px(context, 13) : ScreenUtils.dp2px(context, 15);
        }
        mBody = new LinearLayout(getContext());
        mBody.setLayoutParams(lp);
        // Centres children vertically, since most children wrap their height inside the
        // fixed-height body.
        mBody.setGravity(Gravity.CENTER_VERTICAL);
        mBody.setLayoutParams(lp);
        // Added as the first and only direct child; later code reaches children through mBody, not
        // through this FrameLayout.
        addView(mBody);
    }

    /**
     * Exactly one builder runs; a style value outside the six constants leaves mBody empty.
     */
    private void initView(Context context) {
        if (tagStyleType == StyleType.imageStyle) {
            initImageStyle(context);
        } else if (tagStyleType == StyleType.primaryStyle) {
            initPrimaryStyle(context);
        } else if (tagStyleType == StyleType.doubleTxtStyle) {
            initDoubleTxtStyle(context);
        } else if (tagStyleType == StyleType.doubleMixStyle) {
            initDoubleMixStyle(context);
        } else if (tagStyleType == StyleType.strokeStyle) {
            initStrokeStyle(context);
        } else if (tagStyleType == StyleType.couponStyle) {
            initCouponStyle(context);
        }
    }

    /**
     * 优惠券样式
     *
     * @param context context
     */
    private void initCouponStyle(Context context) {
        // The RelativeLayout fills mBody's 18dp height, so its vertically centred children are
        // centred within the coupon.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(lp2);
        mBody.addView(relativeLayout);
        //左侧
        ImageView imageViewLeft = new ImageView(context);
        // The id lets the tick and the right background be placed to the right of this 4dp-wide
        // left edge.
        imageViewLeft.setId(R.id.coupon_bg_left);
        imageViewLeft.setBackgroundResource(R.drawable.icon_tag_coupon_left);
        relativeLayout.addView(imageViewLeft);
        // addView without params gives this child RelativeLayout.LayoutParams, so the cast holds;
        // the same applies to the later casts in this method.
        RelativeLayout.LayoutParams imageParamsLeft = (RelativeLayout.LayoutParams) imageViewLeft.getLayoutParams();
        imageParamsLeft.width = ScreenUtils.dp2px(context, 4);

        //右侧
        ImageView imageView = new ImageView(context);
        // Added before the tick and the text, so it is drawn beneath them; its width is set later
        // by anchoring it to the text.
        imageView.setBackgroundResource(R.drawable.icon_tag_coupon_right);
        relativeLayout.addView(imageView);

        //选中
        mTvIcon = new THDesignIconFontTextView(context);
        mTvIcon.setId(R.id.coupon_icon_select);
        // Visibility follows couponSelect; the glyph comes from a fixed icon-font string.
        if (couponSelect) {
            mTvIcon.setVisibility(View.VISIBLE);
        } else {
            mTvIcon.setVisibility(View.GONE);
        }
        mTvIcon.setText(context.getResources().getString(R.string.icon_font_select));
        mTvIcon.setTextSize(10);
        mTvIcon.setTextColor(context.getResources().getColor(R.color.ued_red6));
        relativeLayout.addView(mTvIcon);
        RelativeLayout.LayoutParams lpIconSelect = (RelativeLayout.LayoutParams) mTvIcon.getLayoutParams();
        lpIconSelect.setMargins(PADDING_LEFT, 0, 0, 0);
        // Placed to the right of the 4dp left edge with a 2dp margin.
        lpIconSelect.addRule(RelativeLayout.RIGHT_OF, imageViewLeft.getId());
        lpIconSelect.addRule(RelativeLayout.CENTER_VERTICAL);

        //文字
        mTvText = new THDesignTextView(context);
        mTvText.setId(R.id.coupon_txt);
        // Empty or null text hides the view; setText can later change the words but never changes
        // this visibility.
        if (!TextUtils.isEmpty(text)) {
            mTvText.setVisibility(View.VISIBLE);
            mTvText.setText(text);
        } else {
            mTvText.setVisibility(View.GONE);
        }
        mTvText.setTextSize(10);
        mTvText.setFontWeight(Typeface.BOLD);
        mTvText.setLineHeightDp(14);
        mTvText.setTextColor(context.getResources().getColor(R.color.ued_red6));
        // The 4dp right padding leaves room before the right edge image ends.
        mTvText.setPadding(PADDING_RIGHT, 0, ScreenUtils.dp2px(context, 4), 0);
        relativeLayout.addView(mTvText);
        RelativeLayout.LayoutParams lpText = (RelativeLayout.LayoutParams) mTvText.getLayoutParams();
        // The text sits after the tick, so showing the tick shifts the text to the right.
        lpText.addRule(RelativeLayout.RIGHT_OF, mTvIcon.getId());
        lpText.addRule(RelativeLayout.CENTER_VERTICAL);

        //右侧
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Its rules are set only now because ALIGN_END needs mTvText's id. The right background
        // spans from the left edge to the end of the text, so it grows with the text length.
        imageParams.addRule(RelativeLayout.RIGHT_OF, imageViewLeft.getId());
        imageParams.addRule(RelativeLayout.ALIGN_END, mTvText.getId());
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * 描边样式
     *
     * @param context
     */
    private void initStrokeStyle(Context context) {
        // One text view on a transparent body with a rounded outline; the 2dp side padding keeps
        // the text off the stroke.
        mBody.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        mBody.setBackground(getDrawableStroke(context));
        mTvText = new THDesignTextView(context);
        if (!TextUtils.isEmpty(text)) {
            mTvText.setVisibility(View.VISIBLE);
            mTvText.setText(text);
        } else {
            mTvText.setVisibility(View.GONE);
        }
        // Small tags use 9 and large tags 10 for the text size.
        mTvText.setTextSize(tagSizeType == SizeType.smallSize ? 9 : 10);
        mTvText.setLineHeightDp(10);
        mTvText.setTextColor(textColor);
        mBody.addView(mTvText);
    }

    /**
     * 双色混合样式
     *
     * @param context
     */
    private void initDoubleMixStyle(Context context) {
        // The left part is a RelativeLayout on the left-rounded background (type 1); the right
        // part is a text view on the right-rounded background (type 2), so together they read as
        // one pill.
        mDoubleMixLeftBody = new RelativeLayout(context);
        mDoubleMixLeftBody.setBackground(tagBgGradientLeft == null ? getDrawableByColor(getContext(), 1) : tagBgGradientLeft);
        LinearLayout.LayoutParams lpMixBody = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mDoubleMixLeftBody.setLayoutParams(lpMixBody);
        mDoubleMixLeftBody.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        mBody.addView(mDoubleMixLeftBody);
        mImgDoubleLeft = new ImageView(context);
        // Image and icon-font are both centred vertically with no rule between them, so if both
        // are present they overlap at the left of this container.
        if (imgRes == -1) {
            mImgDoubleLeft.setVisibility(View.GONE);
        } else {
            mImgDoubleLeft.setVisibility(View.VISIBLE);
            mImgDoubleLeft.setBackgroundResource(imgRes);
        }
        mDoubleMixLeftBody.addView(mImgDoubleLeft);
        RelativeLayout.LayoutParams lpImg = (RelativeLayout.LayoutParams) mImgDoubleLeft.getLayoutParams();
        lpImg.addRule(RelativeLayout.CENTER_VERTICAL);


        mTvIcon = new THDesignIconFontTextView(context);
        if (!TextUtils.isEmpty(mIcon)) {
            mTvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setText(mIcon);
        } else {
            mTvIcon.setVisibility(View.GONE);
        }

        // Icons use 10sp for small and 12sp for large tags, one step larger than the text.
        mTvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSizeType == SizeType.smallSize ? 10 : 12);
        mTvIcon.setTextColor(context.getResources().getColor(R.color.ued_white));
        mDoubleMixLeftBody.addView(mTvIcon);
        RelativeLayout.LayoutParams lpIcon = (RelativeLayout.LayoutParams) mTvIcon.getLayoutParams();
        lpIcon.addRule(RelativeLayout.CENTER_VERTICAL);

        mTvTextRight = new THDesignTextView(context);
        if (TextUtils.isEmpty(textRight)) {
            mTvTextRight.setVisibility(View.GONE);
        } else {
            mTvTextRight.setVisibility(View.VISIBLE);
            mTvTextRight.setText(textRight);
        }
        mTvTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSizeType == SizeType.smallSize ? 9 : 10);
        mTvTextRight.setTextColor(textColorRight);
        // A gradient supplied in XML takes priority; otherwise a colour drawable with the optional
        // right border is built.
        mTvTextRight.setBackground(tagBgGradientRight == null ? getDrawableByColor(context, 2) : tagBgGradientRight);
        mTvTextRight.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mTvTextRight.setLayoutParams(lpRight);
        // The view fills the body height through MATCH_PARENT, so centring the gravity keeps the
        // text in the middle of the right background.
        mTvTextRight.setGravity(Gravity.CENTER_VERTICAL);
        mBody.addView(mTvTextRight);
    }

    /**
     * 双色文字样式
     */
    private void initDoubleTxtStyle(Context context) {
        // This one params object is shared by both text views, so changing its fields later would
        // change both.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mTvTextLeft = new THDesignTextView(context);
        // Either side hides when its text is empty, leaving the other side's background with its
        // inner corners square.
        if (TextUtils.isEmpty(textLeft)) {
            mTvTextLeft.setVisibility(View.GONE);
        } else {
            mTvTextLeft.setVisibility(View.VISIBLE);
            mTvTextLeft.setText(textLeft);
        }
        mTvTextLeft.setGravity(Gravity.CENTER_VERTICAL);
        mTvTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSizeType == SizeType.smallSize ? 9 : 10);
        // The line height matches the text size (9 or 10), which keeps the glyphs centred in the
        // short tag.
        mTvTextLeft.setLineHeightDp(tagSizeType == SizeType.smallSize ? 9 : 10);
        mTvTextLeft.setTextColor(textColorLeft);
        // A gradient from XML takes priority; otherwise the left colour is filled with the
        // left-rounded corners of type 1.
        mTvTextLeft.setBackground(tagBgGradientLeft == null ? getDrawableByColor(context, 1) : tagBgGradientLeft);
        mTvTextLeft.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        mTvTextLeft.setLayoutParams(lp);
        mBody.addView(mTvTextLeft);

        mTvTextRight = new THDesignTextView(context);
        if (TextUtils.isEmpty(textRight)) {
            mTvTextRight.setVisibility(View.GONE);
        } else {
            mTvTextRight.setVisibility(View.VISIBLE);
            mTvTextRight.setText(textRight);
        }
        mTvTextRight.setGravity(Gravity.CENTER_VERTICAL);
        mTvTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSizeType == SizeType.smallSize ? 9 : 10);
        mTvTextRight.setLineHeightDp(tagSizeType == SizeType.smallSize ? 9 : 10);
        mTvTextRight.setTextColor(textColorRight);
        // The right background comes from the same choice, with the right-rounded corners of type
        // 2 and the optional border.
        mTvTextRight.setBackground(tagBgGradientRight == null ? getDrawableByColor(context, 2) : tagBgGradientRight);
        mTvTextRight.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        mTvTextRight.setLayoutParams(lp);
        mBody.addView(mTvTextRight);
    }

    /**
     * 主要样式
     *
     * @param context
     */
    private void initPrimaryStyle(Context context) {
        // The body itself carries the fill: an all-rounded gradient from XML if one was given,
        // otherwise tagBgColor.
        mBody.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        if (tagBgGradient == null) {
            mBody.setBackground(getDrawableByColor(getContext(), 0));
        } else {
            mBody.setBackground(tagBgGradient);
        }
        //带图片全包裹的框
        RelativeLayout rl = new RelativeLayout(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        rl.setLayoutParams(lp2);
        mBody.addView(rl);
        mImgDoubleLeft = new ImageView(context);
        if (imgRes == -1) {
            mImgDoubleLeft.setVisibility(View.GONE);
        } else {
            mImgDoubleLeft.setVisibility(View.VISIBLE);
            mImgDoubleLeft.setBackgroundResource(imgRes);
        }
        rl.addView(mImgDoubleLeft);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) mImgDoubleLeft.getLayoutParams();
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        // A 1dp end margin separates the image from whatever follows; the icon gets the same gap
        // below.
        lp3.setMarginEnd(ScreenUtils.dp2px(getContext(), 1));

        mTvIcon = new THDesignIconFontTextView(context);
        if (!TextUtils.isEmpty(mIcon)) {
            mTvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setText(mIcon);
        } else {
            mTvIcon.setVisibility(View.GONE);
        }
        // Size is given in sp explicitly; small tags get 10 and large tags 12.
        mTvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSizeType == SizeType.smallSize ? 10 : 12);
        mTvIcon.setTextColor(context.getResources().getColor(R.color.ued_white));
        mBody.addView(mTvIcon);
        LinearLayout.LayoutParams lpIcon2 = (LinearLayout.LayoutParams) mTvIcon.getLayoutParams();
        lpIcon2.setMarginEnd(ScreenUtils.dp2px(getContext(), 1));

        mTvText = new THDesignTextView(context);
        if (!TextUtils.isEmpty(text)) {
            mTvText.setVisibility(View.VISIBLE);
            mTvText.setText(text);
        } else {
            mTvText.setVisibility(View.GONE);
        }
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSizeType == SizeType.smallSize ? 9 : 10);
        // A fixed 10dp line height is used for both sizes, unlike the double-text style.
        mTvText.setLineHeightDp(10);
        mTvText.setTextColor(textColor);
        mBody.addView(mTvText);
    }

    /**
     * 图片样式
     *
     * @param context
     */
    private void initImageStyle(Context context) {
        // FIT_XY stretches the drawable to the view bounds; the bitmap is pre-scaled below, so
        // little further stretching happens.
        mImg = new ImageView(context);
        mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mImg.setLayoutParams(lp1);
        mBody.addView(mImg);
        // The bitmap is scaled to the tag height in pixels (13dp or 15dp) and wrapped in a
        // drawable with a 2dp corner radius.
        if (imgRes != -1) {
            mImg.setVisibility(View.VISIBLE);
            Bitmap b = BitmapFactory.decodeResource(getResources(), imgRes);
            int realHeight = tagSizeType == SizeType.smallSize ? ScreenUtils.dp2px(context, 13) : ScreenUtils.dp2px(context, 15);
            RoundCircleDrawable circleDrawable = new RoundCircleDrawable(zoomBitMap(b, realHeight));
            circleDrawable.radius = ScreenUtils.dp2px(getContext(), 2);
            mImg.setImageDrawable(circleDrawable);
        } else {
            mImg.setVisibility(View.GONE);
        }
    }

    /**
     * Scales both axes by realHeight / bitmapHeight, which keeps the aspect ratio. For example, a
     * 60x30 bitmap with realHeight 39 gives a factor of 1.3 and a 78x39 result.
     */
    private Bitmap zoomBitMap(Bitmap bitmap, int realHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scalWidth = ((float) realHeight / bitmapHeight);
        matrix.postScale(scalWidth, scalWidth);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * 设置优惠券是否选中
     */
    public void setCouponSelect(boolean couponSelect) {
        // The value is stored even if no view exists. In the primary and mixed styles mTvIcon is
        // the icon-font view, so this call shows or hides that glyph instead.
        this.couponSelect = couponSelect;
        if (mTvIcon != null) {
            mTvIcon.setVisibility(couponSelect ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * [图片样式] 设置图片资源
     */
    public void setImageRes(int imgRes) {
        // mImg is non-null only in the image style, so calls made in other styles are ignored. The
        // call removes the current ImageView and rebuilds it through initImageStyle, which adds a
        // new ImageView to mBody.
        if (mImg == null) return;

        // Setting -1 rebuilds a hidden view, because initImageStyle treats -1 as no image.
        this.imgRes = imgRes;
        mBody.removeView(mImg);
        initImageStyle(getContext());
    }

    /**
     * [主要样式] 设置背景色
     */
    public void setTagBgColor(@ColorInt int tagBgColor) {
        // Replaces any gradient background in the primary style with a plain fill of the new
        // colour; in other styles only the field changes.
        this.tagBgColor = tagBgColor;
        if (tagStyleType == StyleType.primaryStyle) {
            mBody.setBackground(getDrawableByColor(getContext(), 0));
        }
    }

    /**
     * [双色文字/混合样式] 左背景色
     */
    public void setTagBgColorLeft(@ColorInt int tagBgColorLeft) {
        // The double-text left view is checked first; in the mixed style that view is null, so the
        // left container gets the new fill.
        this.tagBgColorLeft = tagBgColorLeft;
        if (mTvTextLeft != null) {
            mTvTextLeft.setBackground(getDrawableByColor(getContext(), 1));
        } else if (mDoubleMixLeftBody != null) {
            mDoubleMixLeftBody.setBackground(getDrawableByColor(getContext(), 1));
        }
    }

    /**
     * [双色文字/混合样式] 右背景色
     */
    public void setTagBgColorRight(@ColorInt int tagBgColorRight) {
        // Also resets the right border to none, so a border set earlier disappears;
        // setTagColorRight keeps one.
        this.tagBgColorRight = tagBgColorRight;
        this.tagBorderColorRight = DEFAULT_BORDER_RIGHT_COLOR;
        if (mTvTextRight != null) {
            mTvTextRight.setBackground(getDrawableByColor(getContext(), 2));
        }
    }

    /**
     * [主要样式] 背景渐变色
     */
    public void setTagBgGradient(GradientDrawable tagBgGradient) {
        // The check compares against the stored, already converted drawable, so the same caller
        // object can still pass this check and be processed again.
        if (this.tagBgGradient == tagBgGradient) return;

        this.tagBgGradient = tagBgGradient;
        // The stored value is the mutated copy with all corners rounded; passing null stores null
        // and, in the primary style, clears the body background.
        this.tagBgGradient = getGradientDrawable(tagBgGradient, 0);
        if (tagStyleType == StyleType.primaryStyle) {
            mBody.setBackground(this.tagBgGradient);
        }
    }

    /**
     * [双色文字/混合样式] 左背景渐变色
     */
    public void setTagBgGradientLeft(GradientDrawable tagBgGradientLeft) {
        // Converted with left-only rounding (type 1) and applied to the double-text left view, or
        // to the mixed-style left container when that view does not exist.
        if (this.tagBgGradientLeft == tagBgGradientLeft) return;

        this.tagBgGradientLeft = tagBgGradientLeft;
        this.tagBgGradientLeft = getGradientDrawable(tagBgGradientLeft, 1);
        if (mTvTextLeft != null) {
            mTvTextLeft.setBackground(this.tagBgGradientLeft);
        } else if (mDoubleMixLeftBody != null) {
            mDoubleMixLeftBody.setBackground(this.tagBgGradientLeft);
        }
    }

    /**
     * [双色文字/混合样式] 右背景渐变色
     */
    public void setTagBgGradientRight(GradientDrawable tagBgGradientRight) {
        // Converted with right-only rounding (type 2); a gradient set here carries no border, even
        // if tagBorderColorRight is set.
        if (this.tagBgGradientRight == tagBgGradientRight) return;

        this.tagBgGradientRight = tagBgGradientRight;
        this.tagBgGradientRight = getGradientDrawable(tagBgGradientRight, 2);
        if (mTvTextRight != null) {
            mTvTextRight.setBackground(this.tagBgGradientRight);
        }
    }

    /**
     * [双色文字/混合样式] 右边【背景】色 & 【边框】色
     */
    public void setTagColorRight(@ColorInt int tagBgColorRight, @ColorInt int tagBorderColorRight) {
        // Both values are stored before the drawable is rebuilt, so the border from
        // tagBorderColorRight is drawn at 1 pixel when it is non-zero.
        this.tagBgColorRight = tagBgColorRight;
        this.tagBorderColorRight = tagBorderColorRight;
        if (mTvTextRight != null) {
            mTvTextRight.setBackground(getDrawableByColor(getContext(), 2));
        }
    }

    /**
     * [描边样式] 设置描边色
     */
    public void setTagStrokeColor(@ColorInt int tagStrokeColor) {
        // Only the stroke style repaints; in other styles the colour is kept for no visible
        // effect.
        this.tagStrokeColor = tagStrokeColor;
        if (tagStyleType == StyleType.strokeStyle) {
            mBody.setBackground(getDrawableStroke(getContext()));
        }
    }

    /**
     * 【主要样式】文案字段，
     * 【描边样式】文案字段，
     * 【优惠券样式】文案字段
     */
    public void setText(String text) {
        // Null or empty text is ignored, so the current text cannot be cleared this way, and a
        // view hidden at construction for lack of text stays hidden.
        if (TextUtils.isEmpty(text)) return;

        this.text = text;
        if (mTvText != null) {
            mTvText.setText(text);
        }
    }

    /**
     * Affects the primary, stroke and coupon styles, the only ones that create mTvText.
     */
    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        if (mTvText != null) {
            mTvText.setTextColor(textColor);
        }
    }

    /**
     * [双色文字样式] 设置左侧文案
     */
    public void setTextLeft(String textLeft) {
        // Like setText, an empty value is ignored, and the left view's visibility is left
        // unchanged.
        if (TextUtils.isEmpty(textLeft)) return;

        this.textLeft = textLeft;
        if (mTvTextLeft != null) {
            mTvTextLeft.setText(textLeft);
        }
    }

    /**
     * [双色文字/混合样式] 设置右侧文案
     */
    public void setTextRight(String textRight) {
        // Applies to both the double-text and mixed styles, since both create mTvTextRight.
        if (TextUtils.isEmpty(textRight)) return;

        this.textRight = textRight;
        if (mTvTextRight != null) {
            mTvTextRight.setText(textRight);
        }
    }

    /**
     * [双色文字样式] 设置左侧文案字体颜色
     */
    public void setTextColorLeft(@ColorInt int textColorLeft) {
        // Only the double-text style creates the left view; in other styles the colour is stored
        // but not shown.
        this.textColorLeft = textColorLeft;
        if (mTvTextLeft != null) {
            mTvTextLeft.setTextColor(textColorLeft);
        }
    }

    /**
     * [双色文字/混合样式] 设置右侧文案字体颜色
     */
    public void setTextColorRight(@ColorInt int textColorRight) {
        // The new colour applies directly to the existing view; its background is not rebuilt.
        this.textColorRight = textColorRight;
        if (mTvTextRight != null) {
            mTvTextRight.setTextColor(textColorRight);
        }
    }
}
