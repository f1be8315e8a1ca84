/*
 * Declares an empty final utility class with no members.
 */
package cn.DorteMex.util;

public final class EmptyUtil {
}
