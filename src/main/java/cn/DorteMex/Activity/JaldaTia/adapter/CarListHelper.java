/*
 * Final class with an empty body; it holds no state or behaviour.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

public final class CarListHelper {
}
