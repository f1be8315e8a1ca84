/*
 * A configurable Android button widget with style variants, sizes and five states. A ButtonStyle
 * built from a style type and a size type holds the icon and text metrics plus which states are
 * allowed, and on each state change it picks a background drawable and text color from the
 * per-style resource arrays. init() inflates the child views, applies those metrics, runs
 * onChangeState() to show one of three stacked layouts (normal, loading, progress), and then
 * pushes the stored text, progress and icon strings into the views. Attributes read in the XML
 * constructor must be assigned before init() runs, because init() reads those fields. Press events
 * are turned into an Enabled/Pressed state swap through dispatchSetPressed().
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util.ScreenUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 按钮控件
 *
 */
public class THDesignButtonView extends LinearLayout {
    // region 静态化变量
    private static final int[] primaryBgResArray = {R.drawable.bg_button_primary_enabled, R.drawable.bg_button_primary_disabled,
            R.drawable.bg_button_primary_loading, R.drawable.bg_button_primary_progress, R.drawable.bg_button_primary_pressed};
    /**
     * Every background and text-color array here holds five entries in State order (Enabled,
     * Disabled, Loading, Progress, Pressed), because changeState() indexes them directly with the
     * State value. For example, State.Loading (2) picks the third entry, and any new state or
     * style must keep all arrays the same length.
     */
    private static final int[] primaryTextColorResArray = {R.color.ued_white, R.color.ued_white, R.color.ued_white, R.color.ued_white, R.color.ued_white};
    private static final int[] secondaryBgResArray = {R.drawable.bg_button_secondary_enabled, R.drawable.bg_button_secondary_disabled,
            R.drawable.bg_button_secondary_loading, R.drawable.bg_button_secondary_progress, R.drawable.bg_button_secondary_pressed};
    /**
     * Secondary text moves through red shades by state. For example, Disabled (index 1) uses
     * ued_red2 and Pressed (index 4) uses ued_red7.
     */
    private static final int[] secondaryTextColorResArray = {R.color.ued_red6, R.color.ued_red2, R.color.ued_red4, R.color.ued_red6, R.color.ued_red7};
    private static final int[] tertiaryBgResArray = {R.drawable.bg_button_tertiary_enabled, R.drawable.bg_button_tertiary_disabled,
            R.drawable.bg_button_tertiary_loading, R.drawable.bg_button_tertiary_progress, R.drawable.bg_button_tertiary_pressed};
    private static final int[] tertiaryTextColorResArray = {R.color.ued_blackblue8, R.color.ued_blackblue4, R.color.ued_blackblue5, R.color.ued_blackblue8, R.color.ued_blackblue9};
    private static final int[] doubleLeftBgResArray = {R.drawable.bg_button_double_left_enabled, R.drawable.bg_button_double_left_disabled,
            R.drawable.bg_button_double_left_loading, R.drawable.bg_button_double_left_progress, R.drawable.bg_button_double_left_pressed};
    private static final int[] doubleLeftTextColorResArray = {R.color.ued_blackblue8, R.color.ued_blackblue4, R.color.ued_blackblue5, R.color.ued_blackblue8, R.color.ued_blackblue5};
    private static final int[] doubleRightBgResArray = {R.drawable.bg_button_double_right_enabled, R.drawable.bg_button_double_right_disabled,
            R.drawable.bg_button_double_right_loading, R.drawable.bg_button_double_right_progress, R.drawable.bg_button_double_right_pressed};
    private static final int[] doubleRightTextColorResArray = {R.color.ued_white, R.color.ued_white, R.color.ued_white, R.color.ued_white, R.color.ued_white};
    /**
     * Link and Icon styles share this one color array and have no background arrays, because
     * changeState() only updates textColor for them.
     */
    private static final int[] linkIconTextColorResArray = {R.color.ued_blackblue7, R.color.ued_blackblue3, R.color.ued_blackblue7,
            R.color.ued_blackblue7, R.color.ued_blackblue9};

    private static void warn(@NonNull String content) {
    }

    private static void logInfo(@NonNull String content) {
    }
    // endregion

    // region 样式设计
    /**
     * 样式类型
     */
    @IntDef({StyleType.Primary, StyleType.Secondary, StyleType.Tertiary, StyleType.DoubleLeft, StyleType.DoubleRight, StyleType.Link, StyleType.Icon})
    @Retention(RetentionPolicy.CLASS)
    public @interface StyleType {
        /**
         * 主按钮
         */
        int Primary = 0;
        /**
         * 次按钮
         */
        int Secondary = 1;
        /**
         * 第三按钮·
         */
        int Tertiary = 2;
        /**
         * 双按钮-左
         */
        int DoubleLeft = 3;
        /**
         * 双按钮-右
         */
        int DoubleRight = 4;
        /**
         * 链接按钮
         */
        int Link = 5;
        /**
         * 图标按钮
         */
        int Icon = 6;
    }

    /**
     * 尺寸类型
     */
    @IntDef({SizeType.Size44, SizeType.Size40, SizeType.Size36,
            SizeType.Size32, SizeType.Size28, SizeType.Size24, SizeType.Size20,
            SizeType.Size18, SizeType.Size16, SizeType.Size14, SizeType.Size13,
            SizeType.Size12, SizeType.Size10, SizeType.Size9})
    @Retention(RetentionPolicy.CLASS)
    public @interface SizeType {
        // Each size value equals its dp figure. setNormalSizeType() stores it directly as
        // heightDp, so Size40 yields a 40dp height without any lookup.
        int Size44 = 44;
        int Size40 = 40;
        int Size36 = 36;
        int Size32 = 32;
        int Size28 = 28;
        int Size24 = 24;
        int Size20 = 20;
        int Size18 = 18;
        int Size16 = 16;
        int Size14 = 14;
        int Size13 = 13;
        int Size12 = 12;
        int Size10 = 10;
        int Size9 = 9;
    }

    /**
     * 按钮状态
     */
    @IntDef({State.Enabled, State.Disabled, State.Loading, State.Progress, State.Pressed})
    @Retention(RetentionPolicy.CLASS)
    public @interface State {
        // These values double as indexes into the resource arrays above, so they must stay
        // contiguous from 0 to 4.
        int Enabled = 0;
        int Disabled = 1;
        int Loading = 2;
        int Progress = 3;
        int Pressed = 4;
    }

    /**
     * 样式属性
     */
    public static class ButtonStyle implements Serializable {
        /**
         * 样式类型
         */
        @StyleType
        public int mStyleType;

        /**
         * 按钮尺寸类型
         */
        @SizeType
        public int mSizeType;

        /**
         * 是否显示背景框，非背景框不显示Loading和ProgressState
         */
        public boolean hasBg;

        /**
         * 是否有Loading状态
         */
        public boolean hasLoadingState;

        /**
         * 是否有Progress状态
         */
        public boolean hasProgressState;

        /**
         * 是否显示进度条
         */
        public boolean showProgressBar;

        /**
         * 图标尺寸
         */
        public int iconSize;
        /**
         * 图标间隔
         */
        public int iconPadding = 4;
        /**
         * 按钮高度^_^
         */
        public int heightDp = -1;


        /**
         * 文字尺寸
         */
        public int textSize;
        /**
         * 主文字行高
         */
        public int textLineHeight;

        /**
         * 副文字尺寸
         */
        public int secondaryTextSize;
        /**
         * 副文字行高
         */
        public int secondaryTextLineHeight;

        /**
         * 副标题价格尺寸
         */
        public int secondaryPriceSize;
        /**
         * 副标题行高
         */
        public int secondaryPriceLineHeight;
        /**
         * 图文模式下，IconTop配备的字号
         */
        public int iconTopTextSize;
        /**
         * 图文模式下，IconTop配备的行高
         */
        public int iconTopTextLineHeight;

        /**
         * 适用空间较小的地方，副标题和价格将隐藏
         */
        public boolean singleLine;

        /**
         * 背景色
         */
        @DrawableRes
        public int bgRes;
        /**
         * 文字色值
         */
        @ColorRes
        public int textColor;

        /**
         * 构造方法
         */
        public ButtonStyle(@StyleType int styleType, @SizeType int sizeType) {
            // Each style is mapped to a size table and to flags for its allowed states. Primary
            // and DoubleRight also draw a ProgressBar in the progress state, while the other
            // background styles only paint the progress layout's background. A styleType outside
            // the listed cases matches no case, leaving every flag false and every size at 0.
            this.mStyleType = styleType;
            this.mSizeType = sizeType;
            switch (styleType) {
                case StyleType.Primary:
                case StyleType.DoubleRight:
                    hasBg = true;
                    setNormalSizeType(sizeType);
                    hasLoadingState = true;
                    hasProgressState = true;
                    showProgressBar = true;
                    break;
                case StyleType.Secondary:
                case StyleType.Tertiary:
                case StyleType.DoubleLeft:
                    hasBg = true;
                    setNormalSizeType(sizeType);
                    hasLoadingState = true;
                    hasProgressState = true;
                    showProgressBar = false;
                    break;
                case StyleType.Icon:
                    hasBg = false;
                    setIconSizeType(sizeType);
                    hasLoadingState = false;
                    hasProgressState = false;
                    showProgressBar = false;
                    break;
                case StyleType.Link:
                    hasBg = false;
                    setLinkSizeType(sizeType);
                    hasLoadingState = false;
                    hasProgressState = false;
                    showProgressBar = false;
                    break;
            }
        }

        /**
         * The sizes handled here are 44, 40, 36, 32, 28, 24 and 20, and anything else falls back
         * to the Size44 metrics. At Size32 and below singleLine is true and the secondary text and
         * price sizes stay 0, which is harmless because setSecondaryText() and setSecondaryPrice()
         * hide those views whenever singleLine is set.
         */
        private void setNormalSizeType(@SizeType int sizeType) {
            switch (sizeType) {
                case SizeType.Size44:
                case SizeType.Size40:
                    iconSize = 14;
                    textSize = 16;
                    textLineHeight = 24;
                    heightDp = sizeType;
                    singleLine = false;
                    secondaryTextSize = 10;
                    secondaryTextLineHeight = 14;
                    secondaryPriceSize = 13;
                    secondaryPriceLineHeight = 14;
                    break;
                case SizeType.Size36:
                    iconSize = 10;
                    textSize = 14;
                    textLineHeight = 18;
                    heightDp = sizeType;
                    singleLine = false;
                    secondaryTextSize = 10;
                    secondaryTextLineHeight = 10;
                    secondaryPriceSize = 12;
                    secondaryPriceLineHeight = 12;
                    break;
                case SizeType.Size32:
                    iconSize = 10;
                    textSize = 14;
                    textLineHeight = 22;
                    heightDp = sizeType;
                    singleLine = true;
                    break;
                case SizeType.Size28:
                    iconSize = 10;
                    textSize = 12;
                    textLineHeight = 20;
                    heightDp = sizeType;
                    singleLine = true;
                    break;
                case SizeType.Size24:
                    iconSize = 10;
                    textSize = 12;
                    textLineHeight = 20;
                    heightDp = sizeType;
                    singleLine = true;
                    break;
                case SizeType.Size20:
                    iconSize = 7;
                    textSize = 10;
                    textLineHeight = 14;
                    heightDp = sizeType;
                    singleLine = true;
                    break;
                // An unsupported size, such as Size18 on a Primary button, gets the full Size44
                // metrics, including heightDp of 44 and singleLine false.
                default:
                    iconSize = 14;
                    textSize = 16;
                    textLineHeight = 24;
                    heightDp = 44;
                    singleLine = false;
                    secondaryTextSize = 10;
                    secondaryTextLineHeight = 14;
                    secondaryPriceSize = 13;
                    secondaryPriceLineHeight = 14;
                    warn("该样式不支持 size_" + sizeType + "");
                    break;
            }
        }

        /**
         * Link sizes never set heightDp, so it stays -1, and singleLine is always true, so link
         * buttons never show secondary text or price.
         */
        private void setLinkSizeType(@SizeType int sizeType) {
            switch (sizeType) {
                case SizeType.Size18:
                    iconSize = 14;
                    textSize = 18;
                    textLineHeight = 26;
                    singleLine = true;
                    break;
                case SizeType.Size16:
                    iconSize = 14;
                    textSize = 16;
                    textLineHeight = 24;
                    singleLine = true;
                    break;
                case SizeType.Size14:
                    iconSize = 10;
                    textSize = 14;
                    textLineHeight = 22;
                    singleLine = true;
                    break;
                case SizeType.Size13:
                    iconSize = 10;
                    textSize = 13;
                    textLineHeight = 22;
                    singleLine = true;
                    break;
                case SizeType.Size12:
                    iconSize = 10;
                    textSize = 12;
                    textLineHeight = 20;
                    singleLine = true;
                    break;
                case SizeType.Size10:
                    iconSize = 7;
                    textSize = 10;
                    textLineHeight = 14;
                    singleLine = true;
                    break;
                case SizeType.Size9:
                    iconSize = 7;
                    textSize = 9;
                    textLineHeight = 14;
                    singleLine = true;
                    break;
                default:
                    iconSize = 14;
                    textSize = 18;
                    textLineHeight = 26;
                    singleLine = true;
                    warn("" + sizeType + "");
                    break;
            }
        }

        /**
         * singleLine is forced true for every icon size before the switch, including the fallback
         * branch. iconTopTextSize and iconTopTextLineHeight are only used by setIconTop() when a
         * top icon is shown.
         */
        private void setIconSizeType(@SizeType int sizeType) {
            singleLine = true;
            switch (sizeType) {
                case SizeType.Size24:
                    iconSize = 20;
                    textSize = 18;
                    textLineHeight = 18;
                    iconTopTextSize = 12;
                    iconTopTextLineHeight = 16;
                    break;
                case SizeType.Size20:
                    iconSize = 17;
                    textSize = 16;
                    textLineHeight = 24;
                    iconTopTextSize = 10;
                    iconTopTextLineHeight = 14;
                    break;
                case SizeType.Size16:
                    iconSize = 14;
                    textSize = 14;
                    textLineHeight = 18;
                    iconTopTextSize = 10;
                    iconTopTextLineHeight = 14;
                    break;
                case SizeType.Size12:
                    iconSize = 10;
                    textSize = 12;
                    textLineHeight = 16;
                    iconTopTextSize = 10;
                    iconTopTextLineHeight = 14;
                    break;
                default:
                    iconSize = 20;
                    textSize = 18;
                    textLineHeight = 18;
                    iconTopTextSize = 12;
                    iconTopTextLineHeight = 16;
                    warn("" + sizeType + "");
                    break;
            }
        }

        /**
         * This method only updates bgRes and textColor from the arrays. Applying them to the views
         * is left to onChangeState(), which calls this first.
         */
        private void changeState(@State int state) {
            switch (mStyleType) {
                case StyleType.Primary:
                    bgRes = primaryBgResArray[state];
                    textColor = primaryTextColorResArray[state];
                    break;
                case StyleType.Secondary:
                    bgRes = secondaryBgResArray[state];
                    textColor = secondaryTextColorResArray[state];
                    break;
                case StyleType.Tertiary:
                    bgRes = tertiaryBgResArray[state];
                    textColor = tertiaryTextColorResArray[state];
                    break;
                case StyleType.DoubleLeft:
                    bgRes = doubleLeftBgResArray[state];
                    textColor = doubleLeftTextColorResArray[state];
                    break;
                case StyleType.DoubleRight:
                    bgRes = doubleRightBgResArray[state];
                    textColor = doubleRightTextColorResArray[state];
                    break;
                // bgRes is not touched for Link and Icon, so it keeps its default of 0. That is
                // never read, because onChangeState() only applies bgRes when hasBg is true, and
                // hasBg is false for these two styles.
                case StyleType.Link:
                case StyleType.Icon:
                    textColor = linkIconTextColorResArray[state];
                    break;
            }
        }
        // endregion
    }

    // region 视图
    private LinearLayout mLayoutNormalState;
    /**
     * The icon views are icon-font text views, so an icon is set as a string and sized with
     * setTextSize() just like normal text.
     */
    private THDesignIconFontTextView mTvIconLeft;
    private THDesignTextView mTvText;
    private THDesignIconFontTextView mTvIconRight;
    private THDesignIconFontTextView mTvIconTop;
    private THDesignTextView mTvSecondaryText;
    private THDesignTextView mTvSecondaryPrice;
    /**
     * The loading and progress layouts are alternatives to mLayoutNormalState, and onChangeState()
     * makes at most one of the three visible.
     */
    private LinearLayout mLayoutLoadingState;
    private THDesignIconFontTextView mTvIconLoading;
    private THDesignTextView mTvLoading;
    private RelativeLayout mLayoutProgressState;
    private ProgressBar mPbProgress;
    private THDesignTextView mTvProgress;
    // endregion

    // region 成员变量
    private RotateAnimation loadingAnim;
    /**
     * mStyle is created in init() before any view update. Every setter reads it, so none of them
     * may run before init().
     */
    private ButtonStyle mStyle;
    /**
     * mState starts as Enabled for the programmatic constructor. The XML constructor overwrites it
     * from buttonState before init() applies it.
     */
    @State
    private int mState = State.Enabled;
    /**
     * These strings are filled from XML attributes, or stay null in the programmatic constructor.
     * They are only pushed into the views once, by init(). Later setter calls update the views but
     * not these fields.
     */
    private String mText;
    private String mSecondaryText;
    private String mSecondaryPrice;
    private String mIconLeft;
    private String mIconRight;
    private String mIconTop;

    /**
     * mProgress is treated as a percentage, because setProgress() fixes the bar's maximum at 100.
     */
    private int mProgress;
    /**
     * isPressed stores the last pressed flag seen by dispatchSetPressed(), so that repeated
     * dispatches with the same value do not toggle the state again.
     */
    private boolean isPressed;
    // endregion

    private void inflateView(Context context) {
        // Passing this as the root attaches the inflated layout to the button itself, so the
        // returned view is this LinearLayout and all lookups search its children.
        View view = View.inflate(context, R.layout.layout_design_button, this);
        mLayoutNormalState = view.findViewById(R.id.layoutNormalState);
        mTvIconLeft = view.findViewById(R.id.icon_left);
        mTvIconRight = view.findViewById(R.id.icon_right);
        mTvIconTop = view.findViewById(R.id.icon_top);
        mTvText = view.findViewById(R.id.tv_text);
        mTvSecondaryText = view.findViewById(R.id.tv_secondary_text);
        mTvSecondaryPrice = view.findViewById(R.id.tv_secondary_price);
        mLayoutLoadingState = view.findViewById(R.id.layoutLoadingState);
        mTvIconLoading = view.findViewById(R.id.icon_loading);
        mTvLoading = view.findViewById(R.id.tv_loading);
        mLayoutProgressState = view.findViewById(R.id.layoutProgressState);
        mPbProgress = view.findViewById(R.id.pb_progress);
        mTvProgress = view.findViewById(R.id.tv_progress);
    }

    /**
     * Without attributes, the text, icon and secondary fields are null and mProgress is 0. init()
     * therefore hides the secondary views and icons and sets the progress text to "0%".
     */
    public THDesignButtonView(Context context, @StyleType int styleType, @SizeType int sizeType) {
        super(context);
        init(context, styleType, sizeType);
    }

    public THDesignButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute has a default, so a missing attribute yields a Primary, Size44, Enabled
        // button with progress 0 and null strings.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THDesignButtonView);
        int styleType = StyleType.Primary;
        int sizeType = SizeType.Size44;
        try {
            //按钮类型
            styleType = ta.getInt(R.styleable.THDesignButtonView_buttonStyleType, StyleType.Primary);
            //按钮尺寸
            sizeType = ta.getInt(R.styleable.THDesignButtonView_buttonSizeType, SizeType.Size44);
            //状态
            mState = ta.getInt(R.styleable.THDesignButtonView_buttonState, State.Enabled);
            //进度
            mProgress = ta.getInt(R.styleable.THDesignButtonView_progressNum, 0);
            //文字
            mText = ta.getString(R.styleable.THDesignButtonView_mainText);
            mSecondaryText = ta.getString(R.styleable.THDesignButtonView_secondaryText);
            mSecondaryPrice = ta.getString(R.styleable.THDesignButtonView_secondaryPrice);
            //图标名
            mIconLeft = ta.getString(R.styleable.THDesignButtonView_buttonIconLeft);
            mIconRight = ta.getString(R.styleable.THDesignButtonView_buttonIconRight);
            mIconTop = ta.getString(R.styleable.THDesignButtonView_buttonIconTop);
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading an
            // attribute throws.
            ta.recycle();
        }
        // init() must come after the attribute reads, because it copies mState, mProgress and the
        // string fields into the views.
        init(context, styleType, sizeType);
    }

    /**
     * The order here matters. The style has to exist before the views are styled, and the views
     * have to exist before onChangeState() and the setters touch them.
     */
    private void init(Context context, @StyleType int styleType, @SizeType int sizeType) {
        setGravity(Gravity.CENTER);
        mStyle = new ButtonStyle(styleType, sizeType);
        inflateView(context);
        initStyle(mStyle);
        // The initial state is applied before the texts are set, so the colors and the visible
        // layout are already correct when content arrives.
        onChangeState();
        setText(mText);
        setSecondaryText(mSecondaryText);
        setSecondaryPrice(mSecondaryPrice);
        setProgress(mProgress);
        setIconLeft(mIconLeft);
        setIconRight(mIconRight);
        // setIconTop runs last on purpose. For the Icon style, setIconLeft and setIconRight reset
        // mTvText to textSize, and a top icon must then override that with the smaller
        // iconTopTextSize.
        setIconTop(mIconTop);
    }

    /**
     * Icon sizes are applied as text sizes, because the icons are font glyphs. The loading icon
     * and the progress text reuse the main text size.
     */
    private void initStyle(ButtonStyle style) {

        mTvIconLeft.setTextSize(style.iconSize);
        mTvIconRight.setTextSize(style.iconSize);
        mTvIconTop.setTextSize(style.iconSize);

        mTvText.setTextSize(style.textSize);
        mTvText.setLineHeightDp(style.textLineHeight);
        mTvSecondaryText.setTextSize(style.secondaryTextSize);
        mTvSecondaryText.setLineHeightDp(style.secondaryTextLineHeight);
        mTvSecondaryPrice.setTextSize(style.secondaryPriceSize);
        mTvSecondaryPrice.setLineHeightDp(style.secondaryPriceLineHeight);

        mTvLoading.setTextSize(style.textSize);
        mTvIconLoading.setTextSize(style.textSize);
        mTvProgress.setTextSize(style.textSize);

        //如果有无背景，注意设置了 padding 话，需要重置一下。
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) mLayoutNormalState.getLayoutParams();
        // The cast assumes mLayoutNormalState sits inside a RelativeLayout in the inflated layout.
        // Background styles fill the button with 4dp side padding. Link and Icon styles wrap their
        // content and clear any padding left over from an earlier style.
        if (style.hasBg) {
            para.height = ViewGroup.LayoutParams.MATCH_PARENT;
            para.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mLayoutNormalState.setPadding(ScreenUtils.dp2px(getContext(), 4), 0, ScreenUtils.dp2px(getContext(), 4), 0);
        } else {
            para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLayoutNormalState.setPadding(0, 0, 0, 0);
        }
        mLayoutNormalState.setLayoutParams(para);
    }

    /**
     * Each state change refreshes the style's resources, stops any running loading rotation, and
     * then shows the layout for the new state. The enabled flag is synced at the end for every
     * state.
     */
    private void onChangeState() {
        mStyle.changeState(mState);
        // Stopping the animation first means that leaving the Loading state always cancels the
        // rotation, and that re-entering Loading builds a fresh animation.
        stopLoadingAnim();
        //加载颜色
        int color = ContextCompat.getColor(getContext(), mStyle.textColor);

        // Disabled, Enabled and Pressed differ only in the drawable and color picked by
        // changeState(). All three show the normal layout and recolor every text and icon view in
        // it.
        switch (mState) {
            case State.Disabled:
            case State.Enabled:
            case State.Pressed: {
                mLayoutNormalState.setVisibility(View.VISIBLE);
                mLayoutLoadingState.setVisibility(View.GONE);
                mLayoutProgressState.setVisibility(View.GONE);
                // Link and Icon styles keep whatever background the layout already has, because
                // they have no background drawables.
                if (mStyle.hasBg) {
                    mLayoutNormalState.setBackgroundResource(mStyle.bgRes);
                }
                mTvIconLeft.setTextColor(color);
                mTvIconRight.setTextColor(color);
                mTvIconTop.setTextColor(color);
                mTvText.setTextColor(color);
                mTvSecondaryText.setTextColor(color);
                mTvSecondaryPrice.setTextColor(color);
            }
            break;
            case State.Loading: {
                // For styles without a loading state, such as Link, this break leaves the
                // previously visible layout and colors unchanged. mState still becomes Loading,
                // though, and setEnabled(true) still runs.
                if (!mStyle.hasLoadingState) {
                    break;
                }
                mLayoutNormalState.setVisibility(View.GONE);
                mLayoutLoadingState.setVisibility(View.VISIBLE);
                mLayoutProgressState.setVisibility(View.GONE);
                if (mStyle.hasBg) {
                    mLayoutLoadingState.setBackgroundResource(mStyle.bgRes);
                }
                mTvLoading.setTextColor(color);
                mTvIconLoading.setTextColor(color);
                startLoadingAnim();
            }
            break;
            case State.Progress: {
                if (!mStyle.hasProgressState) {
                    break;
                }
                mLayoutNormalState.setVisibility(View.GONE);
                mLayoutLoadingState.setVisibility(View.GONE);
                mLayoutProgressState.setVisibility(View.VISIBLE);
                if (mStyle.hasBg) {
                    // Primary and DoubleRight draw the progress drawable as the ProgressBar's
                    // progress. Secondary, Tertiary and DoubleLeft hide the bar and paint the same
                    // drawable as a static background behind the percentage text.
                    if (mStyle.showProgressBar) {
                        mPbProgress.setVisibility(View.VISIBLE);
                        mPbProgress.setProgressDrawable(getResources().getDrawable(mStyle.bgRes));
                    } else {
                        mPbProgress.setVisibility(View.GONE);
                        mLayoutProgressState.setBackgroundResource(mStyle.bgRes);
                    }
                }
                mTvProgress.setTextColor(color);
            }
            break;
            default:
                break;
        }
        // Only the Disabled state turns the view's enabled flag off. Loading and Progress stay
        // enabled, so they still receive touches and press changes.
        if (mState == State.Disabled) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

    /**
     * A new animation is built whenever loadingAnim is null, which is always the case after
     * stopLoadingAnim(). It rotates the loading icon about its own center.
     */
    private void startLoadingAnim() {
        if (loadingAnim == null) {
            loadingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnim.setDuration(600L);// 设置动画持续周期
            loadingAnim.setInterpolator(new LinearInterpolator());// 设置插入器
            loadingAnim.setRepeatMode(Animation.RESTART);
            // The animation plays once and then repeats 1000 more times, at 600ms per turn, so the
            // icon spins for about 600.6 seconds before it stops on its own.
            loadingAnim.setRepeatCount(1000);
        }
        //启动
        post(() -> {
            // The start is posted to the view's message queue. This null check skips the start if
            // stopLoadingAnim() ran in between, for example when the state changed again before
            // the posted runnable executed.
            if (loadingAnim != null) {
                mTvIconLoading.startAnimation(loadingAnim);
            }
        });
    }

    /**
     * Nulling the field after cancel both stops the current rotation and makes a pending posted
     * start do nothing.
     */
    private void stopLoadingAnim() {
        if (loadingAnim != null) {
            loadingAnim.cancel();
            loadingAnim = null;
        }
    }

    // region 以下方法可供主动调用


    @Override
    public void dispatchSetPressed(boolean pressed) {
        // The superclass call still forwards the pressed state to the children before this
        // override maps the press onto the button's own state.
        super.dispatchSetPressed(pressed);
        // Only real transitions are handled. Pressing while in the Enabled state switches to
        // Pressed, and releasing while in the Pressed state switches back to Enabled. Disabled,
        // Loading and Progress ignore press changes.
        if (pressed != isPressed) {
            if (pressed) {
                if (mState == State.Enabled) {
                    setState(State.Pressed);
                }
            } else {
                if (mState == State.Pressed) {
                    setState(State.Enabled);
                }
            }
            // isPressed is updated even when no state swap happened, so a release after pressing
            // in the Loading state will not later be mistaken for a new press.
            isPressed = pressed;
        }
    }

    /**
     * This sets only the view's text. mText keeps its XML value, so the new text survives only as
     * long as the view keeps it.
     */
    public void setText(String text) {
        mTvText.setText(text);
    }

    public void setSecondaryText(String text) {
        // The secondary line appears only when the text is non-empty and the size allows two
        // lines. For example, a Size32 Primary button has singleLine true, so it always hides the
        // secondary text.
        if (!TextUtils.isEmpty(text) && !mStyle.singleLine) {
            mTvSecondaryText.setVisibility(VISIBLE);
            mTvSecondaryText.setText(text);
        } else {
            mTvSecondaryText.setVisibility(GONE);
        }
    }

    public void setSecondaryPrice(String text) {
        // The price follows the same rule as the secondary text, so it is hidden for null or empty
        // input and for any single-line size.
        if (!TextUtils.isEmpty(text) && !mStyle.singleLine) {
            String finalText = text;
            if (!finalText.contains("")) {
                finalText = "" + text;
            }
            mTvSecondaryPrice.setVisibility(VISIBLE);
            mTvSecondaryPrice.setText(finalText);
        } else {
            mTvSecondaryPrice.setVisibility(GONE);
        }
    }

    /**
     * Resource id 0 is treated as "no icon" and routed to the null path, which hides the left
     * icon.
     */
    public void setIconLeft(@StringRes int res) {
        if (res == 0) {
            setIconLeft(null);
        } else {
            setIconLeft(getResources().getString(res));
        }
    }

    public void setIconLeft(String content) {
        setIconLeft(content, mStyle.iconPadding);
    }

    public void setIconLeft(String content, int space) {
        // Removing the icon also clears the text's left padding, so no gap is left where the icon
        // used to be.
        if (TextUtils.isEmpty(content)) {
            mTvIconLeft.setVisibility(GONE);
            mTvText.setPadding(0, mTvText.getPaddingTop(), mTvText.getPaddingRight(), mTvText.getPaddingBottom());
        } else {
            mTvIconLeft.setVisibility(VISIBLE);
            mTvIconLeft.setText(content);
            // The left padding reserves room for the icon plus the spacing. With Size44 (iconSize
            // 14) and the default iconPadding of 4, this is dp2px(18).
            mTvText.setPadding(ScreenUtils.dp2px(getContext(), mStyle.iconSize + space), mTvText.getPaddingTop(), mTvText.getPaddingRight(), mTvText.getPaddingBottom());
            // For the Icon style, adding a side icon resets the main text to its normal size. This
            // undoes any smaller top-icon size set earlier.
            if (mStyle.mStyleType == StyleType.Icon) {
                mTvText.setTextSize(mStyle.textSize);
                mTvText.setLineHeightDp(mStyle.textLineHeight);
            }
        }

    }

    /**
     * Resource id 0 maps to the null path, which hides the right icon and clears the text's right
     * padding.
     */
    public void setIconRight(@StringRes int res) {
        if (res == 0) {
            setIconRight(null);
        } else {
            setIconRight(getResources().getString(res));
        }
    }

    public void setIconRight(String content) {
        setIconRight(content, mStyle.iconPadding);
    }

    /**
     * This mirrors setIconLeft(content, space) for the right side. It reserves iconSize + space dp
     * of right padding on the main text when an icon is present and clears that padding when it is
     * removed.
     */
    public void setIconRight(String content, int space) {
        if (TextUtils.isEmpty(content)) {
            mTvIconRight.setVisibility(GONE);
            mTvText.setPadding(mTvText.getPaddingLeft(), mTvText.getPaddingTop(), 0, mTvText.getPaddingBottom());
        } else {
            mTvIconRight.setVisibility(VISIBLE);
            mTvIconRight.setText(content);
            mTvText.setPadding(mTvText.getPaddingLeft(), mTvText.getPaddingTop(), ScreenUtils.dp2px(getContext(), mStyle.iconSize + space), mTvText.getPaddingBottom());
            if (mStyle.mStyleType == StyleType.Icon) {
                mTvText.setTextSize(mStyle.textSize);
                mTvText.setLineHeightDp(mStyle.textLineHeight);
            }
        }

    }

    /**
     * 仅Icon风格时有效
     */
    public void setIconTop(@StringRes int res) {
        if (res == 0) {
            setIconTop(null);
        } else {
            setIconTop(getResources().getString(res));
        }
    }

    /**
     * 仅Icon风格时有效
     */
    public void setIconTop(String content) {
        // For every style except Icon the call returns at once, so the top icon keeps the
        // visibility it has in the inflated layout.
        if (mStyle.mStyleType != StyleType.Icon) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            mTvIconTop.setVisibility(GONE);
            mTvText.setTextSize(mStyle.textSize);
            mTvText.setLineHeightDp(mStyle.textLineHeight);
        } else {
            mTvIconTop.setVisibility(VISIBLE);
            mTvIconTop.setText(content);
            // With a top icon shown, the label shrinks to the icon-top metrics. For example,
            // Size24 switches the text from 18 to 12 and the line height from 18 to 16.
            mTvText.setTextSize(mStyle.iconTopTextSize);
            mTvText.setLineHeightDp(mStyle.iconTopTextLineHeight);
        }

    }

    /**
     * 设置按钮状态
     */
    public void setState(@State int state) {
        // Setting the current state again is ignored, so colors, layouts and the loading animation
        // are not reset without a change.
        if (state == mState) {
            return;
        }
        // Pressed can only be entered from Enabled. This keeps a press from overriding the
        // Disabled, Loading or Progress visuals.
        if (state == State.Pressed && mState != State.Enabled) {
            return;
        }
        mState = state;
        onChangeState();
    }

    /**
     * 设置进度条
     */
    public void setProgress(int progress) {
        // Styles without a progress state ignore the call entirely, so neither the text nor the
        // bar changes.
        if (mStyle.hasProgressState) {
            // The label is the raw value followed by a percent sign. For example, 37 becomes
            // "37%", and values are not clamped, so 150 is shown as "150%".
            String content = progress + "%";
            mTvProgress.setText(content);
            if (mStyle.showProgressBar) {
                mPbProgress.setVisibility(VISIBLE);
                // The maximum is fixed at 100 so that the integer progress reads directly as a
                // percentage of the bar's width.
                mPbProgress.setMax(100);
                mPbProgress.setProgress(progress);
            }
        }
    }

    // endregion
}
