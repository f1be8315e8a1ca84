/*
 * Wraps a custom edit text and, for multi-line fields with a word limit, a counter label in a
 * frame, styled from layout attributes. Construction runs init, which reads the attributes, builds
 * and adds the edit text with its text watcher and click listener, then applies the single- or
 * multi-line setup that may add the counter at the bottom right. While the user types, the watcher
 * refreshes the counter and warns when the limit is reached. When the field is made non-editable,
 * through the inputEditable attribute or enableEdit, taps go to OnInputViewListener instead of
 * starting input.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.designlibrary.R;
import cn.DorteMex.view.InputEditTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Objects;

import app.util.ClickThrottle;
import app.util.ScreenUtils;

public class THDesignInputView extends FrameLayout {

    private String mHintText;
    private InputEditTextView editText;
    private TextView limitTextView;

    private int mHintTextColor;
    private int mInputTextColor;
    private int mInputTextSize;
    private int mMaxEditHeight;
    private Drawable mBackGroundRes;
    private boolean isMultiLine = false;

    /**
     * Only has an effect together with isMultiLine and a positive mLimitWordNum.
     */
    private boolean isLimit = false;

    /**
     * Maximum character count; 0 or less means no length filter and no counter.
     */
    private int mLimitWordNum = 0;

    private OnInputViewListener mInputViewListener;

    /**
     * Whether the field takes input; false turns it into a tap target that reports to
     * mInputViewListener.
     */
    private boolean mSearchEditable;

    public THDesignInputView(@NonNull Context context) {
        this(context, null);
    }

    public THDesignInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void addLimitView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        addView(limitTextView, layoutParams);
    }

    private void handleMultiLine() {
        editText.setSingleLine(false);
        editText.setShowClearIcon(false);

        // Default padding is applied only when none was given, so explicit padding on any one side
        // keeps all four sides as set.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0
                && getPaddingRight() == 0
                && getPaddingBottom() == 0) {
            setPadding(ScreenUtils.dp2px(getContext(), 12),
                    ScreenUtils.dp2px(getContext(), 12),
                    ScreenUtils.dp2px(getContext(), 12),
                    ScreenUtils.dp2px(getContext(), 12));
        }
        // The counter needs room, so the edit text gets a 20 dp bottom margin and the counter
        // starts at "0/limit". The cast relies on initEditText having set FrameLayout params and
        // having added the edit text first, so the counter is laid over it at the bottom right.
        if (isLimit && mLimitWordNum > 0) {
            LayoutParams layoutParams = (LayoutParams) editText.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 20);
            initLimitView();
            addLimitView();
            limitTextView.setText("0/" + mLimitWordNum);
        }
    }

    private void handleSingleLine() {
        editText.setSingleLine(true);

        if (getPaddingLeft() == 0 && getPaddingTop() == 0
                && getPaddingRight() == 0
                && getPaddingBottom() == 0) {
            setPadding(ScreenUtils.dp2px(getContext(), 5),
                    ScreenUtils.dp2px(getContext(), 5),
                    ScreenUtils.dp2px(getContext(), 5),
                    ScreenUtils.dp2px(getContext(), 5));
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THDesignInputView);
        mHintTextColor = ta.getColor(R.styleable.THDesignInputView_hintTextColor, context.getResources().getColor(R.color.ued_blackblue4));
        mHintText = ta.getString(R.styleable.THDesignInputView_hintText);
        mInputTextColor = ta.getColor(R.styleable.THDesignInputView_inputTextColor, context.getResources().getColor(R.color.ued_blackblue9));
        // The fallback 14 is in pixels, not sp, because getDimensionPixelSize returns its default
        // unchanged.
        mInputTextSize = ta.getDimensionPixelSize(R.styleable.THDesignInputView_inputTextSize, 14);
        mMaxEditHeight = (int) ta.getDimension(R.styleable.THDesignInputView_maxEditHeight, 0);
        mBackGroundRes = ta.getDrawable(R.styleable.THDesignInputView_backgroundResId);
        isMultiLine = ta.getBoolean(R.styleable.THDesignInputView_isMultiLine, false);
        isLimit = ta.getBoolean(R.styleable.THDesignInputView_isLimit, false);
        mLimitWordNum = ta.getInt(R.styleable.THDesignInputView_limitWordNum, 0);
        mSearchEditable = ta.getBoolean(R.styleable.THDesignInputView_inputEditable, true);
        // With no backgroundResId the frame falls back to white.
        if (mBackGroundRes == null) {
            mBackGroundRes = context.getResources().getDrawable(R.color.ued_white);
        }
        setBackground(mBackGroundRes);
        ta.recycle();

        // The edit text must exist before the line handling below, which changes its line mode,
        // layout params and the frame padding.
        initEditText(context, attrs);

        if (isMultiLine) {
            handleMultiLine();
        } else {
            handleSingleLine();
        }
    }

    private void initEditText(Context context, AttributeSet attrs) {
        // Built from the same attribute set as the frame.
        editText = new InputEditTextView(context, attrs);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // A non-editable field stays enabled but unfocusable, so taps still reach the click
        // listener below.
        editText.setCursorVisible(mSearchEditable);
        editText.setFocusableInTouchMode(mSearchEditable);
        editText.setFocusable(mSearchEditable);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        if (isMultiLine) {
            editText.setMinLines(2);
            // A max height applies only to multi-line fields and only when maxEditHeight is
            // positive.
            if (mMaxEditHeight > 0) {
                editText.setEditMaxHeight(mMaxEditHeight);
            }
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(layoutParams);
        //设置属性
        setEditTextProperties();
        addView(editText);
    }

    private void initLimitView() {
        limitTextView = new THDesignTextView(getContext());
        // The setTextSize(14) call that follows overrides the text size from this appearance, in
        // sp.
        TextViewCompat.setTextAppearance(limitTextView, R.style.CN12_regular16);
        limitTextView.setTextSize(14);
        limitTextView.setTextColor(getContext().getResources().getColor(R.color.ued_blackblue5));
    }

    private void setEditTextProperties() {
        editText.setCustomHintTextColor(mHintTextColor);
        editText.setCustomTextColor(mInputTextColor);
        editText.setCustomTextSize(mInputTextSize);
        editText.setHint(mHintText);
        // LengthFilter stops input at mLimitWordNum characters, so the length can reach the limit
        // but not pass it.
        if (mLimitWordNum > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(mLimitWordNum)};
            editText.setFilters(filters);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // limitTextView is null unless handleMultiLine created it, so single-line fields
                // skip the counter and the toast.
                if (isLimit && mLimitWordNum > 0 && limitTextView != null) {
                    ConcatTextUtil.concatAndSet(editText.getText().length() + "",
                            "/" + mLimitWordNum,
                            limitTextView);

                    // Since the filter caps the length, equality means the limit is reached: with
                    // a limit of 50, typing the 50th character shows 50/50 and the toast, and any
                    // later edit that leaves 50 characters shows it again.
                    if (mLimitWordNum == s.length()) {
                        Toast.makeText(getContext(), "字数超出可输入范围", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnClickListener(v -> {
            // ClickThrottle drops rapid repeat taps; the analytics tracking below runs on every
            // click regardless.
            if (!ClickThrottle.isFastClick() && !mSearchEditable) {
                if (mInputViewListener != null) {
                    mInputViewListener.onDisabledEditClick();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Does not call setEnabled; it only changes cursor and focus, as the inputEditable
     * attribute does.
     */
    public void enableEdit(boolean enable) {
        // The click listener also reads mSearchEditable, so after this call taps report to the
        // listener only when enable is false.
        mSearchEditable = enable;
        editText.setCursorVisible(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setFocusable(enable);
    }

    public String getContent() {
        if (editText != null) {
            // requireNonNull throws NullPointerException if the edit text returns null text; only
            // a missing edit text yields the empty string.
            return Objects.requireNonNull(editText.getText()).toString();
        } else {
            return "";
        }
    }


    public EditText getEditTextView() {
        return editText;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under AT_MOST, as with wrap_content, the width becomes exactly the screen width, even if
        // the parent offered less.
        if (widthMode == MeasureSpec.AT_MOST) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnInputViewListener {

        void onDisabledEditClick();
    }

    public void setOnInputViewListener(OnInputViewListener inputViewListener) {
        mInputViewListener = inputViewListener;
    }
}
