/*
 * Draws a small badge that is either a plain dot, a capped number or a short text label, over a
 * rounded background drawable with a white stroke. Setters and the constructor change the style,
 * text or colours and route through applyStyle, applyBgCorner and applyTextStyle, which reset the
 * padding, corners and inner text view. Timed playback builds a roughly four-second scale, wobble
 * and fade animation, optionally swapping to a second text midway. Auto play reposts itself
 * through a Handler every ANIM_DURATION plus the chosen interval, and the window attach and detach
 * callbacks restart or halt it.
 */
package cn.DorteMex.weidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.weidget.font.TypefaceFactory;

import app.util.ScreenUtils;

/**
 * 徽标
 */
public class THDesignBadgeView extends FrameLayout {

    private int mStyle;
    private int mNumberMaxValue; // 数字类型的 最大值
    private int mTextColor;
    private int mTextSize;
    private String mText1;
    private String mText2;
    private int mBgColor;
    private boolean mAutoAnim; // 自动播放动画
    private int mAutoAnimTimeInterval; // 自动播放动画的 时间间隔
    public static final int STYLE_DOT = 0; // 小红点
    public static final int STYLE_NUMBER = 1; // 数字
    public static final int STYLE_FONT = 2; // 字体
    public static final int ANIM_DURATION = 4000;

    /**
     * Posts the repeating auto-play task; stopAnimAutoPlay removes pending posts from it.
     */
    private Handler mHandler = new Handler();

    private int mVerPadding;
    private int mHorPadding;
    private int mHorPadding1;

    /**
     * Last width chosen for a dot in onMeasure, so a later pass given that same exact size does
     * not add the stroke a second time.
     */
    private int mLastWidth;
    private int mFontStyle;

    private AnimatorSet mAnim;

    private GradientDrawable mBgDrawable;

    /**
     * Each run calls startAnimAutoPlay, which posts this task again, so the loop continues until
     * stopAnimAutoPlay removes it.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            startAnimAutoPlay(mAutoAnimTimeInterval);
        }
    };

    /**
     * Instance initializers run after the super constructor, so getContext() is already usable
     * here.
     */
    private final int DEFAULT_DOT_WIDTH = ScreenUtils.dp2px(getContext(), 8);
    private final int DEFAULT_BG_COLOR = ContextCompat.getColor(getContext(), R.color.ued_red6);
    private final int DEFAULT_TEXT_COLOR = ContextCompat.getColor(getContext(), R.color.ued_white);
    private final int DEFAULT_TEXT_SIZE = ScreenUtils.sp2px(getContext(), 9);
    private final int DEFAULT_STROKE_WIDTH = ScreenUtils.dp2px(getContext(), 1);

    private THDesignTextView mTv;

    public THDesignBadgeView(@NonNull Context context) {
        this(context, null);
    }

    public THDesignBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Padding includes the stroke width so the text never sits under the white border.
        mVerPadding = ScreenUtils.dp2px(getContext(), 1) + DEFAULT_STROKE_WIDTH;
        mHorPadding = ScreenUtils.dp2px(getContext(), 4) + DEFAULT_STROKE_WIDTH;
        mHorPadding1 = ScreenUtils.dp2px(getContext(), 3.5f) + DEFAULT_STROKE_WIDTH;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THDesignBadgeView);
        Drawable drawable = null;
        try {
            mStyle = ta.getInt(R.styleable.THDesignBadgeView_badgeType, STYLE_DOT);
            mNumberMaxValue = ta.getInt(R.styleable.THDesignBadgeView_numberMaxValue, 0);
            mTextColor = ta.getColor(R.styleable.THDesignBadgeView_badgeTextColor, DEFAULT_TEXT_COLOR);
            mTextSize = ta.getDimensionPixelSize(R.styleable.THDesignBadgeView_badgeTextSize, DEFAULT_TEXT_SIZE);
            mText1 = ta.getString(R.styleable.THDesignBadgeView_badgeText);
            mText2 = ta.getString(R.styleable.THDesignBadgeView_badgeSecondText);
            mBgColor = ta.getColor(R.styleable.THDesignBadgeView_bgColor, DEFAULT_BG_COLOR);
            mAutoAnim = ta.getBoolean(R.styleable.THDesignBadgeView_autoPlayAnim, false);
            mAutoAnimTimeInterval = ta.getInt(R.styleable.THDesignBadgeView_autoPlayInterval, 0);
            drawable = ta.getDrawable(R.styleable.THDesignBadgeView_bgGradient);
        } finally {
            ta.recycle();
        }

        if (drawable instanceof GradientDrawable) {
            mBgDrawable = (GradientDrawable) drawable;
        } else {
            mBgDrawable = new GradientDrawable();
            mBgDrawable.setColor(mBgColor);
        }
        // The stroke is also applied to a drawable taken from XML, so every badge background gets
        // the white border.
        mBgDrawable.setStroke(DEFAULT_STROKE_WIDTH, ContextCompat.getColor(getContext(), R.color.ued_white));
        setBackground(mBgDrawable);

        mTv = new THDesignTextView(context);
        mTv.setFontWeight(1);
        addView(mTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyStyle(mText1);

        // Hidden at first so the fade-in is the first thing seen; the start is posted so it runs
        // after construction.
        if (mAutoAnim) {
            setAlpha(0);
            post(() -> {
                startAnimAutoPlay(mAutoAnimTimeInterval);
            });
        }
    }

    private void applyBgCorner() {
        switch (mStyle) {
            case STYLE_DOT:
            case STYLE_NUMBER:
                // A radius far larger than the badge gives a circle for a square dot and a pill
                // shape for wider numbers.
                mBgDrawable.setCornerRadius(360); // 圆角
                break;
            case STYLE_FONT:
                // The radii come in pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so only the bottom-left corner stays square.
                mBgDrawable.setCornerRadii(new float[]{360, 360, 360, 360, 360, 360, 0, 0});
                break;
            default:
                break;
        }
        setBackground(mBgDrawable);
    }

    /**
     * Corners go first, then text and padding, because both depend on mStyle.
     */
    private void applyStyle(String text) {
        applyBgCorner();
        applyTextStyle(text);
    }

    private void applyTextStyle(String text) {
        switch (mStyle) {
            case STYLE_DOT:
                // A dot has no padding and no text; onMeasure sizes it instead.
                setPadding(0, 0, 0, 0);
                mFontStyle = 0;
                mTv.setVisibility(GONE);
                break;
            case STYLE_NUMBER:
                // Numbers are normalised, so with a max of 99 the text "120" becomes "99+", "007"
                // becomes "7", and non-numeric text becomes null and shows empty. A max of zero or
                // less disables the cap.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        int n = Integer.parseInt(text);
                        if (mNumberMaxValue > 0 && n > mNumberMaxValue) {
                            text = mNumberMaxValue + "+";
                        } else {
                            text = n + "";
                        }

                    } catch (NumberFormatException e) {
                        text = null;
                    }
                }
                // Multi-character text gets 4dp side padding, while a single digit or empty text
                // gets 3.5dp so it stays close to round.
                if (text != null && text.length() > 1) {
                    setPadding(mHorPadding, mVerPadding, mHorPadding, mVerPadding);
                } else {
                    setPadding(mHorPadding1, mVerPadding, mHorPadding1, mVerPadding);
                }
                setTextStyle(text, 2);
                break;
            case STYLE_FONT:
                setPadding(mHorPadding, mVerPadding, mHorPadding, mVerPadding);
                setTextStyle(text, 0);
                break;
        }
    }

    /**
     * The scale steps add up to 3990ms and the alpha steps to 4000ms, which matches ANIM_DURATION;
     * the rotation only covers the first 867ms.
     */
    private AnimatorSet createAnim() {
        // 缩放
        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.playSequentially(
                getAnimScale(0f, 1.06f, 283),
                getAnimScale(1.06f, 0.88f, 284),
                getAnimScale(0.88f, 1f, 300),
                getAnimScale(1f, 1f, 316),
                getAnimScale(1f, 0.88f, 250),
                getAnimScale(0.88f, 1.12f, 224),
                getAnimScale(1.12f, 0.88f, 233),
                getAnimScale(0.88f, 1.12f, 317),
                getAnimScale(1.12f, 1f, 283),
                getAnimScale(1f, 1f, 1000),
                getAnimScale(1f, 1.12f, 250),
                getAnimScale(1.12f, 0f, 250)
        );
        // Setting the interpolator on a set passes it to each child animation.
        scaleAnim.setInterpolator(new LinearInterpolator());

        // 摇摆
        AnimatorSet rotateAnim = new AnimatorSet();
        rotateAnim.playTogether(
                ObjectAnimator.ofFloat(this, "rotation", 0, 3, -3, 0)
        );
        rotateAnim.setDuration(867);
        rotateAnim.setInterpolator(new LinearInterpolator());

        // 淡入淡出
        setAlpha(0);
        AnimatorSet alphaAnim = new AnimatorSet();
        alphaAnim.playSequentially(
                ObjectAnimator.ofFloat(this, "alpha", 0, 1).setDuration(283),
                ObjectAnimator.ofFloat(this, "alpha", 1, 1).setDuration(3467),
                ObjectAnimator.ofFloat(this, "alpha", 1, 0).setDuration(250)
        );
        alphaAnim.setInterpolator(new LinearInterpolator());

        // 字体
        AnimatorSet textAnim = null;
        if (!TextUtils.isEmpty(mText2)) {
            // The text holds for 1667ms and fades out over 233ms; at 1900ms the listener swaps in
            // the second text, which then fades back in over 317ms.
            Animator textAnim1 = ObjectAnimator.ofFloat(mTv, "alpha", 1, 1).setDuration(1667);
            Animator textAnim2 = ObjectAnimator.ofFloat(mTv, "alpha", 1, 0).setDuration(233);
            Animator textAnim3 = ObjectAnimator.ofFloat(mTv, "alpha", 0, 1).setDuration(317);
            textAnim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTv.setText(mText2);
                }
            });
            textAnim = new AnimatorSet();
            textAnim.playSequentially(textAnim1, textAnim2, textAnim3);
            textAnim.setInterpolator(new LinearInterpolator());
        }

        // 总动画
        AnimatorSet totalAnim = new AnimatorSet();
        if (textAnim != null) {
            totalAnim.playTogether(scaleAnim, rotateAnim, alphaAnim, textAnim);
        } else {
            totalAnim.playTogether(scaleAnim, rotateAnim, alphaAnim);
        }

        // Whether the animation ends or is cancelled, the first text is shown again, so the badge
        // never stays on the second text.
        totalAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

                mTv.setText(TextUtils.isEmpty(mText1) ? "" : mText1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mTv.setText(TextUtils.isEmpty(mText1) ? "" : mText1);
            }
        });

        totalAnim.start();
        return totalAnim;
    }

    /**
     * Scales X and Y together for one step of the pulse sequence.
     */
    private AnimatorSet getAnimScale(float start, float end, int duration) {
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", start, end),
                ObjectAnimator.ofFloat(this, "scaleY", start, end)
        );
        anim.setDuration(duration);
        return anim;
    }

    /**
     * Stores the font style so setTextColor and setTextSize can apply the same style again later.
     */
    private void setTextStyle(String text, @TypefaceFactory.TypefaceI int fontStyle) {
        mFontStyle = fontStyle;
        mTv.setVisibility(VISIBLE);
        mTv.setFontStyle(fontStyle);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        int textSizeDp = ScreenUtils.px2sp(getContext(), mTextSize);
        // The line height is the size in sp rounded up to an even number, so 9sp gives 10.
        mTv.setLineHeightDp(textSizeDp % 2 != 0 ? textSizeDp + 1 : textSizeDp);
        mTv.setTextColor(mTextColor);
        mTv.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * 清除动画
     */
    public void clearAnim() {
        // Turning off mAutoAnim keeps onAttachedToWindow from starting playback again after a
        // manual clear.
        if (mAutoAnim) {
            mAutoAnim = false;
            stopAnimAutoPlay();
        }
        if (mAnim != null) {
            mAnim.cancel();
            mAnim = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarting is harmless if playback already runs, because startAnimAutoPlay first cancels
        // the current animation and any pending task.
        if (mAutoAnim) {
            startAnimAutoPlay(mAutoAnimTimeInterval);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mAutoAnim stays true, so attaching the view again resumes the loop.
        if (mAutoAnim) {
            stopAnimAutoPlay();
            if (mAnim != null) {
                mAnim.cancel();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A dot is always square and sized from the width spec. With an exact width the stroke is
        // added on both sides, so 8px with a 1px stroke becomes 10px. A later pass given exactly
        // 10px equals mLastWidth and stays 10.
        if (mStyle == STYLE_DOT) {
            int widthSize, width;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
                width = widthSize;
                if (widthSize > 0 && widthSize != mLastWidth) {
                    width = widthSize + DEFAULT_STROKE_WIDTH * 2;
                }
            } else {
                width = DEFAULT_DOT_WIDTH + DEFAULT_STROKE_WIDTH * 2;
            }
            // The final width is forced on both axes as an EXACTLY spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            mLastWidth = width;
            // 小红点宽高相同
            widthMeasureSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBadgeType(int style) {
        if (style != STYLE_DOT && style != STYLE_NUMBER && style != STYLE_FONT) {
            warn("setBadgeType 错误的类型");
            return;
        }
        mStyle = style;
        // Clearing the last width makes the next dot measurement add the stroke again.
        mLastWidth = 0;
        applyStyle(mText1);
    }

    public void setBgColor(@ColorInt int color) {
        mBgColor = color;
        // Setting a solid colour replaces any gradient colours the drawable had.
        mBgDrawable.setColor(color);
        applyBgCorner();
    }

    public void setBgDrawable(GradientDrawable bgDrawable) {
        // The same instance is skipped, so its stroke and background are not set up twice.
        if (this.mBgDrawable == bgDrawable) {
            return;
        }
        mBgDrawable = bgDrawable;
        mBgDrawable.setStroke(DEFAULT_STROKE_WIDTH, ContextCompat.getColor(getContext(), R.color.ued_white));
        setBackground(mBgDrawable);
        applyBgCorner();
    }

    /**
     * 仅在数字类 设置
     */
    public void setNumberMaxValue(int maxValue) {
        if (mStyle != STYLE_NUMBER) {
            warn("非Number类型的BadgeView 不支持设置numberMaxValue");
            return;
        }
        mNumberMaxValue = maxValue;
        // The stored text is formatted again so the new cap shows at once.
        applyTextStyle(mText1);
    }

    /**
     * 仅在数字、字体类 设置
     */
    public void setText(String text) {
        if (mStyle != STYLE_NUMBER && mStyle != STYLE_FONT) {
            warn("非Number、Font类型的BadgeView 不支持设置文字");
            return;
        }
        // The animation is stopped before the text changes, and clearing mText2 disables the text
        // swap in any later animation.
        clearAnim();
        mText1 = text;
        mText2 = null;
        applyTextStyle(mText1);
    }

    /**
     * 仅在字体类 设置
     */
    public void setText(String text1, String text2) {
        if (mStyle != STYLE_FONT) {
            warn("非Number、Font类型的BadgeView 不支持设置多个文本");
            return;
        }
        clearAnim();
        mText1 = text1;
        mText2 = text2;
        applyTextStyle(mText1);
    }

    /**
     * 仅在数字、字体类 设置
     */
    public void setTextColor(int color) {
        if (mStyle != STYLE_NUMBER && mStyle != STYLE_FONT) {
            warn("非Number、Font类型的BadgeView 不支持设置文字颜色");
            return;
        }
        if (mTextColor == color) {
            return;
        }
        mTextColor = color;
        // The text shown now is reused; a number is already capped, so it is not formatted again.
        setTextStyle(mTv.getText().toString(), mFontStyle);
    }

    /**
     * 仅在数字、字体类 设置
     */
    public void setTextSize(int sp) {
        if (mStyle != STYLE_NUMBER && mStyle != STYLE_FONT) {
            warn("非Number、Font类型的BadgeView 不支持设置文字大小");
            return;
        }
        // Converting to pixels truncates, so 9sp at density 2.75 gives 24px; an equal result
        // changes nothing.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        if (mTextSize == textSize) {
            return;
        }
        mTextSize = textSize;
        setTextStyle(mTv.getText().toString(), mFontStyle);
    }

    public void startAnim() {
        // clearAnim also turns auto play off, so this plays once.
        clearAnim();

        mAnim = createAnim();
        mAnim.start();
    }

    /**
     * 开始自动播放动画
     */
    public void startAnimAutoPlay(int timeInterval) {
        if (mAnim != null) {
            mAnim.cancel();
            mAnim = null;
        }
        stopAnimAutoPlay();

        mAutoAnim = true;
        // Negative intervals are stored as zero for later restarts.
        mAutoAnimTimeInterval = Math.max(timeInterval, 0);
        mAnim = createAnim();
        mAnim.start();

        // With an interval of 1000 the next cycle starts 5000ms after this one.
        mHandler.postDelayed(task, ANIM_DURATION + timeInterval);
    }

    /**
     * 手动停止自动播放动画
     */
    public void stopAnimAutoPlay() {
        mHandler.removeCallbacks(task);
    }

    private void warn(String message) {
    }

}
