/*
 * Draws one icon-font glyph per ViewPager page in a horizontally scrolling row, coloring the
 * current page's glyph with the selected color and the rest with the unselected color. Binding
 * rebuilds the row from the adapter's page count and selects page 0. The indicator listens to the
 * pager, so each page change recolors the glyphs and smoothly scrolls the row to center the
 * selected one. The centering scroll is posted as a Runnable kept in a field, so detaching cancels
 * it and reattaching posts it again.
 */
package pageindicator.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import pageindicator.indicator.base.PageIndicator;

public class IconFontPageIndicator extends HorizontalScrollView implements PageIndicator {

    private final LinearLayout mIconsLayout;

    private ViewPager mViewPager;
    /**
     * Index of the highlighted glyph; reset to 0 on each binding and clamped to the last page when
     * the row is rebuilt.
     */
    private int mSelectedIndex;

    private int mIconTextSize;
    private int mSelectedColor;
    private int mUnselectedColor;
    private String mIconText;
    /**
     * Pending centering scroll; non-null only between posting and running, which lets attach and
     * detach re-post or cancel it.
     */
    private Runnable mIconSelector;
    private int mIndicatorGap;

    public IconFontPageIndicator(Context context) {
        this(context, null);
    }

    public IconFontPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by styleable index, each with a fallback: 10dp text size, 4dp gap
        // and the two parsed colors; the icon text has no fallback and may be null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconFontPageIndicator);

        mIconTextSize = a.getDimensionPixelSize(2, dp2px(10));
        mIconText = a.getString(3);
        mIndicatorGap = a.getDimensionPixelSize(0, dp2px(4));
        mSelectedColor = a.getColor(1, Color.parseColor("#ffffff"));
        mUnselectedColor = a.getColor(4, Color.parseColor("#88ffffff"));


        a.recycle();

        // Fill viewport stretches the row to the view's width when it is narrower, so the CENTER
        // gravity set below centers a short row.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        mIconsLayout = new LinearLayout(context);
        mIconsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIconsLayout.setGravity(Gravity.CENTER);

        addView(mIconsLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation, e.g. 4dp at density 2.625 gives
     * 10.5 + 0.5 = 11 px.
     */
    public int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void animateToIcon(final int position) {
        final View iconView = mIconsLayout.getChildAt(position);
        if (mIconSelector != null) {
            // Only the latest request survives, so fast page changes do not queue several scrolls.
            removeCallbacks(mIconSelector);
        }
        mIconSelector = new Runnable() {
            public void run() {
                // Centers the icon: with icon left 300, icon width 40 and view width 200,
                // scrollPos = 300 - (200 - 40) / 2 = 220; posting defers reading these positions
                // to a later message on the UI thread.
                int scrollPos = iconView.getLeft() - (getWidth() - iconView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mIconSelector = null;
            }
        };
        post(mIconSelector);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIconSelector != null) {
            // Re-post the selector we saved
            post(mIconSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels without clearing the field, so onAttachedToWindow can post the same scroll
        // again.
        if (mIconSelector != null) {
            removeCallbacks(mIconSelector);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager changes are routed through setCurrentItem, so swipes and direct calls recolor in
        // the same way.
        setCurrentItem(position);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (view == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = view;
        // Resets the selection to the first page before the row is rebuilt.
        mSelectedIndex = 0;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();

    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Runs after binding because setCurrentItem needs the icon row that setViewPager builds.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        final int iconsCount = mIconsLayout.getChildCount();
        // Out-of-range items, including any item while the row is empty, are ignored without
        // error.
        if (item >= 0 && item < iconsCount) {
            mSelectedIndex = item;
            // Also moves the pager; when this call comes from onPageSelected the pager is already
            // on this item.
            mViewPager.setCurrentItem(item);
            animateToIcon(item);

            for (int index = 0; index < iconsCount; index++) {
                View iconView = mIconsLayout.getChildAt(index);

                boolean isSelected = (index == item);
                // Only children that are TextViews are recolored.
                if (iconView instanceof TextView) {
                    if (isSelected) {
                        ((TextView) iconView).setTextColor(mSelectedColor);
                    } else {
                        ((TextView) iconView).setTextColor(mUnselectedColor);
                    }
                }
            }
        }
    }

    /**
     * Needs a bound pager, since it reads mViewPager's adapter directly; call it after the
     * adapter's page count changes to rebuild the row.
     */
    public void notifyDataSetChanged() {

        mIconsLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int tabCount = adapter.getCount();

        // With zero pages the row stays empty and no selection is made.
        if (tabCount > 0) {
            for (int index = 0; index < tabCount; index++) {
                IconFontTextView itemView = new IconFontTextView(getContext());
                itemView.setText(mIconText);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIconTextSize);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The gap goes to the left of every glyph except the first, so n glyphs get n - 1
                // gaps.
                if (index != 0 && mIndicatorGap > 0) {
                    lp.leftMargin = mIndicatorGap;
                }
                mIconsLayout.addView(itemView, lp);
            }

            // Example: a selection of 4 with the row rebuilt for 3 pages moves the selection to 2.
            if (mSelectedIndex >= tabCount) {
                mSelectedIndex = tabCount - 1;
            }
            setCurrentItem(mSelectedIndex);
        }

        requestLayout();
    }
}
