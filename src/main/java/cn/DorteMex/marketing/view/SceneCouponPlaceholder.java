/*
 * Declares an empty final class with no fields or methods.
 */
package cn.DorteMex.marketing.view;

public final class SceneCouponPlaceholder {}
