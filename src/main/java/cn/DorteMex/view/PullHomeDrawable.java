/*
 * Draws a pull-to-refresh header in one of two modes. With a background bitmap set, it paints that
 * image scaled to the screen width with its bottom edge at baseY, plus a dark fade and the release
 * caption just above that edge. Without a background bitmap, it tiles the car background strip
 * horizontally and lowers it as pullProgress grows. While running, it also drives a car with
 * spinning tires across the strip. This mode calls invalidateSelf from every draw, so it repaints
 * continuously, and it reads layout values that onBoundsChange computes, so bounds must be set
 * before the first draw.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ScreenUtil2;

import com.core.android.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class PullHomeDrawable extends Drawable
        implements Drawable.Callback, Animatable {
    /**
     * Static and replaceable, so every instance decodes its bitmaps through whichever decoder is
     * set when it is constructed.
     */
    public static BitmapDecoder decoder = new BitmapDecoder() {
        @Override
        public Bitmap decode(Context context, int resId) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
    };
    private static final int FULL_CIRCLE_DEGREES = 360;


    private View view;
    private boolean running = false;
    private StopListener stopListener;

    /**
     * Tile sources: frameIndices maps each tile slot to an entry here, and with the single car
     * background bitmap both hold one item.
     */
    private List<Bitmap> frames;
    private RectF bounds;

    private Bitmap backgroundBitmap;
    /**
     * Bottom edge of the background image in canvas pixels, moved only by shiftBaseY.
     */
    private int baseY;
    private float bgScale;
    private int bandHeight;
    private boolean backgroundReady;
    /**
     * Pull fraction; draw uses its absolute value capped at 1.
     */
    private float pullProgress;

    /**
     * Tile scroll per frame; a negative value makes adjustX mirror tile placement.
     */
    private float scrollSpeed = 1f;
    private int frameIndex = 0;
    private float carY;
    private Matrix matrix;

    private int[] frameIndices;
    private Rect clipRect = new Rect();

    private float tileOffset = 0;
    private float scrollX;
    private float rotation;
    private float leftPivotX;
    private float leftPivotY;
    private float rightPivotX;
    private float rightPivotY;
    private float leftTireX;
    private float leftTireY;
    private float rightTireX;
    private float rightTireY;
    private float moveStep = 5f;
    private Bitmap leftTireBitmap;
    private Bitmap rightTireBitmap;
    private Bitmap carBitmap;
    private float carWidth;
    private float carHeight;
    private float tireWidth;
    private float tireHeight;
    private Bitmap carBgBitmap;
    private float carBgHeight;
    /**
     * When true, the car keeps moving past the centre instead of stopping there.
     */
    private boolean accelerated;
    private float carTargetX;
    private float centerX;
    private String releaseText = "松开刷新";

    public PullHomeDrawable(Context context, View view) {
        super();
        // Assigned first because getContext, used by the decodes below, reads the context from the
        // view; the context argument is not read.
        this.view = view;
        matrix = new Matrix();
        leftTireBitmap = decoder.decode(getContext(), R.drawable.new_home_re_tire);
        rightTireBitmap = decoder.decode(getContext(), R.drawable.new_home_re_tire);
        carBitmap = decoder.decode(getContext(), R.drawable.new_home_recar);
        carBgBitmap = decoder.decode(getContext(), R.drawable.new_home_recarbg);
        // Without the car background the frame list is empty, and tiled drawing returns early.
        if (carBgBitmap!=null){
            frames = Collections.<Bitmap>singletonList(carBgBitmap);
            frameIndices = new int[]{0};
        }else {
            frames = Collections.emptyList();
        }
        LogUtil2.info("pullhome1:  ");

    }

    private int dpToPx(float dp) {
        DisplayMetrics displayMetrics =
                getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics
        );
    }

    private void drawBackground(Canvas canvas) {
        matrix.reset();

        float height = backgroundBitmap.getHeight();
        // Places the scaled image's bottom at baseY. A 400-pixel-wide, 400-pixel-high image on a
        // 1080-wide screen scales by 2.7 to 1080 pixels high, so it starts at baseY minus 1080.
        float y = -height * bgScale + baseY;
        matrix.preScale(bgScale, bgScale);
        matrix.postTranslate(0, y);
        canvas.drawBitmap(backgroundBitmap, matrix, new Paint());
    }

    private void drawCar(Canvas canvas) {
        matrix.reset();
        // Each frame advances the car by moveStep until it reaches carTargetX, and once
        // accelerated it keeps going. At 5 pixels a frame, reaching a target of 500 takes 100
        // frames.
        if (!(scrollX >= carTargetX)||accelerated) {
            scrollX += moveStep;
        }
        // The listener is cleared after firing, so it runs once per drive-off.
        if (scrollX>AppConfig.screenWidth){
            if (stopListener!=null){
                stopListener.stop();
                stopListener = null;
            }
        }
        updatePositions();
        matrix.setTranslate(scrollX, carY);
        Paint paint = new Paint();
        canvas.drawBitmap(carBitmap, matrix, paint);
        drawLeftTire(canvas);
        drawRightTire(canvas);
    }

    private void drawText(Canvas canvas) {
        // The caption occupies the 40dp band ending at baseY.
        Rect rect = new Rect(0,baseY
                -DensityUtil.dp2px(40.0F),
                ScreenUtil2.getScreenWidth(getContext()),
                baseY);
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil2.spToPx(getContext(),14.0F));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Baseline that centres the text vertically: the rectangle's centre minus half of the
        // font's top plus bottom.
        int offY = (int) (rect.centerY() - top/2 - bottom/2);
        Paint paint1 = new Paint();

        // Both x arguments are equal, so the gradient runs vertically over the 77dp band above
        // baseY. It stays transparent down to the middle, then fades to opaque black at baseY.
        LinearGradient linearGradient = new LinearGradient(baseY-DensityUtil.dp2px(77.0F),baseY-DensityUtil.dp2px(77.0F), baseY-DensityUtil.dp2px(77.0F),baseY,new int[]{0,0,0xFF000000},new float[]{0f,0.5f,1f}, Shader.TileMode.REPEAT);
        paint1.setShader(linearGradient);
        canvas.drawRect(0,baseY-DensityUtil.dp2px(77.0F),ScreenUtil2.getScreenWidth(getContext()),baseY,paint1);
        canvas.drawText(releaseText,rect.centerX(),offY,paint);
    }

    private void drawLeftTire(Canvas canvas) {
        int checkPoint = canvas.save();
        matrix.reset();
        Paint paint = new Paint();
        // Translated first and then rotated about the tire's own centre, so the tire spins in
        // place.
        matrix.postTranslate(leftTireX, leftTireY);
        if (running) {
            matrix.postRotate(rotation, leftPivotX, leftPivotY);
        }
        canvas.drawBitmap(leftTireBitmap, matrix, paint);
        canvas.restoreToCount(checkPoint);
    }

    private void drawRightTire(Canvas canvas) {
        int checkPoint = canvas.save();
        matrix.reset();
        Paint paint = new Paint();
        matrix.postTranslate(rightTireX, rightTireY);
        if (running) {
            matrix.postRotate(rotation, rightPivotX, rightPivotY);
        }
        canvas.drawBitmap(rightTireBitmap, matrix, paint);
        canvas.restoreToCount(checkPoint);
        // The angle advances only here, after both tires are drawn, so both share one angle per
        // frame. It steps by 10 degrees and wraps from 360 to 0.
        if (running) {
            rotation += 10;
        } else {
            rotation = 0;
        }
        if (rotation == FULL_CIRCLE_DEGREES) {
            rotation = 0;
        }
    }

    private void drawTiledFrames(Canvas canvas, float y) {
        // Drops tiles that have scrolled fully off the left edge. With 300-pixel tiles, an offset
        // of -305 becomes -5 and the next tile becomes first.
        while (tileOffset <= -getFrame(frameIndex).getWidth()) {
            tileOffset += getFrame(frameIndex).getWidth();
            frameIndex = (frameIndex + 1) % frameIndices.length;
        }
        float x = tileOffset;
        // Draws tiles from the offset until the clip width is covered, at -5, 295, 595 and 895 for
        // a 1080-wide clip.
        for (int i = 0; x < clipRect.width(); i++) {
            Bitmap frame = getFrame((frameIndex + i) % (frameIndices.length));
            int width = frame.getWidth();
            canvas.drawBitmap(frame, adjustX(width, x), y, null);
            x += width;
        }

        if (running) {
            tileOffset -= Math.abs(scrollSpeed);
        }
    }

    private Bitmap getFrame(int position) {
        int frameIndex = frameIndices[position];
        return frames.get(frameIndex);
    }

    private float adjustX(float frameWidth, float x) {
        if (scrollSpeed < 0) {
            return clipRect.width() - frameWidth - x;
        }
        return x;
    }

    private void computeLayout(Rect bounds) {
        if (backgroundBitmap!=null){
            bgScale = AppConfig.screenWidth/(float)backgroundBitmap.getWidth();
        }
        bandHeight = 0;
        float bandTop = bounds.top;
        // A zero-size rectangle at the horizontal centre; the inset below keeps its centre, so
        // centerX is half the bounds width.
        this.bounds = new RectF(
                bounds.width() / 2,
                bandTop,
                bounds.width() / 2,
                bandTop + bandHeight
        );
        this.bounds.inset(dpToPx(15), dpToPx(40));
        centerX = this.bounds.centerX();
        carBgHeight = carBgBitmap.getHeight();
        carWidth = carBitmap.getWidth();
        carHeight = carBitmap.getHeight();
        // Centres the car: a centerX of 540 and a 200-pixel car give a target of 440.
        carTargetX = centerX - carWidth / 2;
        tireWidth = leftTireBitmap.getWidth();
        tireHeight = leftTireBitmap.getHeight();
    }

    private void updatePositions() {
        // Tire x values follow scrollX, and each pivot is the tire's own centre.
        leftTireX = scrollX+tireWidth/2;
        leftPivotX = leftTireX+tireWidth/2;
        rightTireX = StringUtils.scaleAndShift(tireWidth, 1f, 2f, StringUtils.scaleAndShift(carWidth, 3f, 5f, scrollX));
        rightPivotX = rightTireX+tireWidth/2;
    }

    private void updateTirePositions(float y) {
        // The car sits on the bottom edge of the background strip, and the tires are centred
        // vertically on the car's bottom edge.
        carY = y+carBgHeight-carHeight;
        leftTireY = carY+carHeight;
        leftTireY = leftTireY-tireHeight/2;
        leftPivotY = leftTireY+tireHeight/2;
        rightTireY = leftTireY;
        rightPivotY = rightTireY + tireHeight /2;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (backgroundBitmap!=null){
            drawBackground(canvas);
            drawText(canvas);
        }else {
            if (frames.isEmpty()) {
                return;
            }
            canvas.getClipBounds(clipRect);
            float progress = Math.min(1, Math.abs(pullProgress));
            // Slides the strip from fully above the top at progress 0 to fully visible at progress
            // 1. A 200-pixel strip at progress 0.25 sits at -150.
            float y = -carBgHeight + progress * carBgHeight;
            drawTiledFrames(canvas, y);
            updateTirePositions(y);
            if (running) {
                drawCar(canvas);
            }
            // Requests the next frame on every draw, which keeps this mode animating even when not
            // running.
            invalidateSelf();
        }

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Equals PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        computeLayout(bounds);
    }

    public boolean hasBackground() {
        // Becomes true in setBackgroundBitmap even for a null bitmap, and false only in
        // clearBackground.
        return backgroundReady;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Child drawable invalidations are passed on as invalidations of this drawable.
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, runnable, l);
        }

    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, runnable);
        }
    }

    @Override
    public void start() {
        // Only sets the flag; the motion itself advances inside draw.
        running = true;
    }

    @Override
    public void stop() {
        // Restores the initial speeds and car position. The tire angle resets on the next draw
        // because running is now false.
        running = false;
        accelerated = false;
        stopListener  = null;
        scrollX = 0;
        moveStep = 5;
        scrollSpeed = 1;
        updatePositions();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void clearBackground() {
        backgroundBitmap = null;
        backgroundReady = false;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        if (backgroundBitmap != null) {
            bgScale = AppConfig.screenWidth/(float)backgroundBitmap.getWidth();
        }
        backgroundReady = true;
    }

    public void setPullProgress(float progress) {
        this.pullProgress = progress;
    }
    public void setStopListener(StopListener stopListener){
        this.stopListener = stopListener;
    }

    public Context getContext() {
        return view != null ? view.getContext() : null;
    }

    public void shiftBaseY(int dy) {
        // Moves the image only once a background has been set.
        if (backgroundReady){
            baseY+=dy;
            invalidateSelf();
        }
    }

    public void resetPosition(){
        // Like stop, but keeps the running state and the current speeds.
        scrollX = 0;
        accelerated = false;
        stopListener = null;
        updatePositions();
    }
    public void accelerate(){
        // Speeds up the car and the tiles. accelerated lets the car run past the centre until it
        // leaves the screen and fires the StopListener.
        moveStep = 20;
        scrollSpeed = 20;
        accelerated = true;
    }
    public void setReleaseText(String releaseText){
        // Redraws only when the text actually changes; TextUtils.equals also accepts nulls.
        if (!TextUtils.equals(releaseText,this.releaseText)){
            this.releaseText = releaseText;
            invalidateSelf();
        }
    }
    public static interface BitmapDecoder {
        public Bitmap decode(Context context, int resourceId);
    }
    public static interface StopListener{
        void stop();
    }
}
