/*
 * Reads typed values from an org.json JSONObject, returning defaults instead of throwing, and
 * compares dotted version strings. The instance getters wrap one JSONObject and return 0, an empty
 * string or null when a key is absent or cannot be converted. The static helpers turn arrays into
 * string lists, nested string lists or ListItem objects, and each object element is parsed through
 * a fresh JsonWrapper. compareVersion compares segments as numbers, while compareSegments compares
 * them as strings.
 */
package cn.DorteMex.ew.util;

import android.text.TextUtils;

import cn.DorteMex.ew.bean.ListItem;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper{

    private JSONObject json;

    public JsonWrapper(JSONObject json){
        this.json = json;
    }

    /**
     * 比较版本高低
     */
    public static int compareVersion(String version1, String version2) {
        if(version1.equals(version2)){
            return 0;
        }

        // Unless both strings are equal, an empty first string ranks lower and an empty second
        // string ranks higher.
        if(TextUtils.isEmpty(version1)){
            return -1;
        }
        if(TextUtils.isEmpty(version2)){
            return 1;
        }
        String[] versions0 = version1.split("\\.");
        String[] versions1 = version2.split("\\.");
        int len0 = versions0.length;
        int len1 = versions1.length;
        int minlen = Math.min(versions0.length, versions1.length);
        int diff = 0;
        for (int i = 0; i < minlen; i++) {
            int part0;
            // Parsing happens in this order, so when both segments are non-numeric the first one
            // decides: a bad segment in version1 gives -1, and a bad segment in version2 gives 1.
            try {
                part0 = Integer.parseInt(versions0[i]);
            } catch (Exception e) {
                e.getStackTrace();
                return -1;
            }
            try {
                diff = part0 - Integer.parseInt(versions1[i]);
            } catch (Exception e) {
                e.getStackTrace();
                return 1;
            }
            if (diff != 0) {
                break;
            }
        }
        if(diff!=0){
            return diff > 0 ? 1 : -1;
        }

        if (versions0.length > minlen) {
            return 1;
        } else if (versions1.length > minlen) {
            return -1;
        }
        return 0;
    }


    /**
     * 逐层比较版本， 相同层级比较字符串大小
     */
    public static int compareSegments(String version0, String version1) {
        if(version0.equals(version1)){
            return 0;
        }

        String[] versions0 = version0.split("\\.");
        String[] versions1 = version1.split("\\.");
        int len0 = versions0.length;
        int len1 = versions1.length;
        int minlen = Math.min(versions0.length, versions1.length);
        int first = minlen;
        String diff0 = versions0[0];
        int diff = 0;
        for (int i = 0; i < minlen; i++) {
            diff = versions0[i].compareTo(versions1[i]);
            if (diff != 0) {
                if (first == minlen) {
                    first = i;
                }
                break;
            }
        }
        if(diff==0){
            if (first < versions0.length) {
                return 1;
            } else if (first < versions1.length) {
                return -1;
            }
            return 0;
        }else{
            return diff > 0 ? 1 : -1;
        }

    }

    /**
     *  获取字符串数组
     * */
    public static List<String> getStringList(JSONObject json,String key){
        if(json == null || json.equals("null")){
            return null;
        }
        if(!json.has(key)){
            return null;
        }

        try {
            JSONArray jsonArray = json.getJSONArray(key);
            if(jsonArray == null || jsonArray.length() == 0){
                return null;
            }

            List<String> arrayList = new ArrayList<String>();
            for(int i=0;i<jsonArray.length();i++){
                arrayList.add(jsonArray.getString(i));
            }
            return arrayList;
        } catch (JSONException e) {
            Logger.debug(e.getMessage(),e);
            return null;
        }

    }

    /** 获取对象数组 */
    public static <T extends ListItem> List<T> getItemList(JSONObject json, String name, T structTemp) {
        if(json == null || json.equals("null")){
            return null;
        }
        if(!json.has(name)){
            return null;
        }

        try {
            JSONArray jsonArray = json.getJSONArray(name);
            if(jsonArray == null || jsonArray.length() == 0){
                return null;
            }

            List<T> structList =  new ArrayList<T>();
            T structItem = structTemp;
            for(int i=0;i<jsonArray.length();i++){

                if(structItem == null){
                    structItem = (T) structTemp.newObject();
                }

                structItem.parseFromJson(new JsonWrapper(jsonArray.getJSONObject(i)));
                structList.add(structItem);
                structItem = null;
            }

            return structList;
        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * 获取字符串数组的数组
     * */
    public static List<List<String>> getNestedStringList(JSONObject json,String key){
        if(json == null || json.equals("null")){
            return null;
        }
        if(!json.has(key)){
            return null;
        }

        try {
            JSONArray jsonArray = json.optJSONArray(key);
            if(jsonArray == null || jsonArray.length() == 0){
                return null;
            }

            List<List<String>> arrayList = new ArrayList<List<String>>();
            for(int i=0;i<jsonArray.length();i++){
                JSONArray keys = jsonArray.getJSONArray(i);
                List<String> currentKey = new ArrayList<>();
                for(int j=0;j<keys.length();j++){
                    currentKey.add(keys.getString(j));
                }
                arrayList.add(currentKey);
            }
            return arrayList;
        } catch (JSONException e) {
            Logger.debug(e.getMessage(),e);
            return null;
        }

    }


    /**
     * Returns 0 both for an absent key and for a value that cannot be converted, so 0 cannot be
     * told apart from a missing number.
     */
    public int getInt(String name) {
        if(!json.has(name)) {
            return 0;
        }
        try {
            return json.getInt(name);
        } catch (JSONException e) {
            return 0;
        }
    }

    public List<String> getStringArray(String name){

        return getStringList(json, name);
    }

    public <T extends ListItem> List<T> getItems(String name, T items) {

        return getItemList(json, name, items);

    }

    public long getLong(String name) {
        if(!json.has(name)) {
            return 0L;
        }
        try {
            return json.getLong(name);
        } catch (JSONException e) {
            return 0L;
        }
    }

    /**
     * Copies each top-level key and value into a HashMap. Nested objects and arrays stay as
     * JSONObject or JSONArray values.
     */
    public static Map<String,Object> toMap(JSONObject jsonObject){
        Iterator<String> keys = jsonObject.keys();
        Map<String,Object> map = new HashMap<>();
        Object value = null;
        while(keys.hasNext()) {
            String key = keys.next();
            try {
                value = jsonObject.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * The value must be a URL-encoded string holding a JSON array of objects. After UTF-8
     * decoding, which also turns '+' into a space, the keys of all objects are merged into one
     * map, and a repeated key keeps the later value. For example, [{"a":1},{"a":2,"b":3}] gives
     * {a=2, b=3}. Any failure, including a decoding failure, returns null.
     */
    public Map<String,Object> getMapList(String name){
        if(!json.has(name)) {
            return null;
        }
        try {
            String jsonA = json.getString(name);
            if(TextUtils.isEmpty(jsonA)||jsonA.equals("null")){
                return null;
            }
            String sign = URLDecoder.decode(jsonA, "UTF-8");
            JSONArray jsonArray = new JSONArray(sign);
            Map<String,Object> map = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tmp = jsonArray.getJSONObject(i);
                Iterator<String> it = tmp.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    map.put(key,tmp.get(key));
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Yields "" for a null wrapped object, an absent key, a value that reads as the text "null",
     * or a conversion error.
     */
    public String getString(String name) {
        if(json != null && json.has(name)) {
            try {
                return (this.json.getString(name) != null&& !this.json.getString(name).equals("null")) ? this.json.getString(name) : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return "";
        }
        return "";
    }

    /**
     * Fills a new instance obtained from paramStruct.newObject(), unlike getItemList, which fills
     * its template first. Returns null when the key is absent or the value is not an object.
     */
    public <T extends ListItem> T getItem(String name, T paramStruct) {
        if(!json.has(name)) {
            return null;
        }
        paramStruct = (T) paramStruct.newObject();

        try {
            if(json.getJSONObject(name) == null) {
                return null;
            }

            paramStruct.parseFromJson(
                    new JsonWrapper(json.getJSONObject(name)));

        } catch (JSONException e) {
            e.printStackTrace();
            paramStruct = null;
        }

        return paramStruct;
    }

    /**
     * Checks for a null wrapped object first, as getString does.
     */
    public boolean has(String name) {
        return json !=null && json.has(name);
    }
}
