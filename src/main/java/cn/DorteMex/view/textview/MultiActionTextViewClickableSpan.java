/*
 * Clickable span base that paints in the text paint's link color and underlines only when built
 * with underline true; subclasses supply onClick.
 */
package cn.DorteMex.view.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Description 自定义的ClickableSpan
 *
 */
public abstract class MultiActionTextViewClickableSpan extends ClickableSpan {
    private boolean underline = false;

    public MultiActionTextViewClickableSpan(boolean underline) {
        super();
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(underline);
    }
}
