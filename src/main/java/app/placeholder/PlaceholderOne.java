/*
 * Declares an empty final class with no members beyond the implicit constructor.
 */
package app.placeholder;

public final class PlaceholderOne {
}
