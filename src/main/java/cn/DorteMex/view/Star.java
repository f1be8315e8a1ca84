/*
 * Draws a row of stars, fills part of the row to show a rating, and lets the user set the rating
 * by touch. Both drawables are rendered into bitmaps of star size. starBitmap is drawn in every
 * slot. starBackgroundBitmap becomes a clamped shader that paints rectangles over the slots the
 * rating covers. Touch maps x to a rating, and setRating rounds it to one decimal, notifies the
 * listener and redraws. onMeasure fixes the size from the star count, star size and spacing.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.core.android.R;

public class Star extends View {
    /**
     * Measured in stars, so 3.5 means three and a half slots are filled.
     */
    private float rating = 0;
    //星星个数
    private int starsNum = 5;
    //星星的宽高、星星之间的距离
    private int starHeight = 12;
    /**
     * These defaults are replaced in initAttributes, which uses 0 when the attribute is absent.
     */
    private int starWidth = 15;
    /**
     * Gap in pixels between neighbouring slots.
     */
    private int starDistance;
    //用来改变评分回调函数
    private RatingListener ratingListener;


    //是否支持点击
    private boolean clickable = true;

    /**
     * Paint for the filled part. It uses starBackgroundBitmap as its shader when that drawable was
     * given.
     */
    private Paint paint;
    //表示星星的图片，和星星背景的图片
    private Bitmap starBitmap;
    private Bitmap starBackgroundBitmap;

    public Star(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    /**
     * 设置评分(保留一位小数)，通知监听器并重绘
     */
    public void setRating(Float rates) {
        // Example: 3.46 becomes 34.6, rounds to 35, and gives 3.5. A null argument throws when it
        // is unboxed.
        rating = Math.round(rates * 10) * 1.0f / 10;
        if (ratingListener != null) {
            ratingListener.onRatingChanged(rating);
        }
        // postInvalidate can be called from any thread.
        postInvalidate();
    }


    /**
     * RatingBar 变化监听器
     */
    public interface RatingListener {
        void onRatingChanged(Float rates);
    }

    /**
     * RatingBar 变化监听器
     */
    public void setOnRatingChangeListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }


    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless both drawables were given.
        if (starBackgroundBitmap == null || starBitmap == null) {
            return;
        }
        splayStars(canvas);
        //打点遮罩
        if (rating > 1) {
            canvas.drawRect(0, 0, starWidth, starHeight, paint);

            // Whole rating, for example 3: the first slot, then i = 1 and 2 add two more full
            // slots.
            if (rating - (int) rating == 0) {
                for (int i = 1; i < rating; i++) {
                    canvas.translate(starDistance + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starHeight, paint);
                }
            } else {
                // Fractional rating, for example 3.5: i = 1 and 2 fill slots 2 and 3, then the
                // step below fills half of slot 4. For 1.5 the loop does not run, and only half of
                // slot 2 is added.
                for (int i = 1; i < rating - 1; i++) {

                    canvas.translate(starDistance + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starHeight, paint);
                }

                canvas.translate(starDistance + starWidth, 0);
                // The fraction is rounded to one decimal and scaled to a width. Example: 0.5 of a
                // 15 px star gives 7.5 px.
                canvas.drawRect(0, 0, Math.round(((rating - 0.0f) % 1) * 10) * 1.0f / 10 * starWidth, starHeight, paint);
            }

        } else {
            // A rating of 1 or less only fills part of the first slot, and 0 fills nothing.
            canvas.drawRect(0, 0, rating * starWidth, starHeight, paint);
        }

    }

    private void splayStars(Canvas canvas) {
        for (int j = 0; j < 3; j++) {
            Rect src = new Rect(0, 0, starWidth, starHeight);
            for (int i = 0; i < starsNum; i++) {
                // Slot i starts at i*(starWidth+starDistance). Example: width 15 and gap 5 put
                // slot 2 at 40 to 55.
                Rect dest = new Rect(i * starWidth + i * starDistance, 0, (i + 1) * starWidth + i * starDistance, starHeight);
                canvas.drawBitmap(starBitmap, src, dest, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored. Example: 5 stars 15 wide with a 5 px gap give 95 by
        // starHeight.
        setMeasuredDimension(starsNum * starWidth + (starsNum - 1) * starDistance, starHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }
        // x is clamped to 0 through the measured width, so drags outside the view give 0 or the
        // full star count.
        int xc = (int) event.getX();
        if (xc < 0)
            xc = 0;
        if (xc > getMeasuredWidth())
            xc = getMeasuredWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
            case MotionEvent.ACTION_MOVE://移动
            case MotionEvent.ACTION_UP://松开
                // Example: width 95 and 5 stars give 19 px per star, so x = 57 gives a rating of
                // 3.0.
                setRating(1.0f * xc / ((1.0f * getMeasuredWidth()) / starsNum));
                break;
        }
        // Touches are taken when the star is clickable.
        return true;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        //通过 attrs 获取相关参数
        //设置可以自定义使用的属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.star);
        // Dimensions are read before the drawables, because drawableToBitmap sizes its bitmaps
        // from starWidth and starHeight.
        starsNum = array.getInteger(R.styleable.star_starsNum, 5);
        starHeight = (int) array.getDimension(R.styleable.star_starHeight, 0);
        starWidth = (int) array.getDimension(R.styleable.star_starWidth, 0);
        starDistance = (int) array.getDimension(R.styleable.star_starDistance, 0);
        clickable = array.getBoolean(R.styleable.star_starClickable, true);
        // When a drawable is given, starWidth and starHeight must be positive, since
        // Bitmap.createBitmap rejects a size of 0.
        Drawable starDrawable = array.getDrawable(R.styleable.star_starBackground);
        starBitmap = drawableToBitmap(starDrawable);
        Drawable background = array.getDrawable(R.styleable.star_starDrawBackground);
        starBackgroundBitmap = drawableToBitmap(background);

        //回收
        array.recycle();
        // Keeps the view's clickable state in step with the attribute that onTouchEvent checks.
        setClickable(clickable);
        paint = new Paint();
        paint.setAntiAlias(true);
        if (starBackgroundBitmap != null) {
            Shader shader = new BitmapShader(starBackgroundBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * Returns null for a null drawable. Otherwise it stretches the drawable into a new ARGB_8888
     * bitmap of one star's size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(starWidth, starHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, starWidth, starHeight);
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
