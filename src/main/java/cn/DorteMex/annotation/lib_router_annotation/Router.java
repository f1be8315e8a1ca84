package cn.dortemex.annotation.lib_router_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a screen to its route paths, the interceptors that run before it and the query
 * parameters that are put into its Intent with their types ("from=>to" renames a parameter).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value() default {};

    String[] interceptors() default {};

    String[] stringParams() default {};

    String[] intParams() default {};

    String[] longParams() default {};

    String[] booleanParams() default {};

    String[] doubleParams() default {};

    String[] objectParams() default {};

    String[] requiredParams() default {};

    String[] transfer() default {};
}
