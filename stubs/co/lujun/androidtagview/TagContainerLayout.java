package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidtagview's TagContainerLayout (no registry serves androidtagview): a container
 * that lays its child views out in rows, left to right, starting a new row when the next child does
 * not fit, with a horizontal and a vertical gap between them, and an optional rounded border.
 * The project calls its setters by minified names; their roles are read from the one caller
 * (QaChooseCarActivity), which passes two 10s, two 0s and a colour: b(float) the horizontal gap and
 * c(float) the vertical gap (dp), e(float) the border width and d(float) the border radius (dp),
 * c(int) the border colour.
 */
public class TagContainerLayout extends ViewGroup {

    private float horizontalInterval;
    private float verticalInterval;
    private float borderWidth;
    private float borderRadius;
    private int borderColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Horizontal gap between tags, in dp. */
    public void b(float interval) {
        horizontalInterval = dp(interval);
        requestLayout();
    }

    /** Vertical gap between rows, in dp. */
    public void c(float interval) {
        verticalInterval = dp(interval);
        requestLayout();
    }

    /** Border radius, in dp. */
    public void d(float radius) {
        borderRadius = dp(radius);
        invalidate();
    }

    /** Border width, in dp; 0 draws no border. */
    public void e(float width) {
        borderWidth = dp(width);
        invalidate();
    }

    /** Border colour. */
    public void c(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A child that does not fit after others starts a new row.
            if (x > 0 && widthMode != MeasureSpec.UNSPECIFIED && x + w > available) {
                height += rowHeight + (int) verticalInterval;
                x = 0;
                rowHeight = 0;
            }
            x += w + (int) horizontalInterval;
            widest = Math.max(widest, x - (int) horizontalInterval);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                        widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > available) {
                x = getPaddingLeft();
                y += rowHeight + (int) verticalInterval;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + (int) horizontalInterval;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            rect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        }
    }
}
