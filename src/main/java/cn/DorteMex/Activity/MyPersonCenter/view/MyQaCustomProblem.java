/*
 * A custom view that cuts its text into 18-character lines and shows one line at a time, stepping
 * to the next line at a fixed interval. onLayout rebuilds the lines from the stored text and
 * starts a background thread if none is alive. That thread sleeps, then starts an OverScroller one
 * view-height down; computeScroll applies each scroller frame with scrollTo. Text must be set
 * before the first layout, because updateLineCount reads its length, and a new text appears only
 * after the next layout pass.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import cn.DorteMex.ui.DTReportAPI;

import java.util.ArrayList;
import java.util.List;

public class MyQaCustomProblem extends View implements Runnable{
    private final String MARQUEE_VERTICAL="MARQUEE_VERTICAL";
    private int viewWidth;
    private int viewHeight;
    /**
     * Starts in sp and is converted to pixels in initView; setTextSize stores the pixel value
     * here.
     */
    private float textSize=20;
    /**
     * ARGB value for opaque yellow.
     */
    private int textColor=0xffffff00;
    private List<String> lines = new ArrayList<>();
    private String text;
    /**
     * Fully transparent by default; onDraw paints it because setBackgroundColor is overridden.
     */
    private int backgroundColor=0x00000000;
    private int lineCount,charsPerLine;
    private Paint paint;
    /**
     * Left x, in pixels, for every drawn line.
     */
    private int textX = 15;
    /**
     * Scroll y where the next step begins; grows by one view height per step.
     */
    private int scrollOffset = 0;
    /**
     * Milliseconds the scroll thread sleeps before each step.
     */
    private int scrollInterval = 3000;
    private OverScroller scroller;
    private Thread scrollThread;
    public MyQaCustomProblem(Context context) {
        this(context, null);
    }

    /**
     * Ceiling division of the text length by 18, e.g. 40 chars gives 40/18 = 2 remainder 4, so 3
     * lines; text must be non-null here.
     */
    private void updateLineCount() {
        charsPerLine = 18;
        lineCount = text.length() % charsPerLine == 0 ? text.length() / charsPerLine : text.length()
                / charsPerLine + 1;

    }
    public MyQaCustomProblem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyQaCustomProblem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(spToPx(textSize));
        scroller = new OverScroller(context);
    }
    /**
     * Appends onto lines, so callers clear it first; the last slice may be short, e.g. 40 chars
     * give [0,18), [18,36), [36,40).
     */
    private void splitLines() {
        for (int i = 0; i < lineCount; i++) {
            String line = text.substring(charsPerLine * i, Math.min(charsPerLine * (i + 1), text.length()));
            lines.add(line);
        }
    }
    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
    private void startScrollThread() {
        scrollThread = new Thread(this);
        scrollThread.start();
    }
    /**
     * While the scroller animation is running, moves the content to its current position and
     * invalidates to request the next frame.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
    /**
     * Only stores the text; lines are rebuilt on the next onLayout.
     */
    public void setText(String text) {
        this.text = text;

    }
    /**
     * Read on every loop pass, so a change applies after the current sleep ends.
     */
    public void setScrollInterval(int Interval) {
        this.scrollInterval=Interval;
    }

    public void setTextColor(int color) {
        this.textColor=color;
        paint.setColor(color);

    }

    public void setTextSize(float textSize) {
        this.textSize=spToPx(textSize);
        paint.setTextSize(spToPx(textSize));
    }

    /**
     * Each line i is drawn one full view height lower than the previous one, so only the line at
     * the current scroll position is visible.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        Paint.FontMetricsInt fontMetrics=paint.getFontMetricsInt();
        // Centres text vertically in one view height, e.g. height 100, top -40, bottom 10 gives
        // (100 + 40 - 10) / 2 = 65.
        float baseline=(viewHeight-fontMetrics.top-fontMetrics.bottom)/2.0f;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            canvas.drawText(line, textX, viewHeight * i+baseline, paint);
        }
    }

    /**
     * Stores the colour for onDraw instead of calling super, so the View's own background is left
     * alone.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor=color;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Runs on every layout pass: the lines are split afresh, and a scroll thread starts only
        // when none is running.
        updateLineCount();
        lines.clear();
        splitLines();
        if (scrollThread == null || !scrollThread.isAlive()) {
            startScrollThread();
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Loops forever on the background thread when at least one line exists; with no lines the
     * thread ends at once.
     */
    @Override
    public void run() {
        if (lines.size()>=1) {
            while (true) {
                // With 3 lines and height 100, steps go 0→100 and 100→200; then 200 >= 200, so the
                // view jumps to 0 and offset -100 makes the next step run -100→0, sliding the
                // first line back in.
                if (scrollOffset >= (lines.size() - 1) * viewHeight) {
                    // 滚回原位
                    scrollTo(0, 0);
                    scrollOffset = -viewHeight;
                }
                try {
                    Thread.sleep(scrollInterval);
                    // Uses OverScroller's default duration; postInvalidate then triggers
                    // computeScroll from this non-UI thread.
                    scroller.startScroll(0, scrollOffset, 0, viewHeight);
                    scrollOffset += viewHeight;
                    postInvalidate();
                } catch (InterruptedException e) {
                    DTReportAPI.r(e, null);
                    e.printStackTrace();
                }
            }
        }
    }
}
