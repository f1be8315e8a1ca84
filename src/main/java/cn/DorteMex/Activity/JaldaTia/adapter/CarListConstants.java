/*
 * Empty final class in the adapter package; it declares no members.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

public final class CarListConstants {
}
