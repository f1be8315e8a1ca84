package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of small circles under an image pager: the current page's circle is red, the others grey.
 * At most maxVisible circles are drawn; with more pages the row slides along with the selection.
 * Added to the pager as its page listener, it follows the pages and reports each selected index.
 */
public class RedCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public interface OnPageSelectedListener {
        void onPageSelected(int index);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#FF270A");
    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int maxVisible;
    private int selected;
    private OnPageSelectedListener onPageSelectedListener;

    public RedCirclePageIndicator(Context context) {
        this(context, null);
    }

    public RedCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    /**
     * @param count      number of pages
     * @param maxVisible most circles drawn at once
     * @param selected   page selected first
     */
    public void initIndicator(int count, int maxVisible, int selected) {
        this.count = Math.max(count, 0);
        this.maxVisible = maxVisible > 0 ? maxVisible : this.count;
        this.selected = Math.max(0, Math.min(selected, this.count - 1));
        requestLayout();
        invalidate();
    }

    public void setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = Math.min(count, maxVisible);
        int width = (int) (shown * radius * 2 + Math.max(shown - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int shown = Math.min(count, maxVisible);
        if (shown <= 1) {
            return;
        }
        // First page of the visible window: keeps the selection inside it.
        int first = Math.max(0, Math.min(selected - shown / 2, count - shown));
        float rowWidth = shown * radius * 2 + (shown - 1) * gap;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < shown; i++) {
            paint.setColor(first + i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(startX + i * (radius * 2 + gap), cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
        if (onPageSelectedListener != null) {
            onPageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
