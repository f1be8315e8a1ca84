package com.dortemex.android.lib.prism.crash;

import android.content.Context;
import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * The remote Prism switches, read from the "prism" config that PrismReporter keeps: an object per
 * event type whose sub types map to true when that report goes through Prism. Without the config,
 * or with a sub type not set, the old report path is used.
 */
public final class PrismSwitchManager {

    private static final String PREF_PRISM_CONFIG = "prism";

    private PrismSwitchManager() {
    }

    public static boolean isEnabled(String prismType, String prismSubType) {
        Context context = ContextHolders.getContext();
        if (context == null || TextUtils.isEmpty(prismType)) {
            return false;
        }
        String cached = PreferenceUtil.getString(context, PREF_PRISM_CONFIG, "");
        if (TextUtils.isEmpty(cached)) {
            return false;
        }
        try {
            JSONObject type = new JSONObject(cached).optJSONObject(prismType);
            return type != null && type.optBoolean(TextUtils.isEmpty(prismSubType) ? prismType : prismSubType, false);
        } catch (Exception e) {
            return false;
        }
    }
}
