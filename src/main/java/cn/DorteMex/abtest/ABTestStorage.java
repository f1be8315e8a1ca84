/*
 * Persists AB results in LocalStore under key AB, with the save time under AB_TIME, and reads them
 * back. saveAbDatas replaces the stored list and records the current time in milliseconds.
 * findAbData scans the stored list for the first entry whose name equals the code, and it returns
 * null when nothing matches or nothing is stored. getAbNames collects the ABName constants by
 * reflection.
 */
package cn.DorteMex.abtest;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LocalStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ABTestStorage {
    public static final String KEY_AB_TIME = "AB_TIME";
    public static final String KEY_AB = "AB";

    public static @Nullable
    List<ABData> loadAbDatas(Context context) {
        List<ABData> datas = new LocalStore(context).getList(KEY_AB, ABData.class);
        if (datas == null) {
            return null;
        }
        for (ABData data : datas) {
            // Every group name is blanked before the list is returned, so callers get entries with
            // an empty group name but their original indexes.
            data.getResult().setGroupname("");
        }
        return datas;
    }

    public static @Nullable
    Long loadAbTime(Context context) {
        return new LocalStore(context).getLong(KEY_AB_TIME, 0L);
    }

    public static void saveAbDatas(ABDatas data, Context context) {
        LocalStore abStore = new LocalStore(context);
        // The old list is removed before the new one is written under the same key.
        abStore.remove(KEY_AB);
        abStore.putList(KEY_AB, data.getAbDataList());
        abStore.putLong(KEY_AB_TIME, System.currentTimeMillis());
    }

    public static ABData findAbData(String testCode, Context context) {
        List<ABData> datas = new LocalStore(context).getList(KEY_AB, ABData.class);
        ABData returnData = null;
        if (datas != null && !datas.isEmpty()) {
            for (ABData data : datas) {
                // TextUtils.equals treats two nulls as equal, so a null code matches an entry
                // whose name is null; null entries themselves are skipped.
                if (null != data && TextUtils.equals(testCode, data.getName())) {
                    returnData = data;
                    break;
                }
            }
        }
        return returnData;
    }

    public static ArrayList getAbNames() {
        Class aClass = ABName.class;
        Field[] declaredFields = aClass.getDeclaredFields();
        ArrayList abNameArr = new ArrayList<>();
        try {
            for (int i = 0; i < declaredFields.length; i++) {
                // The fields of an annotation interface are static, so Field.get ignores the
                // instance it is given.
                String name = (String) declaredFields[i].get(new String());
                // Null or empty values are left out of the returned list.
                if (!TextUtils.isEmpty(name)) {
                    abNameArr.add(name);
                }
            }
        } catch (IllegalAccessException e) {
            DTReportAPI.s(e, null);
        }
        return abNameArr;
    }
}
