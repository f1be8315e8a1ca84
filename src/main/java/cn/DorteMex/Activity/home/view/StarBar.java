/*
 * Rating bar that draws starMax stars in a row or column using a solid and a hollow bitmap. The
 * constructor reads sizes, count, rating, images and orientation from StarBarView attributes and
 * scales both images to the star size. measureWidth sizes the axis the stars line up on and
 * measureHeight the cross axis, and onMeasure swaps which spec each one gets for vertical bars.
 * onDraw paints the whole part of the rating as solid stars, fills the rest with hollow ones, then
 * paints part of a solid star over the first hollow one for the fraction. Unless isIndicator is
 * set, ACTION_DOWN picks the tapped star as a whole-number rating.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.core.android.R;

public class StarBar extends View {

    /**
     * Match the integer values of the star_orientation attribute, which defaults to 0, horizontal.
     */
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 0;
    private int spaceWidth;
    private int starWidth;
    private int starHeight;
    private int starMax;
    private float starRating;
    private Bitmap solidBitmap;
    private Bitmap hollowBitmap;
    private int orientation;
    private boolean isIndicator;

    private Paint paint = new Paint();

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleRes is 0, so only the layout attributes and the defStyleAttr theme style supply
        // values; the array is recycled once every value is read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarBarView, defStyleAttr, 0);
        spaceWidth = array.getDimensionPixelSize(R.styleable.StarBarView_space_width, 0);
        // Star width and height are read before the bitmaps are decoded, because scaleBitmap
        // depends on them.
        starWidth = array.getDimensionPixelSize(R.styleable.StarBarView_star_width, 0);
        starHeight = array.getDimensionPixelSize(R.styleable.StarBarView_star_height, 0);
        starMax = array.getInt(R.styleable.StarBarView_star_max, 0);
        starRating = array.getFloat(R.styleable.StarBarView_star_rating, 0f);
        int solid = array.getResourceId(R.styleable.StarBarView_star_solid, 0);
        // scaleBitmap passes a null bitmap through unchanged, and onDraw draws nothing while
        // either bitmap is null.
        solidBitmap = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), solid));
        int hollow = array.getResourceId(R.styleable.StarBarView_star_hollow, 0);
        hollowBitmap = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), hollow));
        orientation = array.getInt(R.styleable.StarBarView_star_orientation, 0);
        isIndicator = array.getBoolean(R.styleable.StarBarView_star_isIndicator, false);
        array.recycle();
    }

    /**
     * 测量星星排列方向上的长度
     */
    private int measureWidth(int measureSpec) {
        int width;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the given size, AT_MOST caps the natural length at the given size, and
        // UNSPECIFIED uses the natural length.
        if (mode == MeasureSpec.EXACTLY) {
            width = size;
        } else {
            int padding = getPaddingLeft() + getPaddingRight();
            // A gap is counted after every star, including the last. For example, 5 stars 40px
            // wide with 10px gaps and no padding need 250px.
            int expect = padding + (spaceWidth + (orientation == ORIENTATION_HORIZONTAL ? starWidth : starHeight)) * starMax;
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(expect, size);
            } else {
                width = expect;
            }
        }
        return width;
    }

    /**
     * 测量与星星排列方向垂直的长度
     */
    private int measureHeight(int measureSpec) {
        int height;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = size;
        } else {
            int padding = getPaddingTop() + getPaddingBottom();
            // Across the axis the natural size is a single star: its height for a row, its width
            // for a column.
            int expect = padding + (orientation == ORIENTATION_HORIZONTAL ? starHeight : starWidth);
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(expect, size);
            } else {
                height = expect;
            }
        }
        return height;
    }

    /**
     * 根据星星的宽高拉伸或压缩图片
     */
    public Bitmap scaleBitmap(Bitmap temp) {
        if (null != temp && 0 != starWidth && 0 != starHeight) {
            int width = temp.getWidth();
            int height = temp.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled separately, so the aspect ratio can change; an 80×80 image for
            // 40×30 stars scales by 0.5 and 0.375. If either star size is 0 the image keeps its
            // decoded size.
            matrix.postScale((float) starWidth / width, (float) starHeight / height);
            temp = Bitmap.createBitmap(temp, 0, 0, width, height, matrix, true);
        }
        return temp;
    }

    /**
     * 判断当前组件是否为不可滑动的
     */
    public boolean isIndicator() {
        return isIndicator;
    }

    /**
     * 设置当前组件是否为不可滑动的
     */
    public void setIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    /**
     * 设置当前评分
     */
    public void setRating(float rating) {
        // The value is stored as given: onDraw draws its whole part as solid stars and its
        // fraction as a partial star.
        starRating = rating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == hollowBitmap || null == solidBitmap) {
            return;
        }
        // The rating is truncated, so 3.6 draws 3 full solid stars before the hollow ones.
        int rating = (int) starRating;
        int currentSpacePx = 0;
        if (orientation == ORIENTATION_HORIZONTAL) {
            for (int i = 1; i <= rating; i++) {
                canvas.drawBitmap(solidBitmap, currentSpacePx, 0, paint);
                currentSpacePx += (spaceWidth + solidBitmap.getWidth());
            }
        } else {
            for (int i = 1; i <= rating; i++) {
                canvas.drawBitmap(solidBitmap, 0, currentSpacePx, paint);
                currentSpacePx += (spaceWidth + solidBitmap.getHeight());
            }
        }
        // When the whole rating is starMax or more, this is zero or negative and no hollow star is
        // drawn.
        int unrating =  starMax - rating;
        int hollowSpacePx = currentSpacePx;
        if (orientation == ORIENTATION_HORIZONTAL) {
            for (int i = 1; i <= unrating; i++) {
                canvas.drawBitmap(hollowBitmap, hollowSpacePx, 0, paint);
                hollowSpacePx += (spaceWidth + hollowBitmap.getWidth());
            }
        } else {
            for (int i = 1; i <= unrating; i++) {
                canvas.drawBitmap(hollowBitmap, 0, hollowSpacePx, paint);
                // The vertical step uses the hollow bitmap's height, matching the solid loop above.
                hollowSpacePx += (spaceWidth + hollowBitmap.getHeight());
            }
        }
        // 在第一个空心星星上绘制部分实心星星
        float remaining = starRating - rating;
        // For a fraction of 0.6 on a 40px star, the left 24px of the solid image is painted over
        // the next hollow star; a zero fraction gives an empty rectangle.
        int remainingWidth = (int) (remaining * hollowBitmap.getWidth());
        // The source rectangle is cut from solidBitmap using hollowBitmap's size, and the two
        // sizes match when both were scaled to the star size.
        Rect rectSrc = new Rect(0, 0, remainingWidth, hollowBitmap.getHeight());
        // The partial star is placed after the solid stars along the orientation's axis.
        Rect rectDest = orientation == ORIENTATION_HORIZONTAL
                ? new Rect(currentSpacePx, 0, currentSpacePx + remainingWidth, hollowBitmap.getHeight())
                : new Rect(0, currentSpacePx, remainingWidth, currentSpacePx + hollowBitmap.getHeight());
        canvas.drawBitmap(solidBitmap, rectSrc, rectDest, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a vertical bar, the length along the stars becomes the measured height and the
        // single-star size becomes the width.
        if (orientation == ORIENTATION_HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isIndicator()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (orientation == ORIENTATION_HORIZONTAL) {
                    // Taps past the last star slot are ignored. With 40px stars and 10px gaps, x =
                    // 120 gives 120 / 50 = 2, so the rating becomes 3.
                    if (event.getX() <= starMax * (starWidth + spaceWidth)) {
                        setRating((int) event.getX() / (starWidth + spaceWidth) + 1);
                    }
                } else {
                    // The vertical step uses starHeight plus the gap, matching the spacing along a
                    // column.
                    if (event.getY() <= starMax * (starHeight + spaceWidth)) {
                        setRating((int) event.getY() / (starHeight + spaceWidth) + 1);
                    }
                }
            }
        }
        // Only ACTION_DOWN changes the rating; the value returned comes from View's default touch
        // handling.
        return super.onTouchEvent(event);
    }
}
