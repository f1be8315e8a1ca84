/*
 * Declares an empty final class with no fields or methods.
 */
package cn.DorteMex.util;

public final class StubUtil {}
