/*
 * Caches A/B data through LocalDataStore under one key, with the time of the last successful save
 * under another. Saving writes the list and then the time. Each read builds a new store and loads
 * the list again, either returning all of it or searching it by name. Test names come from the
 * String fields that ABName declares.
 */
package cn.DorteMex.abtest;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.util.LocalDataStore;
import cn.DorteMex.util.LogUtil2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ABTestUtils {

  private static final String CACHE_KEY_AB      = "AB";
  private static final String CACHE_KEY_AB_TIME = "AB_TIME";


  /**
   * Every returned item has its group name blanked. Null is returned when nothing is cached, and
   * each item must have a non-null result.
   */
  @Nullable public static List<ABData> getAllABDatas(Context context) {
    final LocalDataStore<ABData> dataStore = new LocalDataStore<>(context);
    final List<ABData> result = dataStore.getList(CACHE_KEY_AB, ABData.class);

    if (result != null) {
      for (ABData item : result) {
        item.getResult().setGroupname("");
      }
    }

    return result;
  }

  /**
   * 获取AB结果更新成功的时间
   *
   * @return AB结果更新成功的时间
   */
  @Nullable public static Long getABTime(Context context) {
    // Gives 0 when no save has happened yet.
    final LocalDataStore<ABData> dataStore = new LocalDataStore<>(context);
    return dataStore.getLong(CACHE_KEY_AB_TIME, 0L);
  }


  /**
   * 从本地数据中，查找对应名称的AB
   *
   * @param key 名称
   * @return AB数据
   */
  public static ABData findABData(String key, Context context) {
    final LocalDataStore<ABData> dataStore = new LocalDataStore<>(context);
    final List<ABData> result = dataStore.getList(CACHE_KEY_AB, ABData.class);
    if (result != null && !result.isEmpty()) {
      for (ABData item : result) {
        // TextUtils.equals treats two nulls as equal, so a null key matches an item whose name is
        // null; null entries are skipped.
        if (item != null && TextUtils.equals(key, item.getName())) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * 通过反射获取名称
   *
   * @return 名称集合
   */
  public static ArrayList getTestNames() {
    //反射拿到类中的所有变量
    final Field[] fs = ABName.class.getDeclaredFields();
    final ArrayList<String> arrayList = new ArrayList<>();
    try {
      //判断abname类中的变量
      for (int i = 0; i < fs.length; i++) {
        // The object argument is ignored for static fields, so this reads the constants' values;
        // the cast expects every declared field to hold a String, and empty or null values are
        // skipped.
        final String abName = (String) fs[i].get(new String());
        if (!TextUtils.isEmpty(abName)) {
          arrayList.add(abName);
        }
      }
    } catch (IllegalAccessException e) {
      LogUtil2.debug("ABTest testname is null");
    }
    return arrayList;
  }


  /**
   * 缓存AB
   *
   * @param data AB
   */
  public static void saveABDatas(ABDatas data, Context context) {
    final LocalDataStore<ABData> dataStore = new LocalDataStore<>(context);

    //记录AB更新成功的时间，和AB结果一同保存
    dataStore.remove4(CACHE_KEY_AB);
    // The old list is removed before the new one is written, so no stale entries linger under the
    // same key.
    dataStore.putObjectList(CACHE_KEY_AB, data.getAbDataList());
    // The timestamp is written after the list, so it marks when the current list was stored.
    dataStore.putLong3(CACHE_KEY_AB_TIME, System.currentTimeMillis());
  }
}
