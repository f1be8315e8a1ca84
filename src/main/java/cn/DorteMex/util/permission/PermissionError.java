/*
 * Marks a method, readable at runtime by reflection, with a request code defaulting to
 * PermissionUtil.DEFAULT_REQUEST_CODE.
 */
package cn.DorteMex.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionError {
    /**
     * The request code
     */
    int value() default PermissionUtil.DEFAULT_REQUEST_CODE;
}
