package net.tsz.afinal.common.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.tsz.afinal.common.customConvert.CustomAbstractResponseConverter;

/**
 * Names the converter that CustomGsonConverterFactory builds, through its (Gson) constructor, for
 * the reply of a Retrofit method.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomConverter {
    Class<? extends CustomAbstractResponseConverter> converter();
}
