/*
 * Sets a TextView's text color from a color resource, resolved through the given activity's
 * resources.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.widget.TextView;

public final class TextColorUtil {
    public static void setTextColorRes(IoTTirePressureMainBugooAct ioTTirePressureMainBugooAct, int colorRes, TextView textView) {
        textView.setTextColor(ioTTirePressureMainBugooAct.getResources().getColor(colorRes));
    }
}
