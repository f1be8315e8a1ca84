/*
 * A final class with no members, so it offers nothing to call.
 */
package app.analytics.sensors;

public final class TrackUtils {

}
