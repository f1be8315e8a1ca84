/*
 * Obtains ids by sending the app's package name, a hex digest of its first signing certificate and
 * a decoded key to a bound QueryService. The package name, digest and service are static, so they
 * are computed or bound once and shared by all instances; binding any instance makes the service
 * usable by every one. Each getter goes through queryId, which returns null until the service is
 * bound, and then computeId, which turns any failure or empty answer into null.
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

public class SignatureIdProvider extends BaseServiceProvider {

    // 缓存包名与签名摘要
    private static String packageName = "";
    /**
     * Stays null when the package has no signatures, and null is then passed to the query.
     */
    private static String signatureHash;
    private static QueryService remoteService;


    public SignatureIdProvider(Context context, ConnectionListener listener) {
        super(context, listener);
    }

    public static String getCachedPackageName() {
        return packageName;
    }

    // 抑制读取签名时的 lint 警告
    @SuppressLint("PackageManagerGetSignatures")
    public static String computeId(Context context, String input) {
        // Any throwable ends in null, including a remote failure or the cast of the service to its
        // proxy class.
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            if (TextUtils.isEmpty(signatureHash)) {
                // 获取签名的 hash 值
                String lookupName = SettingsValueReader.defaultLookupNames[1];
                PackageInfoInvoker invoker = new PackageInfoInvoker(context);
                // The PackageInfo comes from SettingsValueReader.invokeQuaternary, given the
                // second default lookup name and an invoker over this context, and is cast to
                // PackageInfo.
                PackageInfo info = (PackageInfo) SettingsValueReader.invokeQuaternary(lookupName, invoker);
                Signature[] signatures = info.signatures;

                // Get the app sign
                if (signatures != null && signatures.length > 0) {
                    String signatureAlgorithm = decode("", 95);
                    // Only the first signature is hashed, with the algorithm named by a decoded
                    // string.
                    byte[] signature = signatures[0].toByteArray();
                    // Compute the digest
                    MessageDigest md = MessageDigest.getInstance(signatureAlgorithm);
                    byte[] digest = md.digest(signature);
                    StringBuilder hash = new StringBuilder();
                    for (int i : digest) {
                        // Two lowercase hexadecimal digits per byte
                        hash.append(Integer.toHexString(0x100 | (i & 0xFF)).substring(1, 3));
                    }
                    signatureHash = hash.toString();
                }
            }
            String query = ((QueryService.QueryStub.QueryProxy) remoteService).query(packageName, signatureHash, input);
            // An empty reply is treated the same as no reply.
            return TextUtils.isEmpty(query) ? null : query;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Uses the same pair-to-byte and chained XOR scheme as the other decoders, with its own key
     * and first-byte constants.
     */
    private static String decode(String encodedStringXor, int index) {
        try {
            int numBytes = encodedStringXor.length() / 2;
            char[] encodedCharArray = encodedStringXor.toCharArray();
            byte[] bytes = new byte[numBytes];
            for (int i = 0; i < numBytes; i++) {
                int pos = i * 2;
                int high = "".indexOf(encodedCharArray[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(encodedCharArray[pos + 1]) | high);
            }
            byte key = (byte) (index ^ 0x51);
            byte current = (byte) (bytes[0] ^ 0x3f);
            bytes[0] = current;
            for (int i = 1; i < numBytes; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String readFallbackId() {
        // Delegates to ShellInfo.getHelperString with a decoded key. Unlike the other getters, it
        // does not need the bound service.
        return ShellInfo.getHelperString(decode("", 14));
    }

    @Override
    public String getDeviceId() {
        return queryId(context, decode("", 53));
    }

    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        remoteService = QueryService.QueryStub.asInterface(service);
        // Notifies the listener after storing the service; this same callback is used for both
        // completion and failure.
        notifyFailed(this);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(decode("", 2), decode("", 60)));
        intent.setAction(decode("", 11));
        return intent;
    }

    @Override
    public String getAppKey() {
        return queryId(context, decode("", 94));
    }

    @Override
    public boolean isSupported() {
        // Runs a full remote device-id query, so the result is false before binding and whenever
        // that query fails or returns nothing.
        return !TextUtils.isEmpty(getDeviceId());
    }

    @Override
    public @Nullable
    String getFallbackId() {
        return readFallbackId();
    }

    public String queryId(Context context, String input) {
        // This guard keeps computeId from using an unbound service. computeId itself is public and
        // static and has no such check beyond its catch.
        if (remoteService == null) {
            return null;
        }
        return computeId(context, input);
    }

    @Override
    public String getVendorId() {
        return queryId(context, decode("", 46));
    }

    @Override
    public String getServiceAction() {
        return decode("", 100);
    }

}
