/*
 * A URLSpan that hands clicks to an ItemClickListener along with the span's url, instead of
 * opening the link, and records the click through the SensorsData auto-track helper. It is drawn
 * without an underline, in a colour parsed from a hex string such as "#397BEC", which
 * parseRichText passes.
 */
package com.android.tuhukefu.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.android.tuhukefu.listener.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class URLSpanNoUnderline extends URLSpan {
    private ItemClickListener itemClickListener;
    private String url;
    private String colorString;

    public URLSpanNoUnderline(String url, String colorString, ItemClickListener itemClickListener) {
        super(url);
        this.url = url;
        this.colorString = colorString;
        this.itemClickListener = itemClickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        // super.onClick is never called, so with a null listener the click is only tracked and
        // nothing opens.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);//去除下划线
        // The colour string is parsed on every draw; Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        ds.setColor(Color.parseColor(colorString));
    }
}
