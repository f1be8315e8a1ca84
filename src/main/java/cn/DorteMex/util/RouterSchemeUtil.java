/*
 * An empty final class that declares no fields or methods.
 */
package cn.DorteMex.util;

public final class RouterSchemeUtil {
}
