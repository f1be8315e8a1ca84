/*
 * Lets a page supply its own white-screen tracking settings through one method.
 */
package com.dortemex.android.lib.dt.crash.whiteScreen;

public interface THWhiteScreenAutoTracker {

    WhiteScreenTrackConfig getWhiteScreenTrackProperties();

}
