package cn.DorteMex.Activity.OrderCustomer.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.customer.sequence.CustomerReturnListener;
import cn.DorteMex.util.CarTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomerTextUtil {
    /**
     * Builds text from html with a colored, clickable range.
     *
     * @param html      the html source
     * @param start     start of the highlighted range
     * @param end       end of the highlighted range
     * @param color     color of the highlighted range
     * @param underline whether the range is underlined
     * @param listener  notified when the range is clicked
     */
    public static CharSequence buildClickableHtml(String html, int start, int end,
                                                  int color, final boolean underline,
                                                  final CustomerReturnListener listener) {
        try {
            final Spanned spanned = Html.fromHtml(html);
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(spanned);
            // Indices outside the parsed text make setSpan throw. The catch then returns the html
            // string without rendering its tags.
            ssBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so the default link styling is skipped. Only the
                    // underline flag is applied here, and the colour comes from the
                    // ForegroundColorSpan.
                    ds.setUnderlineText(underline);
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onSequenceClick();
                    }
                    // The click is tracked even when no listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            ssBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssBuilder;
        } catch (Exception exception) {
            exception.printStackTrace();
            return CarTextUtils.emptyIfBlank(html);
        }
    }

}
