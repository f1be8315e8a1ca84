/*
 * Binds a remote service and keeps its proxy, the app's package name and a certificate digest in
 * static fields that all instances share. The device id, app key and vendor id all go through
 * getIdWithContext into queryIdentifier, each with its own decoded key. queryIdentifier fills the
 * package name and the digest lazily on first use, then asks the proxy for the value. isSupported
 * performs a full device-id query. The fallback id reads a local helper string instead.
 */
package com.telriren.android.query;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.device.probe2.SettingsValueReader;
import com.telriren.android.device.probe2.ShellInfo;
import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

import java.security.MessageDigest;

public class ServiceIdProbe extends BaseServiceProvider {
  /**
   * Set only in onServiceBound. getIdWithContext checks it for null before calling the static
   * query.
   */
  private static IRemoteQuery service;

  /**
   * Stays empty until the first queryIdentifier call, so getCachedPackageName returns an empty
   * string before that.
   */
  private static String packageName = "";
  /**
   * Stays null when the package has no signatures, so the digest is tried again on the next query.
   */
  private static String signatureHash;

  public ServiceIdProbe(Context context, ConnectionListener listener) {
    super(context, listener);
  }

  public static String getCachedPackageName() {
    return packageName;
  }

  @Override
  public void onServiceBound(ComponentName name, IBinder binder) {
    service = IRemoteQuery.RemoteStub.asInterface(binder);
    listener.onBindFailed(this);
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
      // Worked example: with seed 28 the mask is 28 ^ 1 = 29, and the first byte is XORed with 53.
      byte mask = (byte) (seedByte ^ 1);
      bytes[0] = (byte) (bytes[0] ^ 53);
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
    Context ctx = context;
    return getIdWithContext(ctx, decode("", 28));
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(decode("", 7),
        decode("", 47)));
    intent.setAction(decode("", 42));
    return intent;
  }

  @Override
  public String getAppKey() {
    Context ctx = context;
    return getIdWithContext(ctx, decode("", 119));
  }

  @Override
  public boolean isSupported() {
    // This makes a remote query. It is false when unbound, or when the service returns an empty or
    // null id.
    return !TextUtils.isEmpty(getDeviceId());
  }

  @Override
  public String getVendorId() {
    Context ctx = context;
    return getIdWithContext(ctx, decode("", 7));
  }

  @Override
  public String getServiceAction() {
    return decode("", 106);
  }

  @Override
  @Nullable
  public String getFallbackId() {
    return fetchLocalId();
  }

  @SuppressLint("PackageManagerGetSignatures")
  public static String queryIdentifier(Context context, String key) {
    try {
      // The context is used only on the first call. Later calls reuse the cached name even if
      // given a different context.
      if (TextUtils.isEmpty(packageName)) {
        packageName = context.getPackageName();
      }

      if (TextUtils.isEmpty(signatureHash)) {
        // A null result or a wrong type throws inside the try, and the method returns null.
        Object o = SettingsValueReader.invokeQuaternary(SettingsValueReader.defaultLookupNames[1],
            new PackageInfoHandler(context));
        PackageInfo packageInfo = (PackageInfo) o;
        Signature[] signatures = packageInfo.signatures;
        if ((signatures != null) && (signatures.length > 0)) {
          String algorithm = decode("", 67);
          byte[] signatureBytes = signatures[0].toByteArray();
          MessageDigest digest = MessageDigest.getInstance(algorithm);
          byte[] hash = digest.digest(signatureBytes);

          // Lowercase hex of the first signing certificate's digest
          StringBuilder builder = new StringBuilder();

          for (byte b : hash) {
            // OR-ing with 0x100 keeps two digits: the byte -1 gives 0x1FF, so "1ff" becomes "ff",
            // and the byte 10 gives 0x10A, so "10a" becomes "0a".
            String hex = Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3);
            builder.append(hex);
          }
          signatureHash = builder.toString();
        }
      }

      // If service is null, this call throws and the catch returns null. A cast failure is handled
      // the same way.
      String result = ((IRemoteQuery.RemoteStub.RemoteProxy) service)
          .queryService(packageName, signatureHash, key);
      // An empty result and a null result both end up as null.
      if (!TextUtils.isEmpty(result)) {
        return result;
      }
    } catch (Throwable e) {
      return null;
    }
    return null;
  }

  public String getIdWithContext(Context context, String key) {
    // Returns early, before any package or signature lookup is made.
    if (service == null) {
      return null;
    }
    return queryIdentifier(context, key);
  }

  private String fetchLocalId() {
    String key = decode("", 98);
    return ShellInfo.getHelperString(key);
  }

}
