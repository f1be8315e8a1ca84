/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package cn.DorteMex.marketing.dialog;

public final class UnusedArgMarker {
}
