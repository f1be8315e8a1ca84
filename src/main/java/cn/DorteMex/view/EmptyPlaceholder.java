/*
 * Declares an empty final class with no members.
 */
package cn.DorteMex.view;

public final class EmptyPlaceholder {
}
