package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Key-value store over the app's MMKV preference store (the one PreferenceUtil2 opens). Objects and
 * lists are kept as Gson JSON; a missing key reads as "" / the default / null / an empty list.
 *
 * @param <T> element type of the lists kept in it
 */
public class LocalStore<T> {

    private final MMKV mmkv;
    private final Gson gson = new Gson();

    public LocalStore(Context context) {
        if (PreferenceUtil2.store == null) {
            PreferenceUtil2.initMmkv(context);
        }
        mmkv = PreferenceUtil2.store;
    }

    public void put(String key, String value) {
        mmkv.encode(key, value);
    }

    public String getString(String key) {
        return mmkv.decodeString(key, "");
    }

    public void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public void putObject(String key, Object object) {
        mmkv.encode(key, gson.toJson(object));
    }

    public Object getObject(String key, Class<?> elementClass) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, elementClass);
    }

    public void putList(String key, List<T> list) {
        mmkv.encode(key, gson.toJson(list));
    }

    public void saveList(String key, List<T> list) {
        putList(key, list);
    }

    public ArrayList<T> getList(String key, Class<T> elementClass) {
        ArrayList<T> list = new ArrayList<>();
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, elementClass));
            }
        }
        return list;
    }

    public ArrayList<T> readList(String key, Class<T> elementClass) {
        return getList(key, elementClass);
    }

    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }
}
