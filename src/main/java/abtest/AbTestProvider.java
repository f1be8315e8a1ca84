package abtest;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Per-route prefetch processor registered on PreRequestLoader: picks the request branch for a
 * route from the route bundle; null means the route's configured request is used unchanged.
 */
public interface AbTestProvider {

    AbTestBranch getBranch(Bundle bundle, String completeRouteUrl);

    interface AbTestBranch {

        /** A disabled branch leaves the route's configured request unchanged. */
        default boolean isEnabled() {
            return true;
        }

        @NonNull
        String getServiceName();

        @NonNull
        String getPath();

        @NonNull
        String method();

        @NonNull
        String getContentType();

        @NonNull
        JSONObject buildParams(Context context, Bundle bundle, String completeRouteUrl, String routerUrl);
    }
}
