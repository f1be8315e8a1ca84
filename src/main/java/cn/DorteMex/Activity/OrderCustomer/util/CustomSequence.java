/*
 * Builds styled text from an HTML string in which one character range is colored and clickable,
 * sending taps to a CustomSequenceClickListener and reporting them to the Sensors Data analytics
 * helper. If building the spans throws, the string is passed through StringUtil.emptyIfBlank
 * instead.
 */
package cn.DorteMex.Activity.OrderCustomer.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.OrderCustomer.listener.CustomSequenceClickListener;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomSequence {

    public static CharSequence buildClickableText(final String string, int start, int end,
                                                  int color, final boolean underline,
                                                  final CustomSequenceClickListener clickListener) {
        try {
            Spanned spanned = Html.fromHtml(string);
            SpannableStringBuilder sb = new SpannableStringBuilder(spanned);
            // start and end index the text after HTML parsing, not the raw markup: for "<b>Go</b>
            // now" the parsed text is "Go now", so 0..2 covers "Go". A range outside that text
            // makes setSpan throw, and the catch below returns the fallback.
            sb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Only the underline is set here, and super is not called, so the color comes
                    // from the ForegroundColorSpan rather than the link color.
                    ds.setUnderlineText(underline);
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // A null listener is allowed; the click is still tracked.
                    if (clickListener != null) clickListener.onSequenceClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            sb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringUtil.emptyIfBlank(string);
    }
}
