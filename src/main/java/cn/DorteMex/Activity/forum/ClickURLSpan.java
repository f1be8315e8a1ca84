/*
 * Recolors the links in a TextView by replacing each URLSpan with this subclass. The subclass
 * keeps URLSpan's URL and click handling but draws in a fixed blue with an optional underline.
 */
package cn.DorteMex.Activity.forum;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class ClickURLSpan extends URLSpan {
    private final boolean needUnderlineText;

    public ClickURLSpan(String url, boolean needUnderlineText) {
        super(url);
        this.needUnderlineText = needUnderlineText;
    }

    public static void replaceWithClickSpans(TextView textView, boolean needUnderlineText) {
        // Only Spannable text holds spans that can be swapped, so other text is left as it is.
        if (!(textView.getText() instanceof Spannable)) {
            return;
        }
        Spannable spannable = ((Spannable) textView.getText());

        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan urlSpan : spans) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);

            spannable.removeSpan(urlSpan);
            spannable.setSpan(new ClickURLSpan(urlSpan.getURL(), needUnderlineText), start, end, 0);
        }
        //关闭 autoLink
        textView.setAutoLinkMask(0);
        textView.setText(spannable);
    }

    @Override
    public void updateDrawState(@NonNull @NotNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007AF5"));
        ds.setUnderlineText(needUnderlineText);
    }
}
