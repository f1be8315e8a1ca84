/*
 * Renders a countdown as optional left text, an optional day count, hour, minute and second boxes,
 * an optional tenths digit and optional right text, all inflated from one layout into this
 * LinearLayout. The constructor reads XML attributes into the style fields, and setViewStyle then
 * pushes them onto the child views; the public setters update the same fields and views later.
 * startTimer runs an inner CountDownTimer that ticks every 100 ms and calls showCountDownTime,
 * which splits the remaining milliseconds into fields, writes them to the views and reports them
 * to an optional listener. Padding and minimum width of the time boxes depend on text size,
 * padding fields and background colour together, so all three paths end in setTimePadding.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util.ScreenUtils;

public class THDesignCountDownTimerView extends LinearLayout {

    /**
     * Child views found once in initView; every setter assumes initView has already run, which the
     * constructor guarantees.
     */
    private LinearLayout llRoot;
    private THDesignTextView tvLeft, tvRight;
    private THDesignTextView tvDay, tvHour, tvMin, tvSec, tvMills;
    private THDesignTextView tvTimeSeparator1, tvTimeSeparator2, tvTimeSeparator3, tvTimeSeparatorMills;

    /**
     * Text sizes in pixels; tvDay uses the left size, not the time size.
     */
    private int leftTextSizePx, rightTextSizePx, timeTextSizePx, separatorTextSizePx;

    /**
     * Requested padding of each time box in pixels, kept even while no background is set so that
     * setting a colour later brings it back.
     */
    private int timePaddingLeft, timePaddingTop, timePaddingRight, timePaddingBottom;
    /**
     * A timeBgColor of 0 means the time boxes get no background and no padding.
     */
    private int leftTextColor, rightTextColor, timeTextColor, separatorTextColor,
            timeBgColor;
    private int separatorTextMarginHorizontalPx;
    private int separatorType;
    private boolean countDay, countMills;
    private String leftText, rightText;
    /**
     * Measured pixel width of "00" in the hour text paint, recomputed on each size change;
     * setTimePadding uses it as the base minimum width of the time boxes.
     */
    private float timeMinWidth;

    /**
     * Running timer, or null when none has been started or after stopTimer.
     */
    private TickTimer timer;
    private CountDownListener listener;

    public THDesignCountDownTimerView(Context context) {
        this(context, null);
    }

    /**
     * Values for the cdtTimeSeparatorType attribute and setSeparatorType; any value other than
     * BLANK is handled as COLON.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeparatorType {
        int COLON = 0;//冒号
        int BLANK = 1;//空格
    }

    /**
     * Presets for setTimerTheme; SMALL uses 10 sp text and 2 dp padding, MEDIUM uses 12 sp and 4
     * dp.
     */
    public @interface TimerTheme {
        int SMALL_RED = 0;
        int SMALL_BLACK = 1;
        int SMALL_WHITE = 2;
        int MEDIUM_RED = 3;
        int MEDIUM_BLACK = 4;
        int MEDIUM_WHITE = 5;
    }

    /**
     * Colour resources for the presets; the white theme's box colour reuses the resource used for
     * red and black time text.
     */
    private static final int DEFAULT_THEME_COLOR_RED = R.color.ued_red6;
    private static final int DEFAULT_THEME_COLOR_RED_TIME_TEXT = R.color.ued_white;

    private static final int DEFAULT_THEME_COLOR_BLACK = R.color.ued_blackblue9;
    private static final int DEFAULT_THEME_COLOR_BLACK_TIME_TEXT = DEFAULT_THEME_COLOR_RED_TIME_TEXT;

    private static final int DEFAULT_THEME_COLOR_WHITE = DEFAULT_THEME_COLOR_BLACK_TIME_TEXT;
    private static final int DEFAULT_THEME_COLOR_WHITE_TIME_TEXT = R.color.ued_blackblue8;


    /**
     * Units are sp and dp, converted to pixels by setTextSizeSp and setTimePadding(float).
     */
    private static final int DEFAULT_SMALL_TEXT_SIZE = 10;//sp
    private static final float DEFAULT_SMALL_PADDING = 2;//dp
    private static final int DEFAULT_MEDIUM_TEXT_SIZE = 12;//sp
    private static final float DEFAULT_MEDIUM_PADDING = 4;//dp


    public THDesignCountDownTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignCountDownTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each specific size falls back to cdtTextSize, which falls back to 12 dp converted with
        // dp2px, so one attribute sizes every part unless overridden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignCountDownTimerView);
        int defaultTextSize = ScreenUtils.dp2px(context, 12);
        int defaultColor = ContextCompat.getColor(context, R.color.ued_blackblue9);
        int defaultSeparatorTextMarginHorizontal = ScreenUtils.dp2px(context, 1);
        try {
            int textSizePx = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTextSize, defaultTextSize);
            leftTextSizePx = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtLeftTextSize, textSizePx);
            leftTextColor = typedArray.getColor(R.styleable.THDesignCountDownTimerView_cdtLeftTextColor, defaultColor);
            leftText = typedArray.getString(R.styleable.THDesignCountDownTimerView_cdtLeftText);

            rightTextSizePx = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtRightTextSize, textSizePx);
            rightTextColor = typedArray.getColor(R.styleable.THDesignCountDownTimerView_cdtRightTextColor, defaultColor);
            rightText = typedArray.getString(R.styleable.THDesignCountDownTimerView_cdtRightText);

            timeTextSizePx = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimeTextSize, textSizePx);
            timeTextColor = typedArray.getColor(R.styleable.THDesignCountDownTimerView_cdtTimeTextColor, defaultColor);
            // Default 0 leaves the time boxes without background and, through setTimePadding,
            // without padding.
            timeBgColor = typedArray.getColor(R.styleable.THDesignCountDownTimerView_cdtTimeBgColor, 0);
            timePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimePaddingLeft, 0);
            timePaddingRight = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimePaddingRight, 0);
            timePaddingTop = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimePaddingTop, 0);
            timePaddingBottom = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimePaddingBottom, 0);

            countDay = typedArray.getBoolean(R.styleable.THDesignCountDownTimerView_cdtCountDay, false);
            countMills = typedArray.getBoolean(R.styleable.THDesignCountDownTimerView_cdtCountMills, false);

            separatorType = typedArray.getInt(R.styleable.THDesignCountDownTimerView_cdtTimeSeparatorType, SeparatorType.COLON);
            separatorTextSizePx = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimeSeparatorTextSize, textSizePx);
            // Separator colour falls back to the left text colour already read above, so this line
            // must stay after it.
            separatorTextColor = typedArray.getColor(R.styleable.THDesignCountDownTimerView_cdtTimeSeparatorTextColor, leftTextColor);
            separatorTextMarginHorizontalPx = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimeSeparatorTextMarginHorizontal,
                    defaultSeparatorTextMarginHorizontal);

            // The shorthand cdtTimePadding only applies when no side-specific padding was set; a
            // single non-zero side makes it ignored, e.g. left 3 dp and padding 5 dp gives left 3
            // and the other sides 0.
            if (timePaddingLeft == 0 && timePaddingRight == 0 && timePaddingTop == 0 && timePaddingBottom == 0) {
                int padding = typedArray.getDimensionPixelSize(R.styleable.THDesignCountDownTimerView_cdtTimePadding, 0);
                if (padding != 0) {
                    timePaddingLeft = padding;
                    timePaddingRight = padding;
                    timePaddingTop = padding;
                    timePaddingBottom = padding;
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }
        // Views must be inflated before setViewStyle, which writes to them.
        initView(context);
        setViewStyle();
    }

    /**
     * 倒计时里的小方块背景色
     */
    private GradientDrawable createBgDrawable(@ColorInt int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(getContext(), 4));
        return gradientDrawable;
    }

    /**
     * Inflates the layout with this view as parent, so the children are attached to it; ids found
     * here are cast to THDesignTextView or LinearLayout and must match the layout.
     */
    private void initView(Context context) {
        View rootView = inflate(context, R.layout.layout_count_down_timer, this);
        llRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
        tvLeft = (THDesignTextView) rootView.findViewById(R.id.tv_left_desc);
        tvDay = (THDesignTextView) rootView.findViewById(R.id.tv_day);
        tvHour = (THDesignTextView) rootView.findViewById(R.id.tv_hour);
        tvMin = (THDesignTextView) rootView.findViewById(R.id.tv_min);
        tvSec = (THDesignTextView) rootView.findViewById(R.id.tv_sec);
        tvMills = (THDesignTextView) rootView.findViewById(R.id.tv_mills);
        tvRight = (THDesignTextView) rootView.findViewById(R.id.tv_right_desc);

        tvTimeSeparator1 = (THDesignTextView) rootView.findViewById(R.id.tv_time_separator_1);
        tvTimeSeparator2 = (THDesignTextView) rootView.findViewById(R.id.tv_time_separator_2);
        tvTimeSeparator3 = (THDesignTextView) rootView.findViewById(R.id.tv_time_separator_3);
        tvTimeSeparatorMills = (THDesignTextView) rootView.findViewById(R.id.tv_time_separator_mills);
    }

    /**
     * Applies the same horizontal margin to both sides of all four separators, including the
     * hidden ones, so toggling visibility later needs no extra margin work.
     */
    private void setSeparatorTextMarginHorizontalPx(int separatorTextMarginHorizontalPx) {
        this.separatorTextMarginHorizontalPx = separatorTextMarginHorizontalPx;
        MarginLayoutParams separator1Params = (MarginLayoutParams) tvTimeSeparator1.getLayoutParams();
        separator1Params.rightMargin = separatorTextMarginHorizontalPx;
        separator1Params.leftMargin = separatorTextMarginHorizontalPx;
        tvTimeSeparator1.setLayoutParams(separator1Params);

        MarginLayoutParams separator2Params = (MarginLayoutParams) tvTimeSeparator2.getLayoutParams();
        separator2Params.rightMargin = separatorTextMarginHorizontalPx;
        separator2Params.leftMargin = separatorTextMarginHorizontalPx;
        tvTimeSeparator2.setLayoutParams(separator2Params);

        MarginLayoutParams separator3Params = (MarginLayoutParams) tvTimeSeparator3.getLayoutParams();
        separator3Params.rightMargin = separatorTextMarginHorizontalPx;
        separator3Params.leftMargin = separatorTextMarginHorizontalPx;
        tvTimeSeparator3.setLayoutParams(separator3Params);

        MarginLayoutParams separatorMillsParams = (MarginLayoutParams) tvTimeSeparatorMills.getLayoutParams();
        separatorMillsParams.rightMargin = separatorTextMarginHorizontalPx;
        separatorMillsParams.leftMargin = separatorTextMarginHorizontalPx;
        tvTimeSeparatorMills.setLayoutParams(separatorMillsParams);
    }

    /**
     * Stores and applies the four sizes, then remeasures "00" and reapplies padding, because the
     * box minimum width depends on the new text size.
     */
    private void setTextSizePx(int leftPx, int rightPx, int timePx, int separatorTextSizePx) {
        this.leftTextSizePx = leftPx;
        this.rightTextSizePx = rightPx;
        this.timeTextSizePx = timePx;
        this.separatorTextSizePx = separatorTextSizePx;

        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftPx);
        tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftPx);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightPx);
        tvHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, timePx);
        tvMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, timePx);
        tvSec.setTextSize(TypedValue.COMPLEX_UNIT_PX, timePx);
        tvMills.setTextSize(TypedValue.COMPLEX_UNIT_PX, timePx);
        tvTimeSeparator1.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorTextSizePx);
        tvTimeSeparator2.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorTextSizePx);
        tvTimeSeparator3.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorTextSizePx);
        tvTimeSeparatorMills.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorTextSizePx);
        // Measured with tvHour's paint only; minute, second and tenths boxes share the time size
        // so the value is reused for them.
        timeMinWidth = tvHour.getPaint().measureText("00");
        setTimePadding();
    }

    /**
     * Minimum width is the text width of "00" plus horizontal padding, so boxes stay the same
     * width whatever digits they show; the tenths box holds one digit, hence half of that width.
     */
    private void setTimePadding() {
        int left = timePaddingLeft;
        int top = timePaddingTop;
        int right = timePaddingRight;
        int bottom = timePaddingBottom;
        // Without a background colour, padding is dropped so bare digits sit tight against the
        // separators.
        if (timeBgColor == 0) {
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
        }
        tvHour.setPadding(left, top, right, bottom);
        tvMin.setPadding(left, top, right, bottom);
        tvSec.setPadding(left, top, right, bottom);
        tvMills.setPadding(left, top, right, bottom);
        tvHour.setMinWidth((int) (timeMinWidth + left + right));
        tvMin.setMinWidth((int) (timeMinWidth + left + right));
        tvSec.setMinWidth((int) (timeMinWidth + left + right));
        tvMills.setMinWidth((int) (timeMinWidth / 2 + left + right));
    }

    /**
     * Pushes every field read from XML onto the views; text size runs before padding-related steps
     * and setTimeBgColor reruns setTimePadding with the final colour.
     */
    private void setViewStyle() {
        setTextSizePx(leftTextSizePx, rightTextSizePx, timeTextSizePx, separatorTextSizePx);
        setSeparatorTextMarginHorizontalPx(separatorTextMarginHorizontalPx);
        setTextColor(leftTextColor, rightTextColor, timeTextColor, separatorTextColor);
        setTimeBgColor(timeBgColor);
        // Initial visibility only; showCountDownTime hides or shows tvDay again on every tick.
        tvDay.setVisibility(countDay ? VISIBLE : GONE);
        tvTimeSeparatorMills.setVisibility(countMills ? VISIBLE : GONE);
        tvMills.setVisibility(countMills ? VISIBLE : GONE);
        setSeparatorType(separatorType);
        setLeftText(leftText);
        setRightText(rightText);
    }

    /**
     * 根据剩余时间设置文字
     *
     * @param millisUntilFinished 剩余时间 单位ms
     */
    private void showCountDownTime(long millisUntilFinished) {
        long totalSecond = millisUntilFinished / 1000;

        int day = 0;
        int hour;
        if (countDay) {
            long totalHour = totalSecond / 3600;
            day = (int) (totalHour / 24);
            hour = (int) (totalHour % 24);
        } else {
            hour = (int) (totalSecond / 3600);
        }
        int min = (int) (totalSecond / 60 % 60);
        int sec = (int) (totalSecond % 60);

        // The day view appears only when at least one whole day remains, so it disappears when the
        // count drops below 24 hours even with countDay on.
        if (day > 0) {
            tvDay.setText(day + "");
            tvDay.setVisibility(VISIBLE);
        } else {
            tvDay.setVisibility(GONE);
        }
        tvHour.setText(timeStrFormat(hour + ""));
        tvMin.setText(timeStrFormat(min + ""));
        tvSec.setText(timeStrFormat(sec + ""));
        // Tenths are the hundreds-of-milliseconds digit, 0 to 9, matching the 100 ms tick
        // interval.
        if (countMills) {
            int mills = (int) (millisUntilFinished / 100 % 10);
            tvMills.setText(String.valueOf(mills));
        }
        // Called on every display update, including the one startTimer makes before the timer
        // begins; with countDay off, remainDay is always 0 and remainHour can exceed 23.
        if (listener != null) {
            listener.onCountDown(day, hour, min, sec);
        }
    }

    private String timeStrFormat(String time) {
        return time.length() == 1 ? ("" + time) : time;
    }

    /**
     * 设置文字颜色
     *
     * @param color 文字颜色
     * @param timeColor 时间文字颜色
     */
    public void setTextColor(@ColorInt int color, @ColorInt int timeColor) {
        // Left text, right text and separators all get the first colour; only the digits get the
        // second.
        setTextColor(color, color, timeColor, color);
    }

    /**
     * 设置文字颜色
     *
     * @param leftColor 左侧文字颜色
     * @param rightColor 右侧文字颜色
     * @param timeColor 时间文字颜色
     * @param separatorColor 分割线颜色
     */
    public void setTextColor(@ColorInt int leftColor, @ColorInt int rightColor, @ColorInt int timeColor, @ColorInt int separatorColor) {
        this.leftTextColor = leftColor;
        this.rightTextColor = rightColor;
        this.timeTextColor = timeColor;
        this.separatorTextColor = separatorColor;
        tvLeft.setTextColor(leftColor);
        tvDay.setTextColor(leftColor);

        tvHour.setTextColor(timeColor);
        tvMin.setTextColor(timeColor);
        tvSec.setTextColor(timeColor);
        tvMills.setTextColor(timeColor);

        tvRight.setTextColor(rightColor);

        tvTimeSeparator1.setTextColor(separatorColor);
        tvTimeSeparator2.setTextColor(separatorColor);
        tvTimeSeparator3.setTextColor(separatorColor);
        tvTimeSeparatorMills.setTextColor(separatorColor);
    }

    /**
     * Routes through the two-argument setTextColor, so leftColor colours the left text, right text
     * and separators, while rightColor becomes the digit colour; bgColor fills the time boxes.
     */
    public void setColors(@ColorInt int leftColor, @ColorInt int rightColor, @ColorInt int bgColor) {
        setTextColor(leftColor, rightColor);
        setTimeBgColor(bgColor);
    }

    /**
     * 设置文字大小
     *
     * @param sp 文字大小 sp
     */
    public void setTextSizeSp(int sp) {
        // Converts with the current display metrics and truncates to an int before applying one
        // size to every part.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        setTextSizePx(px, px, px, px);
    }

    /**
     * 设置文字大小
     *
     * @param leftSp  左侧文字大小 sp
     * @param rightSp 右侧文字大小 sp
     * @param timeSp  时间文字大小 sp
     */
    public void setTextSizeSp(int leftSp, int rightSp, int timeSp) {
        int leftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, leftSp, getResources().getDisplayMetrics());
        int rightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, rightSp, getResources().getDisplayMetrics());
        int timePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeSp, getResources().getDisplayMetrics());
        // Separators take the left size here, not the time size.
        setTextSizePx(leftPx, rightPx, timePx, leftPx);
    }

    /**
     * 设置时间背景色
     *
     * @param color 时间背景色
     */
    public void setTimeBgColor(@ColorInt int color) {
        this.timeBgColor = color;
        if (color != 0) {
            tvHour.setBackgroundDrawable(createBgDrawable(color));
            tvMin.setBackgroundDrawable(createBgDrawable(color));
            tvSec.setBackgroundDrawable(createBgDrawable(color));
            tvMills.setBackgroundDrawable(createBgDrawable(color));
        } else {
            tvHour.setBackgroundDrawable(null);
            tvMin.setBackgroundDrawable(null);
            tvSec.setBackgroundDrawable(null);
            tvMills.setBackgroundDrawable(null);
        }
        setTimePadding();
    }

    /**
     * 设置时间框四边间距
     *
     * @param dp 时间框四边间距 dp
     */
    public void setTimePadding(float dp) {
        int px = ScreenUtils.dp2px(getContext(), dp);
        timePaddingLeft = px;
        timePaddingTop = px;
        timePaddingRight = px;
        timePaddingBottom = px;
        setTimePadding();
    }

    /**
     * 设置时间框边框间距
     *
     * @param left   间距左 dp
     * @param top    间距上 dp
     * @param right  间距右 dp
     * @param bottom 间距下 dp
     */
    public void setTimePadding(float left, float top, float right, float bottom) {
        timePaddingLeft = ScreenUtils.dp2px(getContext(), left);
        timePaddingTop = ScreenUtils.dp2px(getContext(), top);
        timePaddingRight = ScreenUtils.dp2px(getContext(), right);
        timePaddingBottom = ScreenUtils.dp2px(getContext(), bottom);
        setTimePadding();
    }

    /**
     * Each preset sets size, then padding, then colours; colours come last, and setTimeBgColor
     * reapplies padding with the new background, so order among these calls does not change the
     * result; values outside the six presets are ignored.
     */
    public void setTimerTheme(@TimerTheme int timerTheme) {
        switch (timerTheme) {
            case TimerTheme.SMALL_RED:
                setTextSizeSp(DEFAULT_SMALL_TEXT_SIZE);
                setTimePadding(DEFAULT_SMALL_PADDING);
                // Through setColors, red goes to the side texts and box background and white goes
                // to the digits.
                setColors(ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_RED),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_RED_TIME_TEXT),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_RED));
                break;
            case TimerTheme.SMALL_BLACK:
                setTextSizeSp(DEFAULT_SMALL_TEXT_SIZE);
                setTimePadding(DEFAULT_SMALL_PADDING);
                setColors(ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_BLACK),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_BLACK_TIME_TEXT),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_BLACK));
                break;
            case TimerTheme.SMALL_WHITE:
                setTextSizeSp(DEFAULT_SMALL_TEXT_SIZE);
                setTimePadding(DEFAULT_SMALL_PADDING);
                setColors(ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_WHITE),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_WHITE_TIME_TEXT),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_WHITE));
                break;
            case TimerTheme.MEDIUM_RED:
                setTextSizeSp(DEFAULT_MEDIUM_TEXT_SIZE);
                setTimePadding(DEFAULT_MEDIUM_PADDING);
                setColors(ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_RED),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_RED_TIME_TEXT),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_RED));
                break;
            case TimerTheme.MEDIUM_BLACK:
                setTextSizeSp(DEFAULT_MEDIUM_TEXT_SIZE);
                setTimePadding(DEFAULT_MEDIUM_PADDING);
                setColors(ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_BLACK),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_BLACK_TIME_TEXT),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_BLACK));
                break;
            case TimerTheme.MEDIUM_WHITE:
                setTextSizeSp(DEFAULT_MEDIUM_TEXT_SIZE);
                setTimePadding(DEFAULT_MEDIUM_PADDING);
                setColors(ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_WHITE),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_WHITE_TIME_TEXT),
                        ContextCompat.getColor(getContext(), DEFAULT_THEME_COLOR_WHITE));
                break;
        }
    }

    /**
     * @param count_day true：天+时；false：时
     */
    public void setCountDay(boolean count_day) {
        if (countDay == count_day) {
            return;
        }
        this.countDay = count_day;
        tvDay.setVisibility(count_day ? VISIBLE : GONE);
    }

    /**
     * @param count_mills true：毫秒位
     */
    public void setCountMills(boolean count_mills) {
        if (countMills == count_mills) {
            return;
        }
        this.countMills = count_mills;
        tvTimeSeparatorMills.setVisibility(count_mills ? VISIBLE : GONE);
        tvMills.setVisibility(count_mills ? VISIBLE : GONE);
    }

    /**
     * 左侧文字
     *
     * @param leftString 左侧文字
     */
    public void setLeftText(String leftString) {
        leftText = leftString;
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(leftText);
        } else {
            tvLeft.setVisibility(GONE);
        }
    }

    /**
     * 右侧文字
     *
     * @param rightString 右侧文字
     */
    public void setRightText(String rightString) {
        rightText = rightString;
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * BLANK shows the third separator, changes the separator texts and aligns children to the
     * bottom; any other value hides the third separator, uses colons and centres vertically; the
     * tenths separator is a dot in both cases.
     */
    public void setSeparatorType(@SeparatorType int separatorType) {
        this.separatorType = separatorType;
        if (separatorType == SeparatorType.BLANK) {
            tvTimeSeparator3.setVisibility(VISIBLE);
            tvTimeSeparator1.setText("");
            tvTimeSeparator2.setText("");
            tvTimeSeparator3.setText("");
            llRoot.setGravity(Gravity.BOTTOM);
        } else {
            tvTimeSeparator3.setVisibility(GONE);
            tvTimeSeparator1.setText(":");
            tvTimeSeparator2.setText(":");
            llRoot.setGravity(Gravity.CENTER_VERTICAL);
        }
        tvTimeSeparatorMills.setText(".");
    }

    /**
     * Converts dp to pixels with the shared screen helper and delegates.
     */
    public void setSeparatorTextMarginHorizontalDp(int separatorTextMarginHorizontalDp) {
        setSeparatorTextMarginHorizontalPx(ScreenUtils.dp2px(getContext(), separatorTextMarginHorizontalDp));
    }

    /**
     * Cancels any running timer first so two timers never write to the same views, and shows the
     * starting value at once instead of waiting for the first 100 ms tick.
     */
    public void startTimer(long millisInFuture) {
        stopTimer();
        showCountDownTime(millisInFuture);
        timer = new TickTimer(millisInFuture, 100);
        timer.start();
    }

    /**
     * Returns this so it can be chained with other calls.
     */
    public THDesignCountDownTimerView setListener(CountDownListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Safe to call repeatedly; clearing the field marks that no timer is running.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Non-static inner class, so every tick and finish goes straight to this view's
     * showCountDownTime and listener.
     */
    public class TickTimer extends CountDownTimer {

        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showCountDownTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Only the listener is told; the display keeps whatever the last tick wrote.
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /**
     * onCountDown receives the values already shown, and onFinish fires when the timer ends
     * without being stopped.
     */
    public interface CountDownListener {
        void onCountDown(int remainDay, int remainHour, int remainMinute, int remainSec);

        void onFinish();
    }
}
