/*
 * Resolves the request id for a CMS module. A non-empty id stored locally on the module wins;
 * otherwise the DataCenter bundle's "request_id" entry is used. Null results when neither source
 * exists. The second method only maps null to an empty string.
 */
package home.popup;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;

import com.dortemex.ui.component.core.DataCenter;

public final class RequestIds {
    @Nullable
    public static String getRequestId(@Nullable CMSModuleEntity module, @Nullable DataCenter dataCenter) {
        if (module != null && !TextUtils.isEmpty(module.getLocalRequestId())) {
            return module.getLocalRequestId();
        }
        if (dataCenter != null && dataCenter.getDataBundle() != null) {
            return dataCenter.getDataBundle().getString("request_id");
        }
        return null;
    }

    public static String getRequestIdOrEmpty(@Nullable CMSModuleEntity module, @Nullable DataCenter dataCenter) {
        String requestId = getRequestId(module, dataCenter);
        return requestId == null ? "" : requestId;
    }
}
