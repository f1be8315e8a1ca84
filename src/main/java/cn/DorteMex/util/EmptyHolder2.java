/*
 * Declares a final class that has no fields, methods or constructors of its own.
 */
package cn.DorteMex.util;

public final class EmptyHolder2 {
}
