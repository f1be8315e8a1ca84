package net.tsz.afinal.http.keynode;

/**
 * Receives the key nodes of the network layer (HTTPDNS lookups, url replacement) so the app can
 * send them to its "keyNode" tracking.
 */
public interface TrackKeyNodeListener {

    /**
     * @param nodeName the step, e.g. "httpdns"
     * @param result   the outcome of the step
     * @param reason   host or error detail
     */
    void onKeyNode(String nodeName, String result, String reason);
}
