/*
 * Frame layout that builds a centered TextView child from XML attributes, gives it a pressed and
 * normal gradient background, and can draw a blurred drop shadow behind it. The constructor reads
 * the attributes, calls the shadow setters, then adds the TextView. Each shadow setter goes
 * through resetShadow, which derives the offsets and padding. Each onDraw rebuilds the background
 * and then draws the shadow. The shadow is rendered from the children into an offscreen bitmap and
 * cached until invalidateShadow is set again by requestLayout or reattachment; detaching recycles
 * the bitmap.
 */
package com.core.android.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import com.core.android.R;

public class THDesignView extends FrameLayout {
    /**
     * Shared by shadow rendering: setShadowRadius gives it a blur mask filter, and setButtonShadow
     * sets its color before each draw.
     */
    private final Paint paint;
    /**
     * Offscreen canvas that draws into bitmap; set to null on detach and recreated on attach.
     */
    private Canvas canvas;
    /**
     * Size taken from the last measure specs; it decides the shadow bitmap size, and a zero side
     * postpones the shadow.
     */
    private final Rect bounds;
    private Bitmap bitmap;
    /**
     * True when the cached shadow bitmap must be rebuilt on the next draw.
     */
    private boolean invalidateShadow;
    private float shadowRadius;
    private float shadowDistance;
    /**
     * Offsets derived in resetShadow from shadowDistance and shadowAngle.
     */
    private float shadowDx;
    private float shadowDy;
    private float shadowAngle;
    private int shadowColor;
    /**
     * Alpha of shadowColor, kept apart because adjustShadowAlpha swaps the alpha when painting.
     */
    private int shadowAlpha;
    private Context context;
    private String defaultColor = "#ffffff";
    //  文字和自定义 部分
    private int tvGradientOrientation, tvStartColor, tvEndColor, tvPressStartColor, tvPressEndColor, tvRadius;
    private String tvStr;
    private TextView tv;
    private float tvTextSize;
    /**
     * tv_padding is applied to all four sides only when every side-specific padding is zero.
     */
    private int tvTextColor, tvBackground, tv_padding, tv_padding_top, tv_padding_bottom, tv_padding_left, tv_padding_right;
    /**
     * When false, the constructor skips the shadow attributes and setButtonShadow draws nothing.
     */
    private boolean isShadowed;

    /**
     * 背景渐变方向
     */
    //从上到下
    public static final int TOP_BOTTOM = 0;
    //从右上到左下
    public static final int TR_BL = 1;
    //从右到左
    public static final int RIGHT_LEFT = 2;
    //从右下到左上
    public static final int BR_TL = 3;
    //从下到上
    public static final int BOTTOM_TOP = 4;
    //从左下到右上
    public static final int BL_TR = 5;
    //从左到右
    public static final int LEFT_RIGHT = 6;
    //从左上到右下
    public static final int TL_BR = 7;

    public THDesignView(Context context) {
        this(context, null);
    }

    public THDesignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Instance initializer of an anonymous Paint subclass, used to turn on dithering and
        // bitmap filtering at construction.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG) {
            {
                setDither(true);
                setFilterBitmap(true);
            }
        };
        canvas = new Canvas();
        bounds = new Rect();

        invalidateShadow = true;

        // FrameLayout skips onDraw by default; clearing the flag lets onDraw paint the background
        // and shadow.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        // Recycled in the finally block, so the typed array is released even if reading an
        // attribute throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.thDesignView);
        try {
            // 文本文字
            tvStr = attributes.getString(R.styleable.thDesignView_tv_text);
            // 文本尺寸
            tvTextSize = attributes.getDimension(R.styleable.thDesignView_tv_size, dp(14));
            // 文本颜色
            tvTextColor = attributes.getColor(R.styleable.thDesignView_tv_text_color, Color.parseColor("#333333"));
            // 背景颜色
            tvBackground = attributes.getColor(R.styleable.thDesignView_tv_background, Color.parseColor("#ffffffff"));
            // 文字内边距
            tv_padding = (int) attributes.getDimension(R.styleable.thDesignView_tv_padding, 0);
            tv_padding_top = (int) attributes.getDimension(R.styleable.thDesignView_tv_padding_top, 0);
            tv_padding_bottom = (int) attributes.getDimension(R.styleable.thDesignView_tv_padding_bottom, 0);
            tv_padding_left = (int) attributes.getDimension(R.styleable.thDesignView_tv_padding_left, 0);
            tv_padding_right = (int) attributes.getDimension(R.styleable.thDesignView_tv_padding_right, 0);
            // 背景渐变方向及颜色
            tvGradientOrientation = attributes.getInt(R.styleable.thDesignView_tv_gradient_orientation, LEFT_RIGHT);
            tvStartColor = attributes.getColor(R.styleable.thDesignView_tv_start_color, Color.parseColor(defaultColor));
            tvEndColor = attributes.getColor(R.styleable.thDesignView_tv_end_color, Color.parseColor(defaultColor));
            tvPressStartColor = attributes.getColor(R.styleable.thDesignView_tv_press_start_color, Color.parseColor(defaultColor));
            tvPressEndColor = attributes.getColor(R.styleable.thDesignView_tv_press_end_color, Color.parseColor(defaultColor));
            // The fallback 5 is a raw pixel value, not dp.
            tvRadius = (int) attributes.getDimension(R.styleable.thDesignView_tv_radius, 5);

            isShadowed = attributes.getBoolean(R.styleable.thDesignView_tv_is_shadowed, false);
            // 阴影
            if (isShadowed()) {
                setShadowRadius(attributes.getDimension(R.styleable.thDesignView_tv_shadow_radius, 9));
                setShadowDistance(attributes.getDimension(R.styleable.thDesignView_tv_shadow_distance, 3));
                setShadowAngle(attributes.getInteger(R.styleable.thDesignView_tv_shadow_angle, 90));
                setShadowColor(attributes.getColor(R.styleable.thDesignView_tv_shadow_color, Color.parseColor(defaultColor)));
            }
        } finally {
            attributes.recycle();
        }
        // Added after the attributes are read because the TextView is styled from these fields.
        addTextView();

    }

    private void addTextView() {
        tv = new TextView(this.context);
        tv.setClickable(false);
        tv.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        // 文本内容
        tv.setText(tvStr);
        // 文本尺寸
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        // 文本颜色
        tv.setTextColor(tvTextColor);
        // 文字内边距
        if (tv_padding_left != 0 || tv_padding_top != 0 || tv_padding_right != 0 || tv_padding_bottom != 0) {
            // Side-specific paddings are used with the top reduced by 3 px, e.g. a top of 10
            // becomes 7.
            tv.setPadding(tv_padding_left, tv_padding_top - 3, tv_padding_right, tv_padding_bottom);
        } else {
            tv.setPadding(tv_padding, tv_padding, tv_padding, tv_padding);
        }
        addView(tv);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The canvas was set to null on detach and the bitmap recycled, so both are prepared again
        // and the shadow is marked for rebuild.
        if (canvas == null) {
            canvas = new Canvas();
        }
        invalidateShadow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            // setButtonShadow checks for null and recycled bitmaps, so drawing after this is
            // skipped rather than failing.
            bitmap.recycle();
            bitmap = null;
        }
        canvas = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are dispatched, so the shadow lands under the TextView.
        // The background is rebuilt every frame, which makes the color setters take effect on the
        // next draw.
        setButtonBackground();
        setButtonShadow(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the sizes from the incoming specs, not the measured result, as the shadow bitmap
        // size.
        bounds.set(0, 0, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void requestLayout() {
        // Any layout request marks the shadow stale; this is how resetShadow and the color setters
        // force a rebuild.
        invalidateShadow = true;
        super.requestLayout();
    }

    private int dp(int number) {
        return (int) StringUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, number);
    }


    /**
     * Keeps the shadow RGB and replaces only the alpha, with the stored alpha when stamping the
     * mask and fully opaque when drawing the cached bitmap, so the bitmap's own alpha decides the
     * result.
     */
    private int adjustShadowAlpha(boolean pressed) {
        return Color.argb(pressed ? 255 : shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
    }


    public float getShadowAngle() {
        return shadowAngle;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowDistance() {
        return shadowDistance;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }


    public TextView getTv() {
        return tv;
    }

    public int getTvEndColor() {
        return tvEndColor;
    }

    public int getTvGradientOrientation() {
        return tvGradientOrientation;
    }

    public int getTvPressEndColor() {
        return tvPressEndColor;
    }

    public int getTvPressStartColor() {
        return tvPressStartColor;
    }

    public int getTvRadius() {
        return tvRadius;
    }

    public int getTvStartColor() {
        return tvStartColor;
    }

    public boolean isShadowed() {
        return isShadowed;
    }

    private void resetShadow() {
        // The angle is in degrees, converted to radians; e.g. distance 3 at 90 degrees gives dx
        // about 0 and dy 3, a shadow straight below.
        shadowDx = (float) (shadowDistance * Math.cos((shadowAngle / 180f) * Math.PI));
        shadowDy = (float) (shadowDistance * Math.sin((shadowAngle / 180f) * Math.PI));
        // Equal padding of distance plus radius, truncated to int, on all sides.
        int padding = (int) (shadowDistance + shadowRadius);
        setPadding(padding, padding, padding, padding);
        requestLayout();
    }

    private void setButtonBackground() {
        int[] startColors = new int[]{tvStartColor, tvEndColor};
        int[] pressed = new int[]{tvPressStartColor, tvPressEndColor};
        // -1 equals opaque white, the default of both colors, so leaving both unset uses the solid
        // tvBackground for both states.
        if (tvStartColor == -1 && tvEndColor == -1) {
            startColors = new int[]{tvBackground, tvBackground};
            pressed = new int[]{tvBackground, tvBackground};
        }
        GradientDrawable normalDrawable = getGradientDrawable(startColors);
        GradientDrawable pressDrawable = getGradientDrawable(pressed);
        StateListDrawable stateBgDrawable = new StateListDrawable();
        // StateListDrawable picks the first matching state and the empty set matches anything, so
        // the pressed entry must come first.
        stateBgDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateBgDrawable.addState(new int[]{}, normalDrawable);
        tv.setBackgroundDrawable(stateBgDrawable);
    }

    private void setButtonShadow(Canvas canvas) {
        if (isShadowed()) {
            if (invalidateShadow) {
                if (bounds.width() != 0 && bounds.height() != 0) {
                    // Children are drawn into the offscreen bitmap, their alpha is extracted as a
                    // mask, the bitmap is cleared, and the mask is redrawn offset by dx and dy
                    // through the blurred paint in the shadow color.
                    bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                    this.canvas.setBitmap(bitmap);
                    invalidateShadow = false;
                    super.dispatchDraw(this.canvas);
                    Bitmap shadowBitmap = bitmap.extractAlpha();
                    this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    paint.setColor(adjustShadowAlpha(false));
                    this.canvas.drawBitmap(shadowBitmap, shadowDx, shadowDy, paint);
                    shadowBitmap.recycle();
                } else {
                    // With a zero-size bound, a 1x1 placeholder is drawn and invalidateShadow
                    // stays true, so the real shadow is built once a size is known.
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }
            }
            paint.setColor(adjustShadowAlpha(true));
            // Skips drawing after detach, when this.canvas is null and the bitmap has been
            // recycled.
            if (this.canvas != null && bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    /**
     * 设置渐变色
     *
     * @param startcolors 渐变颜色
     * @return 按方向设置好的渐变背景
     */
    private GradientDrawable getGradientDrawable(int[] startcolors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(tvRadius);
        drawable.setColors(startcolors);
        switch (tvGradientOrientation) {
            case TOP_BOTTOM:
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                break;
            case TR_BL:
                drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                break;
            case RIGHT_LEFT:
                drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                break;
            case BR_TL:
                drawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                break;
            case BOTTOM_TOP:
                drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                break;
            case BL_TR:
                drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                break;
            case LEFT_RIGHT:
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case TL_BR:
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                break;

        }
        return drawable;
    }

    public void setShadowAngle(float shadowAngle) {
        // Clamped to 0..360, e.g. 400 becomes 360 and -30 becomes 0.
        this.shadowAngle = Math.max(0, Math.min(shadowAngle, 360));
        resetShadow();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Alpha is captured here so adjustShadowAlpha can restore it later.
        shadowAlpha = Color.alpha(this.shadowColor);
        resetShadow();
    }

    public void setShadowDistance(float shadowDistance) {
        this.shadowDistance = shadowDistance;
        resetShadow();
    }

    public void setShadowRadius(float shadowRadius) {
        // BlurMaskFilter rejects a radius of zero or less, hence the 0.1 floor. In the layout
        // editor both the filter and resetShadow are skipped.
        this.shadowRadius = Math.max(0.1f, shadowRadius);
        if (!isInEditMode()) {
            paint.setMaskFilter(new BlurMaskFilter(this.shadowRadius, BlurMaskFilter.Blur.NORMAL));
            resetShadow();
        }
    }

    public void setShadowed(boolean shadowed) {
        // Only sets the flag: nothing is invalidated, and if it is enabled after construction the
        // shadow values stay at zero unless the shadow setters are called.
        this.isShadowed = shadowed;
    }

    public void setText(String tvStr) {
        this.tvStr = tvStr;
        // Keeps the field and the child in step so the text shows without waiting for a redraw of
        // this view.
        tv.setText(tvStr);
    }

    public void setTv(TextView tv) {
        // Only swaps the reference; the new view is not added to the layout, but setText and the
        // background rebuild then target it.
        this.tv = tv;
    }

    public void setTvEndColor(int tvEndColor) {
        this.tvEndColor = tvEndColor;
        // Marks the shadow for rebuild; the new gradient is applied when setButtonBackground runs
        // on the next draw.
        requestLayout();
    }

    public void setTvGradientOrientation(int tvGradientOrientation) {
        this.tvGradientOrientation = tvGradientOrientation;
        requestLayout();
    }

    public void setTvPressEndColor(int tvPressEndColor) {
        this.tvPressEndColor = tvPressEndColor;
        requestLayout();
    }

    public void setTvPressStartColor(int tvPressStartColor) {
        this.tvPressStartColor = tvPressStartColor;
        requestLayout();
    }

    public void setTvRadius(int tvRadius) {
        this.tvRadius = tvRadius;
        requestLayout();
    }

    public void setTvStartColor(int tvStartColor) {
        this.tvStartColor = tvStartColor;
        requestLayout();
    }
}
