/*
 * Receives the field whose input passed verification on confirm.
 */
package cn.DorteMex.widget.keyboard;

import android.widget.EditText;

public interface OnInputConfirmListener {
    
    void onInputConfirmed(EditText editText);
}
