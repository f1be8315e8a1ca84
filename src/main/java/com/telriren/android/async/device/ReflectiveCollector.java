package com.telriren.android.async.device;

import java.lang.reflect.Method;

public abstract class ReflectiveCollector implements Collector {
    public String methodName;
    public String propertyName;
    public Class targetClass;
    public Method[] methods;

    public ReflectiveCollector(final Class targetClass) {
        if( targetClass == null ) {
            throw new NullPointerException(decode("", 30));
        } else {
            this.targetClass = targetClass;
            this.methods = targetClass.getDeclaredMethods();
        }
    }

    private static String decode(String s, final int i) {
        try {
            final int length = s.length() / 2;
            final char[] charArray = s.toCharArray();
            final byte[] array = new byte[length];
            for (int j = 0; j < length; ++j) {
                final int n = j * 2;
                array[j] = (byte)(((byte)"".indexOf(charArray[n]) << 4) | (byte)"".indexOf(charArray[n + 1]));
            }
            final byte b = (byte)(i ^ 0x66);
            byte b2 = (byte)(array[0] ^ 0x4E);
            array[0] = b2;
            for (int k = 1; k < length; ++k) {
                b2 = (byte)(array[k] ^ b2 ^ b);
                array[k] = b2;
            }
            s = new String(array, "");
            return s;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            s = "";
            return s;
        }
    }

    private Method findMethod(final String s) {
        if (methods == null) {
            methods = targetClass.getDeclaredMethods();
        }
        Method method = null;
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(s)) {
                method = methods[i];
                break;
            }
        }
        return method;
    }

    public Object invokeDeclared(final String s, final Class[] parameterTypes, final Object... args) {
        try {
            Method method = targetClass.getDeclaredMethod(s, parameterTypes);
            method.setAccessible(true);
            return method.invoke(targetClass, args);
        } catch (Throwable throwable) {
            return null;
        }
    }

    public Object invokeMethod(final String s, final Object... args) {
        try {
            Method method = findMethod(s);
            method.setAccessible(true);
            return method.invoke(targetClass, args);
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public void collect() {
        invokeMethod(decode("", 126), new Object[0]);
    }
}
