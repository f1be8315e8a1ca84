/*
 * Opens the system dialer pre-filled either with a number, as a "tel:" URI, or with a
 * caller-supplied URI. Empty or null input does nothing. When no activity can handle ACTION_DIAL,
 * a toast with unable_phone_call is shown instead. ACTION_DIAL only fills in the number; the user
 * still places the call.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.core.android.R;

public class PhoneUtil {

    public static void dialPhone(Context context, String phoneNum) {

        if (CarTextUtils.isEmptyOrNull(phoneNum)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            NotifyMsgHelper.showToast(context, context.getString(R.string.unable_phone_call));
        }

    }

    public static void dialUri(Context context, String url) {
        if (CarTextUtils.isEmptyOrNull(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The string is parsed as given, so it has to carry its own scheme.
        intent.setData(Uri.parse(url));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            NotifyMsgHelper.showToast(context, context.getString(R.string.unable_phone_call));
        }

    }

}
