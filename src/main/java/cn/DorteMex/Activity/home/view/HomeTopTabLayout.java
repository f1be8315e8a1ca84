/*
 * Draws a horizontally scrolling row of tabs, each a title with an optional icon-font glyph, and
 * paints a rounded indicator under the selected tab that can be shadowed and gradient-filled.
 * setTabList builds one TabItemView per entity inside a single horizontal LinearLayout. A click,
 * setSelectPosition and a ViewPager page change all end in updateChose, which restyles the new and
 * previous tabs and scrolls the new one toward the centre. With a ViewPager attached, selection is
 * pushed to the pager and the indicator follows its scroll offset through TabOnPagerListener;
 * without one, the indicator sits on mCurrentPosition. Registered TabSelectedListeners receive
 * each selection with an action code that says what caused it.
 */
package cn.DorteMex.Activity.home.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.util.ScreenUtils;
import app.util.TextTrimUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-顶部动态tab栏
 */
public class HomeTopTabLayout extends HorizontalScrollView {

    /**
     * Action codes passed to onTabSelected: 0 for the selection made after setTabList, 1 for a
     * user click, 2 for a ViewPager page change.
     */
    public static final int ACTION_DEFAULT_CHOSE = 0;
    public static final int ACTION_CLICK = 1;
    public static final int ACTION_PAGE_SELECTED = 2;

    /**
     * These defaults call getContext() and getResources() in field initializers, which run after
     * the super constructor has attached the context, so they are ready before the constructor
     * body reads attributes.
     */
    private final int DEFAULT_SELECT_COLOR = ContextCompat.getColor(getContext(), R.color.ued_red6);
    private final int DEFAULT_UNSELECT_COLOR = ContextCompat.getColor(getContext(), R.color.ued_blackblue9);
    /**
     * At a scale of 1.00, selectAnim returns at once, so tabs are not scaled unless a larger value
     * comes from attributes or setSelectBiggerScale.
     */
    private final float DEFAULT_SELECT_BIGGER_SCALE = 1.00F;
    private final int DEFAULT_TEXT_SIZE = spToPx(16);
    private final int DEFAULT_LINE_HEIGHT = dpToPx(24);
    private final int DEFAULT_INDICATOR_WIDTH = dpToPx(24);
    private final int DEFAULT_INDICATOR_HEIGHT = dpToPx(4);
    private final int CONTAINER_LEFT_MARGIN = dpToPx(6);
    private final int CONTAINER_RIGHT_PADDING = dpToPx(12);
    private final boolean DEFAULT_INDICATOR_SHADOW = true;
    private final int DEFAULT_INDICATOR_START_COLOR = Color.parseColor("#FF270A");
    private final int DEFAULT_INDICATOR_END_COLOR = Color.parseColor("#FF5500");
    /**
     * Threshold compared with the total tab count in addTabItem. Below it, every tab gets layout
     * weight 1 and the tabs share the width. At or above it, every tab wraps its content and the
     * row scrolls.
     */
    private final int DEFAULT_WRAP_CONTENT_ITEM_COUNT = 6;
    private final int DEFAULT_TAB_ITEM_MARGIN_HOR = dpToPx(6);
    private final float INDICATOR_SHADOW_DX = 0;
    /**
     * With the angle at 90 degrees, onDraw turns the offsets into dx = 0 and dy =
     * INDICATOR_SHADOW_DY, so the shadow falls straight down.
     */
    private final float INDICATOR_SHADOW_ANGLE = 90;
    private final float INDICATOR_SHADOW_DY = dpToPx(2);
    private final float INDICATOR_SHADOW_RADIUS = dpToPx(2);
    /**
     * Raw pixels, not converted with dpToPx.
     */
    private final float INDICATOR_CORNER_RADIUS = 30;

    private @ColorInt int mSelectColor;
    private @ColorInt int mUnSelectColor;
    private float mSelectBiggerScale;
    private int mTabTextSize;
    private int mTabTextMaxCharLength;
    private int mTabLineHeight;
    private boolean mShowIndicator;
    private boolean mIndicatorShadow;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorBottomMargin;
    private int mTabWrapContentItemCount;

    /**
     * Holds either one solid color or three colors matched to the gradient stops 0, 0.5 and 1 in
     * onDraw; repeating the start color makes it fill the first half of the indicator.
     */
    private int[] mIndicatorColorArray;

    /**
     * mItemViewList and mTabEntityList are index-aligned: setTabList rebuilds both together, and
     * every lookup uses the same position in each.
     */
    private List<TabItemView> mItemViewList = new ArrayList<>();
    private List<TabEntity> mTabEntityList = new ArrayList<>();
    private LinearLayout mContainerLayout;
    private @Nullable ViewPager mViewPager;
    private final Paint mIndicatorPaint;
    private final TabOnPagerListener mPagerListener = new TabOnPagerListener();

    /**
     * Number of tabs from the last accepted setTabList; 0 makes onDraw skip the indicator and
     * setSelectPosition do nothing.
     */
    private int mItemCount = 0;

    /**
     * mLastPosition is the tab currently styled as selected, while mCurrentPosition is the
     * selection being applied. updateChose reads mLastPosition to restyle and scale down the old
     * tab, and only then overwrites it.
     */
    private int mLastPosition = 0;
    private int mCurrentPosition = 0;
    /**
     * Indicator tab and fraction toward the next tab, fed by onPageScrolled when a ViewPager is
     * attached; onDraw interpolates between the two tabs with the offset.
     */
    private int mScrollSelectedPosition = 0;
    private float mScrollPositionOffset;

    /**
     * Consulted only on clicks that change the tab; returning true drops the click before any
     * listener call or selection change.
     */
    private Interceptor2 mInterceptor;

    /**
     * Created lazily by addOnTabSelectedListener, so it stays null until the first listener, and
     * every notification loop checks for null.
     */
    private List<TabSelectedListener> mListeners;

    public interface TabEntity {
        String getTabTitle();

        String getTabSelectedIconText();

        String getTabUnselectedIconText();

        String getTabSelectedColor();

        String getTabUnselectedColor();

        String getTabIndicatorColor();

    }

    public interface TabSelectedListener<T extends TabEntity> {
        void onTabSelected(int position, T tab, int action);

        void onTabReselected(int position, T tab);

        void onTabUnselected(int position, T tab);
    }

    public interface Interceptor2 {
        boolean intercept();
    }

    private ScrollChangedListener mScrollChangedListener;

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.mScrollChangedListener = listener;
    }

    public HomeTopTabLayout(Context context) {
        this(context, null);
    }

    public HomeTopTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index, each getter falling back to the given default
        // when the attribute is absent. The array is recycled in finally, so an exception while
        // reading still releases it.
        TypedArray a = context
                .obtainStyledAttributes(attrs, cn.DorteMex.designlibrary.R.styleable.THDesignTabView);
        int indicatorStartColor;
        int indicatorEndColor;
        try {
            mSelectColor = a.getColor(8, DEFAULT_SELECT_COLOR);
            mUnSelectColor = a.getColor(12, DEFAULT_UNSELECT_COLOR);
            mSelectBiggerScale = a.getFloat(7, DEFAULT_SELECT_BIGGER_SCALE);
            mTabTextSize = a.getDimensionPixelSize(11, DEFAULT_TEXT_SIZE);
            // 0 leaves titles untruncated in addTabItem.
            mTabTextMaxCharLength = a.getInt(10, 0);
            mTabLineHeight = a.getDimensionPixelSize(6, DEFAULT_LINE_HEIGHT);
            mShowIndicator = a.getBoolean(9, true);
            // 0 here, which is also what an unset attribute yields, selects the default gradient
            // below.
            indicatorStartColor = a.getColor(4, 0);
            indicatorEndColor = a.getColor(1, 0);
            mIndicatorWidth = a.getDimensionPixelSize(5, DEFAULT_INDICATOR_WIDTH);
            mIndicatorHeight = a.getDimensionPixelSize(2, DEFAULT_INDICATOR_HEIGHT);
            mIndicatorShadow = a.getBoolean(3, DEFAULT_INDICATOR_SHADOW);
            mIndicatorBottomMargin = a.getDimensionPixelSize(0, 0);
            mTabWrapContentItemCount = a.getInt(13, DEFAULT_WRAP_CONTENT_ITEM_COUNT);
        } finally {
            a.recycle();
        }
        // A start color of 0 uses the default three-stop gradient. A start plus an end color
        // builds a three-stop gradient from them. A start color alone gives a solid indicator.
        if (indicatorStartColor == 0) {
            mIndicatorColorArray = new int[]{
                    DEFAULT_INDICATOR_START_COLOR, DEFAULT_INDICATOR_START_COLOR,
                    DEFAULT_INDICATOR_END_COLOR
            };
        } else {
            if (indicatorEndColor != 0) {
                mIndicatorColorArray = new int[]{
                        indicatorStartColor, indicatorStartColor,
                        indicatorEndColor
                };
            } else {
                mIndicatorColorArray = new int[]{
                        indicatorStartColor
                };
            }
        }
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the container to at least this view's width, which lets the
        // weighted tabs of a short list spread across it.
        setFillViewport(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mContainerLayout = new LinearLayout(getContext());
        mContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
        mContainerLayout.setGravity(Gravity.CENTER_VERTICAL);
        // This margin shifts the container inside the scroll view, so onDraw adds
        // CONTAINER_LEFT_MARGIN to child coordinates to place the indicator under the tab.
        lp.leftMargin = CONTAINER_LEFT_MARGIN;
        mContainerLayout.setPadding(0, 0, CONTAINER_RIGHT_PADDING, 0);
        addView(mContainerLayout, lp);
        // One Paint is reused by every onDraw, which resets its shadow and its shader or color
        // each frame.
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds the view for one entity in its unselected look and appends it; updateChose applies
     * the selected look later.
     */
    private void addTabItem(@NonNull final TabEntity tabEntity) {
        final String tabTitle = tabEntity.getTabTitle();
        final String tabUnselectedIconText = tabEntity.getTabUnselectedIconText();
        final String tabUnselectedColor = tabEntity.getTabUnselectedColor();
        TabItemView itemView = new TabItemView(getContext());
        // A missing unselected glyph hides the icon, so the title alone is centred.
        if (!TextUtils.isEmpty(tabUnselectedIconText)) {
            itemView.iconView.setText(tabUnselectedIconText);
            itemView.iconView.setVisibility(View.VISIBLE);
        } else {
            itemView.iconView.setVisibility(View.GONE);
        }
        if (mTabTextMaxCharLength > 0) {
            itemView.textView.setText(TextTrimUtils.truncate(tabTitle, mTabTextMaxCharLength));
        } else {
            itemView.textView.setText(tabTitle);
        }
        // Color.parseColor throws on an unparseable string; the catch leaves the text at the
        // unselected default set by TabItemView.
        if (!TextUtils.isEmpty(tabUnselectedColor)) {
            try {
                itemView.textView.setTextColor(Color.parseColor(tabUnselectedColor));
            } catch (Exception e) {
                DTReportAPI.s(e, null);
            }
        }
        mItemViewList.add(itemView);
        LinearLayout.LayoutParams lp;
        // mItemCount already holds the full list size, because setTabList sets it before the add
        // loop, so this compares the total count with the threshold. With the default of 6, a list
        // of 4 tabs gives every tab weight 1, while a list of 7 makes every tab wrap content.
        if (mItemCount >= mTabWrapContentItemCount) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        }
        mContainerLayout.addView(itemView, lp);
        // Finds the clicked index by matching hashCode against mItemViewList, falling back to
        // mCurrentPosition. A click on the tab already styled as selected only fires
        // onTabReselected and returns, before the interceptor is consulted.
        itemView.setOnClickListener(v -> {
            int clickedPosition = mCurrentPosition;
            for (int i = 0; i < mItemViewList.size(); i++) {
                if (v.hashCode() == mItemViewList.get(i).hashCode()) {
                    clickedPosition = i;
                    if (mLastPosition == clickedPosition) {
                        if (mListeners != null) {
                            for (TabSelectedListener listener : mListeners) {
                                listener.onTabReselected(mLastPosition, mTabEntityList.get(mLastPosition));
                            }
                        }
                        // Every exit of the click handler calls the tracking helper, including the
                        // reselect and intercepted paths.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
            }

            if (mInterceptor != null) {
                if (mInterceptor.intercept()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            // Listeners hear onTabUnselected for the old tab and onTabSelected for the new one
            // before the views change. They see mCurrentPosition updated but mLastPosition still
            // holding the old index.
            mCurrentPosition = clickedPosition;
            if (mListeners != null) {
                for (TabSelectedListener listener : mListeners) {
                    listener.onTabUnselected(mLastPosition, mTabEntityList.get(mLastPosition));
                }

                for (TabSelectedListener listener : mListeners) {
                    listener.onTabSelected(mCurrentPosition, mTabEntityList.get(mCurrentPosition), ACTION_CLICK);
                }
            }
            // With a ViewPager this also moves the pager; since mCurrentPosition already equals
            // the new page, onPageSelected skips its own notification and listeners are not told
            // twice.
            setSelectPositionInternal(mCurrentPosition);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Visible horizontal range in scroll coordinates, kept by onScrollChanged and onSizeChanged
     * and read by focusScrollItem. It is created lazily because either callback can come first.
     */
    private Rect scrollBounds;

    private Rect getScrollBounds() {
        if (this.scrollBounds == null) {
            this.scrollBounds = new Rect();
        }
        return this.scrollBounds;
    }

    private void setSelectPositionInternal(int selectPosition) {
        // Positions outside 0..mItemCount-1 are ignored with no change at all.
        if (selectPosition >= 0 && selectPosition < mItemCount) {
            mCurrentPosition = selectPosition;
            updateChose(mCurrentPosition);
            // Without a pager nothing else moves the indicator, so its position is set directly;
            // with one, onPageScrolled supplies it.
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mCurrentPosition);
            } else {
                mScrollSelectedPosition = mCurrentPosition;
            }
            invalidate();
        }
    }

    /**
     * Scrolls so the tab's centre lines up with the centre of the visible range.
     */
    private void focusScrollItem(int position) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        int parentWidth = getWidth();
        // Before the first layout the width is 0, so the call is posted to run later and retried
        // only if a width has arrived by then.
        if (parentWidth == 0) {
            post(() -> {
                if (getWidth() > 0) {
                    focusScrollItem(position);
                }
            });
            return;
        }
        if (position < 0 || position >= mItemViewList.size()) {
            return;
        }
        TabItemView view = mItemViewList.get(position);
        if (view == null || view.getWidth() == 0) {
            return;
        }
        Rect scrollBounds = getScrollBounds();
        // Worked example: a visible range of 0..1080 has centre 540, and a tab spanning 1200..1400
        // has centre 1300, so the strip smooth-scrolls by 760 to the right.
        int scrollCenter = scrollBounds.left + (scrollBounds.right - scrollBounds.left) / 2;
        int newScrollX = view.getLeft() + (view.getRight() - view.getLeft()) / 2;
        if (newScrollX != scrollCenter) {
            smoothScrollBy(newScrollX - scrollCenter, 0);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps scrollBounds equal to [scrollX, scrollX + width], so focusScrollItem can centre a
        // tab from the stored range.
        getScrollBounds().left = l;
        getScrollBounds().right = l + getWidth();
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width is skipped, so the bounds from an earlier layout survive while the view is
        // collapsed.
        if (w > 0) {
            getScrollBounds().left = getScrollX();
            getScrollBounds().right = getScrollX() + w;
        }
    }

    /**
     * Scales the new tab up and the previous one down, learning the previous tab from
     * mLastPosition before updateChose overwrites it. Reselecting the same tab scales it up again
     * but not down.
     */
    private void selectAnim(int pos) {
        if (mSelectBiggerScale <= 1.0F) return;
        TabItemView.startScaleUp(mItemViewList.get(pos));
        if (pos == mLastPosition) return;
        TabItemView.startScaleDown(mItemViewList.get(mLastPosition));
    }

    /**
     * Gives postion the selected look and mLastPosition the unselected look, then records postion
     * as mLastPosition. The order matters because both selectAnim and the reset branch read the
     * old mLastPosition.
     */
    private void updateChose(int postion) {
        focusScrollItem(postion);
        selectAnim(postion);
        if (postion >= 0 && postion < mItemViewList.size()) {  //刷新当前tab

            // A per-tab indicator color replaces the whole array with one solid color, and it
            // stays in effect for later tabs that have none.
            if (!TextUtils.isEmpty(mTabEntityList.get(postion).getTabIndicatorColor())) {
                try {
                    Color.parseColor(mTabEntityList.get(postion).getTabIndicatorColor());
                    setIndicatorColorArray(new int[]{Color.parseColor(mTabEntityList.get(postion).getTabIndicatorColor())});
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                }
            }

            // The tab's own selected color wins; if it fails to parse, both views fall back to
            // mSelectColor.
            if (!TextUtils.isEmpty(mTabEntityList.get(postion).getTabSelectedColor())) {
                try {
                    TabItemView.getTextView(mItemViewList.get(postion)).setTextColor(Color.parseColor(mTabEntityList.get(postion).getTabSelectedColor()));
                    mItemViewList.get(postion).iconView.setTextColor(Color.parseColor(mTabEntityList.get(postion).getTabSelectedColor()));
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    TabItemView.getTextView(mItemViewList.get(postion)).setTextColor(mSelectColor);
                    mItemViewList.get(postion).iconView.setTextColor(mSelectColor);
                }
            } else {
                TabItemView.getIconView(mItemViewList.get(postion)).setTextColor(mSelectColor);
                mItemViewList.get(postion).textView.setTextColor(mSelectColor);
            }
            // Bold is set on the paint itself; the reset branch below clears it for the previous
            // tab.
            TabItemView.getTextView(mItemViewList.get(postion)).getPaint().setFakeBoldText(true);
            mItemViewList.get(postion).textView.setLineHeight(mTabLineHeight);
            mItemViewList.get(postion).iconView.getPaint().setFakeBoldText(true);
            // The selected glyph replaces the unselected one; an entity with no selected glyph
            // hides the icon while selected.
            final String tabSelectedIconText = mTabEntityList.get(postion).getTabSelectedIconText();
            if (!TextUtils.isEmpty(tabSelectedIconText)) {
                mItemViewList.get(postion).iconView.setText(tabSelectedIconText);
                mItemViewList.get(postion).iconView.setVisibility(View.VISIBLE);
            } else {
                mItemViewList.get(postion).iconView.setVisibility(View.GONE);
            }
        }
        // Skipped when the same tab is selected again, so its selected look is not undone.
        if (mLastPosition != postion && mLastPosition >= 0 && mLastPosition < mItemViewList.size()) {  //上一个tab 重置数据

            if (!TextUtils.isEmpty(mTabEntityList.get(mLastPosition).getTabUnselectedColor())) {
                try {
                    TabItemView.getTextView(mItemViewList.get(mLastPosition)).setTextColor(Color.parseColor(mTabEntityList.get(mLastPosition).getTabUnselectedColor()));
                    mItemViewList.get(mLastPosition).iconView.setTextColor(Color.parseColor(mTabEntityList.get(mLastPosition).getTabUnselectedColor()));
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    TabItemView.getTextView(mItemViewList.get(mLastPosition)).setTextColor(mUnSelectColor);
                    mItemViewList.get(mLastPosition).iconView.setTextColor(mUnSelectColor);
                }
            } else {
                TabItemView.getTextView(mItemViewList.get(mLastPosition)).setTextColor(mUnSelectColor);
                mItemViewList.get(mLastPosition).iconView.setTextColor(mUnSelectColor);
            }
            TabItemView.getTextView(mItemViewList.get(mLastPosition)).getPaint().setFakeBoldText(false);
            mItemViewList.get(mLastPosition).textView.setLineHeight(mTabLineHeight);
            mItemViewList.get(mLastPosition).iconView.getPaint().setFakeBoldText(false);
            final String tabUnselectedIconText = mTabEntityList.get(mLastPosition).getTabUnselectedIconText();
            if (!TextUtils.isEmpty(tabUnselectedIconText)) {
                mItemViewList.get(mLastPosition).iconView.setText(tabUnselectedIconText);
                mItemViewList.get(mLastPosition).iconView.setVisibility(View.VISIBLE);
            } else {
                mItemViewList.get(mLastPosition).iconView.setVisibility(View.GONE);
            }
        }
        mLastPosition = postion;
    }

    /**
     * Example: at density 3.0, dpToPx(24) = 72 and dpToPx(6) = 18.
     */
    public int dpToPx(int dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Adds 0.5 before truncating to round: 16 sp at scaledDensity 2.1 is 33.6, and 33.6 + 0.5
     * truncates to 34.
     */
    public int spToPx(final float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) ((sp * scale) + 0.5f);
    }

    /**
     * Null or empty arrays are ignored, and the array is stored as given, not copied. An array
     * longer than one color must hold exactly three, to match the three gradient stops in onDraw.
     */
    public void setIndicatorColorArray(final int[] colorArray) {
        if (colorArray == null || colorArray.length == 0) return;
        mIndicatorColorArray = colorArray;
        invalidate();
    }

    public void setIndicatorShadow(final boolean showShadow) {
        if (mIndicatorShadow == showShadow) return;
        mIndicatorShadow = showShadow;
        invalidate();
    }

    /**
     * Sizes are in pixels and are not checked.
     */
    public void setIndicatorSize(final int width, final int height) {
        mIndicatorWidth = width;
        mIndicatorHeight = height;
        invalidate();
    }

    /**
     * The shadow uses the first indicator color at alpha 255 / 5 = 51, about 20 percent, so a
     * gradient's shadow takes its start color. A missing array gives 0, fully transparent.
     */
    private int adjustShadowAlpha() {
        final int SHADOW_ALPHA = 255 / 5;
        if (mIndicatorColorArray == null || mIndicatorColorArray.length == 0) return 0;
        final int color = mIndicatorColorArray[0];
        return Color.argb(
                SHADOW_ALPHA,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    /**
     * Non-static inner class: its constructor reads the outer mTabTextSize, mUnSelectColor and
     * mTabLineHeight. Items therefore take the values current when setTabList builds them, which
     * is why setTabColors rebuilds the list.
     */
    public class TabItemView extends RelativeLayout {
        public final LinearLayout container;
        public final THDesignIconFontTextView iconView;
        public final THDesignTextView textView;

        public TabItemView(Context context) {
            this(context, null);
        }

        public TabItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TabItemView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            // The icon and title sit side by side in a wrap-content container centred in the tab,
            // and that container is the view the animations scale.
            container.setGravity(Gravity.CENTER);
            container.setPadding(DEFAULT_TAB_ITEM_MARGIN_HOR, 0, DEFAULT_TAB_ITEM_MARGIN_HOR, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(container, lp);

            iconView = new THDesignIconFontTextView(getContext());
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            iconView.setTextColor(mUnSelectColor);
            LinearLayout.LayoutParams iconViewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iconViewLayoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 6.0F);
            container.addView(iconView, iconViewLayoutParams);
            // The icon starts hidden; addTabItem and updateChose show it only when the entity
            // gives a glyph.
            iconView.setVisibility(View.GONE);

            textView = new THDesignTextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            textView.setTextColor(mUnSelectColor);
            textView.setLineHeight(mTabLineHeight);
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            container.addView(textView, textViewLayoutParams);
        }

        /**
         * measure(0, 0) passes UNSPECIFIED specs, so the pivot is the content's natural centre
         * even before layout. Scaling runs from 1 to mSelectBiggerScale over 200 ms.
         */
        public final void animateScaleUp() {
            View view = container;
            view.measure(0, 0);
            float w = view.getMeasuredWidth() / 2.0F;
            float h = view.getMeasuredHeight() / 2.0F;
            view.setPivotX(w);
            view.setPivotY(h);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                    1F, mSelectBiggerScale);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                    1F, mSelectBiggerScale);
            set.setDuration(200);
            set.setInterpolator(new DecelerateInterpolator());
            set.play(scaleX).with(scaleY);
            set.start();
        }

        /**
         * Mirrors animateScaleUp without setting a pivot, reusing the one set when the tab was
         * scaled up.
         */
        public final void animateScaleDown() {
            View view = container;
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                    mSelectBiggerScale, 1F);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                    mSelectBiggerScale, 1F);
            set.setDuration(200);
            set.setInterpolator(new DecelerateInterpolator());
            set.play(scaleX).with(scaleY);
            set.start();
        }

        public static THDesignTextView getTextView(TabItemView view) {
            return view.textView;
        }

        public static THDesignIconFontTextView getIconView(TabItemView view) {
            return view.iconView;
        }

        public static void startScaleUp(TabItemView view) {
            view.animateScaleUp();
        }

        public static void startScaleDown(TabItemView view) {
            view.animateScaleDown();
        }
    }

    /**
     * Draws on this scroll view's own canvas, so tab coordinates taken from the container are
     * shifted by CONTAINER_LEFT_MARGIN.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mItemCount == 0) return;
        if (!mShowIndicator) return;
        final int width = mIndicatorWidth;
        final int height = mIndicatorHeight;
        int pl = 0, pt = 0, pr = 0, pb = 0,
                bottomMargin;
        // Worked example at density 3: the shadow radius and DY are both 6 px, so dx = 0 and dy =
        // 6, giving pl = 6, pt = 0, pr = 6 and pb = 12. The indicator widens by 6 px on each side
        // and sits 12 px above the bottom, leaving room for the blur. The configured bottom margin
        // is ignored in this case.
        if (mIndicatorShadow) {
            int shadowOffsetDegree = (int) INDICATOR_SHADOW_ANGLE;
            float dx = (float) (INDICATOR_SHADOW_DX *
                    Math.cos(Math.toRadians(shadowOffsetDegree)));
            float dy = (float) (INDICATOR_SHADOW_DY *
                    Math.sin(Math.toRadians(shadowOffsetDegree)));
            pl = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS - dx));
            pt = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS - dy));
            pr = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS + dx));
            pb = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS + dy));
            mIndicatorPaint.setShadowLayer(INDICATOR_SHADOW_RADIUS, INDICATOR_SHADOW_DX, INDICATOR_SHADOW_DY, adjustShadowAlpha());
            bottomMargin = pb;
        } else {
            mIndicatorPaint.clearShadowLayer();
            // Without a shadow, the configured bottom margin places the indicator.
            bottomMargin = mIndicatorBottomMargin;
        }
        final int position;
        // With a pager, the indicator follows the scrolled page. Without one, the offset is reset
        // so no interpolation happens.
        if (mViewPager != null) {
            position = mScrollSelectedPosition;
        } else {
            position = mCurrentPosition;
            mScrollPositionOffset = 0f;
        }
        if (position < 0 || position >= mItemCount) return;
        final int tabHeight = getHeight();
        TabItemView itemView = mItemViewList.get(position);
        int itemWidth = itemView.getMeasuredWidth();
        // Example at density 3: a 200 px tab at left 0, a 72 px indicator and pl = 6 give left = 0
        // + 100 - 36 - 6 + 18 = 76.
        float indicatorL = itemView.getLeft() + itemWidth / 2.0f - width / 2.0f - pl + CONTAINER_LEFT_MARGIN;
        float indicatorR = itemView.getRight() - (itemWidth / 2.0f) + width / 2.0f + pr + CONTAINER_LEFT_MARGIN;
        final float indicatorT = tabHeight - bottomMargin - height - pt;
        final float indicatorB = tabHeight - bottomMargin;
        // During a page drag each edge blends linearly toward the next tab: at offset 0.25, it is
        // 75 percent of the current value plus 25 percent of the next one. The last tab has no
        // next tab, so the indicator stays put.
        if (mScrollPositionOffset > 0f) {
            if (position + 1 < mItemCount) {
                //interpolate
                itemView = mItemViewList.get(position + 1);
                itemWidth = itemView.getMeasuredWidth();
                final float indicatorLeft2 = itemView.getLeft() + itemWidth / 2.0f - width / 2.0f - pl + CONTAINER_LEFT_MARGIN;
                final float indicatorRight2 = itemView.getRight() - itemWidth / 2.0f + width / 2.0f + pr + CONTAINER_LEFT_MARGIN;
                indicatorL = indicatorL * (1f - mScrollPositionOffset) + indicatorLeft2 * mScrollPositionOffset;
                indicatorR = indicatorR * (1f - mScrollPositionOffset) + indicatorRight2 * mScrollPositionOffset;
            }
        }
        // The gradient spans the indicator with stops 0, 0.5 and 1. The single-color branch clears
        // any shader left from an earlier frame so that setColor takes effect.
        if (mIndicatorColorArray != null) {
            if (mIndicatorColorArray.length > 1) {
                final LinearGradient shader = new LinearGradient(indicatorL - pl,
                        indicatorT - pt,
                        indicatorR - pr,
                        indicatorB - bottomMargin,
                        mIndicatorColorArray, new float[]{0f, 0.5f, 1f},
                        Shader.TileMode.REPEAT);
                mIndicatorPaint.setShader(shader);
            } else {
                mIndicatorPaint.setShader(null);
                mIndicatorPaint.setColor(mIndicatorColorArray[0]);
            }
        }
        canvas.drawRoundRect(indicatorL, indicatorT,
                indicatorR, indicatorB,
                INDICATOR_CORNER_RADIUS,
                INDICATOR_CORNER_RADIUS, mIndicatorPaint);
    }

    /**
     * Registered on the pager by setupViewPager; it feeds scroll progress to onDraw and turns
     * settled page changes into tab selections.
     */
    public class TabOnPagerListener implements ViewPager.OnPageChangeListener {
        public TabOnPagerListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Redraws on every scroll step so the indicator tracks the drag.
            mScrollPositionOffset = positionOffset;
            mScrollSelectedPosition = position;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // A page already current here, as after a tab click, is skipped. Otherwise the tab is
            // restyled and listeners get ACTION_PAGE_SELECTED, with no onTabUnselected call.
            if (position != mCurrentPosition) {
                mCurrentPosition = position;
                updateChose(position);
                if (mListeners != null) {
                    for (TabSelectedListener listener : mListeners) {
                        listener.onTabSelected(position, mTabEntityList.get(position), ACTION_PAGE_SELECTED);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Attaching the same pager again does nothing. A previous pager loses the listener first, so
     * it no longer drives this view. The new pager must not be null.
     */
    public void setupViewPager(ViewPager viewpager) {
        if (mViewPager == viewpager) return;
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewpager;
        // The pager is moved to the current tab before the listener is added, so callbacks from
        // this jump do not reach TabOnPagerListener.
        mViewPager.setCurrentItem(mCurrentPosition);
        mViewPager.addOnPageChangeListener(mPagerListener);
    }

    public void setSelectPosition(int position) {
        // Ignored with no tabs or when the position is already current; setSelectPositionInternal
        // drops out-of-range values.
        if (mItemCount > 0 && position != mCurrentPosition) {
            setSelectPositionInternal(position);
        }
    }

    public <T extends TabEntity> void setTabList(List<T> tabEntities, int position) {
        // Null entries are dropped, and a null or all-null list leaves the current tabs unchanged.
        // Because the entries are copied first, callers such as setTabColors can pass
        // mTabEntityList itself.
        if (tabEntities == null) return;
        ArrayList<TabEntity> entities = new ArrayList<>();
        for (final T t : tabEntities) {
            if (t != null) {
                entities.add(t);
            }
        }
        if (entities.isEmpty()) return;
        // Clamps the position into range: with 4 tabs, 9 becomes 3 and -2 becomes 0.
        mCurrentPosition = Math.max(position, 0);
        mCurrentPosition = Math.min(mCurrentPosition, entities.size() - 1);
        // Setting mLastPosition to the target leaves updateChose no stale previous tab from the
        // old list to reset.
        mLastPosition = mCurrentPosition;
        mTabEntityList = entities;
        mItemCount = entities.size();
        mItemViewList.clear();
        mContainerLayout.removeAllViews();
        for (final TabEntity t : entities) {
            addTabItem(t);
        }
        // Runs after the new views are laid out: it restores the recorded scroll offset, notifies
        // listeners with ACTION_DEFAULT_CHOSE, then styles and centres the selected tab.
        post(() -> {
            setScrollX(getScrollBounds().left);
            if (mListeners != null) {
                for (TabSelectedListener listener : mListeners) {
                    listener.onTabSelected(mCurrentPosition, mTabEntityList.get(mCurrentPosition), ACTION_DEFAULT_CHOSE);
                }
            }
            setSelectPositionInternal(mCurrentPosition);
        });
    }

    /**
     * Rebuilds every tab from the current list so the new defaults reach each TabItemView;
     * per-entity colors still override them.
     */
    public void setTabColors(int selectColor, int unselectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unselectColor;
        if (mTabEntityList != null && !mTabEntityList.isEmpty()) {
            setTabList(mTabEntityList, mCurrentPosition);
        }
    }

    public void setTabWrapContentItemCount(int tabWrapContentItemCount) {
        // Only a real change rebuilds the tabs.
        if (this.mTabWrapContentItemCount != tabWrapContentItemCount) {
            this.mTabWrapContentItemCount = tabWrapContentItemCount;
            if (mTabEntityList != null && !mTabEntityList.isEmpty()) {
                setTabList(mTabEntityList, mCurrentPosition);
            }
        }
    }

    public void setSelectBiggerScale(float scale) {
        // A changed scale reselects position 0 when tabs exist.
        if (mSelectBiggerScale == scale) return;
        mSelectBiggerScale = scale;
        if (mItemCount > 0) {
            setSelectPositionInternal(0);
        }
    }

    public void setInterceptor(Interceptor2 interceptor) {
        mInterceptor = interceptor;
    }

    /**
     * Null is ignored, and a listener already present by equals is not added twice; listeners are
     * called in the order they were added.
     */
    public <T extends TabEntity> void addOnTabSelectedListener(TabSelectedListener<T> listener) {
        if (listener == null) return;
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

}
