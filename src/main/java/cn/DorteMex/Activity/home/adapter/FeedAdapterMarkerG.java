/*
 * Declares an empty final class with no fields and no methods.
 */
package cn.DorteMex.Activity.home.adapter;

public final class FeedAdapterMarkerG {
}
