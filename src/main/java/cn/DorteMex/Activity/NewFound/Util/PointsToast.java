package cn.DorteMex.Activity.NewFound.Util;

import android.content.Context;
import android.widget.Toast;

import cn.DorteMex.android.R;

/**
 * The toast the Q&A screens show once the user's own question or answer is deleted.
 */
public class PointsToast {

    /** duration in milliseconds; up to 2000 gives the short toast, more the long one. */
    public static Toast make(Context context, int duration) {
        return Toast.makeText(context, R.string.found_deleted,
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
