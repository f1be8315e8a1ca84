package cn.dortemex.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a screen of the older activity router to its route paths and the query parameters that go
 * into its Intent: params are required, optional ones may be missing, intParams and stringParams
 * give the parameters' types, and transfer or paramMapping rename one ("from=>to").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value() default {};

    String[] params() default {};

    String[] optional() default {};

    String[] intParams() default {};

    String[] stringParams() default {};

    String[] transfer() default {};

    String[] paramMapping() default {};
}
