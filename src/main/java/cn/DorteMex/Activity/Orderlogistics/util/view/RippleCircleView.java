/*
 * Draws a filled dot at the view's centre with circles around it that grow and fade, and keeps
 * animating by scheduling the next redraw from every draw pass. The constructors read sizes,
 * speeds and colors from styled attributes, then build the paints and seed one ripple, while
 * onSizeChanged sets the centre. Each drawRipples pass draws and advances every ripple, starts a
 * new one once the newest has grown past rippleLimit, and drops the oldest when eight exist.
 */
package cn.DorteMex.Activity.Orderlogistics.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class RippleCircleView extends View {

    private Paint mOwnerPaint, mRipplePaint;
    private int baseRadius = 20;
    private int rippleSpeed = 5;
    private int rippleLimit = 80;
    private int frameDelay = 1000/30;
    private boolean animating = true;

    private float ownerX, ownerY;

    /**
     * Parallel lists: index i holds one ripple's growth and alpha, so they must always be added to
     * and removed from together.
     */
    private List<Integer> radiusList = new ArrayList<>();
    private List<Integer> alphaList = new ArrayList<>();

    private int ownerColor;
    private int rippleColor;

    public RippleCircleView(@NonNull Context context) {
        this(context,null);
    }

    private void initPaints() {
        mOwnerPaint = new Paint();
        mOwnerPaint.setColor(ownerColor);
        mOwnerPaint.setStyle(Paint.Style.FILL);
        mOwnerPaint.setAntiAlias(true);
        //第一个水波纹不透明
        alphaList.add(255);
        // The seeded ripple matters because drawRipples reads the last list element and would fail
        // on empty lists.
        radiusList.add(0);

        mRipplePaint = new Paint();
        mRipplePaint.setAntiAlias(true);
        mRipplePaint.setAlpha(255);
        mRipplePaint.setStyle(Paint.Style.FILL);
        mRipplePaint.setColor(rippleColor);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipples(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ownerX = w / 2;
        ownerY = h / 2;
    }

    public RippleCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RippleCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The literal indexes must match positions in the R.styleable.LocationRippleCircle array;
        // each getter falls back to the field's current default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocationRippleCircle,defStyleAttr,0);
        frameDelay = typedArray.getInteger(1,frameDelay);
        baseRadius = typedArray.getInteger(4,baseRadius);
        rippleLimit = typedArray.getInteger(3,rippleLimit);
        rippleSpeed = typedArray.getInteger(2,rippleSpeed);
        ownerColor = typedArray.getColor(0,Color.parseColor("#D81B60"));
        rippleColor = typedArray.getColor(5,Color.parseColor("#D81B60"));
        typedArray.recycle();
        initPaints();
    }

    private void drawRipples(Canvas canvas) {
        for (int i = 0; i < radiusList.size(); i++) {
            int nowAlpha = alphaList.get(i);
            mRipplePaint.setAlpha(nowAlpha);
            int nowRadius = radiusList.get(i);
            // Drawn before updating, with integer division: defaults give (20 + 0) / 8 = 2 px on a
            // ripple's first frame and (20 + 80) / 8 = 12 px at growth 80.
            canvas.drawCircle(ownerX, ownerY, (baseRadius + nowRadius) / 8, mRipplePaint);
            //如果透明度不大于0或者达到300px 则不再更新透明度 放大不再继续
            if (nowAlpha > 0 && nowRadius < 300) {
                // Alpha floors at 1 instead of 0, so the alpha test stays true and growth stops
                // only at 300; for example 5 minus speed 5 gives 1.
                alphaList.set(i, (nowAlpha - rippleSpeed) > 0 ? (nowAlpha - rippleSpeed) : 1);
                radiusList.set(i, nowRadius + rippleSpeed);
            }
        }
        // With speed 5 and limit 80 the newest ripple reaches 85 after 17 passes, so a new one
        // starts every 17 frames.
        if (radiusList.get(radiusList.size() - 1) > rippleLimit) {
            radiusList.add(0);
            alphaList.add(255);
        }

        // Size reaches 8 only right after a ripple is added, so trimming the oldest at index 0
        // leaves seven.
        if (radiusList.size() >= 8) {
            alphaList.remove(0);
            radiusList.remove(0);
        }
        // Drawn last so the dot sits over the ripples; default radius 20 / 10 = 2 px.
        canvas.drawCircle(ownerX, ownerY, baseRadius / 10, mOwnerPaint);
        postInvalidateDelayed(frameDelay);
    }
}
