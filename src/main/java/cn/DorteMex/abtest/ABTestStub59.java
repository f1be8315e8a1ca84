/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package cn.DorteMex.abtest;

public final class ABTestStub59 {}
