/*
 * Declares an empty final class with no members or behavior.
 */
package app.build3;

public final class PlaceholderHolder {
}
