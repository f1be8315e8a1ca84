package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 按表名存取：table 是存储名（如 tuhu_table、tuhu_location），与 {@link PreferenceUtil.SP_KEY} 的
 * 各表是同一份 MMKV 数据。Context 参数不参与存取。
 */
public class SpUtils {

    private SpUtils() {
    }

    public static String getString(Context context, String key, String defValue, String table) {
        return MMKV.mmkvWithID(table).decodeString(key, defValue);
    }

    public static void putString(Context context, String key, String value, String table) {
        MMKV.mmkvWithID(table).encode(key, value);
    }
}
