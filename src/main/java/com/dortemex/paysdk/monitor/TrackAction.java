/*
 * Host-supplied sink that receives each event's action name and JSON body.
 */
package com.dortemex.paysdk.monitor;

import org.json.JSONObject;

public interface TrackAction {
    void doTrack(String actionType ,JSONObject jsonObject);
}
