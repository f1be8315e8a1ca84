/*
 * Runtime-visible, class-level marker carrying an int carLevel that defaults to 4 when omitted.
 */
package cn.dortemex.router.api.newapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CommonParamsAnnotation {
    /**
     * 获取车车级别
     */
    int carLevel() default 4;
}
