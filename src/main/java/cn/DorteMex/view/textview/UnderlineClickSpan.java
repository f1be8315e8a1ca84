/*
 * Clickable span that always paints its text in the paint's link color, with an optional
 * underline; subclasses supply the click handling.
 */
package cn.DorteMex.view.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class UnderlineClickSpan extends ClickableSpan {

    private boolean underline;

    public UnderlineClickSpan(boolean isUnderline) {
        super();
        underline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(underline);
    }
}
