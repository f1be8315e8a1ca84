/*
 * Reads identifiers from a remote service that the base class binds through the intent built here.
 * When the binding arrives, the proxy is stored in a static field that every instance shares, and
 * the getters forward their calls to it. Each getter returns null, or false, when no proxy is set
 * yet or when the remote call throws. The fallback id does not use the service: it reads a helper
 * string whose key is decoded locally.
 */
package com.telriren.android.query;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.velnovel.aidl.RemoteQueryService;
import com.telriren.android.device.probe2.ShellInfo;
import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

public class BinderProbe extends BaseServiceProvider {
  /**
   * Static, so a proxy bound for one instance is seen by all later instances; it is assigned only
   * in onServiceBound.
   */
  private static RemoteQueryService remoteService;

  public BinderProbe(Context context, ConnectionListener listener) {
    super(context, listener);
  }

  @Override
  public void onServiceBound(ComponentName name, IBinder binder) {
    remoteService = RemoteQueryService.RemoteQueryStub.asInterface(binder);
    // The listener runs only after the proxy is stored, so any getter it calls already sees the
    // new binder.
    listener.onBindFailed(this);
  }

  @Override
  public String getDeviceId() {
    if (remoteService != null) {
      // Catching Throwable maps remote errors, such as a dead binder, to null instead of passing
      // them on.
      try {
        return remoteService.getSerial();
      } catch (Throwable ignore) {
        return null;
      }
    }
    return null;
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
      // Worked example: with seed 26 the mask is 26 ^ 31 = 5, so the first byte is XORed with 91
      // alone and each later byte with 5.
      byte mask = (byte) (seedByte ^ 31);
      bytes[0] = (byte) (bytes[0] ^ 91);
      for (i = 1; i < length; ++i) {
        // bytes[i - 1] has already been decoded, so the loop must run left to right, and one bad
        // input byte alters every byte after it.
        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ mask);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure yields an empty string rather than null, so callers always get a non-null
      // value.
      return "";
    }
  }

  @Override
  public Intent createIntent() {
    try {
      Intent intent = new Intent();
      // The same routine gives both the package name and the class name, each decoded with a
      // different seed.
      intent.setClassName(decode("", 26),
          decode("", 22));
      return intent;
    } catch (Exception ignore) {
      return null;
    }
  }

  @Override
  public String getAppKey() {

    if (remoteService != null) {
      try {
        // Passing this app's own package name makes the result specific to the calling app.
        return remoteService.getSerialFor(context.getPackageName());
      } catch (Throwable ignore) {
        return null;
      }
    }
    return null;
  }

  @Override
  public boolean isSupported() {
    if (remoteService != null) {
      try {
        return remoteService.isReady();
      } catch (Throwable ignore) {
        return false;
      }
    }
    return false;
  }

  @Override
  public String getVendorId() {
    if (remoteService != null) {
      try {
        return remoteService.getVersionFor(context.getPackageName());
      } catch (Throwable ignore) {
        return null;
      }
    }
    return null;
  }

  @Override
  public String getServiceAction() {
    return decode("", 52);
  }

  @Override
  @Nullable
  public String getFallbackId() {
    return notifyListenerFailed();
  }

  private String notifyListenerFailed() {
    String key = decode("", 74);
    // Needs no binding, so it still works before onServiceBound or after it fails.
    return ShellInfo.getHelperString(key);
  }
}
