package expose;

import org.json.JSONException;

import cn.DorteMex.listExpose.ListingExpose;

/**
 * An exposure that can send itself. Queues compare items of one class by their JSON content to
 * drop duplicates before sending.
 */
public interface ExposeItem {

    void sendExpose() throws JSONException;

    String getJsonContent();

    ListingExpose buildExpose() throws JSONException;
}
