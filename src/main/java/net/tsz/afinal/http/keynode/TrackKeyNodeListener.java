package net.tsz.afinal.http.keynode;

import org.json.JSONObject;

/**
 * Receives the key nodes of the network layer (HTTPDNS lookups, url replacement) so the app can
 * send them as its "keyNode" event. The node carries "nodeName", "result" and "reason".
 */
public interface TrackKeyNodeListener {

    void trackKeyNode(JSONObject node);
}
