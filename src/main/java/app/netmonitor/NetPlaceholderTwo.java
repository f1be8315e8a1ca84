/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.netmonitor;

public final class NetPlaceholderTwo {}
