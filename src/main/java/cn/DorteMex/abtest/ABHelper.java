/*
 * Lists A/B test names from ABName's declared fields, and stores and looks up ABData records in
 * TinyDB under the single key AB. saveAbDatas replaces the whole stored list, so findAbData only
 * sees records from the most recent save.
 */
package cn.DorteMex.abtest;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.TinyDB;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ABHelper {
    private static final String abKey = "AB";

    public static ArrayList getTestNames() {
        Field[] fields = ABName.class.getDeclaredFields();
        ArrayList names = new ArrayList();
        try {
            for (int i = 0; i < fields.length; i++) {
                // Reads each field's value; for static fields the instance argument is ignored.
                // Null or empty values are skipped, and an access failure ends the loop, returning
                // the names collected so far.
                String value = (String) fields[i].get(new String());
                if (!TextUtils.isEmpty(value)) names.add(value);
            }
        } catch (IllegalAccessException e) {
            LogUtil.error("ABTest testname is null");
        }
        return names;
    }

    public static void saveAbDatas(ABDatas abDatas, Context context) {
        TinyDB tinyDB = new TinyDB(context);
        tinyDB.remove2(abKey);
        tinyDB.putList(abKey, abDatas.getAbDataList());
    }

    public static ABData findAbData(String name, Context context) {
        TinyDB tinyDB = new TinyDB(context);
        List<ABData> datas = tinyDB.getObjectList(abKey, ABData.class);
        if (datas != null && !datas.isEmpty()) {
            for (ABData data : datas) {
                if (data != null && TextUtils.equals(name, data.getName())) {
                    return data;
                }
            }
        }
        return null;
    }
}
