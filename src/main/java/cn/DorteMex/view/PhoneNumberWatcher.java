/*
 * Formats an EditText holding a mobile number into space-separated groups of 3, 4 and 4 digits
 * while the user types, and keeps the cursor in a sensible place. beforeTextChanged records the
 * size of the edit and how many spaces the old text held. afterTextChanged then detaches the
 * watcher, rebuilds the text with spaces, moves the cursor, writes the text back, notifies the
 * PhoneTextListener and re-attaches itself. bind only configures the field, so the watcher takes
 * effect once it is added as a text change listener. getPhoneNumber and setPhoneNumber convert
 * between the spaced display and a plain number.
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

import cn.DorteMex.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号监听工具
 *
 * @desc 手机号码输入格式：3-4-4
 *
 */
public class PhoneNumberWatcher implements TextWatcher {

    /**
     * Spaces added during the latest formatting pass, compared with previousSpaceCount to decide
     * how far the cursor shifts.
     */
    private int spacesInserted;

    /**
     * 11 digits plus the 2 separating spaces give 13 characters.
     */
    private int maxLength = 13;

    /**
     *  最大显示长度，用于控制光标位置
     */
    private int maxDisplayLength = 13;
    private int changeStart;
    private int changeCount;
    /**
     * Cursor position carried from afterTextChanged into getCursorPosition, so setPhoneNumber
     * reuses the value left by the last formatting pass.
     */
    private int selectionPos;
    private int previousSpaceCount;
    /**
     * Reused between calls: cleared in beforeTextChanged and filled in afterTextChanged.
     */
    private StringBuffer buffer = new StringBuffer();
    private EditText editText;
    private PhoneTextListener listener;


    public PhoneNumberWatcher(EditText editText,PhoneTextListener listener){
        bind(editText,listener);
    }

    public void configureEditText(EditText editText){
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters already on the field, so only the length cap remains.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength),
        });
    }

    /**
     * The returned filter drops an input that is exactly one space or that contains any listed
     * punctuation, full-width forms included. Returning null keeps the input unchanged.
     * configureEditText does not install this filter.
     */
    public InputFilter createInputFilter(){
       return new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dcst, int dstart, int dend) {
                if (source.equals(" ")){
                    return "";
                }
                // 限制键盘输入特殊字符
                String speChat="[`~!@#$%^&*()+=|{}':;',\\-,\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source);
                //按照指定模式在字符串查找
                if(matcher.find()){
                    //替换String中符合正则的字符串为“”
                    return  "";
                }
                return null;
            }
        };
    }

   /**
    * 绑定   editText  &  PhoneTextListener
    */
    public void bind(EditText editText,PhoneTextListener listener){
        this.editText = editText;
        this.listener = listener;
        configureEditText(editText);
    }

    private boolean isBlank(String text){
        // Treats null, empty, whitespace-only and the literal text "null" as blank.
        if (TextUtils.isEmpty(text)||text.equals("null")||text.trim().equals("")){
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // changeStart holds the number of replaced characters and changeCount the number inserted.
        // afterTextChanged treats changeCount >= changeStart as typing rather than deleting.
        this.changeStart = count;
        changeCount = after;
        // Clearing here lets afterTextChanged start from an empty buffer.
        if (buffer.length() > 0) buffer.delete(0, buffer.length());
        previousSpaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == 0X0020) {
                previousSpaceCount++;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText==null || isBlank(s.toString())) return;
        // setText below would otherwise re-enter this watcher and recurse.
        editText.removeTextChangedListener(this);
        spacesInserted = 0;
        selectionPos = editText.getSelectionEnd();
        // Copies every non-space character, and when the buffer reaches 4 or 9 characters a space
        // goes in before the last one. For 13812345678, "1381" becomes "138 1" and "138 12345"
        // becomes "138 1234 5", ending as "138 1234 5678".
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i)!=0X0020) {
                buffer.append(s.charAt(i));
                if (buffer.length() == 4 || buffer.length() == 9) {
                    if (buffer.charAt(buffer.length() - 1) != 0X0020) {
                        buffer.insert(buffer.length() - 1, ' ');
                        spacesInserted = spacesInserted + 1;
                    }
                }
            }
        }

        // When more spaces exist than before, the cursor moves right by the difference. Typing a
        // fourth digit after "138" adds one space, so cursor 4 becomes 5.
        if (spacesInserted > previousSpaceCount) {
            selectionPos = selectionPos + (spacesInserted - previousSpaceCount);
        }else {
            // Otherwise, on an insertion a cursor sitting at 4 or 9 moves one place further.
            if (changeCount >=changeStart) {
                if (selectionPos == 4 || selectionPos == 9) {
                    selectionPos = selectionPos + 1;
                }
            }
        }
        String result = buffer.toString();
        editText.setText(result);
        // The cursor is clamped to the new text length, so a position of 15 on a 13-character
        // result becomes 13.
        editText.setSelection(getCursorPosition(result));
        listener.EditTextIPhoneText(editText);
        editText.addTextChangedListener(this);
    }

    /**
     * 获取输入框的电话号码  (去除空格后的)
     */
    public String getPhoneNumber(){
        if (!isBlank(editText.getText().toString())) {
            // Strips the spaces, so "138 1234 5678" yields "13812345678".
            return editText.getText().toString().replace(" ", "");
        }else {
            return "";
        }
    }

    /**
     * 设置手机号码
     */
    public void setPhoneNumber(@Nullable String phoneNumber){
        if (!isBlank(phoneNumber)) {
            editText.setText(phoneNumber);
            editText.setSelection(getCursorPosition(phoneNumber));
        }
    }

    /**
     * 获取输入框文本框的光标位置
     * @param result 输入框文本
     */
    public int getCursorPosition(@Nullable String result){
        // Blank or null text gives 0. Otherwise text longer than maxDisplayLength is first passed
        // through StringUtils.substringTrimEnd, and selectionPos is capped at the resulting
        // length.
        if (isBlank(result)) {
            return 0;
        }
        String measuredText = result;
        if (measuredText.length()>maxDisplayLength) {
            measuredText = StringUtils.substringTrimEnd(measuredText,measuredText.length()-maxDisplayLength,0);
        }

        return (selectionPos > measuredText.length()) ? measuredText.length() : selectionPos;
    }

    public interface PhoneTextListener{
        void EditTextIPhoneText(EditText editText);
    }

    /**
     * Changes only the length used for cursor clamping; the input length filter stays at
     * maxLength.
     */
    public void setMaxDisplayLength(int maxDisplayLength){
        this.maxDisplayLength = maxDisplayLength;
    }

}
