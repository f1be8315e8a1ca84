/*
 * Formats a numeric EditText as a phone number grouped 3-4-4 with spaces, and keeps the cursor in
 * a sensible place while doing so. beforeTextChanged records the edit's sizes, empties the shared
 * buffer and counts the old spaces. afterTextChanged then rebuilds the text from its non-space
 * characters into that buffer, moves the cursor, writes the text back and notifies the listener.
 * The two callbacks share formattedText and the counters, so each edit relies on them running in
 * that order. getPhoneText hands back the digits without separators.
 */
package cn.DorteMex.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditIPhoneWatcher implements TextWatcher {
    private EditText editText;
    /**
     * 13 fits 11 digits plus the two separator spaces; it is also the default for visibleDigits.
     */
    private int maxLength = 13;
    private int visibleDigits = maxLength;
    private StringBuffer formattedText = new StringBuffer();
    private int insertedSpaces, removedCount, addedCount;
    private int originalSpaces, cursorPosition;
    private TextChangedListener textChangedListener;

    /**
     * 触发监听
     */
    public interface TextChangedListener {
        void EditTextIPhoneText(EditText editText);
    }

    /**
     * Null, the empty string, the literal text "null" and whitespace-only text all count as empty.
     */
    private boolean isEmptyText(String number) {
        return TextUtils.isEmpty(number) || number.equals("null") || number.trim().equals("");
    }

    public EditIPhoneWatcher(EditText editText, TextChangedListener textChangedListener) {
        bindEditText(editText, textChangedListener);
    }

    /**
     * 绑定
     *
     * @param editText
     * @param textChangedListener
     */
    public void bindEditText(EditText editText, TextChangedListener textChangedListener) {
        this.editText = editText;
        this.textChangedListener = textChangedListener;
        // setupEditText forces number input and sets a length filter of maxLength, which replaces
        // any filters already on the field.
        this.setupEditText(this.editText);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText != null && !isEmptyText(s.toString())) {
            // Unregisters itself while rewriting the text so that setText below does not re-enter
            // this method; it re-registers at the end.
            editText.removeTextChangedListener(this);
            insertedSpaces = 0;
            cursorPosition = editText.getSelectionEnd();

            // Spaces are dropped and re-inserted: when the buffer reaches length 4 or 9, a space
            // goes in before its last character. For 13812345678, "1381" becomes "138 1", then
            // "138 12345" becomes "138 1234 5", ending as "138 1234 5678".
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) != ' ' ) {
                    formattedText.append(s.charAt(i));

                    if (formattedText.length() == 4 || formattedText.length() == 9) {
                        if (formattedText.charAt(formattedText.length() - 1) != ' ') {
                            formattedText.insert(formattedText.length() - 1, ' ');
                            insertedSpaces++;
                        }
                    }
                }
            }
            // When the rebuilt text holds more spaces than the old one, the cursor moves right by
            // the difference. Typing the fourth digit after "138" gives "1381" with the cursor at
            // 4 and one new space, so the cursor moves to 5, after "138 1".
            if (insertedSpaces > originalSpaces) {
                cursorPosition = cursorPosition + (insertedSpaces-originalSpaces);
            } else if (addedCount >= removedCount) {
                if (cursorPosition == 4 || cursorPosition == 9) {
                    cursorPosition = cursorPosition + 1;
                }
            }

            String output = formattedText.toString();
            editText.setText(output);
            editText.setSelection(computeSelection(output));
            textChangedListener.EditTextIPhoneText(editText);
            editText.addTextChangedListener(this);
        }
    }

    /**
     * 设置手机号
     *
     * @param phoneText
     */
    public void setPhoneText(@Nullable String phoneText) {
        if (!isEmptyText(phoneText)) {
            editText.setText(phoneText);
            editText.setSelection(computeSelection(phoneText));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Replaced and inserted lengths of this edit, used in afterTextChanged to tell insertions
        // from deletions.
        removedCount = count;
        addedCount = after;
        if (formattedText.length() > 0) {
            formattedText.delete(0, formattedText.length());
        }
        originalSpaces = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                originalSpaces++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 设置显示的位数，默认全部显示
     */
    public void setVisibleDigits(int visibleDigits) {
        this.visibleDigits = visibleDigits;
    }

    /**
     * 屏蔽特殊字符
     */
    public InputFilter getSymbolFilter() {
        InputFilter symbolFilter = new InputFilter() {
            Pattern pSymbol = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\-,\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {

                // 屏蔽空格
                if (source.equals(" ")) {
                    return "";
                }
                // A listed symbol anywhere in the incoming chunk rejects the whole chunk by
                // returning an empty string; returning null keeps the input unchanged.
                Matcher matcher = pSymbol.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        return symbolFilter;
    }

    /**
     * 返回去掉分隔符的电话号码
     */
    public String getPhoneText() {
        String phoneText = "";
        if (!isEmptyText(editText.getText().toString())) {
            phoneText = editText.getText().toString().replace(" ", "");
        }
        return phoneText;
    }

    /**
     * Returns 0 for empty input; otherwise the cursor from the last edit, or the end of the
     * visible text when that cursor lies beyond the visible text's length.
     */
    public int computeSelection(@Nullable String phoneText) {
        int index = 0;
        if (isEmptyText(phoneText)) {
            return index;
        }
        String phoneVisibleText = phoneText;
        if (phoneText.length() > visibleDigits) {
            phoneVisibleText = phoneText.substring(phoneText.length() - visibleDigits);
        }

        index = cursorPosition;
        // A cursor left at 10 by an earlier, longer text is clamped to 8 against "138 1234".
        if (cursorPosition > phoneVisibleText.length()) {
            index = phoneVisibleText.length();
        }
        return index;
    }

    /**
     * 添加这个监听用来控制电话号码的输入格式
     */
    public void setupEditText(EditText editText) {
        // 只能输入数字
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 强制最大长度
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
