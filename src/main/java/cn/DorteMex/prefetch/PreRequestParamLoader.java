/*
 * Marks a type with a required routeUrl; RUNTIME retention keeps it readable through reflection.
 */
package cn.DorteMex.prefetch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PreRequestParamLoader {
    String routeUrl();
}
