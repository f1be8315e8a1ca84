/*
 * Gets identifiers by loading a class by name at construction and calling its methods through
 * reflection. The constructor runs initIdInstance. If loading or instantiation fails, the getters
 * find idInstance null and return null. Each getter looks up a one-argument Context method by a
 * decoded name and invokes it on the shared instance. getAllIds instead joins system properties
 * into one string, and register adds this provider to IdProviderRegistry.
 */
package cn.zenbedex.android.core.tuhu.identity.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import cn.DorteMex.util.StringUtils;
import cn.zenbedex.android.core.tuhu.identity.provider.IdProviderCore;
import cn.zenbedex.android.core.tuhu.identity.provider.ResultCallback2;

public class ReflectIdProvider extends IdProviderCore {
    /**
     * Assigned before idInstance is created, so it can be non-null while idInstance stays null;
     * isSupported then still returns true.
     */
    private Class idClass;
    private Object idInstance;


    public ReflectIdProvider(Context context, ResultCallback2 resultCallback) {
        super(context, resultCallback);
        initIdInstance();
    }

    @Override
    public boolean isSupported() {
        return idClass != null || idInstance != null;
    }

    @Override
    public String getOaid() {
        if (idInstance == null) {
            return null;
        }
        try {
            // The method is looked up again on every call. A missing method, an invocation error
            // or a non-String result ends in the empty catch and returns null.
            Method method = idClass.getDeclaredMethod(decodeString("", 93), Context.class);
            return (String) method.invoke(idInstance, context);
        } catch (Exception e) {
        }
        return null;
    }

    @Nullable
    @Override
    public String getAllIds() {
        // Does not use idInstance, so it works from system properties even when reflective loading
        // failed.
        return buildIdString();
    }

    @Override
    public String getAaid() {
        if (idInstance == null) {
            return null;
        }
        try {
            Method method = idClass.getDeclaredMethod(decodeString("", 17), Context.class);
            return (String) method.invoke(idInstance, context);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void register() {
        IdProviderRegistry.register(this);
    }

    @Override
    public String getVaid() {
        if (idInstance == null) {
            return null;
        }
        try {
            Method method = idClass.getDeclaredMethod(decodeString("", 61), Context.class);
            return (String) method.invoke(idInstance, context);
        } catch (Exception e) {
        }
        return null;
    }

    @SuppressLint("PrivateApi")
    private void initIdInstance() {
        try {
            idClass = Class.forName(decodeString("", 7));
            // newInstance needs an accessible no-argument constructor; any failure here is
            // swallowed.
            idInstance = idClass.newInstance();
        } catch (Exception e) {
        }
    }

    // joins four values read through getSystemProperty; null when the first three are all empty
    private String buildIdString() {
        String thirdProperty = getSystemProperty(decodeString("", 97));
        String tailProperty = getSystemProperty(decodeString("", 95));
        String headProperty = getSystemProperty(decodeString("", 84));
        if (TextUtils.isEmpty(headProperty) &&
                TextUtils.isEmpty(tailProperty) && TextUtils.isEmpty(thirdProperty)) {
            return null;
        }

        // Read only after the emptiness check and not part of it; if it is null, StringBuilder
        // appends the text null.
        String secondProperty = getSystemProperty(decodeString("", 115));
        // The output order is head, second, third, tail, joined by three decoded separators, which
        // differs from the order the values were read.
        StringBuilder b = StringUtils.newBuilderString(headProperty);
        return b.append(decodeString("", 24)).
                append(secondProperty).append(decodeString("", 99)).
                append(thirdProperty).append(decodeString("", 120)).
                append(tailProperty).toString();
    }

    /**
     * Uses the same pair-to-byte and chained-XOR scheme as the other decoders, here with 0x46 for
     * the key and 0x0c for the first byte. For example, key 93 gives 0x5d ^ 0x46 = 0x1b.
     */
    public static String decodeString(String encryptStr, int key) {
        try {
            int mLocation_0 = (encryptStr.length() / 2);
            char[] arrayOfChar = encryptStr.toCharArray();
            byte[] arrayOfByte = new byte[mLocation_0];

            for (int i = 0; i < mLocation_0; ++i)
                arrayOfByte[i] = (byte) ("".indexOf(arrayOfChar[(i * 2)]) << 4 | "".indexOf(arrayOfChar[(i * 2 + 1)]));

            byte mLocation_1 = (byte) (key ^ 0x46);
            arrayOfByte[0] = (byte) (arrayOfByte[0] ^ 0xc);
            byte mLocation_2 = arrayOfByte[0];

            for (int i = 1; i < mLocation_0; ++i) {
                byte temp = arrayOfByte[i];
                arrayOfByte[i] = (byte) (arrayOfByte[i] ^ mLocation_2 ^ mLocation_1);
                mLocation_2 = temp;
            }

            return new String(arrayOfByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
