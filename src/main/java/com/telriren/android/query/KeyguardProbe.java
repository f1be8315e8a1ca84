/*
 * Gets the keyguard system service when constructed and uses reflection to call two no-argument
 * methods on it, whose names are decoded strings. One method gives the device id and the other
 * gives the support flag. The app key and the vendor id are always null. Because nothing is bound,
 * setExecutor calls the listener at once. Any reflective failure gives null or false.
 */
package com.telriren.android.query;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import com.telriren.android.idprovider.impl.BaseIdProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

public class KeyguardProbe extends BaseIdProvider {
  private final KeyguardManager keyguardManager;

  public KeyguardProbe(Context context, ConnectionListener listener) {
    super(context, listener);
    // getSystemService can return null, so every getter checks this field first.
    keyguardManager = (KeyguardManager) context.getSystemService(decode("", 16));
  }

  // Decodes a hex string whose bytes are XOR-chained with a seed-derived mask.
  private static String decode(String encoded, int seed) {
    try {
      byte seedByte = (byte) seed;
      char[] chars = encoded.toCharArray();
      int length = chars.length / 2;
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; ++i) {
        int high = "".indexOf(chars[2 * i]);
        int low = "".indexOf(chars[2 * i + 1]);
        bytes[i] = (byte) ((high << 4) | low);
      }
      // Worked example: with seed 16 the mask is 16 ^ 104 = 120, and the first byte is XORed with
      // 119.
      byte mask = (byte) (seedByte ^ 104);
      bytes[0] = (byte) (bytes[0] ^ 119);
      for (int i = 1; i < length; ++i) {
        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ mask);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  @Nullable
  public String getDeviceId() {
    if (keyguardManager != null) {
      try {
        // getDeclaredMethod looks only at the runtime class, not its superclasses. If the method
        // is missing it throws, and the catch returns null.
        Method method = keyguardManager.getClass().getDeclaredMethod(decode("", 24));
        Object result = method.invoke(keyguardManager);
        if (result == null) {
          return null;
        }
        return result.toString();
      } catch (Throwable ignore) {
        return null;
      }
    }
    return null;
  }

  @Override
  public void setExecutor(ThreadPoolExecutor executor) {
    // No binding happens here, so the listener is called as soon as the executor is set.
    listener.onBindFailed(this);
  }

  @Override
  @Nullable
  public String getAppKey() {
    return null;
  }

  @Override
  public boolean isSupported() {
    if (keyguardManager == null) {
      return false;
    }
    try {
      Method method = keyguardManager.getClass().getDeclaredMethod(decode("", 99));
      Object o = method.invoke(keyguardManager);
      if (o == null) {
        return false;
      }
      // This is an unboxing cast, so a result that is not a Boolean throws and the catch returns
      // false.
      return (boolean) o;
    } catch (Throwable ignore) {
      return false;
    }
  }

  @Override
  @Nullable
  public String getVendorId() {
    return null;
  }

  @Override
  public String getServiceAction() {
    return decode("", 19);
  }
}
