/*
 * Builds clickable ranges inside styled text and puts that text on a TextView. Each add method
 * attaches a click span to the SpanInfo's own builder, covering its start to end range. A click
 * calls the SpanInfo's listener with that same SpanInfo, then reports the click to an analytics
 * tracker. The text is shown through a setLinkText method, which also sets the link movement
 * method that lets the spans receive taps.
 */
package cn.DorteMex.view.textview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LinkSpanHelper {

    public static void addUnderlinedSpan(final SpanInfo span) {
        // The span is exclusive at both ends, so text inserted at either boundary does not join
        // the clickable range.
        span.getSpannable().setSpan(new UnderlineClickSpan(true) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                span.getListener().onSpanClick(span);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, span.getStart(), span.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void addPlainSpan(final SpanInfo span) {
        span.getSpannable().setSpan(new UnderlineClickSpan(false) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                span.getListener().onSpanClick(span);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, span.getStart(), span.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setLinkText(TextView textView, SpannableStringBuilder spannable) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        textView.setLinkTextColor(textView.getTextColors());
    }

    public static void setLinkTextWithColor(TextView textView, SpannableStringBuilder spannable, int color) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        textView.setLinkTextColor(color);
    }
}
