/*
 * A configurable top navigation bar built on LinearLayout: it inflates a layout with a left text
 * button, a row of right buttons, and a center area showing a title, a search view or a tab view,
 * depending on the style. Construction reads XML attributes or constructor arguments, may add a
 * spacer the height of the status bar, then runs init to wire views, set the left button, pick the
 * center style, title and light or dark colors, in that order. The center view's side margins are
 * worked out from the left button's minimum width and the measured right row. Right buttons come
 * from ButtonRightItem values, kept as tagged view holders for later badge or view updates.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;
import cn.DorteMex.designlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏视图
 */
public class THDesignNavigationBarView extends LinearLayout {
    /** 标题对齐方式 - 左对齐 */
    public static final int TITLE_ALIGN_LEFT = 0;
    /** 标题对齐方式 - 居中对齐 */
    public static final int TITLE_ALIGN_CENTER = 1;

    /** 模式 - 浅色 */
    public static final int MODE_LIGHT = 0;
    /** 模式 - 深色 */
    public static final int MODE_DARK = 1;

    /** 样式 - 普通 */
    public static final int STYLE_NORMAL = 0;
    /** 样式 - 带tab选项卡 */
    public static final int STYLE_WITH_TAB = 1;
    /** 样式 - 带搜索框 */
    public static final int STYLE_WITH_SEARCH = 2;

    /**
     * Line height in dp for text-type right buttons.
     */
    private static final int BTN_AREA_SIZE = 24;
    /**
     * Size in sp for plain-text buttons, left or right, and the font size used when measuring left
     * text width.
     */
    private static final int BTN_TEXT_SIZE = 16;
    /**
     * Size in sp for icon-font glyphs on the left button and on icon-text right buttons.
     */
    private static final int BTN_ICON_FONT_SIZE = 20;
    /**
     * Fixed left-button width in dp used when the left button shows an icon glyph.
     */
    private static final int DEFAULT_BTN_LEFT_MIN_WIDTH_DP = 44;
    /**
     * Extra dp added to the measured text width when the left button shows plain text.
     */
    private static final int DEFAULT_BTN_LEFT_PADDING_DP = 12;

    private String buttonLeftText;
    private boolean buttonLeftUseIconFont;
    private int normalTitleAlign;
    private String normalTitleText;
    /**
     * Starts at -1 so the first setNormalMode call from init passes its "mode changed" check even
     * for MODE_LIGHT. Until then, the color helpers treat -1 like light because they only test for
     * MODE_DARK.
     */
    private int mode = -1;
    /**
     * Stays 0 (STYLE_NORMAL) until setTitleStyle runs, so the ensureTitleArea call in init that
     * comes before it adjusts the title view's margins.
     */
    private int style;
    /**
     * Pixel width that reserves room for the left button; set by setButtonLeft and read by
     * ensureTitleArea.
     */
    private int btnLeftMinWidthPx;
    /**
     * Measured pixel width of the right-button row; 0 until the posted measurement in
     * setButtonRightList runs.
     */
    private int btnRightWidthPx;

    private TextView btnLeftTv;
    private LinearLayout btnRightContainer;
    private TextView titleTv;
    private THDesignSearchView searchView;
    private THDesignTabLayout tabView;

    private View.OnClickListener buttonLeftClickListener;

    /**
     * Field initializers run after the LinearLayout constructor returns, so getResources is usable
     * here. This glyph is the left button's fallback text in icon-font mode.
     */
    private final String defaultButtonLeftTextIcon = getResources().getString(R.string.arrow_left);
    /**
     * Fallback left-button text when icon-font mode is off.
     */
    private final String defaultButtonLeftTextStr = "取消";
    /**
     * Null until setButtonRightList gets a non-empty list. Each such call replaces it, and tag
     * lookups search it in order.
     */
    private List<ButtonRightItemViewHolder> buttonRightItemViewHolderList;

    /**
     * Programmatic constructor. The left text stays null and icon-font mode stays false, so the
     * left button shows the plain-text fallback. normalTitleAlign stays 0, which is
     * TITLE_ALIGN_LEFT, whereas the XML default is centered.
     */
    public THDesignNavigationBarView(Context context, boolean isFixStatusBar, int style) {
        super(context);
        init(isFixStatusBar, style, MODE_LIGHT);
    }

    public THDesignNavigationBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the attributes with these defaults: no status-bar spacer, normal style, light mode,
     * icon-font left button, centered title. The array is recycled in finally even if a read
     * throws.
     */
    public THDesignNavigationBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int mode = MODE_LIGHT;
        int style = STYLE_NORMAL;
        boolean isFixStatusBar = false;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignNavigationBarView);
        try {
            isFixStatusBar = typedArray.getBoolean(R.styleable.THDesignNavigationBarView_navigationFitStatusBar, false);
            style = typedArray.getInt(R.styleable.THDesignNavigationBarView_navigationStyle, STYLE_NORMAL);
            mode = typedArray.getInt(R.styleable.THDesignNavigationBarView_navigationNormalMode, MODE_LIGHT);
            buttonLeftText = typedArray.getString(R.styleable.THDesignNavigationBarView_navigationButtonLeftText);
            buttonLeftUseIconFont = typedArray.getBoolean(R.styleable.THDesignNavigationBarView_navigationButtonLeftUseIconFont, true);
            normalTitleText = typedArray.getString(R.styleable.THDesignNavigationBarView_navigationNormalTitleText);
            normalTitleAlign = typedArray.getInt(R.styleable.THDesignNavigationBarView_navigationNormalTitleAlign, TITLE_ALIGN_CENTER);
        } finally {
            typedArray.recycle();
        }
        init(isFixStatusBar, style, mode);
    }

    /**
     * Order matters here. setButtonLeft must run before ensureTitleArea because it sets
     * btnLeftMinWidthPx. setTitleStyle must run before setNormalCenterText, because that method
     * returns early for non-normal styles.
     */
    private void init(boolean isFixStatusBar, int style, int mode) {
        if (isFixStatusBar) {
            // The spacer is added before inflateView, so vertical orientation stacks it above the
            // inflated bar content.
            setOrientation(VERTICAL);
            View statusView = new View(getContext());
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // Search and tab styles are forced to light mode, and setNormalMode then ignores them
        // anyway because it only acts in normal style.
        if (style != STYLE_NORMAL) {
            mode = MODE_LIGHT;
        }
        inflateView(getContext());
        setButtonLeft(buttonLeftText, buttonLeftUseIconFont);
        ensureTitleArea();
        setTitleStyle(style);
        setNormalCenterText(normalTitleText, normalTitleAlign);
        setNormalMode(mode);
    }

    /**
     * Inflating with this as root attaches the layout's children straight to the bar. Each id
     * looked up below must exist in that layout, or the fields stay null and later calls fail.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.layout_navigation, this);
        btnLeftTv = findViewById(R.id.tv_btn_left);
        btnRightContainer = findViewById(R.id.ll_btn_right_container);
        titleTv = findViewById(R.id.tv_title);
        searchView = findViewById(R.id.search);
        tabView = findViewById(R.id.tab);
    }

    /**
     * Shows exactly one of the three center views for the known styles. Any other value leaves
     * visibility unchanged but is still stored, and ensureTitleArea then adjusts nothing.
     */
    private void setTitleStyle(int style) {
        switch (style) {
            case STYLE_NORMAL:
                titleTv.setVisibility(VISIBLE);
                searchView.setVisibility(GONE);
                tabView.setVisibility(GONE);
                break;
            case STYLE_WITH_SEARCH:
                titleTv.setVisibility(GONE);
                searchView.setVisibility(VISIBLE);
                tabView.setVisibility(GONE);
                break;
            case STYLE_WITH_TAB:
                titleTv.setVisibility(GONE);
                searchView.setVisibility(GONE);
                tabView.setVisibility(VISIBLE);
                break;
        }
        this.style = style;
        ensureTitleArea();
    }

    /**
     * Acts only in normal style and only when the mode really changes, so repeating the current
     * mode is a no-op. The title, left button and right-button text colors are then updated
     * together.
     */
    public THDesignNavigationBarView setNormalMode(int mode) {
        if (style == STYLE_NORMAL && this.mode != mode) {
            this.mode = mode;
            setNormalCenterTextColor(mode);
            setBtnLeftTextColor(mode);
            setButtonRightTextColor(mode);
        }
        return this;
    }

    /**
     * Same as setNormalMode, but it also sets the bar background. The background changes only when
     * the mode changes, so passing the current mode with a new color does nothing.
     */
    public THDesignNavigationBarView setNormalMode(int mode, @ColorInt int bgColor) {
        if (style == STYLE_NORMAL && this.mode != mode) {
            this.mode = mode;
            setNormalCenterTextColor(mode);
            setBtnLeftTextColor(mode);
            setButtonRightTextColor(mode);
            setBackgroundColor(bgColor);
        }
        return this;
    }

    /**
     * MODE_DARK gives white, and every other value, including the initial -1, gives blackblue9.
     */
    private void setNormalCenterTextColor(int mode) {
        @ColorInt int color;
        if (mode == MODE_DARK) {
            color = ContextCompat.getColor(getContext(), R.color.ued_white);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.ued_blackblue9);
        }
        titleTv.setTextColor(color);
    }

    /**
     * The margin is the wider of the two side widths plus 8dp, so a centered view stays centered
     * on the bar whatever sits on either side. Example at density 2: left 44dp is 88px, right row
     * 150px, 8dp is 16px, so both margins are 166px.
     */
    private void ensureTitleArea() {
        int rightMarginPx = Math.max(btnLeftMinWidthPx, btnRightWidthPx) + ScreenUtils.dp2px(getContext(), 8);
        switch (style) {
            case STYLE_NORMAL:
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) titleTv.getLayoutParams();
                // Left-aligned titles use each side's own width instead. With the same numbers,
                // the left margin is 104px and the right margin is 166px.
                if (normalTitleAlign == TITLE_ALIGN_LEFT) {
                    layoutParams.leftMargin = btnLeftMinWidthPx + ScreenUtils.dp2px(getContext(), 8);
                    layoutParams.rightMargin = btnRightWidthPx + ScreenUtils.dp2px(getContext(), 8);
                } else {
                    layoutParams.rightMargin = rightMarginPx;
                    layoutParams.leftMargin = rightMarginPx;
                }
                titleTv.setLayoutParams(layoutParams);
                break;
            // Tab and search views always get the symmetric margin, whatever the title alignment.
            // Each branch casts the child's layout params to MarginLayoutParams, which the
            // inflated layout must provide.
            case STYLE_WITH_TAB:
                ViewGroup.MarginLayoutParams layoutParams2 = (MarginLayoutParams) tabView.getLayoutParams();
                layoutParams2.rightMargin = rightMarginPx;
                layoutParams2.leftMargin = rightMarginPx;
                tabView.setLayoutParams(layoutParams2);
                break;
            case STYLE_WITH_SEARCH:
                ViewGroup.MarginLayoutParams layoutParams3 = (MarginLayoutParams) searchView.getLayoutParams();
                layoutParams3.rightMargin = rightMarginPx;
                layoutParams3.leftMargin = rightMarginPx;
                searchView.setLayoutParams(layoutParams3);
                break;
        }
    }

    /**
     * Ignored outside normal style. Alignment values other than TITLE_ALIGN_LEFT center the text.
     * The stored alignment changes margins only at the next ensureTitleArea call, for example
     * after a right-button list is measured.
     */
    public THDesignNavigationBarView setNormalCenterText(String title, int titleAlign) {
        if (style != STYLE_NORMAL) {
            return this;
        }
        this.normalTitleText = title;
        this.normalTitleAlign = titleAlign;
        titleTv.setText(title);
        if (titleAlign == TITLE_ALIGN_LEFT) {
            titleTv.setGravity(Gravity.LEFT);
        } else {
            titleTv.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * Plain data describing one right button. width is in dp and is used only by the button type.
     * Each static accessor takes the item explicitly, and each setter returns the value it stored.
     */
    public static class ButtonRightItem {
        @ButtonRightType
        public int type;
        public String text;
        @THDesignButtonView.State
        public int state = 0;
        /**
         * Default button width in dp; createButtonView also falls back to 72 when the width is
         * zero or negative.
         */
        public int width = 72;
        public String badgeText;
        /**
         * Applied to the badge only when greater than 0.
         */
        public int badgeMaxNumber;
        public View.OnClickListener clickListener;
        /**
         * Key that updateButtonRightBadgeNumber and updateButtonRightItemView use to find this
         * button's holder later.
         */
        public String tag;

        public static String getTag(ButtonRightItem item) {
            return item.tag;
        }

        public static String setTag(ButtonRightItem item, String tag) {
            item.tag = tag;
            return tag;
        }

        public static View.OnClickListener getClickListener(ButtonRightItem item) {
            return item.clickListener;
        }

        public static View.OnClickListener setClickListener(ButtonRightItem item, View.OnClickListener clickListener) {
            item.clickListener = clickListener;
            return clickListener;
        }

        public static int getType(ButtonRightItem item) {
            return item.type;
        }

        public static int setType(ButtonRightItem item, int type) {
            item.type = type;
            return type;
        }

        public static String getText(ButtonRightItem item) {
            return item.text;
        }

        public static String setText(ButtonRightItem item, String text) {
            item.text = text;
            return text;
        }

        public static int getState(ButtonRightItem item) {
            return item.state;
        }

        public static int setState(ButtonRightItem item, int state) {
            item.state = state;
            return state;
        }

        public static int getWidth(ButtonRightItem item) {
            return item.width;
        }

        public static int setWidth(ButtonRightItem item, int width) {
            item.width = width;
            return width;
        }

        public static String getBadgeText(ButtonRightItem item) {
            return item.badgeText;
        }

        public static String setBadgeText(ButtonRightItem item, String badgeText) {
            item.badgeText = badgeText;
            return badgeText;
        }

        public static int getBadgeMaxNumber(ButtonRightItem item) {
            return item.badgeMaxNumber;
        }

        public static int setBadgeMaxNumber(ButtonRightItem item, int badgeMaxNumber) {
            item.badgeMaxNumber = badgeMaxNumber;
            return badgeMaxNumber;
        }
    }

    /**
     * Type and text are required up front. build returns the same item instance, so builder
     * setters called after build still change that item.
     */
    public static class ButtonRightBuilder {
        public final ButtonRightItem item;

        public ButtonRightBuilder(@ButtonRightType int type, @NonNull String text) {
            item = new ButtonRightItem();
            item.type = type;
            item.text = text;
        }

        public ButtonRightItem build() {
            return item;
        }

        public ButtonRightBuilder setBadgeText(String badgeText) {
            item.badgeText = badgeText;
            return this;
        }

        public ButtonRightBuilder setBadgeMaxNumber(int badgeMaxNumber) {
            item.badgeMaxNumber = badgeMaxNumber;
            return this;
        }

        public ButtonRightBuilder setState(@THDesignButtonView.State int state) {
            item.state = state;
            return this;
        }

        public ButtonRightBuilder setWidth(int width) {
            item.width = width;
            return this;
        }

        public ButtonRightBuilder setClickListener(View.OnClickListener listener) {
            item.clickListener = listener;
            return this;
        }

        public ButtonRightBuilder setTag(String tag) {
            item.tag = tag;
            return this;
        }
    }

    /**
     * Type codes checked in createButtonRightItemView. Any other value produces no view, and such
     * an item is skipped.
     */
    public @interface ButtonRightType {
        int TYPE_TEXT = 0;
        int TYPE_BUTTON = 1;
        int TYPE_ICON_TEXT = 2;
    }

    /**
     * An empty or null text falls back to the icon glyph or the plain-text default. In icon mode
     * the reserved width is a fixed 44dp. In text mode it is the text measured at 16sp plus 12dp;
     * for example, a 64px text at density 2 gives 64 + 24 = 88px.
     */
    public THDesignNavigationBarView setButtonLeft(String text, boolean useIconFont) {
        this.buttonLeftText = text;
        this.buttonLeftUseIconFont = useIconFont;
        if (TextUtils.isEmpty(buttonLeftText)) {
            buttonLeftText = buttonLeftUseIconFont ? defaultButtonLeftTextIcon : defaultButtonLeftTextStr;
        }
        btnLeftTv.setText(buttonLeftText);
        if (buttonLeftUseIconFont) {
            btnLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, BTN_ICON_FONT_SIZE);
            btnLeftMinWidthPx = ScreenUtils.dp2px(getContext(), DEFAULT_BTN_LEFT_MIN_WIDTH_DP);
        } else {
            // The text size is set before measureText because the paint measures with its current
            // size.
            btnLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, BTN_TEXT_SIZE);
            float textWidth = btnLeftTv.getPaint().measureText(buttonLeftText);
            btnLeftMinWidthPx = (int) (textWidth + ScreenUtils.dp2px(getContext(), DEFAULT_BTN_LEFT_PADDING_DP));
        }
        // Margins are not recomputed here, so a changed left width shows in the layout only after
        // the next ensureTitleArea call.
        setBtnLeftTextColor(mode);
        return this;
    }

    /**
     * Four colors by mode and content: white or 80% white in dark mode, blackblue9 or blackblue7
     * otherwise, with the first of each pair for icon glyphs.
     */
    private void setBtnLeftTextColor(int mode) {
        if (mode == MODE_DARK) {
            if (buttonLeftUseIconFont) {
                btnLeftTv.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_white));
            } else {
                btnLeftTv.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_maskwhite80));
            }
        } else {
            if (buttonLeftUseIconFont) {
                btnLeftTv.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue9));
            } else {
                btnLeftTv.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue7));
            }
        }
    }

    public THDesignNavigationBarView setButtonLeftClickListener(View.OnClickListener listener) {
        this.buttonLeftClickListener = listener;
        btnLeftTv.setOnClickListener(buttonLeftClickListener);
        return this;
    }

    /**
     * Ignored in search style and for an empty list; in both cases any earlier buttons stay.
     * Otherwise the container and the holder list are rebuilt from scratch, and items that yield
     * no view are skipped, so the holder list can be shorter than items.
     */
    public THDesignNavigationBarView setButtonRightList(@NonNull List<ButtonRightItem> items) {
        if (style == STYLE_WITH_SEARCH) {
            return this;
        }
        if (items.isEmpty()) {
            return this;
        }
        btnRightWidthPx = 0;
        btnRightContainer.setVisibility(VISIBLE);
        btnRightContainer.removeAllViews();
        buttonRightItemViewHolderList = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ButtonRightItem item = items.get(i);
            ButtonRightItemViewHolder holder = createButtonRightItemView(item);
            if (holder != null && holder.container != null) {
                holder.tag = item.tag;
                buttonRightItemViewHolderList.add(holder);
                View view = holder.container;
                view.setOnClickListener(item.clickListener);
                LayoutParams layoutParams;
                // Only button-type views arrive with LinearLayout params, which carry their fixed
                // size; the others get wrap_content. Every view then gets an 8dp right margin.
                if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                } else {
                    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                layoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 8);
                btnRightContainer.addView(view, layoutParams);
            }
        }
        setButtonRightTextColor(mode);
        // Posting defers the measurement to after the current pass. Spec 0 means UNSPECIFIED with
        // size 0, so the row reports its natural width, which then widens the center margins.
        btnRightContainer.post(() -> {
            btnRightContainer.measure(0, 0);
            btnRightWidthPx = btnRightContainer.getMeasuredWidth();
            ensureTitleArea();
        });
        return this;
    }

    /**
     * Only holders with a textView are recolored. Button-type holders have none and keep their own
     * styling.
     */
    private void setButtonRightTextColor(int mode) {
        if (buttonRightItemViewHolderList == null || buttonRightItemViewHolderList.isEmpty()) {
            return;
        }
        @ColorInt int color;
        if (mode == MODE_DARK) {
            color = ContextCompat.getColor(getContext(), R.color.ued_white);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.ued_blackblue9);
        }
        for (ButtonRightItemViewHolder holder : buttonRightItemViewHolderList) {
            if (holder.textView != null) {
                holder.textView.setTextColor(color);
            }
        }
    }

    /**
     * Returns null for a null item or an unknown type; callers must check for null.
     */
    private ButtonRightItemViewHolder createButtonRightItemView(ButtonRightItem item) {
        if (item == null) {
            return null;
        }
        switch (item.type) {
            case ButtonRightType.TYPE_TEXT:
                return createTextView(item.text);
            case ButtonRightType.TYPE_BUTTON:
                return createButtonView(item.text, item.state, item.width);
            case ButtonRightType.TYPE_ICON_TEXT:
                return createIconTextView(item.text, item.badgeText, item.badgeMaxNumber);
            default:
                return null;
        }
    }

    /**
     * A single view serves as both the clickable container and the recolorable text.
     */
    private ButtonRightItemViewHolder createTextView(String text) {
        THDesignTextView textView = new THDesignTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BTN_TEXT_SIZE);
        textView.setLineHeightDp(BTN_AREA_SIZE);
        textView.setFontWeight(1);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        ButtonRightItemViewHolder holder = new ButtonRightItemViewHolder();
        holder.container = textView;
        holder.textView = textView;
        return holder;
    }

    /**
     * The icon gets 6dp padding on each side and an id so that the badge can be aligned to its end
     * edge inside the RelativeLayout. The badge stays hidden until badge text is given.
     */
    private ButtonRightItemViewHolder createIconTextView(String iconText, String badgeNumberText, int badgeMaxNumber) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        THDesignIconFontTextView iconFontTextView = new THDesignIconFontTextView(getContext());
        iconFontTextView.setId(R.id.button_right_icon);
        iconFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BTN_ICON_FONT_SIZE);
        if (!TextUtils.isEmpty(iconText)) {
            iconFontTextView.setText(iconText);
        }
        iconFontTextView.setPadding(ScreenUtils.dp2px(getContext(), 6), ScreenUtils.dp2px(getContext(), 6),
                ScreenUtils.dp2px(getContext(), 6), ScreenUtils.dp2px(getContext(), 6));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.addView(iconFontTextView, layoutParams);
        THDesignBadgeView badgeView = new THDesignBadgeView(getContext());
        badgeView.setBadgeType(1);
        if (badgeMaxNumber > 0) {
            badgeView.setNumberMaxValue(badgeMaxNumber);
        }
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_END, iconFontTextView.getId());
        relativeLayout.addView(badgeView, layoutParams);
        if (!TextUtils.isEmpty(badgeNumberText)) {
            badgeView.setText(badgeNumberText);
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
        ButtonRightItemViewHolder holder = new ButtonRightItemViewHolder();
        holder.container = relativeLayout;
        holder.textView = iconFontTextView;
        holder.badgeView = badgeView;
        return holder;
    }

    /**
     * A zero or negative width falls back to 72dp, and the height is fixed at 32dp. The holder
     * sets button but leaves textView null, so mode colors and badge updates skip this type.
     */
    private ButtonRightItemViewHolder createButtonView(String text, @THDesignButtonView.State int state, int widthDp) {
        THDesignButtonView buttonView = new THDesignButtonView(getContext(), 0, 32);
        buttonView.setState(state);
        if (!TextUtils.isEmpty(text)) {
            buttonView.setText(text);
        }
        if (widthDp <= 0) {
            widthDp = 72;
        }
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.dp2px(getContext(),
                widthDp), ScreenUtils.dp2px(getContext(), 32.0F));
        buttonView.setLayoutParams(layoutParams);
        ButtonRightItemViewHolder holder = new ButtonRightItemViewHolder();
        holder.container = buttonView;
        holder.button = buttonView;
        return holder;
    }

    /**
     * Links one right button's views to its tag. Which view fields are non-null depends on the
     * item type that created it.
     */
    public static class ButtonRightItemViewHolder {
        public View container;
        public String tag;
        public TextView textView;
        public THDesignButtonView button;
        public THDesignBadgeView badgeView;
    }

    /**
     * Only the first holder whose tag matches is examined. The badge changes only for icon-text
     * holders, which have both a badgeView and a textView; a match of another type just ends the
     * search. Empty badge text hides the badge.
     */
    public void updateButtonRightBadgeNumber(@NonNull String tag, String badgeNumberText) {
        if (buttonRightItemViewHolderList == null || buttonRightItemViewHolderList.isEmpty()) {
            return;
        }
        for (ButtonRightItemViewHolder holder : buttonRightItemViewHolderList) {
            if (TextUtils.equals(holder.tag, tag)) {
                if (holder.badgeView != null && holder.textView != null) {
                    if (!TextUtils.isEmpty(badgeNumberText)) {
                        holder.badgeView.setText(badgeNumberText);
                        holder.badgeView.setVisibility(VISIBLE);
                    } else {
                        holder.badgeView.setVisibility(GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Swaps in a freshly built view at the old view's index, matched by the item's tag, and
     * updates the matching holder in place so list order and tag stay the same. The mode text
     * color and the measured right width are not reapplied here.
     */
    public void updateButtonRightItemView(@NonNull ButtonRightItem item) {
        if (buttonRightItemViewHolderList == null || buttonRightItemViewHolderList.isEmpty()) {
            return;
        }
        for (ButtonRightItemViewHolder holder : buttonRightItemViewHolderList) {
            if (TextUtils.equals(holder.tag, item.tag)) {
                int index = btnRightContainer.indexOfChild(holder.container);
                btnRightContainer.removeView(holder.container);
                ButtonRightItemViewHolder newViewHolder = createButtonRightItemView(item);
                View view = newViewHolder.container;
                view.setOnClickListener(item.clickListener);
                LayoutParams layoutParams;
                if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                } else {
                    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                layoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 8);
                // indexOfChild returns -1 when the old view is no longer in the container, and the
                // new view is then appended instead.
                if (index >= 0) {
                    btnRightContainer.addView(newViewHolder.container, index, layoutParams);
                } else {
                    btnRightContainer.addView(newViewHolder.container, layoutParams);
                }
                holder.container = newViewHolder.container;
                holder.textView = newViewHolder.textView;
                holder.button = newViewHolder.button;
                holder.badgeView = newViewHolder.badgeView;
                break;
            }
        }
    }

    /**
     * Returns the view even when the current style hides it.
     */
    public THDesignSearchView getCenterSearchView() {
        return searchView;
    }

    public THDesignTabLayout getCenterTabView() {
        return tabView;
    }
}
