/*
 * Keeps one private preferences file behind a lazily created singleton, with typed getters and
 * committing setters for primitives and string sets, plus storage of whole objects. JSON values
 * (as text), byte arrays, PNG-encoded bitmaps and drawables, and Serializable values go through
 * putObject. putObject Java-serializes the value and stores the bytes as an uppercase hex string.
 * readObject reverses this, and each typed getter checks what comes back. The static preferences
 * and editor are assigned only in the constructor, so getInstance must run before any other method
 * here touches them.
 */
package com.clj.fastble.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sharedPreferences工具类。
 */

public class TJJSharePrefHelper {
    /**
     * Static and shared by every caller; the static readObject and putObject read it.
     */
    private static SharedPreferences preferences;
    /**
     * One editor is reused for every write, and each write path commits right after queuing its
     * change.
     */
    private static SharedPreferences.Editor editor;
    private static TJJSharePrefHelper instance;

    private TJJSharePrefHelper(Context context) {
        preferences = context.getSharedPreferences("TUHU_TJJ", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The unlocked null test skips locking once the instance exists, and createInstance re-checks
     * under the class lock so concurrent first calls build one helper. Only the first call's
     * context chooses the preferences file.
     */
    public static TJJSharePrefHelper getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    private synchronized static void createInstance(Context context) {
        if (instance == null) {
            instance = new TJJSharePrefHelper(context);
        }
    }

    /**
     * Decodes two characters per byte and accepts either case because of the upper-casing; an odd
     * length or a non-hex character yields null. Example: "0aff" becomes "0AFF", giving 0*16+10=10
     * and 15*16+15=255, stored as bytes 10 and -1.
     */
    private static byte[] hexToBytes(String hexStr) {
        hexStr = hexStr.toUpperCase().trim();
        if ((hexStr.length() % 2) != 0)
            return null;
        byte[] byteArray = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length(); i++, i++) {
            int current;
            current = hexStr.charAt(i);
            if (current >= '0' && current <= '9') {
                current -= '0';
            } else if (current >= 'A' && current <= 'F') {
                current = current - 'A' + 10;
            } else {
                return null;
            }
            current *= 16;
            int current2;
            current2 = hexStr.charAt(i + 1);
            if (current2 >= '0' && current2 <= '9') {
                current2 -= '0';
            } else if (current2 >= 'A' && current2 <= 'F') {
                current2 = current2 - 'A' + 10;
            } else {
                return null;
            }
            current += current2;
            byteArray[i / 2] = (byte) current;
        }
        return byteArray;
    }

    /**
     * Returns null when the key is absent or holds an empty string. Stream and class-lookup errors
     * are printed and also give null, so callers cannot tell a missing key from an unreadable one.
     */
    private static Object readObject(String key) {
        try {
            if (preferences.contains(key)) {
                String catalogueHexStr = preferences.getString(key, "");
                if (TextUtils.isEmpty(catalogueHexStr)) return null;
                byte[] data;
                data = hexToBytes(catalogueHexStr);
                ByteArrayInputStream bais;
                bais = new ByteArrayInputStream(data);
                ObjectInputStream ois;
                ois = new ObjectInputStream(bais);
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears only the singleton reference, so the next getInstance builds a new helper; the static
     * preferences and editor keep their values until then.
     */
    public void release() {
        if (instance != null) {
            instance = null;
            System.gc();
        }
    }

    /**
     * putJSONArray stores text, so the String branch parses it back; a parse failure or any other
     * stored type yields null.
     */
    public JSONArray getJSONArray(String key) {
        Object object = readObject(key);
        if (object instanceof JSONArray) {
            return (JSONArray) object;
        }
        if (object instanceof String) {
            try {
                return new JSONArray((String) object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public JSONObject getJSONObject(String key) {
        Object object = readObject(key);
        if (object instanceof JSONObject) {
            return (JSONObject) object;
        }
        if (object instanceof String) {
            try {
                return new JSONObject((String) object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Both casts only narrow the check; the result is still typed Object, and other types give
     * null.
     */
    public Object getObject(String key) {
        Object object = readObject(key);
        if (object instanceof Serializable) {
            return (Serializable) object;
        }
        if (object instanceof Parcelable) {
            return (Parcelable) object;
        }
        return null;
    }

    public boolean remove(String key) {
        return editor.remove(key).commit();
    }

    public boolean clearAll() {
        return editor.clear().commit();
    }

    /**
     * Each key gets its own commit, and only the last commit's result is returned.
     */
    public boolean removeDeviceInfo() {
        editor.remove("DEVICE_MAC").commit();
        editor.remove("DEVICE_NAME").commit();
        return editor.remove("DEVICE_SN").commit();
    }

    /**
     * putDrawable stores PNG bytes, so the byte[] branch decodes them into a BitmapDrawable; bytes
     * that do not decode give null.
     */
    public Drawable getDrawable(String key) {
        Object object = readObject(key);
        if (object instanceof Drawable) {
            return (Drawable) object;
        }
        if (object instanceof byte[]) {
            byte[] data = (byte[]) object;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap == null ? null : new BitmapDrawable(bitmap);
        }
        return null;
    }

    /**
     * The plain getters and setters bypass the hex encoding. A key written by putObject holds hex
     * text, so getString on that key returns the encoded string.
     */
    public String getString(final String key, final String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(final String key, final boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(final String key, final int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean putString(final String key, final String value) {
        return editor.putString(key, value).commit();
    }

    public long getLong(final String key, final long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean putBoolean(final String key, final boolean value) {
        return editor.putBoolean(key, value).commit();
    }

    public float getFloat(final String key, final float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public boolean putInt(final String key, final int value) {
        return editor.putInt(key, value).commit();
    }

    @SuppressWarnings("NullableProblems")
    public Set getStringSet(final String key, Set defValue) {
        return preferences.getStringSet(key, defValue);
    }

    public boolean putLong(final String key, final long value) {
        return editor.putLong(key, value).commit();
    }

    /**
     * Stores the JSON text rather than the object. A null argument is serialized as null and reads
     * back as null.
     */
    public void putJSONObject(String key, JSONObject jsonObject) {
        putObject(key, jsonObject == null ? null : jsonObject.toString());
    }

    public boolean putFloat(final String key, final float value) {
        return editor.putFloat(key, value).commit();
    }

    public void putJSONArray(String key, JSONArray jsonArray) {
        putObject(key, jsonArray == null ? null : jsonArray.toString());
    }

    public boolean putStringSet(final String key, final Set value) {
        return editor.putStringSet(key, value).commit();
    }

    /**
     * The array is serialized as an object, not stored raw, so only getByteArray reads it back.
     */
    public void putByteArray(String key, byte[] data) {
        putObject(key, data);
    }

    /**
     * The byte[] branch is the path putBitmap feeds; decodeByteArray returns null for bytes that
     * are not an image.
     */
    public Bitmap getBitmap(String key) {
        Object object = readObject(key);
        if (object instanceof Bitmap) {
            return (Bitmap) object;
        }
        if (object instanceof byte[]) {
            byte[] data = (byte[]) object;
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;
    }

    public byte[] getByteArray(String key) {
        Object object = readObject(key);
        if (object instanceof byte[]) {
            return (byte[]) object;
        }
        return null;
    }

    /**
     * Reading it back needs the class to be loadable; otherwise readObject prints
     * ClassNotFoundException and returns null.
     */
    public void putSerializable(String key, Serializable serializable) {
        putObject(key, serializable);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        putObject(key, bitmap == null ? null : bitmapToBytes(bitmap));
    }

    /**
     * The drawable is rasterized before PNG encoding, so reading it back gives a BitmapDrawable,
     * not the original drawable type.
     */
    public void putDrawable(String key, Drawable drawable) {
        putObject(key, drawable == null ? null : bitmapToBytes(drawableToBitmap(drawable)));
    }

    private static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * A BitmapDrawable's own bitmap is reused; any other drawable is drawn onto a new ARGB_8888
     * bitmap at its intrinsic size. Sizes are clamped to at least 1 because drawables without an
     * intrinsic size report -1; a color drawable, for example, yields a 1x1 bitmap.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bounds are saved and restored so that drawing here leaves the drawable's placement
        // elsewhere unchanged.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * Commits at once. An IOException, such as one for a non-serializable value, is printed and
     * nothing is written.
     */
    private static void putObject(String key, Object object) {
        try {
            ByteArrayOutputStream baos;
            baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String catalogueHexStr;
            catalogueHexStr = bytesToHex(baos.toByteArray());
            editor.putString(key, catalogueHexStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes two uppercase hex digits per byte, with a leading zero below 16: bytes {10, -1} give
     * "0AFF", the form hexToBytes decodes. Null input gives null and an empty array gives an empty
     * string.
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        StringBuffer sb;
        sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
}
