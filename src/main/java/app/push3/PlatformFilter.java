/*
 * Decides whether a push platform, given its manifest code and name, may be chosen.
 */
package app.push3;

public interface PlatformFilter {

    boolean accept(int code, String platformName);
}
