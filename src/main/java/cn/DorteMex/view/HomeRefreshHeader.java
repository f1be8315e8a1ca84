package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Header of {@link PullRefreshHomeCmsLayout}. It moves with the content and draws in the gap the
 * pull opens above it: the ad picture (scaled to the width, bottom on the content) or, in loading
 * mode, the refresh indicator, which follows the pull percent and spins while refreshing.
 */
public class HomeRefreshHeader extends View {

    private static final String TAG = "HomeRefreshHeader";

    private final ProgressDrawable loadingDrawable;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private Bitmap adBitmap;
    private boolean showLoadingView = true;
    private float percent;
    private int drawnGap;
    private String text;
    private int state;

    public HomeRefreshHeader(Context context) {
        super(context);
        loadingDrawable = new ProgressDrawable(context, this);
        loadingDrawable.setCallback(this);
        textPaint.setColor(android.graphics.Color.WHITE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public void setAdBitmap(Bitmap bitmap) {
        this.adBitmap = bitmap;
        invalidate();
    }

    public void setShowLoadingView(boolean show) {
        this.showLoadingView = show;
        invalidate();
    }

    public boolean showLoadingView() {
        return showLoadingView;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        loadingDrawable.setProgress(percent);
        invalidate();
    }

    /** Text shown over the ad picture (pull hints). */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** 1 when the pull has passed the header height (release refreshes), 0 before. */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** Puts the indicator back at its start before a new pull is shown. */
    public void resetOffsetX() {
        loadingDrawable.prepareRefresh();
        loadingDrawable.setProgress(percent);
    }

    public void start() {
        if (showLoadingView) {
            loadingDrawable.start();
        }
    }

    public void stop() {
        loadingDrawable.stop();
    }

    /**
     * Ends the header's own animation, then tells the layout by callback that it may collapse: in
     * loading mode after the indicator has shrunk, with the ad picture at once.
     */
    public void isStartStop(HeaderCallbacks.StopCallback callback) {
        if (callback == null) {
            return;
        }
        if (showLoadingView) {
            loadingDrawable.prepareReset();
            loadingDrawable.setResetCallback(callback::onStop);
        } else {
            callback.onStop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The header draws above its own top (in the gap over the content), so the parent must
        // not clip it to its bounds.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == loadingDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int gap = getTop() - (getParent() instanceof View ? ((View) getParent()).getPaddingTop() : 0);
        if (gap <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, -gap);
        if (!showLoadingView && adBitmap != null && !adBitmap.isRecycled()) {
            int width = getWidth();
            int height = adBitmap.getHeight() * width / Math.max(1, adBitmap.getWidth());
            srcRect.set(0, 0, adBitmap.getWidth(), adBitmap.getHeight());
            dstRect.set(0, gap - height, width, gap);
            canvas.drawBitmap(adBitmap, srcRect, dstRect, bitmapPaint);
            if (text != null && !text.isEmpty()) {
                canvas.drawText(text, width / 2f, gap - textPaint.getTextSize(), textPaint);
            }
        } else {
            // Past the header height the indicator is drawn full, telling that release refreshes.
            loadingDrawable.setProgress(state == 1 ? Math.max(1f, percent) : percent);
            loadingDrawable.setBounds(0, 0, getWidth(), gap);
            loadingDrawable.offsetBy(gap - drawnGap);
            drawnGap = gap;
            loadingDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
