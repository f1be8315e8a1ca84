package cn.DorteMex.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a mainland mobile number while it is typed as "138 0013 8000" (3-4-4, at most 11
 * digits), keeps the cursor after the same digit, and hands the field to the listener after each
 * formatting pass. Readers strip the spaces again.
 */
public class PhoneTextWatcher implements TextWatcher {

    private static final int MAX_DIGITS = 11;

    /** Told after each formatting pass, with the field that was formatted. */
    public interface PhoneInputListener {
        void EditTextIPhoneText(EditText phone);
    }

    private final EditText editText;
    private final PhoneInputListener listener;
    private boolean formatting;

    public PhoneTextWatcher(EditText editText, PhoneInputListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    /** Puts a given number (e.g. passed in by the previous page) into the field; empty is ignored. */
    public void setPhone(String phone) {
        if (editText == null || TextUtils.isEmpty(phone)) {
            return;
        }
        editText.setText(phone);
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || editText == null) {
            return;
        }
        formatting = true;
        int cursor = editText.getSelectionEnd();
        // digits before the cursor decide where the cursor goes back after formatting
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ' ') {
                continue;
            }
            if (digits.length() < MAX_DIGITS) {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            if (i < digitsBeforeCursor) {
                newCursor = formatted.length();
            }
        }
        if (!TextUtils.equals(formatted, s)) {
            s.replace(0, s.length(), formatted);
        }
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
        formatting = false;
        if (listener != null) {
            listener.EditTextIPhoneText(editText);
        }
    }
}
