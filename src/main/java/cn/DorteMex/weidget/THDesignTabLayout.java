/*
 * A horizontally scrolling tab bar: it builds one centered icon-plus-title item per TabEntity
 * inside a horizontal LinearLayout and draws a rounded, optionally gradient and shadowed indicator
 * bar under the highlighted item. setTabList rebuilds the items and posts the first selection;
 * clicks, setSelectPosition and an attached ViewPager all funnel into updateChose, which restyles
 * the new and previous items, scrolls the new one into view and animates scale. mCurrentPosition
 * and mLastPosition are shared by the click handler, the pager listener and onDraw. The cached
 * scroll window kept by onScrollChanged decides how far focusScrollItem scrolls, and page-scroll
 * offsets make onDraw slide the indicator between neighbouring items.
 */
package cn.DorteMex.weidget;

import android.annotation.SuppressLint;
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
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.designlibrary.R;

import app.util.ScreenUtils;
import app.util.TextTrimUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class THDesignTabLayout extends HorizontalScrollView {

    /**
     * These initializers run after the super constructor returns, so getContext() and the
     * resources used by dpToPx/spToPx are already available here.
     */
    private final int DEFAULT_SELECT_COLOR = ContextCompat.getColor(this.getContext(), R.color.ued_red6);
    private final int DEFAULT_UNSELECT_COLOR = ContextCompat.getColor(this.getContext(), R.color.ued_blackblue9);
    private final float DEFAULT_SELECT_BIGGER_SCALE = 1.0f;
    private final int DEFAULT_TEXT_SIZE = spToPx(16f);
    private final int DEFAULT_LINE_HEIGHT = dpToPx(24);
    private final int DEFAULT_INDICATOR_WIDTH = dpToPx(24);
    private final int DEFAULT_INDICATOR_HEIGHT = dpToPx(4);
    private final boolean DEFAULT_INDICATOR_SHADOW = true;
    private final int DEFAULT_INDICATOR_START_COLOR = Color.parseColor("#FF270A");

    private final int DEFAULT_INDICATOR_END_COLOR = Color.parseColor("#FF5500");
    /**
     * With at least this many tabs, items get their natural width and the bar scrolls; with fewer,
     * items share the width equally.
     */
    private final int DEFAULT_WRAP_CONTENT_ITEM_COUNT = 6;
    private final int DEFAULT_TAB_ITEM_MARGIN_HOR = dpToPx(12);

    public THDesignTabLayout(Context context) {
        this(context, null);
    }

    /**
     * With DX 0 and an angle of 90 degrees, the shadow offset computed in onDraw is purely
     * downward, by INDICATOR_SHADOW_DY.
     */
    private final float INDICATOR_SHADOW_DX = 0f;
    private final float INDICATOR_SHADOW_ANGLE = 90f;
    private final float INDICATOR_SHADOW_DY = dpToPx(2);
    private final float INDICATOR_SHADOW_RADIUS = dpToPx(2);
    /**
     * Passed to drawRoundRect as raw pixels, not converted from dp.
     */
    private final float INDICATOR_CORNER_RADIUS = 30f;
    private final Paint mIndicatorPaint;

    @ColorInt
    private int mSelectColor;// 标签被选中时文字颜色
    @ColorInt
    private int mUnSelectColor;// 标签未选中时文字颜色
    private float mSelectBiggerScale;// 标签被选中时文字放大比例值
    private int mTabTextSize;// 标签文字大小
    private int mTabTextMaxCharLength;// 标签文字最大字符长度
    private int mTabLineHeight;// 标签文字行高
    private boolean mShowIndicator;// 是否显示标签指示器
    private int mIndicatorWidth;// 标签指示器宽度
    private int mIndicatorHeight;// 标签指示器高度
    private boolean mIndicatorShadow;// 是否显示标签指示器阴影
    /**
     * One entry draws a solid bar; two or more entries draw a horizontal LinearGradient in onDraw.
     */
    private int[] mIndicatorColorArray;// 标签指示器颜色
    private int mIndicatorBottomMargin;// 标签指示器底部Margin
    @Nullable
    private ViewPager mViewPager;
    private TabOnPagerListener mPageChangeListener;
    /**
     * Indexed in step with mTabEntityList, so position i in one list is the same tab in the other.
     */
    private List<TabItemView> mItemViewList = new ArrayList<>();// TabItemView列表
    private List<TabEntity> mTabEntityList = new ArrayList<>();// 保存标签列表
    private int mItemCount = 0;// 标签个数
    /**
     * Tab styled as selected before the latest change; updateChose and selectAnim read it to
     * restyle and shrink that tab, then overwrite it.
     */
    private int mLastPosition = 0;// 上次标签位置
    private int mCurrentPosition = 0;// 当前标签位置
    /**
     * Page reported by the ViewPager's onPageScrolled; onDraw uses it, rather than
     * mCurrentPosition, only while a ViewPager is attached.
     */
    private int mScrollSelectedPosition = 0;// 当前滚动选中标签位置
    /**
     * Fraction from 0 to 1 toward the next page; onDraw resets it to 0 when no ViewPager is
     * attached.
     */
    private float mScrollPositionOffset;// 滚动位置偏移量
    /**
     * Visible horizontal window in content coordinates, created lazily and kept current by
     * onScrollChanged.
     */
    private Rect scrollBounds;// 滚动可视区域
    private LinearLayout mContainerLayout;// 标签容器布局
    private OnScrollChangedListener mScrollChangedListener;// 滚动视图监听
    private int mTabWrapContentItemCount;// TabLayout使用WRAP_CONTENT的布局方式设置的最小标签数量

    @SuppressLint("ClickableViewAccessibility")
    public THDesignTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every attribute falls back to a default; the array is recycled in finally even if a read
        // throws.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignTabView);
        int indicatorStartColor;
        int indicatorEndColor;
        try {
            mSelectColor = typeArray.getColor(R.styleable.THDesignTabView_tabSelectedColor, DEFAULT_SELECT_COLOR);
            mUnSelectColor = typeArray.getColor(R.styleable.THDesignTabView_tabUnselectedColor, DEFAULT_UNSELECT_COLOR);
            mSelectBiggerScale = typeArray.getFloat(R.styleable.THDesignTabView_tabSelectedBiggerScale, DEFAULT_SELECT_BIGGER_SCALE);
            mTabTextSize = typeArray.getDimensionPixelSize(R.styleable.THDesignTabView_tabTextSize, DEFAULT_TEXT_SIZE);
            // 0 means titles are shown in full; any positive value truncates them in addTabItem.
            mTabTextMaxCharLength = typeArray.getInt(R.styleable.THDesignTabView_tabTextMaxCharLength, 0);
            mTabLineHeight = typeArray.getDimensionPixelSize(R.styleable.THDesignTabView_tabLineHeight, DEFAULT_LINE_HEIGHT);
            mShowIndicator = typeArray.getBoolean(R.styleable.THDesignTabView_tabShowIndicator, true);
            // A default of 0 marks the color as absent, so an explicitly transparent (0) color
            // reads the same as an unset one.
            indicatorStartColor = typeArray.getColor(R.styleable.THDesignTabView_tabIndicatorStartColor, 0);
            indicatorEndColor = typeArray.getColor(R.styleable.THDesignTabView_tabIndicatorEndColor, 0);
            mIndicatorWidth = typeArray.getDimensionPixelSize(R.styleable.THDesignTabView_tabIndicatorWidth, DEFAULT_INDICATOR_WIDTH);
            mIndicatorHeight = typeArray.getDimensionPixelSize(R.styleable.THDesignTabView_tabIndicatorHeight, DEFAULT_INDICATOR_HEIGHT);
            mIndicatorShadow = typeArray.getBoolean(R.styleable.THDesignTabView_tabIndicatorShadow, DEFAULT_INDICATOR_SHADOW);
            mIndicatorBottomMargin = typeArray.getDimensionPixelSize(R.styleable.THDesignTabView_tabIndicatorBottomMargin, 0);
            mTabWrapContentItemCount = typeArray.getInt(R.styleable.THDesignTabView_tabWrapContentItemCount, DEFAULT_WRAP_CONTENT_ITEM_COUNT);
        } finally {
            typeArray.recycle();
        }

        // No start color means the default three-stop gradient, and any end color is then ignored.
        // A start color alone gives a one-entry array, which onDraw paints as a solid color. Both
        // colors give start, start, end, which onDraw spreads over stops 0, 0.5 and 1, so the
        // first half is flat.
        if (indicatorStartColor == 0) {// 如果开始色没有,均使用默认颜色
            mIndicatorColorArray = new int[]{DEFAULT_INDICATOR_START_COLOR, DEFAULT_INDICATOR_START_COLOR, DEFAULT_INDICATOR_END_COLOR};
        } else {
            if (indicatorEndColor == 0) {// 如果结束色如果没有则均使用开始色颜色
                mIndicatorColorArray = new int[]{indicatorStartColor};
            } else {
                mIndicatorColorArray = new int[]{indicatorStartColor, indicatorStartColor, indicatorEndColor};
            }
        }

        // 标签项容器
        setHorizontalScrollBarEnabled(false);// 屏蔽滚动条显示
        // Lets the container stretch to the full width when the tabs are narrower than the view,
        // which the weighted layout of addTabItem needs.
        setFillViewport(true);// 视图填充所有可用空间
        LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContainerLayout = new LinearLayout(this.getContext());
        mContainerLayout.setOrientation(LinearLayout.HORIZONTAL);// 水平布局
        mContainerLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(mContainerLayout, contentLp);

        // 标签指示器
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
    }

    public THDesignTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置标签列表及当前位置
     *
     * @param tables   标签列表
     * @param position 标签处于当前位置
     */
    public <T extends TabEntity> void setTabList(List<T> tables, int position) {
        // Null entries are dropped; a null or all-null list leaves the current tabs unchanged.
        if (tables == null) {
            return;
        }

        List<TabEntity> tabEntityList = new ArrayList<>();

        for (TabEntity table : tables) {
            if (table != null) {
                tabEntityList.add(table);
            }
        }

        if (tabEntityList.isEmpty()) {
            return;
        }

        // Clamps into range, e.g. position 7 with 5 tabs becomes 4 and -2 becomes 0.
        this.mCurrentPosition = Math.min(Math.max(position, 0), tabEntityList.size() - 1);
        // Equal to the current position so the first updateChose neither restyles nor shrinks a
        // previous tab.
        this.mLastPosition = mCurrentPosition;
        this.mTabEntityList = tabEntityList;
        // Set before the items are built because addTabItem reads mItemCount to choose its layout
        // params.
        this.mItemCount = this.mTabEntityList.size();
        this.mItemViewList.clear();
        this.mContainerLayout.removeAllViews();

        for (TabEntity tabEntity : this.mTabEntityList) {
            addTabItem(tabEntity);
        }

        // Deferred until the items are laid out, so item bounds and the view width exist for
        // scrolling and the indicator. Listeners then get onTabSelected for the initial position,
        // and again on every rebuild.
        this.post(() -> {
            // Restores the scroll offset last recorded by onScrollChanged, or 0 if none was
            // recorded.
            THDesignTabLayout.this.setScrollX(getScrollBounds().left);
            setSelectPositionInternal(mCurrentPosition);
            if (mListeners != null) {
                for (OnTabSelectedListener listener : mListeners) {
                    listener.onTabSelected(mCurrentPosition, mTabEntityList.get(mCurrentPosition));
                }
            }
        });
    }

    /**
     * 添加标签
     *
     * @param tabEntity 标签对象
     */
    private void addTabItem(@NonNull TabEntity tabEntity) {
        // Starts an item in the unselected state; updateChose later swaps in the selected icon
        // text and colors.
        String title = tabEntity.getTabTitle();
        String iconText = tabEntity.getTabUnselectedIconText();
        TabItemView itemView = new TabItemView(this.getContext());
        
        // 设置标签图标文字
        if (!TextUtils.isEmpty(iconText)) {
            TabItemView.getIconTextView(itemView).setText(iconText);
            TabItemView.getIconTextView(itemView).setVisibility(VISIBLE);
        } else {
            TabItemView.getIconTextView(itemView).setVisibility(View.GONE);
        }

        // 设置标签文字
        if (mTabTextMaxCharLength > 0) {
            itemView.textView.setText(TextTrimUtils.truncate(title, mTabTextMaxCharLength));
        } else {
            itemView.textView.setText(title);
        }
        this.mItemViewList.add(itemView);

        // 添加标签项布局参数
        LinearLayout.LayoutParams lp_item;
        // With the default threshold of 6, four tabs get weight 1 and split the width equally,
        // while six or more tabs wrap their content and scroll.
        if (this.mItemCount >= mTabWrapContentItemCount) {
            lp_item = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
        } else {
            lp_item = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT,
                    1);
        }
        mContainerLayout.addView(itemView, lp_item);

        // Finds the clicked item's index, then either reports a reselect or switches the selection
        // and notifies listeners.
        itemView.setOnClickListener(v -> {
            // 判断当前点击标签
            for (int i = 0; i < mItemViewList.size(); i++) {
                // Compares hash codes to find which item in mItemViewList is the clicked view.
                if (v.hashCode() == mItemViewList.get(i).hashCode()) {
                    mCurrentPosition = i;
                    // Clicking the already-selected tab only fires onTabReselected and skips
                    // restyling.
                    if (mLastPosition == i) {
                        if (mListeners != null) {
                            for (OnTabSelectedListener listener : mListeners) {
                                listener.onTabReselected(mLastPosition, mTabEntityList.get(mLastPosition));
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
            }

            // Saved first because setSelectPositionInternal overwrites mLastPosition through
            // updateChose. With a ViewPager, the setCurrentItem call inside it reaches
            // onPageSelected with mCurrentPosition already equal, so listeners are notified only
            // here.
            int lastPosition = mLastPosition;
            setSelectPositionInternal(mCurrentPosition);

            if (mListeners != null) {
                for (OnTabSelectedListener listener : mListeners) {
                    listener.onTabUnselected(lastPosition, mTabEntityList.get(lastPosition));
                }

                for (OnTabSelectedListener listener : mListeners) {
                    listener.onTabSelected(mCurrentPosition, mTabEntityList.get(mCurrentPosition));
                }
            }

            // The click is passed to the Sensors Data auto-track helper on both the reselect path
            // and the change path.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    /**
     * Inner class, so it reads the outer layout's text size, colors and scale directly; the icon
     * and title sit side by side in a container centered in the item.
     */
    public class TabItemView extends RelativeLayout {

        public final LinearLayout container = new LinearLayout(this.getContext());
        public final THDesignTextView textView;
        public final THDesignIconFontTextView iconTextView;

        public TabItemView(Context context) {
            this(context, null);
        }

        public TabItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            // 标签项容器
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER);
            // The horizontal padding gives each item its side spacing, even when items wrap their
            // content.
            container.setPadding(DEFAULT_TAB_ITEM_MARGIN_HOR, 0, DEFAULT_TAB_ITEM_MARGIN_HOR, 0);
            RelativeLayout.LayoutParams titleContainerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleContainerLp.addRule(CENTER_IN_PARENT);
            this.addView(container, titleContainerLp);

            this.iconTextView = new THDesignIconFontTextView(getContext());
            iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            iconTextView.setTextColor(mUnSelectColor);
            LinearLayout.LayoutParams iconTvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 5dp gap between the icon text and the title.
            iconTvLp.rightMargin = ScreenUtils.dp2px(getContext(), 5.0f);
            container.addView(iconTextView, iconTvLp);
            // Hidden until a tab entity supplies icon text.
            iconTextView.setVisibility(GONE);
            // 标签文字
            this.textView = new THDesignTextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            textView.setTextColor(mUnSelectColor);
            textView.setLineHeight(mTabLineHeight);
            LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            container.addView(textView, tvLp);
        }

        public final void scaleUp() {
            View scaleView = this.container;
            // Measured unconstrained so the pivot is the container's center and the scale grows
            // evenly in all directions.
            scaleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            scaleView.setPivotX((float) scaleView.getMeasuredWidth() / 2);
            scaleView.setPivotY((float) scaleView.getMeasuredHeight() / 2);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(scaleView, "scaleX", 1.0f, mSelectBiggerScale);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(scaleView, "scaleY", 1.0f, mSelectBiggerScale);
            // Both axes animate together over 200 ms, easing out.
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(oa1).with(oa2);
            animatorSet.start();
        }

        /**
         * Reverses scaleUp from mSelectBiggerScale back to 1.0; selectAnim calls it on the
         * previously selected item.
         */
        public final void scaleDown() {
            LinearLayout scaleView = this.container;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator reduceOa1 = ObjectAnimator.ofFloat(scaleView, "scaleX", mSelectBiggerScale, 1.0f);
            ObjectAnimator reduceOa2 = ObjectAnimator.ofFloat(scaleView, "scaleY", mSelectBiggerScale, 1.0f);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(reduceOa1).with(reduceOa2);
            animatorSet.start();
        }

        /**
         * Static accessors used by the outer class to reach an item's title and icon views and to
         * play its animations.
         */
        public static THDesignTextView getTextView(TabItemView itemView) {
            return itemView.textView;
        }
        public static THDesignIconFontTextView getIconTextView(TabItemView itemView) {
            return itemView.iconTextView;
        }

        public static void playScaleUp(TabItemView itemView) {
            itemView.scaleUp();
        }

        public static void playScaleDown(TabItemView itemView) {
            itemView.scaleDown();
        }
    }

    /**
     * TabLayout滚动视图监听
     */
    public interface OnScrollChangedListener {
        /**
         * Receives every scroll change of the tab bar, forwarded from onScrollChanged after the
         * cached scroll window is updated.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.mScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Supplies a tab's title and the icon text shown when the tab is unselected or selected; empty
     * icon text hides the icon.
     */
    public interface TabEntity {
        String getTabTitle();

        String getTabUnselectedIconText();

        String getTabSelectedIconText();
    }

    /**
     * Listeners receive the entity at the same index they were given in setTabList.
     */
    public interface OnTabSelectedListener<T extends TabEntity> {
        void onTabSelected(int position, T tab);

        void onTabUnselected(int position, T tab);

        void onTabReselected(int position, T tab);
    }

    /**
     * Created on the first addOnTabSelectedListener call; notification sites skip it while null.
     */
    private List<OnTabSelectedListener> mListeners;

    /**
     * 添加标签选择监听
     *
     * @param listener 监听器
     */
    @SuppressWarnings("unused")
    public <T extends TabEntity> void addOnTabSelectedListener(OnTabSelectedListener<T> listener) {
        // Null listeners are ignored, and a listener already registered is not added a second
        // time.
        if (listener == null) {
            return;
        }

        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }

        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 设置选择标签位置,0起始
     *
     * @param position 指定标签的位置
     */
    public void setSelectPosition(int position) {
        // Ignored when there are no tabs or the position is already current; out-of-range values
        // are rejected by setSelectPositionInternal.
        if (mItemCount > 0 && position != mCurrentPosition) {
            setSelectPositionInternal(position);
        }
    }

    private void setSelectPositionInternal(int position) {
        // Out-of-range positions are ignored, leaving the selection unchanged.
        if (position < 0 || position >= mItemCount) {
            return;
        }

        this.mCurrentPosition = position;
        this.updateChose(position);

        // With a ViewPager, the pager's own scroll callbacks then move the indicator.
        if (mViewPager != null) {// 设置ViewPager选择项
            mViewPager.setCurrentItem(position);
        } else {
            mScrollSelectedPosition = position;
        }

        // Redraws so onDraw places the indicator under the new position.
        invalidate();// 刷新指示器位置
    }

    /**
     * Scrolls only as far as needed to bring the item fully into the cached visible window; a
     * fully visible item causes no scroll.
     */
    private void focusScrollItem(int position) {
        TabItemView itemView = this.mItemViewList.get(position);

        if (itemView == null) {
            return;
        }

        Rect bounds = getScrollBounds();
        int delta = 0;
        // E.g. window 0..1080 and item 1000..1200 gives delta 120, so the bar scrolls 120px right;
        // an item at -50 gives -50.
        if ((itemView.getLeft()) < (bounds.left)) {
            delta = itemView.getLeft() - bounds.left;
        } else if ((itemView.getRight()) > (bounds.right)) {
            delta = itemView.getRight() - bounds.right;
        }
        if (delta != 0) {
            // The cached window moves at once, so a second call before onScrollChanged runs
            // measures against the new position.
            getScrollBounds().offset(delta, 0);
            smoothScrollBy(delta, 0);
        }
    }

    /**
     * The width is read only on first creation; after that onScrollChanged keeps both edges
     * current.
     */
    private Rect getScrollBounds() {
        if (scrollBounds == null) {
            scrollBounds = new Rect();
            scrollBounds.left = 0;
            scrollBounds.right = this.getWidth();
        }
        return scrollBounds;
    }

    /**
     * Order matters: selectAnim must run while mLastPosition still holds the previous tab, and
     * mLastPosition is updated only at the end.
     */
    private void updateChose(int position) {
        focusScrollItem(position);
        selectAnim(position);

        // The new tab gets the selected color, bold text and its selected icon text; the icon is
        // hidden if that text is empty.
        if (position >= 0 && position < mItemViewList.size()) {
            // 设置标签选中文字颜色
            TabItemView.getTextView(this.mItemViewList.get(position)).setTextColor(mSelectColor);
            TabItemView.getTextView(this.mItemViewList.get(position)).setFontWeight(Typeface.BOLD);
            TabItemView.getIconTextView(this.mItemViewList.get(position)).setTextColor(mSelectColor);
            TabItemView.getIconTextView(this.mItemViewList.get(position)).getPaint().setFakeBoldText(true);
            String iconSelectedText = this.mTabEntityList.get(position).getTabSelectedIconText();
            if (!TextUtils.isEmpty(iconSelectedText)) {
                TabItemView.getIconTextView(this.mItemViewList.get(position)).setText(iconSelectedText);
                TabItemView.getIconTextView(this.mItemViewList.get(position)).setVisibility(VISIBLE);
            } else {
                TabItemView.getIconTextView(this.mItemViewList.get(position)).setVisibility(View.GONE);
            }
        }

        // The previous tab, if different and in range, gets unselected colors, normal weight and
        // its unselected icon text.
        if (mLastPosition != position && mLastPosition >= 0 && mLastPosition < mItemViewList.size()) {
            // 设置标签未选中文字颜色
            TabItemView.getTextView(this.mItemViewList.get(mLastPosition)).setTextColor(mUnSelectColor);
            TabItemView.getTextView(this.mItemViewList.get(mLastPosition)).setFontWeight(Typeface.NORMAL);
            TabItemView.getIconTextView(this.mItemViewList.get(mLastPosition)).setTextColor(mUnSelectColor);
            TabItemView.getIconTextView(this.mItemViewList.get(mLastPosition)).getPaint().setFakeBoldText(false);
            String iconUnselectedText = this.mTabEntityList.get(mLastPosition).getTabUnselectedIconText();
            if (!TextUtils.isEmpty(iconUnselectedText)) {
                TabItemView.getIconTextView(this.mItemViewList.get(mLastPosition)).setText(iconUnselectedText);
                TabItemView.getIconTextView(this.mItemViewList.get(mLastPosition)).setVisibility(VISIBLE);
            } else {
                TabItemView.getIconTextView(this.mItemViewList.get(mLastPosition)).setVisibility(View.GONE);
            }
        }

        mLastPosition = position;// 切换上次点击位置
    }

    private void selectAnim(int position) {
        // At the default scale of 1.0 or below, no scale animation runs.
        if (mSelectBiggerScale <= 1.0f) {
            return;
        }

        TabItemView itemView = this.mItemViewList.get(position);
        TabItemView.playScaleUp(itemView);

        // When the same tab is selected again, for example after setTabList, there is no previous
        // item to shrink.
        if (position == mLastPosition) {
            return;
        }

        // 上一次选中条目还原
        TabItemView lastItemView = this.mItemViewList.get(mLastPosition);
        TabItemView.playScaleDown(lastItemView);
    }

    /**
     * 设置ViewPager指定控制
     *
     * @param vp TabLayout对应ViewPager
     */
    public void setupViewPager(ViewPager vp) {
        // Re-attaching the same pager is a no-op; a different pager replaces the old one, whose
        // listener is removed first.
        if (mViewPager == vp) {
            return;
        }

        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = vp;
        // Moves the pager to the tab bar's current position before listening, so both start in
        // step.
        mViewPager.setCurrentItem(this.mCurrentPosition);
        mPageChangeListener = new TabOnPagerListener();
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * 设置指示器颜色
     *
     * @param indicatorColorArray 指示器颜色数组
     */
    public void setIndicatorColorArray(int[] indicatorColorArray) {
        // Null or empty arrays are ignored. A length-3 array uses stops 0, 0.5 and 1; other
        // lengths are spread evenly. The array is stored as given.
        if (indicatorColorArray == null || indicatorColorArray.length ==0) {
            return;
        }
        mIndicatorColorArray = indicatorColorArray;
        invalidate();
    }

    /**
     * 设置文字选中及未选中的颜色
     */
    public void setTabColors(@ColorInt int colorSelect, @ColorInt int colorUnSelect) {
        // Items take their unselected color when built, so the whole list is rebuilt to apply the
        // colors; this also re-notifies onTabSelected listeners.
        this.mSelectColor = colorSelect;
        this.mUnSelectColor = colorUnSelect;
        if (mTabEntityList != null && !mTabEntityList.isEmpty()) {
            setTabList(mTabEntityList, mCurrentPosition);
        }
    }

    /**
     * 设置选中标签放大倍数,index=0起始
     *
     * @param selectBiggerScale 标签选中时文字放大比例值
     */
    public void setSelectBiggerScale(float selectBiggerScale) {
        // A changed scale moves the selection to the first tab, not to the current one.
        if (mSelectBiggerScale == selectBiggerScale) {
            return;
        }

        mSelectBiggerScale = selectBiggerScale;
        if (mItemCount > 0) {
            setSelectPositionInternal(0);
        }
    }

    /**
     * Layout params are chosen when items are added, so a changed threshold rebuilds the list at
     * the current position.
     */
    public void setTabWrapContentItemCount(int tabWrapContentItemCount) {
        if (mTabWrapContentItemCount == tabWrapContentItemCount) {
            return;
        }

        mTabWrapContentItemCount = tabWrapContentItemCount;
        if (mTabEntityList != null && !mTabEntityList.isEmpty()) {
            setTabList(mTabEntityList, mCurrentPosition);
        }
    }

    /**
     * 渲染指示器
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor, with no tabs, or when the indicator is turned
        // off.
        if (this.isInEditMode() || this.mItemCount == 0 || !this.mShowIndicator) {
            return;
        }

        int indicatorWidth = this.mIndicatorWidth;
        int indicatorHeight = this.mIndicatorHeight;
        
        // 阴影偏移长度对应东、南、西、北四个方向的偏移量
        float indicatorShadowXOffSet;
        float indicatorShadowYOffSet;
        // 阴影偏移对应的实际绘制东、南、西、北四个方向的偏移量
        int indicatorShadowStartXOffSet = 0;
        int indicatorShadowEndXOffSet = 0;
        int indicatorShadowStartYOffSet = 0;
        int indicatorShadowEndYOffSet = 0;
        // With a shadow, the bar grows sideways and is lifted from the bottom by the space the
        // shadow needs. With no shadow, only mIndicatorBottomMargin lifts the bar.
        if (this.mIndicatorShadow) {// 阴影偏移对应的实际绘制东、南、西、北四个方向的偏移量
            // DX is 0, so the X offset is 0; sin(90°) is 1, so the Y offset equals DY. At density
            // 3, radius 6 and DY 6 give start X 6, start Y 0, end X 6 and end Y 12.
            indicatorShadowXOffSet = (float) (INDICATOR_SHADOW_DX * Math.cos(Math.PI * INDICATOR_SHADOW_ANGLE / 180.0));
            indicatorShadowYOffSet = (float) (INDICATOR_SHADOW_DY * Math.sin(Math.PI * INDICATOR_SHADOW_ANGLE / 180.0));
            indicatorShadowStartXOffSet = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS - indicatorShadowXOffSet));
            indicatorShadowStartYOffSet = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS - indicatorShadowYOffSet));
            indicatorShadowEndXOffSet = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS + indicatorShadowXOffSet));
            indicatorShadowEndYOffSet = Math.max(0, (int) (INDICATOR_SHADOW_RADIUS + indicatorShadowYOffSet));
            // The shadow color is the first indicator color at 20% alpha, from adjustShadowAlpha.
            mIndicatorPaint.setShadowLayer(INDICATOR_SHADOW_RADIUS, INDICATOR_SHADOW_DX, INDICATOR_SHADOW_DY, adjustShadowAlpha());
        } else {
            indicatorShadowEndYOffSet = mIndicatorBottomMargin;
            mIndicatorPaint.clearShadowLayer();
        }

        // 当前需要高亮显示的位置
        int currentHighLightPos;
        // While a pager is attached, the indicator follows its live scroll position instead of the
        // committed selection.
        if (this.mViewPager != null) {// 判断是否是联动ViewPager
            currentHighLightPos = this.mScrollSelectedPosition;// 滚动选中的位置
        } else {
            currentHighLightPos = this.mCurrentPosition;
            this.mScrollPositionOffset = 0f;
        }

        // 校验当前显示高亮Item位置
        if (currentHighLightPos < 0 || currentHighLightPos >= this.mItemCount) {
            return;
        }

        int viewHeight = this.getHeight();
        // 计算和调整高亮位置
        View currentItemView = this.mItemViewList.get(currentHighLightPos);
        int currentViewWidth = currentItemView.getMeasuredWidth();
        // The bar is centered on the item and widened by the shadow offsets. E.g. an item at
        // 100..300, width 72 and shadow 6 give left 158 and right 242.
        float indicatorLeft = currentItemView.getLeft() + (float) currentViewWidth / 2 - (float) indicatorWidth / 2 - indicatorShadowStartXOffSet;
        float indicatorRight = currentItemView.getRight() - (float) currentViewWidth / 2 + (float) indicatorWidth / 2 + indicatorShadowEndXOffSet;
        // 指示器底部及顶部位置
        int indicatorBottom = viewHeight - indicatorShadowEndYOffSet;
        float indicatorTop = indicatorBottom - indicatorHeight - indicatorShadowStartYOffSet;

        // 如果ViewPager滚动，则自动计算出要高亮的位置
        if (mScrollPositionOffset > 0f && currentHighLightPos + 1 < this.mItemCount) {
            View nextItemView = this.mItemViewList.get(currentHighLightPos + 1);
            int nextViewWidth = nextItemView.getMeasuredWidth();
            indicatorLeft = indicatorLeft * (1 - mScrollPositionOffset) + mScrollPositionOffset * ((float) nextItemView.getLeft() + (float) nextViewWidth / 2 - (float) indicatorWidth / 2 - indicatorShadowStartXOffSet);
            indicatorRight = indicatorRight * (1 - mScrollPositionOffset) + mScrollPositionOffset * (nextItemView.getRight() - (float) nextViewWidth / 2 + (float) indicatorWidth / 2 + indicatorShadowEndXOffSet);
        }

        // 设置标签指示器
        if (this.mIndicatorColorArray != null) {
            if (this.mIndicatorColorArray.length > 1) {
                // 渐变位置数组须与颜色数组等长，否则均匀分布
                float[] positions = this.mIndicatorColorArray.length == 3 ? new float[]{0, 0.5f, 1} : null;
                // The gradient runs from the bar's top-left to its bottom-right, each corner
                // pulled back by the shadow offsets, and repeats beyond them.
                Shader shader = new LinearGradient(indicatorLeft - indicatorShadowStartXOffSet, indicatorTop - indicatorShadowStartYOffSet, indicatorRight - indicatorShadowEndXOffSet, indicatorBottom - indicatorShadowEndYOffSet, this.mIndicatorColorArray, positions, Shader.TileMode.REPEAT);
                mIndicatorPaint.setShader(shader);
            } else {
                // The shader is cleared so a solid color replaces any gradient set on an earlier
                // draw.
                this.mIndicatorPaint.setShader(null);
                this.mIndicatorPaint.setColor(this.mIndicatorColorArray[0]);
            }
        }

        // 渲染指示器
        canvas.drawRoundRect(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom, INDICATOR_CORNER_RADIUS, INDICATOR_CORNER_RADIUS, mIndicatorPaint);
    }

    /**
     * Gives the shadow the first indicator color at alpha 51 (0.2 × 255), or 0 when there are no
     * colors.
     */
    private int adjustShadowAlpha() {
        if (mIndicatorColorArray != null && mIndicatorColorArray.length != 0) {
            int color = mIndicatorColorArray[0];
            // 系数取 0.2
            return Color.argb((int) (0.2 * 255), Color.red(color), Color.green(color), Color.blue(color));
        }
        return 0;
    }


    /**
     * Keeps the indicator and the selection in step with a ViewPager's scrolling and page changes.
     */
    public class TabOnPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only stores the position and offset and redraws; onDraw does the interpolation
            // between items.
            mScrollPositionOffset = positionOffset;
            mScrollSelectedPosition = position;
            invalidate();// 刷新指示器位置
        }

        @Override
        public void onPageSelected(int position) {
            // Pages already matched by a click or setSelectPosition are skipped. Otherwise only
            // onTabSelected fires here, with no onTabUnselected.
            if (position != mCurrentPosition) {
                mCurrentPosition = position;
                updateChose(position);
                if (mListeners != null) {
                    for (OnTabSelectedListener listener : mListeners) {
                        listener.onTabSelected(position, mTabEntityList.get(position));
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 保存新的滚动区域
        this.getScrollBounds().left = l;
        this.getScrollBounds().right = this.getWidth() + l;
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setIndicatorShadow(boolean indicatorShadow) {
        if (mIndicatorShadow == indicatorShadow) {
            return;
        }
        mIndicatorShadow = indicatorShadow;
        invalidate();
    }

    /**
     * Values are used as pixels with no checking and take effect on the next draw.
     */
    public void setIndicatorSize(int indicatorWidth, int indicatorHeight) {
        mIndicatorWidth = indicatorWidth;
        mIndicatorHeight = indicatorHeight;
        invalidate();
    }


    /**
     * Rounds to the nearest pixel, e.g. 24dp at density 2.625 gives 63px.
     */
    public int dpToPx(int dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    public int spToPx(float sp) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive values, e.g. 16sp at scaled density 3 gives
        // 48.
        return (int) (sp * fontScale + 0.5f);
    }
}
