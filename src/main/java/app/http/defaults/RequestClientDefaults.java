/*
 * Supplies the default OkHttpClient by ignoring the passed IRequestClient and returning whatever
 * client the EasyConfig singleton holds.
 */
package app.http.defaults;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.lanmevo.http.EasyConfig;
import com.dortemex.android.lib.lanmevo.http.config.IRequestClient;

import okhttp3.OkHttpClient;

public final class RequestClientDefaults {

    @NonNull
    public static OkHttpClient getOkHttpClient(IRequestClient client) {
        return EasyConfig.getInstance().getClient();
    }

}
