/*
 * Declares a final class with no members, so nothing can extend it.
 */
package app.base.model;

public final class EmptyDataHolder {
}
