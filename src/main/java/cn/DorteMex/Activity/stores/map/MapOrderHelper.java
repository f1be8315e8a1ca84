/*
 * Declares an empty final helper class with no members.
 */
package cn.DorteMex.Activity.stores.map;

public final class MapOrderHelper {
}
