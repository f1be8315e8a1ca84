/*
 * Draws a price bubble above a round thumb centred at centerX and anchorY. init must run before
 * the first draw, because draw relies on the resources, drawables and paints it sets up. Each draw
 * formats the text, adds a "¥" prefix and scales the text to fit the bubble. Touch tests use a
 * square around a point just above the anchor.
 */
package cn.DorteMex.Activity.search.widget.rangebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.R;

class PinView extends View {
    
    private final static float DEFAULT_PIN_SIZE  = 24;
    private final static float DEFAULT_TEXT_SIZE = 14;
    
    private float       touchRadius;
    private boolean     hasBeenPressed        = false;
    private boolean     pressed               = false;
    private Rect        pinBounds             = new Rect();
    private Rect        thumbBounds           = new Rect();
    private Paint       textPaint;
    private Paint       backgroundPaint;
    private Drawable    pinBackground;
    private Drawable    thumbDrawable;
    /**
     * Stored divided by density; fitTextSize clamps in these units and then multiplies back to
     * pixels.
     */
    private float       minTexSize            = 8f;
    private float       maxTexSize            = 24f;
    private String      text;
    private Resources   resources;
    private LabelFormatter formatter;
    private float       centerX;
    private float       anchorY;
    private boolean     showValue;
    private int         pinSize;
    private float       thumbWidth;
    private float       labelOffset;
    private float       textOffset;
    private float       density;

    public PinView(Context context) {
        super(context);
    }

    /**
     * Measures at 10px and scales linearly so the text fills 80% of desireWidth. For a width of
     * 100 and text 40 wide at size 10, ref is 20px; at density 2 that is 10, which lies inside the
     * clamp and gives 20px again.
     */
    private void fitTextSize(Paint paint, String text, float desireWidth) {
        paint.setTextSize(10f);
        float realWidth = paint.measureText(text);
        float ref = desireWidth * 8f / realWidth;
        ref = ref / density;
        if (ref < minTexSize) {
            ref = minTexSize;
        } else if (ref > maxTexSize) {
            ref = maxTexSize;
        }
        ref = ref * density;
        paint.setTextSize(ref);
    }

    /**
     * minTextSize and maxTextSize come in pixels and presetPinSize in dp; y becomes the anchor for
     * both the thumb and the bubble. The 15sp text size set here is replaced by fitTextSize on
     * every draw.
     */
    public void init(Context context, float y, float presetPinSize, int color, int textColor, float thumbWidth, int backgroundColor, float minTextSize, float
            maxTextSize, boolean showValue) {
        resources = context.getResources();
        pinBackground = ContextCompat.getDrawable(context, R.drawable.slider_pin_bg);
        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.slider_thumb);

        density = getResources().getDisplayMetrics().density;
        minTexSize = minTextSize / density;
        maxTexSize = maxTextSize / density;
        this.showValue = showValue;

        labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.getDisplayMetrics());
        this.thumbWidth = thumbWidth;
        textOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, resources.getDisplayMetrics());

        pinSize  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, presetPinSize, resources.getDisplayMetrics());

        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.getDisplayMetrics());
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        // The touch radius is never smaller than 24dp, however small the preset pin is.
        touchRadius = Math.max(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PIN_SIZE, resources.getDisplayMetrics()), pinSize);

        this.anchorY = y;
    }

    public boolean isTouchOnPin(float x, float y) {
        // Tests a square of half-width touchRadius centred labelOffset above the anchor, which is
        // where the bubble sits, not on the thumb.
        return Math.abs(x - centerX) <= touchRadius && Math.abs(y - anchorY + labelOffset) <= touchRadius;
    }

    /**
     * hasBeenPressed is never cleared, and release only resets pressed.
     */
    public void press() {
        pressed = true;
        hasBeenPressed = true;
    }

    @Override
    public void draw(Canvas canvas) {
        labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.getDisplayMetrics());
        int pinSize = width;
        int pinHeight = 2 * pinSize ;
        this.pinSize = pinSize;
        // pinSize is reset to 12dp on every draw, replacing the size from init. At density 2 it is
        // 24px, so the bubble is 78 by 48px and its bottom sits 30px above the anchor; the thumb
        // is a fixed 50px square centred on the anchor.
        pinBounds.set((int) centerX - pinSize - 15, (int) anchorY - pinHeight - (int) labelOffset, (int) centerX + pinSize + 15, (int) anchorY - (int) labelOffset);
        thumbBounds.set((int) centerX - 25, (int) anchorY - 25, (int) centerX + 25, (int) anchorY + 25);

        pinBackground.setBounds(pinBounds);
        thumbDrawable.setBounds(thumbBounds);

        String text = this.text;
        if (formatter != null) {
            text = formatter.format(this.text);
        }

        // The formatter gets the raw text, and the prefix is added afterwards.
        text = "¥" + text;
        fitTextSize(textPaint, text, pinBounds.width());
        textPaint.getTextBounds(text, 0, text.length(), pinBounds);

        textPaint.setTextAlign(Paint.Align.CENTER);

        pinBackground.draw(canvas);
        thumbDrawable.draw(canvas);
        // At density 2 the bubble runs from 78 to 30px above the anchor, and the baseline at 24 +
        // 30 - 7 = 47px above it falls 7px below the bubble's middle.
        canvas.drawText(text, centerX, anchorY - pinSize - labelOffset + textOffset, textPaint);

        super.draw(canvas);
    }

    public void release() {
        pressed = false;
    }

    public void setFormatter(LabelFormatter formatter) {
        this.formatter = formatter;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * getX and setX read and write centerX instead of the view's own position, so moving the pin
     * only changes where it is drawn.
     */
    @Override
    public float getX() {
        return centerX;
    }

    @Override
    public boolean isPressed() {
        // Returns this view's own flag from press and release, not the View pressed state.
        return pressed;
    }

    @Override
    public void setX(float x) {
        this.centerX = x;
    }
}
