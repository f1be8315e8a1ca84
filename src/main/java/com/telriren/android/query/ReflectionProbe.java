/*
 * Loads a class by a decoded name and creates an instance with its no-argument constructor when
 * constructed. The getters then call declared methods on that instance that take a Context, each
 * named by a decoded string. Failures at either stage are swallowed, and the getters return null.
 * The fallback id joins helper strings, read by decoded keys, with decoded separators. setExecutor
 * calls the listener at once because nothing is bound.
 */
package com.telriren.android.query;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.device.probe2.ShellInfo;
import com.telriren.android.idprovider.impl.BaseIdProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

public class ReflectionProbe extends BaseIdProvider {
  /**
   * Both fields stay null if the class lookup fails. The instance stays null while the class is
   * set if construction throws.
   */
  private Class targetClass;
  private Object instance;

  public ReflectionProbe(Context context, ConnectionListener listener) {
    super(context, listener);
    initInstance();
  }

  @SuppressLint("PrivateApi")
  private void initInstance() {
    try {
      String target = decode("", 56);
      targetClass = Class.forName(target);
      instance = targetClass.newInstance();
    } catch (Throwable ignore) {
    }
  }

  // Decodes a hex string whose bytes are XOR-chained with a seed-derived mask.
  private static String decode(String encoded, int seed) {
    try {
      byte seedByte = (byte) seed;
      char[] chars = encoded.toCharArray();
      int length = chars.length / 2;
      byte[] bytes = new byte[length];
      int i = 0;
      for (i = 0; i < length; ++i) {
        int high = "".indexOf(chars[2 * i]);
        int low = "".indexOf(chars[2 * i + 1]);
        bytes[i] = (byte) ((high << 4) | low);
      }
      // Worked example: with seed 56 the mask is 56 ^ 53 = 13, and the first byte is XORed with
      // 52.
      byte mask = (byte) (seedByte ^ 53);
      bytes[0] = (byte) (bytes[0] ^ 52);
      for (i = 1; i < length; ++i) {
        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ mask);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public String getDeviceId() {
    if (instance != null) {
      try {
        String methodName = decode("", 89);
        // The method is looked up again on every call and must take exactly one Context parameter.
        Method method = targetClass.getDeclaredMethod(methodName, Context.class);
        // A result that is not a String throws ClassCastException, which the catch turns into
        // null.
        return (String) method.invoke(instance, context);
      } catch (Throwable ignore) {
        return null;
      }
    }
    return null;
  }

  @Override
  public void setExecutor(ThreadPoolExecutor executor) {
    listener.onBindFailed(this);
  }

  @Override
  public String getAppKey() {
    if (instance != null) {
      try {
        String target = decode("", 9);
        Method method = targetClass.getDeclaredMethod(target, Context.class);
        return (String) method.invoke(instance, context);
      } catch (Throwable ignore) {
      }
    }
    return null;
  }

  @Override
  public boolean isSupported() {
    // True when either field is set. So a class that loaded but could not be instantiated still
    // counts as supported, while the getters return null because they check instance.
    return !(targetClass == null && instance == null);
  }

  @Override
  public String getVendorId() {
    if (instance != null) {
      try {
        String target = decode("", 5);
        Method method = targetClass.getDeclaredMethod(target, Context.class);
        return (String) method.invoke(instance, context);
      } catch (Throwable ignore) {
      }
    }
    return null;
  }

  @Override
  public String getServiceAction() {
    return decode("", 33);
  }

  @Override
  @Nullable
  public String getFallbackId() {
    return buildCompositeId();
  }

  // Joins several helper values into one id; null when the three main values are all empty.
  private String buildCompositeId() {
    String firstKey = decode("", 102);
    String secondKey = decode("", 90);
    String thirdKey = decode("", 88);

    String firstValue = ShellInfo.getHelperString(firstKey);
    String secondValue = ShellInfo.getHelperString(secondKey);
    String thirdValue = ShellInfo.getHelperString(thirdKey);

    // The result is null only when all three values are empty. If any one is present, a null value
    // is still appended and shows up as the text "null".
    if (TextUtils.isEmpty(thirdValue) && TextUtils.isEmpty(secondValue) && TextUtils.isEmpty(firstValue)) {
      return null;
    }

    String middleKey = decode("", 76);
    // middleValue is not part of the emptiness check, so it may be empty or "null" in the joined
    // result.
    String middleValue = ShellInfo.getHelperString(middleKey);

    // The order is the third value, a separator, the middle value, a separator, the first value,
    // then the tail and the second value.
    StringBuilder builder = new StringBuilder().append(thirdValue)
        .append(decode("", 78))
        .append(middleValue)
        .append(decode("", 117))
        .append(firstValue);

    String tail = decode("", 23);
    return "" + builder + tail + secondValue;
  }
}
