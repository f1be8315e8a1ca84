/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

public final class CarListUtils {
}
