/*
 * Small static helpers for converting dp to pixels and parsing numbers without throwing.
 */
package app.json3;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public class ConvertUtil {

    public static int dpToPx(Context context, float dp) {
        // A null context falls back to the system display density instead of failing.
        float density = (context == null) ? Resources.getSystem().getDisplayMetrics().density : context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive values: 3 dp at density 2.75
        // gives 8.25 + 0.5 = 8.75, so 8 px.
        return (int) (dp * density + 0.5f);
    }

    public static float parseFloat(String value) {
        // Empty, null and unparsable text all yield 0, so a returned 0 cannot tell bad input from
        // a real zero.
        float fValue = 0f;
        try {
            if (TextUtils.isEmpty(value)) {
                return fValue;
            }
            fValue = Float.parseFloat(value);
        } catch (Exception ignore) {

        }
        return fValue;
    }

    public static int parseInt(String value) {
        // Same rule as parseFloat: "12" gives 12, while "12.5" or "abc" fail to parse and give 0.
        int iValue = 0;
        try {
            if (TextUtils.isEmpty(value)) {
                return iValue;
            }
            iValue = Integer.parseInt(value);
        } catch (Exception ignore) {

        }
        return iValue;
    }
}
