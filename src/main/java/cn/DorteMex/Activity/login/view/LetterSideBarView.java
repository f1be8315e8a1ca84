/*
 * Draws a vertical strip of letters near the right edge and turns touches on it into a letter
 * selection, shown by a shape and a circle that slide out from the right edge as an animation
 * runs. onMeasure places the strip in letterBounds, which dispatchTouchEvent and the draw methods
 * read, so a measure pass must come before any touch or drawing. dispatchTouchEvent maps the touch
 * height to a row, stores it and starts animateTo, whose updates set animationProgress and redraw.
 * onDraw paints letters, pointer shape, bubble and enlarged selected letter from this shared
 * state, and OnLetterChangedListener hears each new selection.
 */
package cn.DorteMex.Activity.login.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import java.util.Arrays;
import java.util.List;

public class LetterSideBarView extends View {

    private Path path;
    private TextPaint textPaint;
    private Paint paint;
    private Paint fillPaint;
    private List<String> letters;

    private int backgroundColor;

    private int titleColor;

    private int normalTextColor;

    private int letterTextSize;

    private int selectedTextColor;

    private int selectedTextSize;
    private int hintColor;
    private int bubbleTextSize;
    private int bubbleRadius;
    private int bubbleColor;
    private int pointerColor;

    /**
     * Base length in pixels for the pointer shape: it spans three of these above and below touchY
     * and bulges left by up to 1.8 of them; it also lengthens the bubble's travel.
     */
    private int curveStep;
    /**
     * Space kept inside the strip above the first and below the last letter row.
     */
    private int verticalPadding;

    /**
     * Index into letters of the highlighted letter, or -1 for none; drawBubble and
     * drawSelectedLetter skip their letter when it is -1.
     */
    private int selectedIndex;

    /**
     * Gap above and below the strip; dispatchTouchEvent also subtracts it from the touch height to
     * find the row.
     */
    private int topMargin;

    /**
     * Height where the pointer and bubble are centred; release leaves it unchanged, so they
     * retract at the last touch height.
     */
    private int touchY;

    /**
     * Strip rectangle, created and set in onMeasure and null before that.
     */
    private RectF letterBounds;

    private ValueAnimator animator;

    /**
     * Selection held when the current event arrived, compared with targetIndex so the listener
     * fires only on a change.
     */
    private int previousIndex;

    /**
     * Row under the latest touch, possibly out of range; only values from 0 to letters.size() - 1
     * are committed.
     */
    private int targetIndex;

    /**
     * Runs from 0, with pointer and bubble hidden at the right edge, to 1, with both fully out.
     */
    private float animationProgress;

    private int rightPadding;

    private int sideWidth;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private static final double QUARTER_PI = Math.PI / 4;

    public LetterSideBarView(Context context) {
        this(context, null);
    }

    public LetterSideBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
        initPaints();
    }

    private OnLetterChangedListener changeListener;

    /**
     * centerX is width + bubbleRadius at progress 0, putting the circle just past the edge, and
     * width - bubbleRadius - 2 * curveStep at progress 1; with width 300, radius 48 and curveStep
     * 40 it moves from 348 to 172. The letter is drawn only from progress 0.9 upward.
     */
    private void drawBubble(Canvas canvas) {
        int radiusSum = 2 * bubbleRadius;
        int pointerSum = curveStep * 2;
        float centerX = getMeasuredWidth() + bubbleRadius - animationProgress * (radiusSum + pointerSum);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(bubbleColor);
        canvas.drawCircle(centerX, touchY, bubbleRadius, fillPaint);

        if (animationProgress >= 0.9f && selectedIndex != -1) {
            String letter = letters.get(selectedIndex);
            // getTextBaseline sets the bubble size on textPaint before reading its metrics, so the
            // baseline matches the size drawn.
            float baseline = getTextBaseline(touchY, textPaint, bubbleTextSize);
            textPaint.setColor(selectedTextColor);
            textPaint.setTextSize(bubbleTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letter, centerX, baseline, textPaint);
        }
    }

    /**
     * Splits the strip height, less verticalPadding at each end, into equal rows and centres each
     * letter in its row. With the strip from 100 to 1100, padding 4 and 26 letters, each row is
     * 38.15 pixels and the first letter centres at 123.08.
     */
    private void drawLetters(Canvas canvas) {
        float letterHeight = (letterBounds.bottom - letterBounds.top - (verticalPadding * 2)) / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            float calculatedHeight = letterBounds.top + verticalPadding + letterHeight * i + letterHeight / 2;
            float baseline = getTextBaseline(calculatedHeight, textPaint, letterTextSize);
            if (selectedIndex == i) {
                textPaint.setColor(selectedTextColor);
            } else {
                textPaint.setColor(normalTextColor);
            }
            textPaint.setTextSize(letterTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);

            canvas.drawText(letters.get(i), (letterBounds.right + letterBounds.left) / 2, baseline, textPaint);
        }
    }

    /**
     * Redraws the selected letter at selectedTextSize over the pointer and bubble, with the row
     * formula of drawLetters so it lands on its own row.
     */
    private void drawSelectedLetter(Canvas canvas) {
        if (selectedIndex != -1) {
            textPaint.setColor(selectedTextColor);
            textPaint.setTextSize(selectedTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float letterHeight = (letterBounds.bottom - letterBounds.top - (verticalPadding * 2)) / letters.size();
            float calculatedHeight = letterBounds.top + verticalPadding + letterHeight * selectedIndex + letterHeight / 2;
            // the baseline helper leaves the paint at the selected letter size
            float baseline = getTextBaseline(calculatedHeight, textPaint, selectedTextSize);

            canvas.drawText(letters.get(selectedIndex), (letterBounds.right + letterBounds.left) / 2, baseline, textPaint);
        }
    }

    /**
     * Builds a closed shape on the right edge from touchY - 3 * curveStep to touchY + 3 *
     * curveStep out of three quadratic curves. The middle points move left in proportion to
     * animationProgress, so at 0 every point lies on the edge and nothing shows; at 1 with
     * curveStep 40 the sides reach about 28 pixels in and the tip control point 72.
     */
    private void drawPointer(Canvas canvas) {
        path.reset();
        int height1 = touchY - curveStep * 3;
        path.moveTo(getMeasuredWidth(), height1);

        int control1X = getMeasuredWidth();
        int control1Y = touchY - curveStep * 2;
        float centerX = (int) (getMeasuredWidth() - curveStep * Math.cos(QUARTER_PI)
                * animationProgress);
        // The 45-degree sine and cosine place the bulge's upper and lower points about 1.29
        // curveStep from touchY.
        int centerY = (int) (control1Y + curveStep * Math.sin(QUARTER_PI));

        path.quadTo(control1X, control1Y, centerX,
                centerY);
        int control2X = (int) (getMeasuredWidth() - curveStep * 1.8f * animationProgress);
        int control2Y = (int) (touchY + 2 * curveStep - curveStep * Math.cos(QUARTER_PI));
        int control3X = getMeasuredWidth();
        int control3Y = touchY + curveStep * 2;

        path.quadTo(control2X, touchY, centerX, control2Y);
        path.quadTo(control3X, control3Y, getMeasuredWidth(),
                touchY + curveStep * 3);
        path.close();

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(pointerColor);
        canvas.drawPath(path, fillPaint);
    }


    /**
     * Returns the baseline that centres the font box on height, and leaves textPaint at textSize.
     * With font top -30 and bottom 8 the result is height + 11, so the box spans height - 19 to
     * height + 19.
     */
    public static float getTextBaseline(float height, TextPaint textPaint, int textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return height + (fontMetrics.bottom - fontMetrics.top ) / 2 - fontMetrics.bottom;
    }

    /**
     * The numeric indices are positions in the R.styleable.LetterSideBarView array and must follow
     * its attribute order; missing sizes fall back to sp or dp values converted with the display
     * metrics.
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LetterSideBarView, defStyleAttr,
                0);
        backgroundColor = typedArray.getColor(0, Color.parseColor("#F9F9F9"));
        titleColor = typedArray.getColor(11, Color.parseColor("#000000"));
        normalTextColor = typedArray.getColor(12, Color.parseColor("#999999"));
        letterTextSize = typedArray.getDimensionPixelOffset(13,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        selectedTextColor = typedArray.getColor(9, Color.parseColor("#FF333333"));
        selectedTextSize = typedArray.getDimensionPixelOffset(10,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        hintColor = typedArray.getColor(7, Color.parseColor("#999999"));
        bubbleTextSize = typedArray.getDimensionPixelOffset(8,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        bubbleRadius = typedArray.getDimensionPixelOffset(6,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        bubbleColor = typedArray.getColor(5, Color.parseColor("#FFF8F8F8"));
        pointerColor = typedArray.getColor(14, Color.parseColor("#FFF8F8F8"));
        curveStep = typedArray.getDimensionPixelOffset(15,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        verticalPadding = typedArray.getDimensionPixelOffset(4,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        topMargin = typedArray.getDimensionPixelOffset(1,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        rightPadding = typedArray.getDimensionPixelOffset(2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        sideWidth = typedArray.getDimensionPixelOffset(3,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        // Zero means no width was given, so the strip takes the letter text size as its width.
        if (sideWidth == 0) {
            sideWidth = letterTextSize;
        }
        typedArray.recycle();
    }


    private void initPaints() {
        // Arrays.asList gives a fixed-size list, so letters cannot be added or removed later.
        letters = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_right_letter));
        textPaint = new TextPaint();
        paint = new Paint();
        paint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        path = new Path();
        selectedIndex = -1;
    }


    /**
     * Drives the single reused animator towards value, cancelling any run in progress and
     * replacing its update listener so only one stays attached.
     */
    private void animateTo(float value) {
        if (animator == null) {
            animator = new ValueAnimator();
        }
        animator.cancel();
        animator.setFloatValues(value);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animationProgress = (float) valueAnimator.getAnimatedValue();
                // At full extension the row in targetIndex is committed and reported, which is how
                // a press selects its letter; it is skipped when that row matches the selection at
                // the last event or lies outside the list.
                if (animationProgress == 1) {
                    if (previousIndex != targetIndex && targetIndex >= 0 && targetIndex < letters.size()) {
                        selectedIndex = targetIndex;
                        if (changeListener != null) {
                            changeListener.onLetterChanged(letters.get(targetIndex));
                        }
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The row is (y - topMargin) / strip height * letter count, truncated: y 600 with topMargin
     * 100, a 1000-pixel strip and 26 letters gives row 13.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        previousIndex = selectedIndex;
        targetIndex = (int) ((y - topMargin) / (letterBounds.bottom - letterBounds.top) * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Declining the down press means the rest of that gesture is not delivered to this
                // view.
                if (x < letterBounds.left || y < letterBounds.top || y > letterBounds.bottom) {
                    return false;
                }
                touchY = (int) y;
                // The press only extends the pointer; the selection is committed when the
                // animation reaches 1.
                animateTo(1f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The highlight is cleared at once while the shape is still retracting.
                animateTo(0f);
                selectedIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = (int) y;
                // Moves change the selection immediately, notifying only when the row changes and
                // lies inside the list.
                if (previousIndex != targetIndex && targetIndex >= 0 && targetIndex < letters.size()) {
                    selectedIndex = targetIndex;
                    if (changeListener != null) {
                        changeListener.onLetterChanged(letters.get(selectedIndex));
                    }
                }
                invalidate();
                break;
        }
        return true;
    }


    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        changeListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order sets layering: pointer and bubble cover the letters, and the selected letter comes
        // last to stay on top.
        drawLetters(canvas);
        drawPointer(canvas);
        drawBubble(canvas);
        drawSelectedLetter(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (letterBounds == null) {
            letterBounds = new RectF();
        }

        // With width 1080, sideWidth 30 and rightPadding 44 the strip spans 1006 to 1036; its top
        // and bottom sit topMargin in from the view's edges.
        letterBounds.set(getMeasuredWidth() - sideWidth - rightPadding,
                topMargin,
                getMeasuredWidth() - rightPadding,
                getMeasuredHeight() - topMargin);
    }
}
