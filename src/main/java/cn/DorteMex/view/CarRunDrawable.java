/*
 * Draws a pull-to-refresh header in one of two modes. When a background image is set, draw shows
 * that scaled image with a text label above baseY. Otherwise it shows a background strip that
 * slides down with pull progress, tiles horizontally while scrolling, and carries a car whose
 * wheels spin. In strip mode draw invalidates itself on every frame, and scrolling, car movement
 * and wheel rotation all advance inside those draw calls. start and stop toggle running, and stop
 * also resets speed and position. accelerate drives the car past its parking spot until carX
 * exceeds CGlobal.pageLoadCount, which fires the CarRunStatus callback once. Layout sizes are set
 * in onBoundsChange, so setBounds must come before the first draw.
 */
package cn.DorteMex.view;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.LogUtil;

import com.core.android.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class CarRunDrawable extends Drawable implements Drawable.Callback, Animatable {

    private static final int FULL_TURN = 360;

    /**
     * This field is static and shared by all instances, so replacing it changes how every drawable
     * constructed afterwards loads its bitmaps.
     */
    public static ScrollingImageViewBitmapLoader bitmapLoader = new ScrollingImageViewBitmapLoader() {

        @Override
        public Bitmap load(Context context, int resId) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
    };

    /**
     * When non-null, draw switches entirely to drawBackground plus the label and stops
     * invalidating itself.
     */
    private Bitmap backgroundBitmap;
    /**
     * Set to true even when setBackgroundBitmap receives null; it is the only gate for shiftBaseY.
     */
    private boolean backgroundSet;

    // 父布局
    private PullRefreshHomeLayout homeLayout;

    private Bitmap backTire;
    private Bitmap frontTire;
    private Bitmap carBitmap;
    private Bitmap bgBitmap;

    /**
     * 前车轮圆心位置
     */
    private float frontTireCenterX, frontTireCenterY;

    /**
     * 后车轮圆心位置
     */
    private float backTireCenterX, backTireCenterY;

    /**
     * 车的中心位置
     */
    private float carCenterX;

    /**
     * 车主体X/Y坐标
     */
    private float carX, carY;

    /**
     * 车轮宽高
     */
    private float tireWidth, tireHeight;

    /**
     * 车轮转动的角度
     */
    private float wheelAngle;

    /**
     * 车的宽高
     */
    private float carWidth, carHeight;

    /**
     * 车最小移动到的X位置
     */
    private float carMinX;

    private float backTireX, backTireY, frontTireX, frontTireY;

    /**
     * The bottom edge, in px, of the background image and the label band; it starts at 0 and
     * changes only through shiftBaseY.
     */
    private int baseY;

    private boolean accelerating;

    /**
     * Pull fraction; draw uses its absolute value capped at 1.
     */
    private float progress;

    private int topOffset;

    private float bgHeight;

    /**
     * Scales the background so that its drawn width equals CGlobal.pageLoadCount.
     */
    private float backgroundScale;


    private boolean running = false;

    private Matrix matrix;
    /**
     * Pixels the strip moves per running frame; its sign picks the tiling direction in adjustX.
     */
    private float scrollSpeed = 1;

    /**
     * Index into frameOrder of the leftmost visible frame.
     */
    private int frameIndex = 0;

    private Rect clipRect = new Rect();
    /**
     * X of the leftmost frame; it is pulled back into the range above -frameWidth before each
     * draw.
     */
    private float scrollOffset = 0;
    /**
     * Pixels the car moves per frame: 5 normally, 20 after accelerate.
     */
    private float speed = 5;

    /**
     * One-shot callback, cleared after it fires or on stop and reset.
     */
    private CarRunStatus status;

    private List<Bitmap> frames;
    private int[] frameOrder;

    private RectF carRect;

    private String refreshText = "松开刷新";

    public boolean hasBackground() {
        return backgroundSet;
    }

    /**
     * @param context
     * @param layout  父布局对象
     */
    public CarRunDrawable(Context context, PullRefreshHomeLayout layout) {
        // Assigned first because getContext, which the bitmap loads below rely on, reads
        // homeLayout.
        homeLayout = layout;
        matrix = new Matrix();
        backTire = bitmapLoader.load(getContext(), R.drawable.new_home_re_tire);
        frontTire = bitmapLoader.load(getContext(), R.drawable.new_home_re_tire);
        carBitmap = bitmapLoader.load(getContext(), R.drawable.new_home_recar);
        bgBitmap = bitmapLoader.load(getContext(), R.drawable.new_home_recarbg);
        // If the strip image fails to load, frames is empty and frameOrder stays null; draw then
        // returns before getFrame is ever reached.
        if (bgBitmap != null) {
            frames = Collections.singletonList(bgBitmap);
            frameOrder = new int[]{0};
        } else {
            frames = Collections.<Bitmap>emptyList();
        }
        LogUtil.debug("pullhome1:  ");
    }

    /**
     * Maps through frameOrder; with the single frame used here, every index returns bgBitmap.
     */
    private Bitmap getFrame(final int index) {
        return frames.get(frameOrder[index]);
    }

    private void drawLabel(Canvas canvas) {
        // A label band 40dp tall that ends at baseY and spans the screen width.
        Rect targetRect = new Rect(0, baseY - DensityUtil.dp2px(40), DisplayUtil.getScreenWidth(getContext()), baseY);
        Paint textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 14));
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Centres the text vertically: top is negative and bottom positive, e.g. centre 100, top
        // -30, bottom 8 gives 100 + 15 - 4 = 111.
        int baseLineY = (int) (targetRect.centerY() - top / 2 - bottom / 2);

        Paint paint = new Paint();
        // The start and end points share an x, so the gradient runs vertically over 77dp above
        // baseY: transparent in the upper half, then fading to opaque black at baseY behind the
        // label.
        paint.setShader(new LinearGradient(baseY - DensityUtil.dp2px(77), baseY - DensityUtil.dp2px(77), baseY - DensityUtil.dp2px(77), baseY, new int[]{0x00000000, 0x00000000, 0xff000000}, new float[]{0, 0.5f, 1}, Shader.TileMode.REPEAT));
        canvas.drawRect(0, baseY - DensityUtil.dp2px(77), DisplayUtil.getScreenWidth(getContext()), baseY, paint);
        canvas.drawText(refreshText, targetRect.centerX(), baseLineY, textPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        if (backgroundBitmap != null) {
            drawBackground(canvas);
            drawLabel(canvas);
        } else {
            if (frames.isEmpty()) {
                return;
            }
            canvas.getClipBounds(clipRect);
            // top = -bgHeight * (1 - p); e.g. bgHeight 300 and progress 0.5 give -150, and
            // progress of 1 or more gives 0.
            float p = Math.min(1, Math.abs(progress));
            float top = -bgHeight + bgHeight * p;
            drawScrollingFrames(canvas, top);
            // The car's y follows the strip on every frame, even while it is not drawn.
            updateCarPosition(top);
            if (running) {
                drawCar(canvas);
            }

            // Asks for the next frame straight away, which keeps the strip animation running
            // continuously.
            invalidateSelf();
        }
    }

    public void accelerate() {
        // Besides raising both speeds, accelerating lets drawCar move the car beyond carMinX.
        this.scrollSpeed = this.speed = 20;
        accelerating = true;
    }

    /**
     * Unlike stop, this keeps running and the current speeds.
     */
    public void reset() {
        this.carX = 0;
        accelerating = false;
        status = null;
        updateWheelPositions();
    }

    /**
     * Forwards with this drawable as the source so that the host redraws it.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        // Restores the default speeds and parks the car at x 0 so the next start begins from the
        // left edge.
        running = false;
        accelerating = false;
        status = null;
        this.carX = 0;
        this.speed = 5;
        this.scrollSpeed = 1;
        updateWheelPositions();
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    @Override
    public int getOpacity() {
        // Translucent because the bitmaps and the gradient contain transparent areas.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    private void drawCar(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        // The car drives in until it reaches carMinX and then parks there, unless it is
        // accelerating.
        if(!(carX >= carMinX) || accelerating) {
            carX += speed;
        }

        // Once the car passes pageLoadCount, the status callback fires once and is then cleared.
        if (carX > CGlobal.pageLoadCount && status != null) {
            status.stop();
            status = null;
        }
        // Wheel x values are recomputed from the new carX so the wheels move with the body in the
        // same frame.
        updateWheelPositions();
        matrix.setTranslate(carX, carY);
        Paint paint = new Paint();

        //车主体
        canvas.drawBitmap(carBitmap, matrix, paint);

        //后轮
        drawBackTire(canvas);

        //前轮
        drawFrontTire(canvas);
    }

    private void drawBackTire(Canvas canvas) {
        // The save and restore pair brackets the draw so no canvas state leaks out.
        int saved = canvas.save();

        Matrix matrix = this.matrix;
        matrix.reset();
        Paint paint = new Paint();

        matrix.postTranslate(backTireX, backTireY);
        if (running) {
            // The rotation is applied after the translation, around the wheel's centre on screen.
            matrix.postRotate(wheelAngle, backTireCenterX, backTireCenterY);
        }

        // 绘制后轮
        canvas.drawBitmap(backTire, matrix, paint);
        canvas.restoreToCount(saved);
    }

    private void drawFrontTire(Canvas canvas) {
        int saved = canvas.save();

        Matrix matrix = this.matrix;
        matrix.reset();
        Paint paint = new Paint();

        matrix.postTranslate(frontTireX, frontTireY);
        if (running) {
            matrix.postRotate(wheelAngle, frontTireCenterX, frontTireCenterY);
        }
        //前轮
        canvas.drawBitmap(frontTire, matrix, paint);
        canvas.restoreToCount(saved);

        if (running) {
            // The back wheel is drawn first, so both wheels share the angle for the frame; 10
            // degrees per frame reaches 360 exactly after 36 frames and wraps to 0.
            wheelAngle += 10.0f;
        } else {
            wheelAngle = 0.0f;
        }
        if (wheelAngle == FULL_TURN) {
            wheelAngle = 0.0f;
        }
    }

    /**
     * 更新车轮位置
     */
    private void updateWheelPositions() {

        //后轮X
        backTireX = carX + tireWidth / 2;
        //后轮的中点X
        backTireCenterX = backTireX + tireWidth / 2;

        //前轮X
        frontTireX = ApiHelper.scaleAdd(tireWidth, 1.0f, 2.0f, ApiHelper.scaleAdd(carWidth, 3.0f, 5.0f, carX));
        //前轮中点X
        frontTireCenterX = frontTireX + tireWidth / 2;
    }


    /**
     * 更新车整体屏幕的位置
     */
    private void updateCarPosition(float top) {
        // Aligns the car's bottom with the strip's bottom; e.g. top -150, bgHeight 300 and
        // carHeight 80 give carY 70.
        carY = top + bgHeight - carHeight;

        // Sets each wheel's centre on the car's bottom edge; e.g. carY 70 and tireHeight 40 give
        // backTireY 130 with its centre at 150.
        backTireY = carY + carHeight - tireHeight / 2;
        backTireCenterY = backTireY + tireHeight / 2;

        frontTireY = backTireY;
        frontTireCenterY = frontTireY + tireHeight / 2;
    }

    private void updateBounds(Rect bounds) {

        if (backgroundBitmap != null) {
            backgroundScale = (float) CGlobal.pageLoadCount / backgroundBitmap.getWidth();
        }

        topOffset = 0;
        // A zero-size rect at half the width: the inset only shrinks it, so carCenterX is
        // bounds.width()/2, e.g. width 1080 and a 200 px car give carMinX 440 (centred).
        carRect = new RectF(bounds.width() / 2, bounds.top, bounds.width()/2, bounds.top + topOffset);
        carRect.inset(dpToPx(15), dpToPx(40));
        carCenterX = carRect.centerX();
        // The strip height comes from the bitmap in pixels; draw uses it to slide the strip in
        // with progress.
        bgHeight = bgBitmap.getHeight();

        carWidth = carBitmap.getWidth();
        carHeight = carBitmap.getHeight();
        carMinX = carCenterX - carWidth / 2;

        tireWidth = backTire.getWidth();
        tireHeight = backTire.getHeight();
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        if (backgroundBitmap != null) {
            backgroundScale = (float) CGlobal.pageLoadCount / backgroundBitmap.getWidth();
        }
        backgroundSet = true;
    }

    private int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
            .getResources()
            .getDisplayMetrics());
    }

    private void drawScrollingFrames(Canvas canvas, float top) {
        // When the leftmost frame has gone fully off the left edge, its width is added back and
        // the next frame becomes leftmost; e.g. width 720 and offset -721 give -1.
        while (scrollOffset <= -getFrame(frameIndex).getWidth()) {
            // Scrolling to the left, so increment moving in a positive left to right leading
            // culling fashion.
            scrollOffset += getFrame(frameIndex).getWidth();
            // Move to the next frame.
            frameIndex = (frameIndex + 1) % frameOrder.length;
        }

        // Draw frames one after another until the visible width is covered.
        float cursor = scrollOffset;
        int repeat = 0;
        // Tiles frames until the clip width is covered; e.g. clip 1080, width 720 and offset -100
        // draw at -100 and 620.
        while (cursor < clipRect.width()) {
            Bitmap bitmap = getFrame((frameIndex + repeat) % frameOrder.length);
            float width = bitmap.getWidth();
            canvas.drawBitmap(bitmap, adjustX(width, cursor), top, null);
            cursor += width;
            ++repeat;
        }
        if (running) {
            // The absolute value is used here; the direction comes only from adjustX.
            scrollOffset -= Math.abs(scrollSpeed);
        }
    }

    private void drawBackground(Canvas canvas) {
        Matrix m = matrix;
        m.reset();

        // Puts the scaled image's bottom at baseY; e.g. height 400, scale 2 and baseY 0 give y
        // -800.
        final float y = -backgroundBitmap.getHeight() * backgroundScale + baseY;

        // Scaling is applied before the translation, so y is in screen pixels.
        m.preScale(backgroundScale, backgroundScale);
        m.postTranslate(0,y );
        Paint paint = new Paint();
        canvas.drawBitmap(backgroundBitmap, m, paint);
    }

    /**
     * Scrolling may be in the negative direction. We only need the take into consideration the
     * apparent direction in our drawing code.
     *
     * @param width  width of the slice drawn to.
     * @param cursor movement along the x-axis.
     */
    private float adjustX(final float width, final float cursor) {
        // For negative speed the placement is mirrored from the right edge of the clip.
        if (scrollSpeed < 0) {
            return clipRect.width() - width - cursor;
        }
        return cursor;
    }

    public Context getContext() {
        // Null without a layout; the bitmap loads and dpToPx depend on this value.
        return homeLayout != null ? homeLayout.getContext() : null;
    }

    public void setStatus(CarRunStatus status) {
        this.status = status;
    }

    public void shiftBaseY(final int distanceY) {
        // Moves the label and background only in background mode.
        if (backgroundSet) {
            baseY += distanceY;
            invalidateSelf();
        }
    }

    /**
     * Switches draw back to the strip and car mode; it does not invalidate by itself.
     */
    public void clearBackground() {
        backgroundBitmap = null;
        backgroundSet = false;
    }

    public interface CarRunStatus {
        void stop();
    }

    /**
     * Implement a {@link ScrollingImageViewBitmapLoader} to control how
     * {@link Bitmap}s are loaded.
     */
    public interface ScrollingImageViewBitmapLoader {

        /**
         * Loads a frame {@link Bitmap}.
         *
         * @param context the {@link Context} used to load
         * @param bitmapRes the resource value of the {@link Bitmap}
         * @return the {@link Bitmap} for the provided resource id
         */
        Bitmap load(Context context, int bitmapRes);

    }

    public PullRefreshHomeLayout getHomeLayout() {
        return homeLayout;
    }

    public void setRefreshText(String text) {
        // TextUtils.equals accepts null, and the drawable redraws only when the text actually
        // changes.
        if (!TextUtils.equals(text, refreshText)) {
            this.refreshText = text;
            invalidateSelf();
        }
    }
}
