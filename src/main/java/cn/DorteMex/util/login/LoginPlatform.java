/*
 * Holds three int platform codes, 1, 3 and 5, and a Platform marker annotation for parameters;
 * nothing in this class checks values against it.
 */
package cn.DorteMex.util.login;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class LoginPlatform {
    public static final int PLATFORM_ONE = 1;
    public static final int PLATFORM_THREE = 3;
    public static final int PLATFORM_FIVE = 5;

    /**
     * Source retention drops the annotation from compiled classes, so reflection cannot read it at
     * runtime.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Platform {
    }
}
