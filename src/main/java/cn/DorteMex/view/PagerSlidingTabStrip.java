package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Scrollable row of text tabs for a ViewPager, one tab per page title, with an indicator line under
 * the current tab that follows the page scroll. A tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private IPager tabSelectedListener;

    private int tabCount;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int lastScrollX = 0;

    private final Paint rectPaint;
    private final Paint dividerPaint;
    private final RectF indicatorRect = new RectF();

    private int indicatorColor = 0xFFFF270A;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;

    private boolean shouldExpand = false;
    /** Indicator as wide as the tab text rather than the whole tab. */
    private boolean warpContent = false;
    /** Current tab drawn bold in the indicator colour (discovery, forum and Q&A pages). */
    private boolean highlightSelected = false;

    private int scrollOffset;
    private int indicatorHeight;
    private int indicatorLength = 0;
    private int indicatorRadius = 0;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int dividerWidth;
    private int tabTextSize = 14;
    private String tabSensorViewId;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        scrollOffset = dp(52);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(12);
        dividerWidth = dp(1);

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Told the position of each page that becomes the current one. */
    public void setMpager(IPager listener) {
        this.tabSelectedListener = listener;
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        if (pager == null) {
            return;
        }
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
                changeTextColor(currentPosition);
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextViewDrawable tab = new TextViewDrawable(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        if (tabSensorViewId != null) {
            SensorsDataAPI.sharedInstance().setViewID(tab, tabSensorViewId);
        }
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextViewDrawable) {
                TextViewDrawable tab = (TextViewDrawable) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                tab.setPadding(tabPadding, 0, tabPadding, 0);
                boolean selected = highlightSelected && i == currentPosition;
                tab.setTextColor(selected ? indicatorColor : textColor);
                tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    /** Marks the tab at position as the current one (colour and weight, when highlighting is on). */
    public void changeTextColor(int position) {
        currentPosition = position;
        updateTabStyles();
    }

    /** The tab view at index, or null when there is none. */
    public TextViewDrawable getTextViewByIndex(int index) {
        View v = tabsContainer.getChildAt(index);
        return v instanceof TextViewDrawable ? (TextViewDrawable) v : null;
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // underline across the whole strip
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // indicator under the current tab, sliding towards the next one while the page scrolls
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = indicatorLeft(currentTab);
        float lineRight = indicatorRight(currentTab);
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * indicatorLeft(nextTab) + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * indicatorRight(nextTab) + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        indicatorRect.set(lineLeft, height - indicatorHeight, lineRight, height);
        canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, rectPaint);

        // dividers between tabs
        dividerPaint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private float indicatorLeft(View tab) {
        return (tab.getLeft() + tab.getRight()) / 2f - indicatorWidth(tab) / 2f;
    }

    private float indicatorRight(View tab) {
        return (tab.getLeft() + tab.getRight()) / 2f + indicatorWidth(tab) / 2f;
    }

    private float indicatorWidth(View tab) {
        if (indicatorLength > 0) {
            return indicatorLength;
        }
        if (warpContent && tab instanceof TextViewDrawable) {
            TextViewDrawable text = (TextViewDrawable) tab;
            return text.getPaint().measureText(text.getText().toString());
        }
        return tab.getWidth();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            changeTextColor(position);
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(position);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        updateTabStyles();
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /** Fixed indicator width in px; 0 makes it follow the tab (or its text, see setIsWarpContent). */
    public void setIndicatorLength(int indicatorLengthPx) {
        this.indicatorLength = indicatorLengthPx;
        invalidate();
    }

    public void setIndicatorRadius(int indicatorRadiusPx) {
        this.indicatorRadius = indicatorRadiusPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /** true: the tabs share the strip width equally; false: each tab is as wide as its text. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    public void setIsWarpContent(boolean warpContent) {
        this.warpContent = warpContent;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int textSizeSp) {
        this.tabTextSize = textSizeSp;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /** Left and right padding of each tab in px. */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    /** View ID given to every tab for click tracking. */
    public void setTabSensorViewId(String viewId) {
        this.tabSensorViewId = viewId;
    }

    public void setDiscovery(boolean discovery) {
        setHighlightSelected(discovery);
    }

    public void setBBS(boolean bbs) {
        setHighlightSelected(bbs);
    }

    public void setQa(boolean qa) {
        setHighlightSelected(qa);
    }

    private void setHighlightSelected(boolean highlightSelected) {
        this.highlightSelected = highlightSelected;
        updateTabStyles();
    }

    /** Told which tab became the current one. */
    public interface IPager {
        void onTabSelected(int position);
    }
}
