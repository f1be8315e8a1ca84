/*
 * A final class that declares no members.
 */
package util;

public final class ScreenshotUtils {
}
