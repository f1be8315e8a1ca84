/*
 * Outcome of a JSON request: a parsed response, or failure when none arrives.
 */
package app.net2;

import app.json2.JsonResponse;

public interface ResponseCallback {
    void onSuccess(JsonResponse json);
    
    void onError();
}
