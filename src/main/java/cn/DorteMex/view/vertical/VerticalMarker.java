/*
 * Final class with no members, fields or methods of its own.
 */
package cn.DorteMex.view.vertical;

public final class VerticalMarker {
}
