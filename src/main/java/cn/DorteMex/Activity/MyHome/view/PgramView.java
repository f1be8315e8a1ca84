/*
 * A single-line TextView that can sweep a translucent white parallelogram outline across itself.
 * onLayout sizes the shape from the view's height and width. onDraw keeps a redraw loop going:
 * every 30 ms the shape moves right by a twentieth of the width, and after it passes the right
 * edge the loop waits 30 s before starting again at the left. setSurePgram only decides whether
 * the shape is painted; the timer runs either way.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class PgramView extends TextView {
	private boolean isSurePgram = false;
	private int w = 0;// 平行四边形上下边的宽度
	private int leftw = 0;// 上边相对下边向右的偏移量
	private int add = 0;// 每次绘制之间向右移动的量
	private int addnum = 0;// 当前向右的偏移量
	private Path mPath;
	private boolean isinit = false;
	private Paint rectPaint;
	private int width = -1;
	private int height = -1;

	public boolean isSurePgram() {
		return isSurePgram;
	}

	public void setSurePgram(boolean isSurePgram) {
		this.isSurePgram = isSurePgram;
	}

	private void init() {
		setSingleLine();
		rectPaint = new Paint();
		rectPaint.setColor(Color.WHITE);
		rectPaint.setAlpha(200);
		rectPaint.setStyle(Paint.Style.STROKE);
		mPath = new Path();
	}

	/**
	 * Builds the path at the current offset and then advances it, so onDraw paints the shape built
	 * one frame earlier. Example: height 30 and width 200 give a 10 px edge, a 10 px slant and a
	 * 10 px step. Offsets 0 to 190 are drawn; the path built at 200 pushes addnum to 210, which
	 * resets it to 0 and clears isinit, so that frame is skipped and the long wait follows.
	 */
	private void changePath() {
		mPath.reset();
		mPath.moveTo(leftw + addnum, 0);
		mPath.lineTo(leftw + w + addnum, 0);
		mPath.lineTo(w + addnum, height);
		mPath.lineTo(0 + addnum, height);
		mPath.close();
		addnum += add;
		if (addnum > width) {
			addnum = 0;
			isinit = false;
		} else {
			isinit = true;
		}
	}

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

	@TargetApi(21)
	public PgramView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom); // 这句代码是为了保证下面可以获取到测量的结果
		int newWidth = getWidth();
		int newHeight = getHeight();
		// Only a real size change rebuilds the geometry, so an ordinary relayout keeps the current
		// sweep position.
		if (width != newWidth || height != newHeight) {
			width = newWidth;
			height = newHeight;
			leftw = this.height / 3;// 上边相对下边向右的偏移量
			w = this.height / 3;// 平行四边形上下边的宽度
			add = this.width / 20;
			// The stroke is a third of the height, the same as the edge and slant widths.
			rectPaint.setStrokeWidth(this.height / 3);
			changePath();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isinit) {
			if (isSurePgram) {
				canvas.drawPath(mPath, rectPaint);
			}
			postInvalidateDelayed(30);
		} else {
			postInvalidateDelayed(30*1000);
		}
		changePath();

	}
}
