/*
 * Declares an empty public class with no fields or methods.
 */
package app.imageutil;

public class Placeholder {
}
