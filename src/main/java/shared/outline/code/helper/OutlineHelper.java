package shared.outline.code.helper;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Map;

import net.tsz.afinal.http.RetrofitManager;

/**
 * Small shared steps of the topic screen: text and colour from resources, and "put one request
 * parameter, then create the Retrofit service of that api".
 */
public final class OutlineHelper {

    private OutlineHelper() {
    }

    public static void setTextColorRes(Context context, int colorRes, TextView target) {
        target.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextRes(Context context, int stringRes, TextView target) {
        target.setText(context.getString(stringRes));
    }

    public static <V, T> T putAndCreateService(Map<String, V> params, String key, V value, int api, Class<T> service) {
        params.put(key, value);
        return RetrofitManager.getInstance(api).createService(service);
    }

    /** Length of the text without its leading and trailing blanks. */
    public static int textLength(TextView target) {
        return target.getText().toString().trim().length();
    }
}
