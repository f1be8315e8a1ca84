/*
 * Wraps Java reflection for callers that know classes or methods only by name. invokeMethod finds
 * an exact signature and searches superclasses. invokeByName matches on the name alone. Both
 * return null instead of throwing for most failures.
 */
package com.telriren.mobrisk.util;

import java.lang.reflect.Method;

public class Reflection {
    /**
     * 反射
     * @param clazz     类
     * @param receiver  方法receiver
     * @param name      方法名
     * @param types     参数
     * @param values    参数值
     * @return          调用结果
     */
    public static Object invokeMethod(Class clazz, Object receiver, String name, Class[] types,
                                      Object[] values) {
        // setAccessible lets private declared methods be called. A null receiver works only for
        // static methods.
        try {
            Method method = clazz.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(receiver, values);
        } catch (Throwable tr) {
            // A method missing from clazz is looked up again in each superclass in turn. Passing
            // Object, whose superclass is null, ends the search with null.
            if (tr instanceof NoSuchMethodException) {
                Class superClass = clazz.getSuperclass();
                if (superClass == null) {
                    return null;
                }
                return invokeMethod(superClass, receiver, name, types, values);
            } else {
                // Method.invoke wraps anything the target throws in InvocationTargetException. An
                // IllegalArgumentException found as that cause is rethrown as a new exception with
                // its message. Any other failure, including a bad argument passed to invoke
                // itself, falls through to null.
                Throwable cause = tr.getCause();
                if (cause instanceof IllegalArgumentException) {
                    throw new IllegalArgumentException(cause.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 反射调用方法
     */
    public static Object invokeByName(String className, Object receiver, String methodName, Object...args) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            // The first declared method with a matching name is used, whatever its parameters, so
            // with overloads the choice depends on getDeclaredMethods order, which is unspecified.
            // Inherited methods are not searched.
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    result = method.invoke(receiver, args);
                    break;
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        // A missing class, no matching name, or any exception from the call all give null, the
        // same as a method that returns null.
        return result;
    }
}
