/*
 * Draws a row of star images that both shows and edits a rating. The constructor reads star size,
 * padding, initial rating, step mode, star count, three drawables and clickability from XML. It
 * then inflates one child per star and applies the initial rating through setStar. setStar is the
 * one path that changes the rating: it stores the value, notifies the listener, then repaints each
 * star as full, empty or half. Star taps work out a new rating from the tapped index and the
 * current rating, then call setStar.
 */
package com.android.tuhukefu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import java.math.BigDecimal;

public class KeFuRatingBar extends LinearLayout {

    /**
     * Number of star children, 5 unless set in XML; children are created only in the constructor,
     * so it does not change later.
     */
    private int starCount;
    /**
     * Current rating, such as 3.5; click handling reads it to find the last filled star.
     */
    private float starStep;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private float starImageSize;
    private float starPadding;
    /**
     * In Full mode a tap on the current last star is ignored; in Half mode it toggles that star
     * between half and full.
     */
    private StepSize stepSize;
    private boolean mClickable;
    private RatingChangeListener onRatingChangeListener;

    public KeFuRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KeFuRatingBar);
        // The defaults 20 and 12 are raw pixels, because getDimension returns its default
        // unconverted.
        starImageSize = array.getDimension(R.styleable.KeFuRatingBar_starImageSize, 20);
        starPadding = array.getDimension(R.styleable.KeFuRatingBar_starPadding, 12);
        starStep = array.getFloat(R.styleable.KeFuRatingBar_starStep, 0.0f);
        // Attribute value 1 (the default) maps to Full and 0 maps to Half; any other value makes
        // fromStep throw, so construction fails.
        stepSize = StepSize.fromStep(array.getInt(R.styleable.KeFuRatingBar_stepSize, 1));
        starCount = array.getInteger(R.styleable.KeFuRatingBar_starCount, 5);
        starEmptyDrawable = array.getDrawable(R.styleable.KeFuRatingBar_starEmpty);
        starFillDrawable = array.getDrawable(R.styleable.KeFuRatingBar_starFill);
        starHalfDrawable = array.getDrawable(R.styleable.KeFuRatingBar_starHalf);
        mClickable = array.getBoolean(R.styleable.KeFuRatingBar_clickable, true);
        array.recycle();
        for (int i = 0; i < starCount; i++) {
            View starImageView = getStarImageView(i == starCount - 1);
            final ImageView ivItem = starImageView.findViewById(R.id.iv_item);
            // If the star layout has no iv_item, construction stops adding stars and skips the
            // initial setStar call.
            if (ivItem == null) {
                return;
            }
            ivItem.setImageDrawable(starEmptyDrawable);
            starImageView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mClickable) {
                        // Cutting the rating to an int, then taking the exact decimal fraction
                        // through BigDecimal on the float's string form, turns 2.5 into 2 and
                        // exactly 0.5.
                        int intValue = (int)(starStep);
                        float floatValue = new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(intValue))).floatValue();
                        // A whole rating points one star back, to its last full star: 3.0 gives
                        // index 2, 2.5 stays 2 (the half star), and 0 gives -1, so any tap counts
                        // as a higher star.
                        if (floatValue == 0f) {
                            intValue--;
                        }
                        // A tap to the right fills through the tapped star; for example, index 4
                        // gives 5.0.
                        if (indexOfChild(v) > intValue) {
                            setStar(indexOfChild(v) + 1.0f);
                        } else if (indexOfChild(v) == intValue) {
                            // With the current rating at 3.0 in Half mode, tapping index 2 gives
                            // 2.5, and tapping it again gives 3.0.
                            if (stepSize == StepSize.Full) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // Compares the star's current image with the half drawable through
                            // their constant states, to tell whether the star is half-filled.
                            if (ivItem.getDrawable().getCurrent().getConstantState() != null
                                    && ivItem.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                setStar(indexOfChild(v) + 1.0f);
                            } else {
                                setStar(indexOfChild(v) + 0.5f);
                            }
                        } else {
                            // A tap on a lower star ends the rating there; for example, index 1
                            // from 4.0 gives 2.0.
                            setStar(indexOfChild(v) + 1.0f);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addView(starImageView);
        }
        setStar(starStep);
    }

    private View getStarImageView(boolean isEnd) {
        // Inflated without a parent, so addView gives the root fresh params. The size and
        // right-hand gap are set on the image itself, with no gap after the last star.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_kefu_rating_image, null);
        ImageView imageView = view.findViewById(R.id.iv_item);
        ViewGroup.MarginLayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, isEnd ? 0 : Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return view;
    }

    public float getStarStep() {
        return starStep;
    }

    /**
     * Only turns star tapping on or off, through the flag each star's click handler checks; super
     * is not called.
     */
    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(RatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Expects star to lie between 0 and starCount, with a fractional part only below starCount,
     * because every index it touches is assumed to have a child. With 5 stars and 3.5, stars 0 to
     * 2 are full, 3 is half and 4 is empty. Any fraction above 0, such as 3.2, also shows a half
     * star.
     */
    public void setStar(float star) {
        starStep = star;
        //先回调评分，再刷新星星图片
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChanged(starStep);
        }
        int intValue = (int) star;
        float floatValue = new BigDecimal(Float.toString(star)).subtract(new BigDecimal(Integer.toString(intValue))).floatValue();
        for (int index = 0; index < intValue; index++) {
            ImageView imageView = getChildAt(index).findViewById(R.id.iv_item);
            imageView.setImageDrawable(starFillDrawable);
        }
        for (int i = intValue; i < starCount; i++) {
            ImageView imageView = getChildAt(i).findViewById(R.id.iv_item);
            imageView.setImageDrawable(starEmptyDrawable);
        }
        if (floatValue > 0) {
            ImageView halfImageView = getChildAt(intValue).findViewById(R.id.iv_item);
            halfImageView.setImageDrawable(starHalfDrawable);
        }
    }

    /**
     * The drawable setters only store the value; the stars change on the next setStar call.
     */
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public interface RatingChangeListener {
        void onRatingChanged(float RatingCount);
    }

    /**
     * The step values match the integer stepSize XML attribute read in the constructor.
     */
    public enum StepSize {
        Half(0), Full(1);
        public int step;

        StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }

}
