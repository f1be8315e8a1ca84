/*
 * Text field with a clear icon in its right compound drawable slot, shown while it holds text.
 * Tapping the icon area clears the field and notifies an optional listener. The field shows or
 * hides the soft keyboard as it gains or loses focus, and can cap its measured height. During
 * construction the view registers itself as its own focus and text listener, so onTextChanged
 * keeps the icon in step with the text and with the mShowClearIcon switch.
 */
package cn.DorteMex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import cn.DorteMex.designlibrary.R;

/**
 * 用于输入输入框
 * 1、支持清除文字
 * 2、支持最大高度设置
 */
@SuppressLint({"UseCompatLoadingForDrawables", "AppCompatCustomView"})
public class InputEditTextView extends AppCompatEditText implements View.OnFocusChangeListener,
    TextWatcher {

    // Height cap in px; zero or less leaves measuring to the base class, and since
    // setEditMaxHeight requests no layout, a new value applies on the next measure pass.
    private int mMaxHeight;

    public InputEditTextView(@NonNull Context context) {
        this(context, null);
    }

    public InputEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Taken from the XML right drawable when one is set, else the library delete icon.
    private Drawable mClearDrawable;
    private boolean mShowClearIcon = true;

    private void init() {
        initClearDrawable();
    }

    private void initClearDrawable() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getContext().getResources().getDrawable(R.drawable.icon_input_delete);
            // setCompoundDrawables draws with the drawable's own bounds, so the fallback icon
            // needs them set to its intrinsic size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // The icon starts hidden even when set in XML and appears only once text arrives through
        // onTextChanged.
        setClearIconVisible(false);
        // With this view as the focus listener, a later external setOnFocusChangeListener call
        // replaces the keyboard handling.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // When showSoftInput reports that it did not show the keyboard, toggling is tried
            // instead.
            if (!inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a window token there is no window to hide the keyboard from, so nothing is done.
        if (inputMethodManager.isActive() && getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With the switch on, the icon tracks whether any text remains; the setText("") from an
        // icon tap lands here with length 0 and hides it.
        if (mShowClearIcon) {
            setClearIconVisible(s.length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the current right drawable rather than mClearDrawable means taps clear only
        // while the icon is visible.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is horizontal only, one icon width left of the right padding edge;
                // e.g. width 600, right padding 20 and a 40px icon give x between 540 and 580, at
                // any y.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() -
                        mClearDrawable.getIntrinsicWidth())) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    setText("");
                    if (mClearTextListener != null) {
                        mClearTextListener.onClearText();
                    }
                }
            }
        }
        // The event still reaches the base class after clearing, so normal cursor and focus
        // handling runs too.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // toggled.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    public void setCustomHintTextColor(int resId) {
        // The int is passed straight to setHintTextColor, which takes it as a colour value.
        setHintTextColor(resId);
    }

    public void setCustomTextSize(int sp) {
        // setTextSize(float) takes scaled pixels.
        setTextSize(sp);
    }

    public void setCustomTextColor(int resId) {
        setTextColor(resId);
    }


    /**
     * 设置是否显示清除图标，默认：显示
     */
    public void setShowClearIcon(boolean showClearIcon) {
        // Read only in onTextChanged, so a change shows or hides the icon on the next edit rather
        // than at once.
        mShowClearIcon = showClearIcon;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (mMaxHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // E.g. with a 300px cap, an exact 800 becomes 300 while an exact 200 stays 200; an
            // unspecified height becomes at most 300, and an at-most 800 also becomes 300.
            if (heightMode == MeasureSpec.EXACTLY && heightSize > mMaxHeight) {
                //如果是确定模式，就要根据确定的数值来设置
                heightSize = mMaxHeight;
            }
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                //如果是未知的高度，就根据手动的测量来设置
                heightSize = mMaxHeight;
                heightMode = MeasureSpec.AT_MOST;
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                // 默认的模式 （wrap content）
                if (heightSize > mMaxHeight) {
                    heightSize = mMaxHeight;
                }
            }
            // The size is clamped to mMaxHeight; an unspecified mode becomes AT_MOST.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置最大高度
     */
    public void setEditMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    // Optional; when null, icon taps clear the text without notifying anyone.
    private OnClearTextListener mClearTextListener;

    public interface OnClearTextListener {
        void onClearText();
    }

    public void setOnClearTextListener(OnClearTextListener clearTextListener) {
        mClearTextListener = clearTextListener;
    }

}
