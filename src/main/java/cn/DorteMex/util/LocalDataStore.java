/*
 * Stores app values in the shared MMKV instance of PreferenceUtil2, and saves or loads bitmaps as
 * PNG files on external storage. The constructor makes sure the store exists and, while
 * IMPORT_FLAG_KEY is unset, migrates the app's default SharedPreferences file and then sets that
 * flag. Scalars are written through mmkv.edit(). Doubles and objects become strings
 * (String.valueOf, Gson JSON), and lists are joined into one string with a fixed separator and
 * split back on read. saveImage sets the folderName and imagePath fields, which resolveImagePath
 * and getImagePath read, so those calls share instance state.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * android本地数据的增删改查
 */
public class LocalDataStore<T extends ListItem> {

    /**
     * Set to true in MMKV after the migration call; while it is true, construction skips the
     * import.
     */
    public static final String IMPORT_FLAG_KEY = "IsImportTingDbSP";

    private String imagePath;

    private String folderName;

    private MMKV mmkv;

    public LocalDataStore(Context context) {
        imagePath = "";
        mmkv = PreferenceUtil2.store;
        if (mmkv == null) {
            PreferenceUtil2.initMmkv(context);
            mmkv = PreferenceUtil2.store;
        }

        boolean isImported = mmkv.decodeBool(IMPORT_FLAG_KEY, false);
        if (!isImported) {
            //开始导入
            String fileName = context.getPackageName() + "_preferences";
            MmkvHelper.openMigratedMmkv(context, fileName);
            mmkv.encode(IMPORT_FLAG_KEY, true);
        }

    }

    /**
     * Throws NullPointerException on null; an empty key passes.
     */
    public void checkKey(String s) {
        Objects.requireNonNull(s);
    }


    public void checkValue(String s) {
        Objects.requireNonNull(s);
    }

    /**
     * 保存Bitmap到SD卡
     *
     * @param bitmapType 图片的保存文件夹
     * @param fileName 文件名（带.jpg等）
     * @param bitmap 图片对象
     * @return 返回图片的绝对路径
     */
    public String saveImage(String bitmapType, String fileName,
            Bitmap bitmap) {

        if (fileName == null || bitmap == null || bitmapType == null) {
            return null;
        }

        // Set before resolveImagePath, which builds the directory from this field.
        folderName = bitmapType;

        // "" means the directory could not be created; it is returned as is and nothing is
        // written. A non-empty path is returned even when writeBitmapPng fails.
        String absoluteFilePath = resolveImagePath(fileName);
        if (!absoluteFilePath.equals(""))
        {
            imagePath = absoluteFilePath;
            writeBitmapPng(absoluteFilePath, bitmap);
        }

        return absoluteFilePath;
    }

    /**
     * 保存Bitmap到SDk卡
     *
     * @param absoluteFilePath 带文件名的绝对路径
     * @param bitmap 图片对象
     * @return 成功或失败的状态
     */
    public boolean saveBitmap(String absoluteFilePath, Bitmap bitmap) {

        if (absoluteFilePath == null || bitmap == null) {
            return false;
        }

        return writeBitmapPng(absoluteFilePath, bitmap);
    }

    // 写入本地PNG图片
    private boolean writeBitmapPng(String absPath, Bitmap bitmap) {

        if (absPath == null || bitmap == null) {
            return false;
        }

        File file = new File(absPath);

        // An existing file is deleted first; if that fails, the method returns false without
        // writing.
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }

        boolean createFileSuccess = false;

        try {
            createFileSuccess = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean compressSuccess = false;
        boolean closeSuccess = false;
        {
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality argument 100.
                compressSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fOut != null) {
                    try {
                        fOut.flush();
                        fOut.close();
                        closeSuccess = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // All three steps must succeed. For example, if createNewFile threw but the stream still
        // opened and compressed, the file may be on disk yet false is returned.
        return createFileSuccess && compressSuccess && closeSuccess;
    }

    private String resolveImagePath(String fileName) {
        File saveDir = new File(Environment.getExternalStorageDirectory(), folderName);
        // SD卡可用时创建目录，创建失败则返回空路径
        if (isExternalStorageAvailable() && isExternalStorageWritable()
                && !saveDir.exists() && !saveDir.mkdirs()) {
            return "";
        }

        return saveDir.getPath() + "/" + fileName;
    }

    // 判断外部存储是否可用
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();

        // Read-only media counts as available here but not as writable below.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY
                .equals(state);
    }

    // 判断外部存储是否可写
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // 取出图片
    public Bitmap decodeBitmap(String imagePath) {
        Bitmap bitmap = null;

        try {
            // decodeFile gives null for a missing or undecodable file; the catch also yields null.
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 保存 整型值
     */

    public void putInt2(String key, int value) {

        checkKey(key);

        mmkv.edit().putInt(key, value).apply();
    }


    /**
     * 保存 字符串
     */
    public void putString3(String key, String value) {

        checkKey(key);

        // A null value throws before anything is written.
        checkValue(value);

        mmkv.edit().putString(key, value).apply();
    }


    /**
     * 保存 对象
     */

    public void putObject(String key, Object object) {

        checkKey(key);

        Gson gson = new Gson();

        // Gson turns a null object into the text "null", which is stored as such.
        String objectStr = gson.toJson(object);

        putString3(key, objectStr);
    }


    /**
     * 删除
     */
    public void remove4(String key) {

        // Unlike the put methods, this does no key check.
        mmkv.edit().remove(key).apply();

    }


    /**
     * 清空
     */

    public void clearAll() {

        // This also removes IMPORT_FLAG_KEY, so the next store constructed runs the migration
        // again.
        mmkv.edit().clear().apply();
    }


    /**
     * 保存 布尔值
     */
    public void putBoolean2(String key, boolean value) {

        checkKey(key);

        mmkv.edit().putBoolean(key, value).apply();
    }

    /**
     * 保存 Double 值
     */
    public void putDouble(String key, double value) {

        checkKey(key);

        // Example: 3.5 is stored as "3.5" and getDouble parses it back, so the entry is a string,
        // not a float or long.
        String valueStr = String.valueOf(value);
        putString3(key, valueStr);
    }


    /**
     * 保存 长整型值
     */
    public void putLong3(String key, long value) {

        checkKey(key);

        mmkv.edit().putLong(key, value).apply();
    }


    /**
     * 保存 浮点值
     */
    public void putFloat2(String key, float value) {

        checkKey(key);

        mmkv.edit().putFloat(key, value).apply();
    }


    /**
     * 删除本地的图片
     * @param abPath :绝对路径
     */

    public boolean deleteFile(String abPath) {
        File file = new File(abPath);
        // Returns false when the file is missing or cannot be deleted.
        return file.delete();
    }


    /**
     * 存取列表 值
     * @param key :key
     * @param list :列表
     */
    public void putStringList(
            String key,
            ArrayList<String> list) {

        checkKey(key);

        String[] array = list.toArray(new String[list.size()]);
        // Example: ["a","b"] becomes a, the separator, then b. An element containing the separator
        // splits into more elements on read, and a list holding only "" reads back empty.
        String s = TextUtils.join("‚‗‚", array);

        mmkv.edit().putString(key, s).apply();
    }


    /**
     * 存取Integer列表 值
     */
    public void putIntList(
            String key,
            ArrayList<Integer> list) {

        checkKey(key);

        Integer[] array = list.toArray(new Integer[list.size()]);
        String s = TextUtils.join("‚‗‚", array);

        mmkv.edit().putString(key, s).apply();
    }

    /**
     * 存取Double列表 值
     * @param key :key
     * @param list :列表
     */
    public void putDoubleList(
            String key,
            ArrayList<Double> list) {

        checkKey(key);

        Double[] array = list.toArray(new Double[list.size()]);
        String s = TextUtils.join("‚‗‚", array);

        mmkv.edit().putString(key, s).apply();
    }


    /**
     * 存取布尔列表 值
     */
    public void putBoolList(
            String key,
            ArrayList<Boolean> list) {

        checkKey(key);

        ArrayList<String> stringArrayList = new ArrayList<>();

        for (Boolean object : list) {
            // A null element throws NullPointerException on unboxing.
            if (object) {
                stringArrayList.add("true");
            }
            else {
                stringArrayList.add("false");
            }
        }

        putStringList(key, stringArrayList);
    }


    /**
     * 存取对象列表 值
     */
    public void putObjectList(
            String key,
            List<T> list) {

        checkKey(key);

        // A null or empty list writes nothing, so any earlier value under the key stays.
        if (list == null || list.size() == 0) {
            return;
        }

        Gson gson = new Gson();

        ArrayList<String> stringArrayList = new ArrayList<>();

        for (T object : list) {
            stringArrayList.add(gson.toJson(object));
        }

        putStringList(key, stringArrayList);
    }


    /**
     * 取得 布尔值
     */
    public boolean getBoolean(String key) {

        // Missing keys read as false here, 0 for ints, 0f for floats and "" for strings; getLong
        // and getDouble take their default from the caller.
        return mmkv.getBoolean(key, false);
    }


    /**
     * 取得长整型 值
     */
    public long getLong(String key, long defaultVal) {

        return mmkv.getLong(key, defaultVal);
    }


    /**
     * 取得 Double 值
     */
    public double getDouble(String key, double defaultVal) {
        String jsonStr = getString(key);

        double value;
        try {
            // A missing key yields "", which parseDouble rejects, so the default is returned; the
            // same holds for any non-numeric text.
            value = Double.parseDouble(jsonStr);
        } catch (NumberFormatException e) {
            value = defaultVal;
        }

        return value;
    }


    /**
     * 取得 字符串
     */
    public String getString(String key) {

        return mmkv.getString(key, "");
    }


    /**
     * 取得 整型值
     */
    public int getInt(String key) {


        return mmkv.getInt(key, 0);
    }


    /**
     * 取得 浮点数
     */

    public float getFloat(String key) {


        return mmkv.getFloat(key, 0.0f);
    }

    /**
     * 取得 对象
     */
    public Object getObject(String key, Class<?> elementClass) {

        String jsonStr = getString(key);

        Gson gson = new Gson();
        Object object = gson.fromJson(jsonStr, elementClass);

        // For a missing key the text is "" and Gson returns null for it, so this throws
        // NullPointerException rather than returning null.
        return Objects.requireNonNull(object);
    }


    /**
     * 取得列表值
     */

    public ArrayList<String> getStringList(String key) {

        String val = mmkv.getString(key, "");

        // TextUtils.split returns an empty array for "", so a missing key gives an empty list.
        String[] array = TextUtils.split(val, "‚‗‚");

        List<String> list = new ArrayList<>(Arrays.asList(array));

        return new ArrayList<>(list);
    }


    /**
     * 取得 整型列表 值
     */
    public ArrayList<Integer> getIntList(String key) {

        String val = mmkv.getString(key, "");

        String[] array = TextUtils.split(val, "‚‗‚");

        List<String> list = new ArrayList<>(Arrays.asList(array));

        ArrayList<Integer> integerArrayList = new ArrayList<>();

        for (String str : list) {
            // Elements are not checked: a non-integer element, for example one written by
            // putStringList, throws NumberFormatException out of this method; getDoubleList
            // behaves the same.
            integerArrayList.add(Integer.parseInt(str));
        }

        return integerArrayList;
    }


    /**
     * 取得 Double列表 值
     */
    public ArrayList<Double> getDoubleList(String key) {


        String val = mmkv.getString(key, "");

        String[] array = TextUtils.split(val, "‚‗‚");

        List<String> list = new ArrayList<>(Arrays.asList(array));

        ArrayList<Double> doubleArrayList = new ArrayList<>();

        for (String str : list) {
            doubleArrayList.add(Double.parseDouble(str));
        }

        return doubleArrayList;
    }


    /**
     * 取得 布尔列表 值
     */
    public ArrayList<Boolean> getBoolList(String key) {

        ArrayList<String> stringArrayList = getStringList(key);
        ArrayList<Boolean> booleanArrayList = new ArrayList<>();

        for (String str : stringArrayList) {
            // Only the exact text "true" reads as true; any other element reads as false.
            if (str.equals("true")) {
                booleanArrayList.add(true);
            }
            else {
                booleanArrayList.add(false);
            }
        }

        return booleanArrayList;
    }

    /** 取得 对象列表
     */
    public ArrayList<Object> getObjectList(
            String key,
            Class<?> elementClass) {


        Gson gson = new Gson();

        ArrayList<String> stringArrayList = getStringList(key);

        ArrayList<Object> objectArrayList = new ArrayList<>();

        for (String str : stringArrayList) {

            // Each element is parsed separately as elementClass, in the stored order that
            // putObjectList wrote.
            Object object = gson.fromJson(str, elementClass);

            objectArrayList.add(object);
        }

        return objectArrayList;
    }


    /** 取得 对象列表（元素为 T）
     */
    @SuppressWarnings("unchecked")
    public List<T> getList(String key, Class<T> elementClass) {
        // Unchecked cast: the list holds whatever Gson built for elementClass.
        return (List<T>) (List<?>) getObjectList(key, elementClass);
    }


    /**
     * 取得图片的绝对路径
     */

    public String getImagePath() {

        // Path of the last saveImage call that resolved a non-empty path, even if its write
        // failed; "" before that.
        return imagePath;
    }


}
