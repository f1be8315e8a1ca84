/*
 * Declares how an A/B test chooses a request branch from route parameters and an encrypted unique
 * id, and what a branch supplies: method, content type, JSON body, host, path and parameter
 * sorting.
 */
package app.prefetch2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface AbTestProvider {

    AbTestBranch resolveRequest(Bundle params, String uniqueIdEncrypt);

    interface AbTestBranch {

        @NonNull
        String method();

        @NonNull
        String getContentType();

        @NonNull
        JSONObject buildJsonBody(Context context, Bundle bundle, String routerUrl, String uri);

        @NonNull
        String getHost();

        @NonNull
        String getUrlPath();

        boolean getRequestParamNeedSort();
    }
}
