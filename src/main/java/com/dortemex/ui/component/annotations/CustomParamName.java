/*
 * Kept at runtime and allowed only on fields, so reflection can read which single ParamName a
 * field carries.
 */
package com.dortemex.ui.component.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Module & Cell 属性自定义key, 绑定到json解析的key
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CustomParamName {
    ParamName value();
}
