/*
 * Receiver for keyed tracking events with a JSON payload, installed through CallbackRegistry.
 */
package com.dortemex.ui.component.util;

import org.json.JSONObject;

public interface Callback {
    void track(String key, JSONObject data);
}
