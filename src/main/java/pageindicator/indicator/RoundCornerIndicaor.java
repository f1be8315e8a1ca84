package pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import pageindicator.indicator.base.PageIndicator;

/**
 * Page indicator of rounded bars, one per page, centred in the view; the current page's bar is
 * wider and drawn in the select colour. For looping banners the real page count is passed to
 * {@link #setViewPager(ViewPager, int)} and the pager position is taken modulo that count.
 */
public class RoundCornerIndicaor extends View implements PageIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private ViewPager viewPager;
    private int count;
    private int current;

    private float indicatorWidth;
    private float indicatorHeight;
    private float indicatorGap;
    private float cornerRadius = -1f;
    private float selectWidthExtra;
    private float selectedWidth = -1f;
    private int selectColor = Color.WHITE;
    private int unselectColor = 0x80FFFFFF;

    public RoundCornerIndicaor(Context context) {
        this(context, null);
    }

    public RoundCornerIndicaor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerIndicaor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorWidth = 6 * density;
        indicatorHeight = 3 * density;
        indicatorGap = 3 * density;
        selectWidthExtra = 6 * density;
    }

    @Override
    public void setViewPager(ViewPager view) {
        int pages = view != null && view.getAdapter() != null ? view.getAdapter().getCount() : 0;
        setViewPager(view, pages);
    }

    /**
     * Unlike other {@link PageIndicator}s, the int is the number of real pages (every caller passes
     * its list size): a looping banner's adapter reports more pages than it shows.
     *
     * @param realCount number of real pages
     */
    @Override
    public void setViewPager(ViewPager view, int realCount) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        count = Math.max(0, realCount);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            current = position(viewPager.getCurrentItem());
        } else {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        current = position(item);
        invalidate();
    }

    private int position(int pagerPosition) {
        return count > 0 ? Math.abs(pagerPosition) % count : 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setIndicatorWidth(float width) {
        indicatorWidth = width;
        requestLayout();
        invalidate();
    }

    public void setIndicatorHeight(float height) {
        indicatorHeight = height;
        requestLayout();
        invalidate();
    }

    public void setIndicatorGap(float gap) {
        indicatorGap = gap;
        requestLayout();
        invalidate();
    }

    /** Corner radius of the bars; by default half the bar height. */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    /** How much wider the current page's bar is than the others. */
    public void setSelectIndicatorWidthExtra(float extra) {
        selectWidthExtra = extra;
        selectedWidth = -1f;
        requestLayout();
        invalidate();
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    /** A colour as "#RRGGBB" or "#AARRGGBB"; an empty or invalid text keeps the colour. */
    public void setSelectColor(String color) {
        selectColor = parseColor(color, selectColor);
        invalidate();
    }

    public void setUnselectColor(int color) {
        unselectColor = color;
        invalidate();
    }

    public void setUnselectColor(String color) {
        unselectColor = parseColor(color, unselectColor);
        invalidate();
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Width of the bars, in px. */
    public void v(float width) {
        setIndicatorWidth(width);
    }

    /** Height of the bars, in px. */
    public void u(float height) {
        setIndicatorHeight(height);
    }

    /** Width of the current page's bar, in px. */
    public void y(float width) {
        selectedWidth = width;
        requestLayout();
        invalidate();
    }

    private float currentWidth() {
        return selectedWidth > 0 ? selectedWidth : indicatorWidth + selectWidthExtra;
    }

    private float contentWidth() {
        if (count <= 0) {
            return 0;
        }
        return indicatorWidth * (count - 1) + currentWidth() + indicatorGap * (count - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(indicatorHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float radius = cornerRadius >= 0 ? cornerRadius : indicatorHeight / 2f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - indicatorHeight) / 2f;
        for (int i = 0; i < count; i++) {
            float width = i == current ? currentWidth() : indicatorWidth;
            rect.set(left, top, left + width, top + indicatorHeight);
            paint.setColor(i == current ? selectColor : unselectColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + indicatorGap;
        }
    }
}
