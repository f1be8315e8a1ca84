/*
 * Declares a final class with no members.
 */
package cn.DorteMex.util;

public final class EmptyHolder {
}
