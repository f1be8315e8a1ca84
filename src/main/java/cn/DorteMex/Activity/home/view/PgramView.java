/*
 * Single-line text view that can sweep a translucent white slanted band across itself as a shine
 * effect. onLayout derives the band's size from the view height and builds the first path. Each
 * onDraw strokes the current path when isSurePgram is set and posts the next frame, then
 * changePath builds the following step. While the band crosses the view, frames come every 30 ms.
 * After it passes the right edge, the offset resets and the next frame waits 30 seconds.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * desc  四边形view
 */
public class PgramView extends AppCompatTextView {

    private Paint rectPaint;

    private Path mPath;
    private boolean isSurePgram = false;
    private int slantWidth = 0;//长方形的斜度
    private int leftw = 0;
    private int add = 0; //增加的宽度
    private int scrollOffset = 0;//整个长方形移动的宽度
    /**
     * Chooses between the 30 ms frame delay and the 30 s pause, and is set by changePath after
     * each step.
     */
    private boolean isinit = false;

    private int width = -1;
    private int height = -1;

    public PgramView(Context context) {
        super(context);
        init();
    }

    public PgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isSurePgram() {
        return isSurePgram;
    }

    public void setSurePgram(boolean surePgram) {
        isSurePgram = surePgram;
    }

    /**
     * Path corners for height 60 and offset o are (20+o,0), (40+o,0), (20+o,60) and (o,60), a
     * parallelogram leaning right.
     */
    private void changePath() {
        mPath.reset();
        mPath.moveTo(leftw + scrollOffset, 0);
        mPath.lineTo(leftw + slantWidth + scrollOffset, 0);
        mPath.lineTo(slantWidth + scrollOffset, height);
        mPath.lineTo(0 + scrollOffset,
                height);
        mPath.close();
        // The offset advances after the path is built, so the next onDraw shows this shape one
        // step further along; with width 200 and add 10 the band takes about 20 frames to cross.
        scrollOffset += add;//控制进度
        if (scrollOffset > width) {//移动的距离超过了本身的宽度

            scrollOffset = 0;
            isinit = false;

        } else {
            isinit = true;
        }

    }

    private void init() {

        setSingleLine();

        rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        rectPaint.setAlpha(200);
        rectPaint.setStyle(Paint.Style.STROKE);
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isinit) {
            if (isSurePgram)
                canvas.drawPath(mPath, rectPaint);

            // The redraw is scheduled whether or not isSurePgram is set; only the stroke depends
            // on it.
            postInvalidateDelayed(30);

        } else {//延迟三十秒后再次重绘
            postInvalidateDelayed(30000);
        }
        changePath();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        if (width != w || height != h) {
            this.width = w;
            this.height = h;

            // All three band measures follow the height, e.g. h 60 gives leftw 20, slant 20 and
            // stroke 20; add is one twentieth of the width.
            leftw = h / 3;
            slantWidth = h / 3;
            add = w / 20;
            rectPaint.setStrokeWidth(h / 3);//h/3

            changePath();

        }
    }
}
