package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in for Huawei HMS SDK's HmsInstanceId: no HMS service here: sign-in, push token and messages are not available. getToken throws ApiException (HMS not available).
 */
public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(new Status(907135000, "HMS not available"));
    }
}
