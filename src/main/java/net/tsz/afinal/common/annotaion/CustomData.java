package net.tsz.afinal.common.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Retrofit method whose reply is read by CustomGsonConverterFactory: {@link #value()} names
 * the field of the reply that holds the data. Without a name the factory leaves the reply to the
 * next converter.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomData {
    String value() default "";
}
