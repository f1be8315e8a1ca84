/*
 * String constants for surface types, kept under an annotation that exists only in source so that
 * lint can check String values against them.
 */
package cn.DorteMex.Activity.painting.modularization;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation leaves nothing in the class files; only the constant
 * strings are used at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@SuppressLint("WrongConstant")
public @interface CarSurfaceType {
    String TYPE_CW = "cw";
    String TYPE_YC = "yc";
    String TYPE_CT = "ct";
    String TYPE_ZC = "zc";
    String TYPE_ZCCD ="zccd";
}
