/*
 * Marks a method as callable from JS. The annotation is kept at runtime so reflection can read it,
 * and it takes an optional name to register the method under.
 */
package cn.DorteMex.bridge.jsbridge.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JS Bridge 注解，用于标识供 JS 调用的方法
 *
 * methodName: 供注册使用的方法名，支持自定义，默认为空
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface JSBridgeMethod {
    String methodName() default "";
}
