/*
 * Declares an empty final class with no fields or methods.
 */
package cn.DorteMex.marketing.dialog;

public final class DialogStubOne {
}
