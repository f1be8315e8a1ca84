package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.widget.TextView;

/**
 * 把数字和后缀拼成文字设置到 TextView 上，如 3 张照片显示 "3/5"、4 级店显示 "4级轮胎店"
 */
public class PhotoNumberFormatter {

    public static void format(int number, String suffix, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(new StringBuilder().append(number).append(suffix == null ? "" : suffix).toString());
    }

    public static void setCountText(int count, String suffix, TextView textView) {
        format(count, suffix, textView);
    }
}
