/*
 * A search bar with a text field, a clear button and one optional right-side control. The
 * constructor reads padding, hint, initial text, an editable flag and a right-side type from XML
 * attributes, inflates the layout, wires events, then applies hint and text. When editable, typing
 * toggles the clear button and reports every change to SearchEditListener together with whether
 * setEditText caused it; when read-only, touches on the field are throttled and reported as
 * onEditTouched. The IME search action and the submit button both call onSubmit with the current
 * text and hint, and the cancel button calls onCancel. The field's focusability is saved on detach
 * and restored on the next attach.
 */
package cn.DorteMex.weidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ClickThrottle;
import app.util.ScreenUtils;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class THDesignSearchView extends FrameLayout {

    /**
     * Vertical padding in dp, converted to pixels with ScreenUtils.dp2px and used only when
     * searchPaddingTop or searchPaddingBottom is absent.
     */
    private static final int DEFAULT_PADDING_TOP = 6;
    private static final int DEFAULT_PADDING_BOTTOM = 6;
    private EditText searchEt;
    private THDesignTextView searchCancel;
    private THDesignButtonView searchSubmit;
    private FrameLayout searchRightCustom;

    private boolean isEditable;
    private TextView searchDelete;

    private String editHint;
    private String editText;
    private SearchEditListener searchEditListener;

    /**
     * Set by setEditText just before it replaces the text and cleared by the next onTextChanged,
     * so the listener can tell programmatic changes from typing.
     */
    private boolean isSetEditText;

    /**
     * Snapshot written by onDetachedFromWindow and consumed once by onAttachedToWindow together
     * with the two fields below.
     */
    private boolean restoreEditFocusOnAttach;
    private boolean editFocusableBeforeDetach;
    private boolean editFocusableInTouchModeBeforeDetach;

    public THDesignSearchView(@NonNull Context context) {
        this(context, null);
    }

    public THDesignSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignSearchView);
        int defaultPaddingTop = ScreenUtils.dp2px(context, DEFAULT_PADDING_TOP);
        int defaultPaddingBottom = ScreenUtils.dp2px(context, DEFAULT_PADDING_BOTTOM);
        int searchRightType, paddingTop, paddingBottom;
        try {
            searchRightType = typedArray.getInt(R.styleable.THDesignSearchView_searchButtonRight, 0);
            paddingTop = typedArray.getDimensionPixelSize(R.styleable.THDesignSearchView_searchPaddingTop, defaultPaddingTop);
            paddingBottom = typedArray.getDimensionPixelSize(R.styleable.THDesignSearchView_searchPaddingBottom, defaultPaddingBottom);
            editHint = typedArray.getString(R.styleable.THDesignSearchView_searchEditHint);
            editText = typedArray.getString(R.styleable.THDesignSearchView_searchEditText);
            // Defaults to true; it must be read here because inflateView and initEditEvent both
            // branch on it.
            isEditable = typedArray.getBoolean(R.styleable.THDesignSearchView_searchEditable, true);
        } finally {
            typedArray.recycle();
        }
        // Only top and bottom padding come from attributes; horizontal padding is forced to 0.
        setPadding(0, paddingTop, 0, paddingBottom);
        inflateView(context);

        // Events are wired before setEditText so the initial text already passes through the
        // watcher with isSetEditText true.
        initEditEvent();
        setEditHint(editHint);
        setEditText(editText);

        // 0 hides all three right-side views, 1 shows only submit, 2 only cancel and 3 only the
        // custom container; any other value leaves the visibility from the inflated layout.
        switch (searchRightType) {
            case 0:
                searchSubmit.setVisibility(GONE);
                searchCancel.setVisibility(GONE);
                searchRightCustom.setVisibility(GONE);
                break;
            case 1: //提交
                searchSubmit.setVisibility(VISIBLE);
                searchCancel.setVisibility(GONE);
                searchRightCustom.setVisibility(GONE);
                break;
            case 2: //取消
                searchSubmit.setVisibility(GONE);
                searchCancel.setVisibility(VISIBLE);
                searchRightCustom.setVisibility(GONE);
                break;
            case 3: //自定义
                searchSubmit.setVisibility(GONE);
                searchCancel.setVisibility(GONE);
                searchRightCustom.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search, this);

        searchEt = view.findViewById(R.id.search_et);
        // The cursor is hidden when the field is read-only.
        searchEt.setCursorVisible(isEditable);
        searchDelete = view.findViewById(R.id.search_delete);
        searchSubmit = view.findViewById(R.id.search_ensure);
        searchCancel = view.findViewById(R.id.search_cancel);
        searchRightCustom = view.findViewById(R.id.search_custom);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initEditEvent() {
        if (isEditable) {
            searchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Reads the whole current text rather than the changed slice and keeps
                    // editText in step with typing.
                    editText = searchEt.getText().toString();
                    if (!TextUtils.isEmpty(editText))
                        searchDelete.setVisibility(VISIBLE);
                    else
                        searchDelete.setVisibility(GONE);
                    if (null != searchEditListener) {
                        searchEditListener.onTextChanged2(editText, isSetEditText);
                    }
                    // Reset after the callback so only the first change following setEditText is
                    // flagged as programmatic.
                    isSetEditText = false;
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Clearing goes through the text watcher, which hides this button and notifies the
            // listener.
            searchDelete.setOnClickListener((view2) -> {
                searchEt.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view2);
            });
            // Focus drives the soft keyboard: gaining it shows the keyboard, losing it hides it.
            searchEt.setOnFocusChangeListener((view2, b) -> {
                if (b) // 获得焦点
                    showKeyboard();
                else // 失去焦点
                    hideKeyboard();
            });
        } else {
            // Returning true consumes every touch, so the EditText's own touch handling never
            // runs; ClickThrottle.isFastClick filters rapid repeats before onEditTouched is
            // called.
            searchEt.setOnTouchListener((v, event) -> {
                if (!ClickThrottle.isFastClick()) {
                    if (null != searchEditListener) {
                        searchEditListener.onEditTouched();
                    }
                }
                return true;
            });
        }
        // Only IME_ACTION_SEARCH is handled; the listener's return value decides whether the
        // action counts as consumed, and without a listener false lets default IME handling
        // continue.
        searchEt.setOnEditorActionListener((view3, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (null != searchEditListener)
                    return searchEditListener.onSubmit(searchEt.getText().toString(), editHint);
            }
            return false;
        });
        // Unlike the IME path, the return value of onSubmit is ignored here.
        searchSubmit.setOnClickListener((view1) -> {
            if (null != searchEditListener)
                searchEditListener.onSubmit(searchEt.getText().toString(), editHint);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        searchCancel.setOnClickListener((view2) -> {
            if (null != searchEditListener)
                searchEditListener.onCancel(searchEt.getText().toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(view2);
        });
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard() {
        // 获取输入法管理对象
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both keyboard requests are made only while the input method manager reports active and
        // the field exists.
        if (imm.isActive()) {
            if (searchEt != null) {
                imm.showSoftInput(searchEt, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    /**
     * 添加自身的自定义View
     */
    public void addCustomView(@NonNull View view) {
        // Ignored while the container is GONE, e.g. unless searchButtonRight was 3; any previous
        // custom view is replaced.
        if (searchRightCustom.getVisibility() == GONE)
            return;
        searchRightCustom.removeAllViews();
        searchRightCustom.addView(view);
    }

    public void hideKeyboard() {
        // 获取输入法管理对象
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // hideSoftInputFromWindow needs the field's window token, which is null while the
            // field is detached.
            if (searchEt != null && searchEt.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.searchEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Makes the field unfocusable; requestEditFocus restores focusability and asks for focus
     * again.
     */
    public void lostEditFocus() {
        searchEt.setFocusable(false);
    }

    public void requestEditFocus() {
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        searchEt.findFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores only after a detach has saved a snapshot, and only once per detach.
        if (restoreEditFocusOnAttach) {
            restoreEditFocusOnAttach = false;
            searchEt.setFocusable(editFocusableBeforeDetach);
            searchEt.setFocusableInTouchMode(editFocusableInTouchModeBeforeDetach);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The snapshot is taken before lostEditFocus changes the flags; otherwise the restore
        // would always yield an unfocusable field.
        editFocusableBeforeDetach = searchEt.isFocusable();
        editFocusableInTouchModeBeforeDetach = searchEt.isFocusableInTouchMode();
        restoreEditFocusOnAttach = true;
        lostEditFocus();
        super.onDetachedFromWindow();
    }


    public void setEditHint(String editHint) {
        this.editHint = editHint;
        // A null or empty hint is shown as empty text, while the raw value is kept for onSubmit.
        searchEt.setHint(TextUtils.isEmpty(editHint) ? "" : editHint);
    }

    public void setEditText(String editText) {
        this.editText = editText;
        // Set before setText so the watcher reports this change as programmatic.
        isSetEditText = true;
        searchEt.setText(TextUtils.isEmpty(editText) ? "" : editText);
        // The cursor moves to the end of the new text only when the field is editable.
        if (isEditable)
            searchEt.setSelection(searchEt.getText().toString().length());
    }

    public void setSearchEditListener(SearchEditListener searchEditListener) {
        this.searchEditListener = searchEditListener;
    }

    public interface SearchEditListener {
        void onEditTouched();

        /**
         * 点击提交按钮， 或者输入时确认按钮
         *
         * @param text   当前输入内容
         * @param hitStr 当前占位内容， 如果要进入到下一个搜索结果， 可以将占位处理为文字；
         * @return true 时候内部不联动收起键盘
         */
        boolean onSubmit(String text, String hitStr);

        /**
         * 文字发生变化时候回调
         *
         * @param text 当前文字
         */
        void onTextChanged2(String text, boolean isSetEditText);

        void onCancel(String editText);
    }

    /**
     * No-op defaults so callers override only what they need; onSubmit returns false, leaving the
     * IME search action unconsumed.
     */
    public static abstract class SimpleSearchEditListener implements SearchEditListener {

        @Override
        public void onEditTouched() {
        }

        @Override
        public boolean onSubmit(String text, String hitStr) {
            return false;
        }

        @Override
        public void onTextChanged2(String text, boolean isSetEditText) {
        }

        @Override
        public void onCancel(String editText) {
        }
    }
}
