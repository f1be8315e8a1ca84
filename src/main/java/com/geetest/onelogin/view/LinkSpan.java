/*
 * A clickable text span that holds a link's text and url. Each click goes first to ClickTracker.
 * Then, only when callbacks are enabled and a listener is set, the text, url and flag go to the
 * listener. Last, the click goes to the SensorsData tracker. Drawing uses the configured color and
 * typeface, with no underline.
 */
package com.geetest.onelogin.view;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.geetest.onelogin.listener.ClickTracker;
import com.geetest.onelogin.listener.LinkClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description: 可点击的链接Span
 */

public class LinkSpan extends ClickableSpan {
    private String text;
    private String url;
    private int color;
    /**
     * Defaults to false, so clicks reach the listener only after setCallbackEnabled(true) is
     * called.
     */
    private boolean callbackEnabled;
    private boolean flag;
    private Typeface typeface;

    private LinkClickListener listener;

    public LinkSpan(LinkClickListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        ClickTracker.a(text, url);
        if (callbackEnabled) {
            // An exception from the listener is caught and printed, so the SensorsData tracking
            // call below still runs.
            try {
                if (listener != null) {
                    listener.a(text, url, flag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color stays 0, transparent black, if setColor was never called.
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.setTypeface(typeface);
    }

    public void setCallbackEnabled(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
    }

    public void setFlag(boolean b) {
        this.flag = b;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
