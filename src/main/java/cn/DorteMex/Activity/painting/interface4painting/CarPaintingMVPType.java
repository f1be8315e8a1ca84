/*
 * Defines int constants under an annotation kept only in source, so that fields or parameters can
 * be marked as taking these values.
 */
package cn.DorteMex.Activity.painting.interface4painting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is gone after compiling; only the constant values remain.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CarPaintingMVPType {

    int TYPE_ZERO = 0;

    int TYPE_ONE = 1;

    int TYPE_TWO = 2;

    int TYPE_THREE = 3;

    int TYPE_FOUR = 4;

    int TYPE_3118 = 3118;

    int TYPE_22 = 22;

    int TYPE_FIVE = 5;

    int TYPE_SIX = 6;

}
