package cn.DorteMex.Activity.forum.tools;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable span that forwards the click to a View.OnClickListener and paints its text in the
 * given colour ("#RRGGBB"), without underline.
 */
public class SpannableClickable extends ClickableSpan {

    private final View.OnClickListener listener;
    private final int textColor;

    public SpannableClickable(View.OnClickListener listener, String textColor) {
        this.listener = listener;
        this.textColor = Color.parseColor(textColor);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
