/*
 * Contract for the app-side handler: it supplies the token and device store for requests, receives
 * attribution results, and starts the attribution cycle.
 */
package attribution.contract;

import android.content.Context;

import attribution.ActivityConfig;

import deeplinks.entity.AttributionResponseData;
import deeplinks.entity.AttributionStore;

public interface ActivityHandler {

    Context getContext();

    AttributionStore getStore();

    void processAttribution(AttributionResponseData data);

    void setConfig(ActivityConfig config);

    void start();

    String getAppToken();

}
