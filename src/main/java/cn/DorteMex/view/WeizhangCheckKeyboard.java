package cn.DorteMex.view;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.method.ReplacementTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Character keyboard for plate numbers, engine numbers, VINs and ID cards (digits and capital
 * letters), shown at the bottom of the screen in place of the system keyboard.
 *
 * <p>The EditTexts given to setEditTexts are bound in list order: a tap on one of them opens this
 * keyboard for it, each key edits it, and OnInputListener gets its list position and its whole
 * text after every change (finished is true when the keyboard closes or submit is called).
 * OnKeyInputListener and OnDeleteListener get the raw keys, for callers that keep the text
 * themselves. The province grid of the layout (R.id.grid_view) is filled by CarCardView through
 * getKeyboardView.
 */
public class WeizhangCheckKeyboard {

    public interface OnInputListener {
        void onInput(int position, String string, boolean finished);
    }

    public interface OnKeyInputListener {
        void onKeyInput(String key);
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public interface OnKeyboardDismissListener {
        void onDismiss();
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnLockedListener {
        void onLocked(boolean locked);
    }

    /**
     * Shows lower-case letters as capitals, as plates, engine numbers and VINs are written.
     */
    public static class InputTransformationMethod extends ReplacementTransformationMethod {
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }

    private final Context context;
    private final View keyboardView;
    private final PopupWindow popupWindow;
    private final List<EditText> editTexts = new ArrayList<>();
    private EditText currentEditText;

    private OnInputListener onInputListener;
    private OnKeyInputListener onKeyInputListener;
    private OnDeleteListener onDeleteListener;
    private OnKeyboardDismissListener onDismissListener;
    private OnShowListener onShowListener;
    private OnLockedListener onLockedListener;
    private View.OnFocusChangeListener onFocusChangeListener;

    public WeizhangCheckKeyboard(Context context) {
        this.context = context;
        keyboardView = LayoutInflater.from(context).inflate(R.layout.weizhang_check_keyboard, null);
        KeyboardView keys = new KeyboardView(context, null);
        keys.setKeyboard(new Keyboard(context, R.xml.keyboard_num_and_en));
        keys.setPreviewEnabled(false);
        keys.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    deleteKey();
                } else if (primaryCode > 0) {
                    inputKey(String.valueOf((char) primaryCode));
                }
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        ViewGroup keyHolder = keyboardView.findViewById(R.id.keyboard_layout);
        if (keyHolder != null) {
            keyHolder.addView(keys, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View cancel = keyboardView.findViewById(R.id.cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> hide());
        }
        popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this::onHidden);
    }

    public View getKeyboardView() {
        return keyboardView;
    }

    public void setEditTexts(List<EditText> list) {
        editTexts.clear();
        if (list == null) {
            return;
        }
        editTexts.addAll(list);
        for (final EditText editText : editTexts) {
            if (editText == null) {
                continue;
            }
            // The system keyboard stays closed for bound fields; this keyboard opens instead.
            editText.setShowSoftInputOnFocus(false);
            editText.setTransformationMethod(new InputTransformationMethod());
            editText.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A field that cannot be edited is locked: the caller is told instead.
                    if (!editText.isFocusableInTouchMode()) {
                        if (onLockedListener != null) {
                            onLockedListener.onLocked(true);
                        }
                        return true;
                    }
                    currentEditText = editText;
                    show();
                }
                return false;
            });
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    currentEditText = editText;
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            });
        }
        if (currentEditText == null && !editTexts.isEmpty()) {
            currentEditText = editTexts.get(0);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    public void setOnKeyInputListener(OnKeyInputListener listener) {
        this.onKeyInputListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public void setOnDismissListener(OnKeyboardDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
    }

    public void setOnLockedListener(OnLockedListener listener) {
        this.onLockedListener = listener;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.onFocusChangeListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        View anchor = findAnchor();
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        hideSystemKeyboard(anchor);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    public void hide() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Ends the input of the current field: its text is reported as finished and the keyboard
     * closes.
     */
    public void submit() {
        if (isShowing()) {
            popupWindow.dismiss();
        } else {
            reportInput(true);
        }
    }

    private void onHidden() {
        reportInput(true);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void inputKey(String key) {
        if (currentEditText != null && currentEditText.isEnabled()) {
            Editable editable = currentEditText.getText();
            int start = Math.max(currentEditText.getSelectionStart(), 0);
            int end = Math.max(currentEditText.getSelectionEnd(), 0);
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        }
        if (onKeyInputListener != null) {
            onKeyInputListener.onKeyInput(key);
        }
        reportInput(false);
    }

    private void deleteKey() {
        if (currentEditText != null && currentEditText.isEnabled()) {
            Editable editable = currentEditText.getText();
            int start = Math.max(currentEditText.getSelectionStart(), 0);
            int end = Math.max(currentEditText.getSelectionEnd(), 0);
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        }
        if (onDeleteListener != null) {
            onDeleteListener.onDelete();
        }
        reportInput(false);
    }

    private void reportInput(boolean finished) {
        if (onInputListener == null || currentEditText == null) {
            return;
        }
        int position = editTexts.indexOf(currentEditText);
        if (position < 0) {
            return;
        }
        onInputListener.onInput(position, currentEditText.getText().toString().toUpperCase(), finished);
    }

    private View findAnchor() {
        if (currentEditText != null && currentEditText.getWindowToken() != null) {
            return currentEditText.getRootView();
        }
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().getDecorView();
        }
        return null;
    }

    private void hideSystemKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
