package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Image cropping layout: the image can be dragged and pinch-zoomed under a ClipImageBorderView that
 * marks a centered square; the image always covers that square, and clip() returns the part of the
 * image inside it.
 */
public class ClipImageLayout extends RelativeLayout {

    /** Horizontal margin of the clip square, in dp. */
    private static final int HORIZONTAL_PADDING_DP = 20;
    private static final float MAX_SCALE_FACTOR = 4f;

    private final ImageView imageView;
    private final ClipImageBorderView borderView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int horizontalPadding;
    private Bitmap bitmap;
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    private boolean initialized;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                HORIZONTAL_PADDING_DP, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        borderView = new ClipImageBorderView(context);
        borderView.setHorizontalPadding(horizontalPadding);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, lp);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(minScale, Math.min(current * factor, minScale * MAX_SCALE_FACTOR));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepSquareCovered();
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        initialized = false;
        if (getWidth() > 0 && getHeight() > 0) {
            fitToSquare();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized && bitmap != null && getWidth() > 0 && getHeight() > 0) {
            fitToSquare();
        }
    }

    /** Scales the image so it just covers the clip square, centered. */
    private void fitToSquare() {
        RectF square = clipSquare();
        float scale = Math.max(square.width() / bitmap.getWidth(), square.height() / bitmap.getHeight());
        minScale = scale;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        imageView.setImageMatrix(matrix);
        initialized = true;
    }

    private RectF clipSquare() {
        float size = getWidth() - 2f * horizontalPadding;
        float top = (getHeight() - size) / 2f;
        return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF imageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Moves the image back so it covers the clip square on every side. */
    private void keepSquareCovered() {
        RectF image = imageRect();
        RectF square = clipSquare();
        float dx = 0;
        float dy = 0;
        if (image.left > square.left) {
            dx = square.left - image.left;
        } else if (image.right < square.right) {
            dx = square.right - image.right;
        }
        if (image.top > square.top) {
            dy = square.top - image.top;
        } else if (image.bottom < square.bottom) {
            dy = square.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepSquareCovered();
                    imageView.setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The part of the image inside the clip square, at the square's on-screen size.
     */
    public Bitmap clip() {
        RectF square = clipSquare();
        int size = Math.max(1, Math.round(square.width()));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        Matrix drawMatrix = new Matrix(matrix);
        drawMatrix.postTranslate(-square.left, -square.top);
        canvas.drawBitmap(bitmap, drawMatrix, null);
        return result;
    }
}
