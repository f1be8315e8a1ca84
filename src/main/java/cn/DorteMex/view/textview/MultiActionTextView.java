/*
 * Static helpers that make ranges of a text view's text clickable. The add methods attach a span
 * over an InputObject's start and end offsets in its builder; on click the span hands the object
 * to its listener and reports the click to the Sensors Data tracker. The set methods put the text
 * into a TextView with link handling and choose the link color.
 */
package cn.DorteMex.view.textview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MultiActionTextView {

    /**
     * 设置有点击事件的textview 并填充数据
     *
     * @param mLinkText          目标 TextView
     * @param text               文本
     * @param linkTextAppearance 链接文字颜色
     */
    public static void setLinkText(TextView mLinkText, SpannableStringBuilder text, int linkTextAppearance) {
        // Without a link movement method, taps never reach the ClickableSpans.
        mLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        mLinkText.setText(text, TextView.BufferType.SPANNABLE);
        // This color becomes ds.linkColor in MultiActionTextViewClickableSpan, so the ranges are
        // painted in it.
        mLinkText.setLinkTextColor(linkTextAppearance);
    }

    /**
     * 设置点击区域数据和监听
     *
     */
    public static void addClickableSpan(final InputObject inputObject) {
        ClickableSpan clickableSpan = new MultiActionTextViewClickableSpan(false) {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must already be set on the
                // object.
                inputObject.getClickListener().onClick(inputObject);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // Exclusive on both ends, so text inserted at either edge of the range does not become
        // clickable. Offsets outside the builder make setSpan throw.
        inputObject.getSpannable().setSpan(clickableSpan, inputObject.getStart(), inputObject.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置有点击事件的 普通状态显示textview 并填充数据
     *
     * @param mLinkText 目标 TextView
     * @param text      文本
     */
    public static void setDefaultLinkText(TextView mLinkText, SpannableStringBuilder text) {
        mLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        mLinkText.setText(text, TextView.BufferType.SPANNABLE);
        // Links take the view's own text colors, so the clickable ranges look like the rest of the
        // text.
        mLinkText.setLinkTextColor(mLinkText.getTextColors());
    }

    /**
     * 设置点击区域数据和监听 显示下划线
     *
     * @param inputObject the input object
     */
    public static void addUnderlinedClickableSpan(final InputObject inputObject) {
        ClickableSpan clickableSpan = new MultiActionTextViewClickableSpan(true) {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                inputObject.getClickListener().onClick(inputObject);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        inputObject.getSpannable().setSpan(clickableSpan, inputObject.getStart(), inputObject.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
