/*
 * Derives preference keys and file names tied to the app uid and to Config.secretKey, and moves
 * old values into those derived places. resolveKey appends a config suffix and a uid digest, and
 * returns the name unchanged when neither applies, which migrateValue and renameFileWithRecord
 * read as nothing to migrate. Those two methods copy a preference value or a file to its resolved
 * name only when the target is still empty or absent, and they record completion in flag
 * preferences so matching names are skipped later. syncKeys moves one value from a key hashed
 * without the uid to a key hashed with it.
 */
package com.telriren.android.device.probe2;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.device.crypto.HashUtils;
import com.telriren.android.http.PathConstants;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.il11ii1i11lili1l11l1ii.util.Prefs;

import java.io.File;

public class StorageHelper {
  private static final String configKey = decodeString("", 99);
  private static final String storageKey = decodeString("", 38);
  private static final String fileKey = decodeString("", 68);
  private static final String pathKey = decodeString("", 63);
  private static final String backupKey = decodeString("", 67);
  private static final String tempKey = decodeString("", 116);
  private static final String markerKey = decodeString("", 81);
  private static final String lastKey = decodeString("", 74);

  public static String resolveKey(String name) {
    String uid = AppRuntimeInfo.getUid();
    // The suffix is added first, so with a uid present the result is name, suffix, separator and
    // uid digest in that order.
    if (decodeString("", 9).equals(Config.secretKey)) {
      name = new StringBuilder().append(name).append(decodeString("", 30)).toString();
    }

    if (uid != null) {
      name = new StringBuilder().append(name).append(decodeString("", 21)).append(HashUtils.digestHex32(uid)).toString();
    }

    return name;
  }

  public static String buildTaggedKey(String name) {
    // When getUid returns null, string concatenation inserts the text null, so the digest still
    // differs from buildPlainKey's.
    String source = PathConstants.baseDir + decodeString("", 37)
        + PathConstants.subDir + decodeString("", 27)
        + AppRuntimeInfo.getUid();
    return new StringBuilder().append(name).append(decodeString("", 98))
        .append(HashUtils.digestHexOfString(source))
        .toString();
  }

  public static String buildPlainKey(String name) {
    String source = PathConstants.baseDir + decodeString("", 22)
        + PathConstants.subDir;
    return new StringBuilder().append(name).append(decodeString("", 53))
        .append(HashUtils.digestHexOfString(source))
        .toString();
  }

  public static void migrateValue(Context context, String name) {
    String primaryFlagKey;
    int secondaryKeyId;
    String secondaryKeySource;
    // The flag key pair depends on Config.secretKey, so the two configurations record their
    // migrations under separate flags.
    if (decodeString("", 101).equals(Config.secretKey)) {
      primaryFlagKey = decodeString("", 119);
      secondaryKeyId = 57;
      secondaryKeySource = "";
    } else {
      primaryFlagKey = decodeString("", 110);
      secondaryKeyId = 84;
      secondaryKeySource = "";
    }
    String secondaryFlagKey = decodeString(secondaryKeySource, secondaryKeyId);
    String value = Prefs.getStringFromFile(context, decodeString("", 39), name, "");
    if (TextUtils.isEmpty(value)) {
      String uid = AppRuntimeInfo.getUid();
      if (uid != null) {
        String uidName = new StringBuilder().append(name).append(decodeString("", 53))
            .append(HashUtils.digestHex32(uid))
            .toString();
        // Falls back to the older uid-suffixed entry name in the named file store; without a uid
        // an empty first read simply ends the method.
        value = Prefs.getStringFromFile(context, decodeString("", 105), uidName, "");
      }

      if (TextUtils.isEmpty(value)) {
        return;
      }
    }

    if (decodeString("", 59).equals(name)) {
      String flag = Prefs.getStringPref(context, primaryFlagKey, "");
      if (decodeString("", 5).equals(flag)) {
        return;
      }
    }

    if (decodeString("", 101).equals(name)) {
      String flag = Prefs.getStringPref(context, secondaryFlagKey, "");
      if (decodeString("", 117).equals(flag)) {
        return;
      }
    }

    String resolvedKey = resolveKey(name);
    // An unchanged name means there is no config suffix and no uid, so source and target would be
    // the same entry.
    if (name.equals(resolvedKey)) {
      return;
    }

    // An existing value under the resolved key is never overwritten, and the flag is set only when
    // this write happens.
    if (TextUtils.isEmpty(Prefs.getStringPref(context, resolvedKey, ""))) {
      Prefs.putStringPref(context, resolvedKey, value);
      if (decodeString("", 19).equals(name)) {
        Prefs.putStringPref(context, primaryFlagKey, decodeString("", 4));
      }

      if (decodeString("", 38).equals(name)) {
        Prefs.putStringPref(context, secondaryFlagKey, decodeString("", 82));
      }
    }

  }

  public static void renameFileWithRecord(Context context, String path, String tag) {
    File file = new File(path);
    String primaryFlagKey;
    int secondaryKeyId;
    String secondaryKeySource;
    if (decodeString("", 92).equals(Config.secretKey)) {
      primaryFlagKey = decodeString("", 112);
      secondaryKeyId = 59;
      secondaryKeySource = "";
    } else {
      primaryFlagKey = decodeString("", 53);
      secondaryKeyId = 121;
      secondaryKeySource = "";
    }
    String secondaryFlagKey = decodeString(secondaryKeySource, secondaryKeyId);

    if (!file.exists()) {
      String uid = AppRuntimeInfo.getUid();
      if (uid != null) {
        // If the file is missing and no uid exists, execution goes on with the missing file and
        // the exists check before copying stops it.
        String uidPath = new StringBuilder().append(path).append(decodeString("", 97))
            .append(HashUtils.digestHex32(uid))
            .toString();
        file = new File(uidPath);
        if (!file.exists()) {
          return;
        }
      }
    }

    String resolvedName = resolveKey(file.getName());
    if (file.getName().equals(resolvedName)) {
      return;
    }

    if (decodeString("", 68).equals(tag)) {
      String flag = Prefs.getStringPref(context, primaryFlagKey, "");
      if (decodeString("", 43).equals(flag)) {
        return;
      }
    }

    if (decodeString("", 32).equals(tag)) {
      String flag = Prefs.getStringPref(context, secondaryFlagKey, "");
      if (decodeString("", 41).equals(flag)) {
        return;
      }
    }

    // The target sits in the same directory under the resolved name; a file with no parent yields
    // a path relative to the working directory.
    File target = new File(file.getParent(), resolvedName);
    // The source file is left in place; the flag is recorded only after copyFile reports success
    // and only when the target did not exist.
    if (file.exists() && !target.exists() && ByteDecoder.copyFile(file, target)) {
      if (decodeString("", 21).equals(tag)) {
        Prefs.putStringPref(context, primaryFlagKey, decodeString("", 42));
      }

      if (decodeString("", 31).equals(tag)) {
        Prefs.putStringPref(context, secondaryFlagKey, decodeString("", 39));
      }
    }
  }

  // Decodes an obfuscated string constant
  private static String decodeString(String input, int key) {
    try {
      byte[] encryptedBytes = new byte[input.length() / 2];

      char[] chars = input.toCharArray();
      for (int i = 0; i < encryptedBytes.length; i++) {
        int index = i * 2;
        int byte1 = "".indexOf(chars[index]) << 4;
        int byte2 = "".indexOf(chars[index + 1]);
        encryptedBytes[i] = (byte) (byte1 | byte2);
      }

      byte[] decodedBytes = new byte[encryptedBytes.length];
      decodedBytes[0] = (byte) (encryptedBytes[0] ^ 0x33);
      for (int i = 1; i < decodedBytes.length; i++) {
        decodedBytes[i] = (byte) (decodedBytes[i - 1] ^ encryptedBytes[i] ^ (byte) (key ^ 0x39));
      }

      return new String(decodedBytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static void syncKeys(Context context) {
    String plainKey = buildPlainKey(decodeString("", 31));
    String taggedKey = buildTaggedKey(decodeString("", 81));
    if (plainKey.equals(taggedKey)) {
      return;
    }

    // A value under the tagged key wins: the plain value is copied only into an empty tagged key,
    // and the plain entry is removed either way.
    String plainValue = Prefs.getStringPref(context, plainKey, "");
    String taggedValue = Prefs.getStringPref(context, taggedKey, "");
    if (!TextUtils.isEmpty(plainValue)) {
      if (TextUtils.isEmpty(taggedValue)) {
        Prefs.putStringPref(context, taggedKey, plainValue);
      }

      Prefs.removePref(context, plainKey);
    }

  }
}
