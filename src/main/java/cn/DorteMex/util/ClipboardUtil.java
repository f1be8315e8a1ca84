/*
 * Puts plain text on the Android system clipboard, optionally flagged as sensitive so the system
 * can hide it in clipboard previews.
 */
package cn.DorteMex.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

public class ClipboardUtil {

    public static boolean copyText(Context mContext, String text) {
        // Text copied this way is marked sensitive by default.
        return copyTextWithSensitivity(mContext, text, true);
    }

    public static boolean copyTextWithSensitivity(Context mContext, String text, boolean sensitive) {
        // Returns false without touching the clipboard for a null context, null or empty text, or
        // a missing clipboard service.
        if (mContext == null || TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager == null) {
            return false;
        }
        ClipData clipData = ClipData.newPlainText("text", text);
        // EXTRA_IS_SENSITIVE exists only from API 33 (TIRAMISU); on older versions the text is
        // copied without the flag.
        if (sensitive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PersistableBundle extras = new PersistableBundle();
            extras.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            clipData.getDescription().setExtras(extras);
        }
        mClipboardManager.setPrimaryClip(clipData);
        return true;
    }

}
