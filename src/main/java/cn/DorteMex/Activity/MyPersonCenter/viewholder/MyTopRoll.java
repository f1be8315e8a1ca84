/*
 * Draws a string as a vertical stack of seven-character lines, one line per view height, and shows
 * them one at a time by scrolling up by one view height every delay milliseconds. On each layout
 * pass, the text from setContents is re-split and a background thread is started if none is alive.
 * That thread loops forever, queuing OverScroller animations and requesting redraws, and
 * computeScroll applies each animation frame by frame. contents must be set before the first
 * layout, because the splitting reads its length.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文案竖向滚动
 */
public class MyTopRoll extends View implements Runnable {

    /**
     * Characters per drawn line. initSegments always sets it to 7, and segmentCount holds the
     * resulting number of lines.
     */
    private int segmentLength;
    private int segmentCount;
    private OverScroller scroller;
    private Thread scrollThread;
    private final String mode = "MARQUEE_VERTICAL";
    private  String contents;
    private float textSize = 20;
    private int textColor = 0xffffff00;
    private List<String> lines = new ArrayList<>();
    private int viewWidth;
    private int viewHeight;
    private int backgroundColor =0;
    /**
     * Y position where the next scroll starts. It grows by viewHeight per step and is set to
     * -viewHeight after the last line.
     */
    private int scrollOffset;
    private Paint paint;
    private int textX = 15;
    private int delay=3000;


    public MyTopRoll(Context context) {
        this(context, null);
    }

    public MyTopRoll(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTopRoll(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    private void initSegments() {
        segmentLength = 7;
        // Ceiling division: 15 characters give 15/7 = 2 with remainder 1, so 3 lines, while 14
        // characters give exactly 2.
        segmentCount = (contents.length() % segmentLength == 0)
                ? contents.length() / segmentLength
                : (contents.length() / segmentLength + 1);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(spToPx(textSize));
        scroller = new OverScroller(context);
    }

    private void splitText() {
        for (int i = 0; i < segmentCount; i++) {
            // The end index is capped at contents.length(), so 15 characters split into [0,7),
            // [7,14) and [14,15).
            String line = contents.substring(i * segmentLength, Math.min((i + 1) * segmentLength, contents.length()));
            lines.add(line);
        }
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    private void startScrolling() {
        scrollThread = new Thread(this);
        scrollThread.start();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true while an animation runs, so each frame moves the view
        // and invalidate schedules the next frame. Once it finishes, the final position stays.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        paint.setColor(color);
    }

    public void setTextSize(float size) {
        this.textSize = spToPx(size);
        paint.setTextSize(spToPx(size));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres text in one view-height band. Because top is negative and bottom positive, with
        // h=60, top=-20 and bottom=6 the baseline is (60+20-6)/2 = 37. Line i is drawn i heights
        // lower, so each scroll of viewHeight brings the next line into view.
        float baseline = (viewHeight - fontMetrics.top - fontMetrics.bottom) / 2.0F;

        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), textX, baseline + viewHeight * i, paint);
        }
    }

    /**
     * Runs on every layout pass. Each pass splits the lines afresh and starts a scrolling thread
     * only when none is running.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        initSegments();
        lines.clear();
        splitText();
        if (scrollThread == null || !scrollThread.isAlive()) {
            startScrolling();
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void run() {
        // With no lines the thread ends at once; otherwise the loop below never exits.
        if (lines.size() >= 1) {
            while (true) {
                // Trace with 3 lines and h=60: the scrolls run 0→60 and 60→120. At 120, the offset
                // is reset to -60, so the next scroll runs -60→0 and the first line enters from
                // below.
                if (scrollOffset >= (lines.size() - 1) * viewHeight) {
                    scrollTo(0, 0); // reset scroll position for seamless scrolling
                    scrollOffset = -viewHeight;
                }
                try {
                    Thread.sleep(delay);
                    // startScroll only records the animation. postInvalidate leads to a redraw on
                    // the UI thread, where computeScroll plays it.
                    scroller.startScroll(0, scrollOffset, 0, viewHeight);
                    scrollOffset += viewHeight;
                    postInvalidate();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }
}
