/*
 * Keeps a per-name count in shared preferences together with the time it was saved, plus a
 * per-name validity window in milliseconds. saveCount writes the hex timestamp and count as one
 * formatted string; readCount parses it back and returns 0 once the entry is older than the window
 * from getDailyCount, which defaults to one day. shouldSample treats the current count as a
 * percentage and draws a random number against it. Both preference keys are a decoded prefix plus
 * a hex digest of the name.
 */
package com.telriren.android.device.probe2;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.device.crypto.HashUtils;
import com.telriren.android.il11ii1i11lili1l11l1ii.util.Prefs;

import java.security.SecureRandom;
import java.util.Locale;

public class CacheUtil {
  private static final String keyPrefix = decodeString("", 15);
  private static final String countKey = decodeString("", 28);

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
      decodedBytes[0] = (byte) (encryptedBytes[0] ^ 0x59);
      for (int i = 1; i < decodedBytes.length; i++) {
        decodedBytes[i] = (byte) (decodedBytes[i - 1] ^ encryptedBytes[i] ^ (byte) (key ^ 0x7a));
      }

      return new String(decodedBytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static int getDailyCount(Context context, String name) {
    // Returns the stored window in milliseconds, defaulting to 86400000 ms, which is 24 hours.
    return Prefs.getIntPref(context, buildPlainKey(name), 86400000);
  }

  private static String buildKey(String name) {
    return decodeString("", 12) + HashUtils.digestHexOfString(name);
  }

  public static void putExpiring(Context context, String name, int hours) {
    // Stores hours as milliseconds, for example 6 becomes 21600000; the product is int arithmetic,
    // so values above 596 wrap.
    Prefs.putIntPref(context, buildPlainKey(name), hours * 3600000);
  }

  public static void saveCount(Context context, String name, long timestamp, int count) {
    Prefs.putStringPref(context, buildKey(name), String.format(Locale.US, decodeString("", 105), Long.toHexString(timestamp), count));
  }

  private static boolean rollChance(float percent) {
    // nextInt(100) gives 0 to 99, so a percent of 30 succeeds on 30 of 100 outcomes, 0 never
    // succeeds and 100 or more always does.
    return (float) (new SecureRandom()).nextInt(100) < percent;
  }

  public static boolean shouldSample(Context context, String name) {
    return rollChance((float) readCount(context, name));
  }

  // Reads the value written by saveCount; returns 0 once it is older than getDailyCount allows
  public static int readCount(Context context, String name) {
    String stored = Prefs.getStringPref(context, buildKey(name), "");
    if (TextUtils.isEmpty(stored)) {
      return 0;
    } else {
      if (stored.contains(decodeString("", 101))) {
        int separatorIndex = stored.indexOf(decodeString("", 1));
        // The count starts two characters past the separator and the timestamp is everything
        // before it.
        String countPart = stored.substring(separatorIndex + 2);
        String timePart = stored.substring(0, separatorIndex);
        long savedAt = 0L;
        int count = 0;

        try {
          savedAt = Long.parseLong(timePart, 16);
          count = Integer.parseInt(countPart);
        } catch (Exception e) {
        }

        // Example: with the default 86400000 ms window, an entry saved 90000000 ms ago returns 0.
        if (System.currentTimeMillis() - savedAt > (long) getDailyCount(context, name)) {
          return 0;
        }

        return count;
      } else {
        return 0;
      }
    }
  }

  private static String buildPlainKey(String name) {
    return decodeString("", 90) + HashUtils.digestHexOfString(name);
  }
}
