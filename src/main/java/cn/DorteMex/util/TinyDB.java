/*
 * Stores typed values in an MMKV instance through its SharedPreferences-style editor, and saves or
 * loads bitmaps as PNG files under external storage. The constructor makes sure the shared MMKV
 * from SharePreferenceUtil exists and, while IMPORT_FLAG_KEY is unset, copies the app's default
 * shared preferences into it. Doubles, lists and objects are all stored as strings: doubles as
 * decimal text, lists joined with one fixed separator, and objects as Gson JSON. saveBitmap
 * records the folder in an instance field before buildPath reads it, and remembers the resulting
 * path for getLastSavedPath.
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

/**
 * T only constrains putList. The readers return plain Object values decoded from a caller-supplied
 * class.
 */
public class TinyDB<T extends ListItem> {

    /**
     * Taken from the shared default when the object is created. It may still be null if
     * SharePreferenceUtil has not been initialized, which the constructor checks.
     */
    private MMKV mmkv = SharePreferenceUtil.defaultMmkv;

    private String folderName;
    private String lastSavedPath = "";

    /**
     * 是否已从 shared prefs 导入数据的标志
     */
    public static final String IMPORT_FLAG_KEY = "IsImportTingDbSP";

    public TinyDB(Context appContext) {

        if (mmkv == null) {
            SharePreferenceUtil.init(appContext);
        }
        // Read again because init is what fills defaultMmkv, and the field initializer ran before
        // it.
        this.mmkv = SharePreferenceUtil.defaultMmkv;

        // 首次处理：标准的旧sharedPref迁移到MMKV
        if (!mmkv.decodeBool(IMPORT_FLAG_KEY,false)){

            // 从旧Sp到MMKV初始化
            String spName = appContext.getPackageName() + "_preferences";
            // Migrates the file named after the package with "_preferences" appended, which is the
            // name Android uses for default shared preferences.
            MMKVProxy.migrateSharedPrefs(appContext,spName);

            // 标记导入标志，后续不再走导入逻辑
            mmkv.encode(IMPORT_FLAG_KEY, true);
        }
    }

    /**
     * 保存Bitmap 到SD卡
     *
     * @param theFolder 文件夹名称/sdcard/theFolder
     * @param theImageName 图片文件名
     * @param theBitmap 图片
     * @return 生成的文件路径
     */
    public String saveBitmap(String theFolder, String theImageName, Bitmap theBitmap) {
        // Returns null for any null argument. Otherwise it returns the built path, or an empty
        // string when the folder could not be created; in that case nothing is written and
        // lastSavedPath is unchanged.
        if (theFolder == null || theImageName == null || theBitmap == null)
            return null;
        folderName = theFolder;
        String mFullPath = buildPath(theImageName);
        if (!mFullPath.equals("")) {
            lastSavedPath = mFullPath;
            // The write result is not checked, so the path is returned and remembered even when
            // writing fails.
            writeBitmapFile(mFullPath, theBitmap);
        }
        return mFullPath;
    }

    /**
     * 获取最后保存的图片路径
     */
    public String getLastSavedPath() {
        return lastSavedPath;
    }

    /**
     * 从给定路径读取Bitmap 图片
     *
     * @param theFullPath 图片的全路径
     * @return 生成的Bitmap
     */
    public Bitmap loadBitmap(String theFullPath) {
        Bitmap myBitmap = null;
        try {
            // decodeFile returns null for a missing or undecodable file, so a null result covers
            // that case as well as a caught exception.
            myBitmap = BitmapFactory.decodeFile(theFullPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myBitmap;
    }

    /* 
     * 存取布尔、字符串、整形、Float、Double 及其列表
     */

    /**
     * 设置Int
     */
    public void putInt2(String key, int value) {
        checkKey(key);
        mmkv.edit().putInt(key, value).apply();
    }

    /**
     * 获取Int
     */
    public int getInt(String key) {
        // A key never written reads back as 0, which cannot be told apart from a stored 0.
        return mmkv.getInt(key, 0);
    }

    /**
     * 设置Long
     */
    public void putLong2(final String key, final long value) {
        checkKey(key);
        mmkv.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.getLong(key, defaultValue);
    }

    /**
     * 设置Float
     */
    public void putFloat2(String key, float value) {
        checkKey(key);
        mmkv.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key) {
        return mmkv.getFloat(key, 0);
    }

    /**
     * 设置Double
     */
    public void putDouble(String key, double value) {
        checkKey(key);
        // Stored as text: putDouble(k, 1.5) saves "1.5" and getDouble parses it back. The key
        // shares the string value space.
        putString2(key, String.valueOf(value));
    }

    public double getDouble(String key, double defValue) {
        // A missing key yields "", which makes parseDouble throw, so defValue is returned. Any
        // non-numeric string under the key returns defValue the same way.
        String s = getString(key);
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 设置List<Double>
     */
    public void putDoubleList(String key, ArrayList<Double> marray) {
        checkKey(key);
        Double[] myarray = marray.toArray(new Double[marray.size()]);
        // Items must not contain the separator, or they split into extra items on read. An empty
        // list stores an empty string.
        mmkv.edit().putString(key, TextUtils.join("‚‗‚", myarray)).apply();
    }
    public ArrayList<Double> getDoubleList(String key) {
        // An empty or missing value splits into an empty array and gives an empty list. Each
        // stored item must parse as a double.
        String[] myList = TextUtils.split(mmkv.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<String>(Arrays.asList(myList));
        ArrayList<Double> newList = new ArrayList<Double>();

        for (String item : arrayToList)
            newList.add(Double.parseDouble(item));

        return newList;
    }

    /**
     * 设置String
     */
    public void putString2(String key, String value) {
        checkKey(key);
        // Null keys and values throw NullPointerException before anything is written.
        checkValue(value);
        mmkv.edit().putString(key, value).apply();
    }
    /**
     * 获取String
     */
    public String getString(String key) {
        return mmkv.getString(key, "");
    }

    /**
     * 设置List<String>
     */
    public void putStringList(String key, ArrayList<String> marray) {
        checkKey(key);
        String[] myarray = marray.toArray(new String[marray.size()]);
        mmkv.edit().putString(key, TextUtils.join("‚‗‚", myarray)).apply();
    }

    /**
     * 获取List<String>
     */
    public ArrayList<String> getStringList(String key) {
        String[] myList = TextUtils.split(mmkv.getString(key, ""), "‚‗‚");
        return new ArrayList<String>(Arrays.asList(myList));
    }

    /**
     * 设置List<Integer>
     */
    public void putIntegerList(String key, ArrayList<Integer> marray) {
        checkKey(key);
        Integer[] myarray = marray.toArray(new Integer[marray.size()]);
        mmkv.edit().putString(key, TextUtils.join("‚‗‚", myarray)).apply();
    }

    /**
     * 获取List<Integer>
     */
    public ArrayList<Integer> getIntegerList(String key) {
        // Decodes the same way as getDoubleList. A stored item that is not an integer makes
        // parseInt throw.
        String[] myList = TextUtils.split(mmkv.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<String>(Arrays.asList(myList));
        ArrayList<Integer> newList = new ArrayList<Integer>();

        for (String item : arrayToList)
            newList.add(Integer.parseInt(item));

        return newList;
    }

    /**
     * 设置Boolean
     */
    public void putBoolean2(String key, boolean value) {
        checkKey(key);
        mmkv.edit().putBoolean(key, value).apply();
    }

    /**
     * 获取Boolean
     */
    public boolean getBoolean(String key) {
        return mmkv.getBoolean(key, false);
    }

    /**
     * 设置List<Boolean>
     */
    public void putBooleanList(String key, ArrayList<Boolean> marray) {
        checkKey(key);
        ArrayList<String> newList = new ArrayList<String>();

        // Each Boolean is unboxed, so a null element throws. Values are saved as the strings true
        // and false through putStringList.
        for (Boolean item : marray) {
            if (item)
                newList.add("true");
            else
                newList.add("false");
        }
        putStringList(key, newList);
    }

    /**
     * 获取List<Boolean>
     */
    public ArrayList<Boolean> getBooleanList(String key) {
        ArrayList<String> newList = getStringList(key);
        ArrayList<Boolean> mBools = new ArrayList<Boolean>();

        for (String item : newList) {
            // Any stored item other than the exact string true reads back as false.
            if (item.equals("true"))
                mBools.add(true);
            else
                mBools.add(false);
        }
        return mBools;
    }

    /**
     * 设置对象列表
     */
    public void putList(String key, List<T> marray) {
        checkKey(key);
        // A null or empty list returns without writing, so any list already stored under the key
        // stays in place.
        if (marray == null || marray.size() == 0){
            return ;
        }
        // 逐个转换为json字符串后保存
        Gson gson = new Gson();
        ArrayList<String> objStrings = new ArrayList<String>();
        // Each element becomes its own JSON string, and the strings are joined with the list
        // separator. JSON containing the separator would split apart on read.
        for (Object obj : marray) {
            objStrings.add(gson.toJson(obj));
        }

        putStringList(key, objStrings);
    }

    /**
     * 获取对象列表
     */
    public ArrayList<Object> getObjectList(String key, Class<?> mClass) {
        Gson gson = new Gson();

        ArrayList<String> objStrings = getStringList(key);
        ArrayList<Object> objects = new ArrayList<Object>();

        for (String jObjString : objStrings) {
            // Elements are decoded as mClass rather than T, so the caller casts the returned
            // Objects.
            Object value = gson.fromJson(jObjString, mClass);
            objects.add(value);
        }
        return objects;
    }

    /**
     * 设置Object
     */
    public void putObject(String key, Object obj) {

        checkKey(key);
        Gson gson = new Gson();
        // The JSON is stored as a plain string, so getString on the same key returns the JSON
        // text.
        putString2(key, gson.toJson(obj));
    }

    /**
     * 获取Object
     */
    public Object getObject(String key, Class<?> classOfT) {
        String json = getString(key);
        // A missing key gives an empty string, which Gson decodes to null, so this method throws
        // NullPointerException instead of returning null.
        Object value = (new Gson()).fromJson(json, classOfT);
        if (value == null)
            throw new NullPointerException();
        return value;
    }

    /**
     * 删除键值
     */
    public void remove2(String key) {

        mmkv.edit().remove(key).apply();
    }

    /**
     * 清除所有数据
     */
    public void clear2() {

        // Clears every key, including IMPORT_FLAG_KEY, so the next TinyDB constructed repeats the
        // shared-preferences migration.
        mmkv.edit().clear().apply();
    }

    /**
     * 确定外部存储器是否可读
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * 确定外部存储器是否可写
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 键为null时抛出NullPointerException
     */
    public void checkKey(String key) {

        if (key == null)
            throw new NullPointerException();
    }

    /**
     * 值为null时抛出NullPointerException
     */
    public void checkValue(String value) {
        if (value == null)
            throw new NullPointerException();
    }

    /**
     * 为给定的文件生成SD路径
     */
    private String buildPath(String image) {

        String mPath;
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);

        // When storage is not both readable and writable, no directory is created, but a path is
        // still returned.
        if (isExternalStorageReadable() && isExternalStorageWritable()) {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    // The empty string tells saveBitmap the folder is unavailable, and saveBitmap
                    // then skips writing.
                    return "";
                }
            }
        }
        mPath = dir.getPath() + "/" + image;
        return mPath;
    }

    /**
     * 将一个Bitmap图片以PNG格式写入给定路径
     *
     * @param fullPath 保存路径
     * @param theBitmap 需要写的图片
     * @return 是否成功
     */
    private boolean writeBitmapFile(String fullPath, Bitmap theBitmap) {

        boolean isCreated = false;
        boolean isWritten = false;
        boolean isClosed = false;
        if (fullPath == null || theBitmap == null)
            return false;
        File imageFile = new File(fullPath);
        // An existing file is replaced. If it cannot be deleted, the method returns false without
        // writing.
        if (imageFile.exists()) {
            if (!imageFile.delete())
                return false;
        }

        try {
            isCreated = imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 does not affect the output.
            isWritten = theBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                    isClosed = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns true only when creating, compressing and closing all succeeded. If createNewFile
        // fails, the stream may still write the file, but the result is false.
        return isCreated && isWritten && isClosed;
    }

    /**
     * 将Bitmap保存到给定路径
     *
     * @param fullPath 保存路径
     * @param imgBytes 需要写的图片
     * @return 是否成功
     */
    public boolean saveBitmapToPath(String fullPath, Bitmap imgBytes) {
        if(fullPath!=null && imgBytes!=null){
            return writeBitmapFile(fullPath,imgBytes);
        }else
            return false;
    }

    /**
     * 删除给定路径的文件
     * @param fullPath 文件路径
     * @return 是否成功
     */
    public boolean deleteFile(String fullPath) {

        File fileFromPath = new File(fullPath);
        // Returns false when the file does not exist or cannot be deleted. A null path throws from
        // the File constructor.
        return fileFromPath.delete();
    }
}
