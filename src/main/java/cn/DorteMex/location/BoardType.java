/*
 * Source-retained annotation holding int constants from -1 (TYPE_UNKNOWN) through 6; the
 * annotation itself is absent from compiled class files.
 */
package cn.DorteMex.location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BoardType {
     public static final int TYPE_UNKNOWN = -1;
     int TYPE_DEFAULT = 0;
     int TYPE_FIRST = 1;
     int TYPE_SECOND = 2;
     int TYPE_THIRD = 3;
     int TYPE_FOURTH = 4;
     int TYPE_FIFTH = 5;
     int TYPE_SIXTH = 6;
}
