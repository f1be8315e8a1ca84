/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.netmonitor;

public final class Placeholder {
}
