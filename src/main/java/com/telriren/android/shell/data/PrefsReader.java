/*
 * Reads string preferences through Prefs and treats an empty stored string as null. readInfo and
 * getInfo first call StorageHelper.migrateValue, then pass a decoded base key through
 * StorageHelper.resolveKey, and read the resolved key. A null context returns null before any
 * storage call.
 */
package com.telriren.android.shell.data;

import android.content.Context;

import com.telriren.android.il11ii1i11lili1l11l1ii.util.Prefs;
import com.telriren.android.device.probe2.StorageHelper;

public class PrefsReader {
    /**
     * 读取给定键的存储值，值为空字符串时返回null
     */
    public static String readValue(Context ctx, String key) {
        // Unlike readInfo, this performs no migration or key resolution and uses the key exactly
        // as given.
        return readPref(ctx, key);
    }

    /**
     * 迁移存储值后读取对应键的值，ctx为null时返回null
     */
    public static String readInfo(Context ctx) {
        // 避免传进来null
        if (ctx == null) {
            return null;
        }
        // Migration is called before the key is resolved and read, so the read comes after it.
        StorageHelper.migrateValue(ctx, decodeString("", 37));
        String baseKey = decodeString("", 75);
        String whichKey = StorageHelper.resolveKey(baseKey);
        return readPref(ctx, whichKey);
    }



    // 解码混淆字符串
    private static String decodeString(String encodeString, int iKey) {
        String result = "";
        try {
            byte[] digest;
            int bLength = (encodeString.length()) / 2;
            char[] chars = encodeString.toCharArray();
            digest = new byte[bLength];
            for (int i = 0; i < bLength; i++) {
                digest[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | (byte) ("".indexOf(chars[i * 2 + 1])));
            }
            // Same decoding steps as in JsonTrimmer, but with different XOR constants, so the same
            // input decodes differently here.
            byte key = (byte) (iKey ^ 'B');
            digest[0] = (byte) (digest[0] ^ '1');
            for (int i = 1; i < bLength; i++) {
                digest[i] = (byte) (digest[i] ^ key ^ digest[i - 1]);
            }
            result = new String(digest, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows readInfo's migrate-then-resolve sequence but uses different key selectors. Its only
     * caller, getInfo, already checks ctx, so this check repeats it.
     */
    private static String readInfoCached(Context ctx) {
        if (ctx == null) {
            return null;
        }
        StorageHelper.migrateValue(ctx, decodeString("", 103));

        String baseKey = decodeString("", 29);
        String whichKey = StorageHelper.resolveKey(baseKey);
        return readPref(ctx, whichKey);
    }

    /**
     * 读取另一组键对应的存储值，ctx为null时返回null
     */
    public static String getInfo(Context ctx) {
        if (ctx == null) {
            return null;
        }
        return readInfoCached(ctx);
    }


    /**
     * 读取键对应的字符串，空字符串时返回null
     */
    private static String readPref(Context ctx, String key) {
        // The "" default makes a missing key and an empty stored value both come back as null.
        String who = Prefs.getStringPref(ctx, key, "");
        if ("".equals(who)) {
            return null;
        }
        return who;
    }
}
