/*
 * Stores primitives, strings and Gson-serialized objects, lists and maps under keys of one
 * SharedPreferences file through static methods. init opens the file, keeps the first instance and
 * sets the static prefs field, so it must run before any put or get; otherwise prefs is null. Each
 * put method writes one key with apply and reports whether the value reached the editor. Each get
 * method reads the key back, with the type taken from a default value or a class argument.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceStore {

    public static PreferenceStore instance;

    public static SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        // Assigns the static prefs field directly, so constructing another instance switches every
        // static method to that file.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static public void init(Context context, String name) {
        // Once an instance exists, later calls with another name are ignored.
        if (instance == null) {
            instance = new PreferenceStore(context, name);
        }
    }

    public static boolean put(String key, Object object) {

        boolean result = false;
        SharedPreferences.Editor editor = prefs.edit();
        // The value's simple class name picks the branch; a null object throws
        // NullPointerException here, outside the try.
        String typeName = object.getClass().getSimpleName();

        try {
            switch (typeName) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                case "String":
                    editor.putString(key, (String) object);
                    break;
                default:
                    // Any other type, for example a POJO, is saved as its Gson JSON text, which
                    // get reads back in its default branch.
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(object);
                    editor.putString(key, jsonString);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the switch threw. apply writes asynchronously, so true means the value
        // reached the editor, not the disk.
        editor.apply();

        return result;
    }

    public static Object get(String key, Object defaultObject) {
        // The default value's class picks the reader, so it must match the stored type: an Integer
        // default for a key saved as a String makes SharedPreferences throw ClassCastException,
        // which is caught below, and null is returned.
        String typeName = defaultObject.getClass().getSimpleName();
        Object result = defaultObject;
        try {
            switch (typeName) {
                case "Boolean":
                    result = prefs.getBoolean(key, (Boolean) defaultObject);
                    break;
                case "Float":
                    result = prefs.getFloat(key, (Float) defaultObject);
                    break;
                case "Integer":
                    result = prefs.getInt(key, (Integer) defaultObject);
                    break;
                case "Long":
                    result = prefs.getLong(key, (Long) defaultObject);
                    break;
                case "String":
                    result = prefs.getString(key, (String) defaultObject);
                    break;
                default:
                    Gson gson = new Gson();
                    // A missing key gives "" and leaves the default as the result; otherwise the
                    // JSON is parsed into the default's exact class.
                    String jsonString = prefs.getString(key, "");
                    if (!jsonString.equals("") && jsonString.length() > 0) {
                        result = gson.fromJson(jsonString, defaultObject.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public static <T> boolean putList(String key, List<T> list) {
        boolean result = false;
        // Only the first element's class decides the branch, so [1, 2] is stored as "[1,2]". An
        // empty list falls to the default branch and stores "[]".
        String typeName = list.isEmpty() ? "" : list.get(0).getClass().getSimpleName();
        SharedPreferences.Editor editor = prefs.edit();

        JsonArray array = new JsonArray();
        try {
            // A later element of another type fails its cast with ClassCastException, nothing is
            // written and false is returned.
            switch (typeName) {
                case "Boolean":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Boolean) list.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Float) list.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Integer) list.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Long) list.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((String) list.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < list.size(); i++) {
                        array.add(gson.toJsonTree(list.get(i)));
                    }
                    break;
            }
            editor.putString(key, array.toString());
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * A missing key gives an empty list. The stored text must be a JSON array, as putList writes;
     * any other JSON makes getAsJsonArray throw IllegalStateException, which is not caught. Gson
     * converts each element to listType.
     */
    public static <T> List<T> getList(String key, Class<T> listType) {

        ArrayList<T> array = new ArrayList<>();

        String jsonString = prefs.getString(key, "");

        if (!jsonString.equals("") && jsonString.length() > 0) {
            Gson gson = new Gson();
            new JsonParser();
            JsonElement listNode = JsonParser.parseString(jsonString);

            JsonArray list = listNode.getAsJsonArray();
            for (JsonElement node : list) {
                T object = gson.fromJson(node, listType);
                array.add(object);
            }
        }
        return array;
    }

    public static <K, V> boolean putMap(String key, Map<K, V> map) {
        boolean result = false;

        SharedPreferences.Editor editor = prefs.edit();
        try {
            Gson gson = new Gson();
            // Gson writes map keys as strings, so getMap returns String keys whatever K was.
            editor.putString(key, gson.toJson(map));
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * A missing key returns an empty map. Each stored value is cast to JsonObject, so only maps
     * whose values were written as objects can be read back; a number or string value throws
     * ClassCastException, which is not caught.
     */
    public static <V> HashMap<String, V> getMap(String key, Class<V> clazz) {
        String mappingsStr = prefs.getString(key, "");
        HashMap<String, V> map = new HashMap<>();
        if (mappingsStr.equals("")) {
            return map;
        }

        Gson gson = new Gson();
        new JsonParser();

        // Parse the stored JSON object
        JsonObject mappings = JsonParser.parseString(mappingsStr).getAsJsonObject();

        // We iterate over each of these items to convert the jsonString to the object
        for (Map.Entry<String, JsonElement> set : mappings.entrySet()) {
            V object = gson.fromJson((JsonObject) set.getValue(), clazz);
            map.put(set.getKey(), object);
        }
        mappings.toString();
        return map;
    }
}
