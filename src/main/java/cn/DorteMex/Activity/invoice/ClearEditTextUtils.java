/*
 * Returns the text of a ClearEditText with leading and trailing whitespace removed, via
 * toString().trim().
 */
package cn.DorteMex.Activity.invoice;

import cn.DorteMex.widget.ClearEditText;

/**
 * 获取去除空格的ClearEditText的数据
 */
public final class ClearEditTextUtils {
    /**
     * 获取去除空格的ClearEditText的数据
     */
    public static String getTrimmedText(ClearEditText ed) {
        return ed.getText().toString().trim();

    }
}
