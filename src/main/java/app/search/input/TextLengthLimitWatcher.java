/*
 * Caps an EditText's content by a weighted length in which characters from space to 'z' count 1
 * and every other character counts 2. On each change it re-sums the whole text, and at the first
 * character that pushes the sum past maxLength it cuts the text just before that character and
 * restores the cursor.
 */
package app.search.input;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * @Description 输入框体字数限制（一个汉字占两个长度）
 **/
public class TextLengthLimitWatcher implements TextWatcher {
    public EditText editText;
    //最大显示长度
    public int maxLength;

    public TextLengthLimitWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No limit is applied without a target field or with a non-positive maximum.
        if (editText == null || maxLength <= 0) {
            return;
        }

        Editable addContent = editText.getText();
        String text = addContent.toString();
        // The cursor end is read here, before setText replaces the content.
        int position = Selection.getSelectionEnd(addContent);
        int currentLength = 0;
        //根据Unicode码表获取汉字长度
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Only this ASCII span counts 1; for example "ab中c" with maxLength 4 sums 1, 2, 4, 5
            // and is cut to "ab中".
            if (ch >= ' ' && ch <= 'z') {
                //英文字母
                currentLength += 1;
            } else {
                //汉字
                currentLength += 2;
            }
            if (currentLength > maxLength) {
                //大于最大限制,截取字符串并更新EditText
                String subString = text.substring(0, i);
                editText.setText(subString);
                //更改光标位置
                Editable editable = editText.getText();
                // Clamps the old cursor to the shorter text; the re-entry that setText triggers
                // finds the sum within the limit and changes nothing.
                int newPos = position > editable.length() ? editable.length() : position;
                Selection.setSelection(editable, newPos);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        s.toString().trim();
    }
}
