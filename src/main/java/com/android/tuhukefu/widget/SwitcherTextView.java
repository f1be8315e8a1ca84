package com.android.tuhukefu.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The order node line of the consult-order card: shows the node text (HTML, e.g. with a small
 * grey time span) and, when a roll text is given, switches between the two lines in turn.
 */
public class SwitcherTextView extends TextSwitcher {

    /** How long each line stays before the switch (the tree gives no value). */
    private static final long SWITCH_INTERVAL_MS = 3000L;

    private final CharSequence[] lines = new CharSequence[2];
    private int current;
    private boolean rolling;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (!rolling) {
                return;
            }
            current = 1 - current;
            setText(lines[current]);
            postDelayed(this, SWITCH_INTERVAL_MS);
        }
    };

    public SwitcherTextView(Context context) {
        this(context, null);
    }

    public SwitcherTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * content is shown first; a non-empty rollText makes the view switch between the two lines.
     * Both may hold HTML.
     */
    public void setData(String content, String rollText) {
        stopRolling();
        lines[0] = fromHtml(content);
        lines[1] = TextUtils.isEmpty(rollText) ? null : fromHtml(rollText);
        current = 0;
        setCurrentText(lines[0]);
        if (lines[1] != null) {
            rolling = true;
            postDelayed(switchTask, SWITCH_INTERVAL_MS);
        }
    }

    private void stopRolling() {
        rolling = false;
        removeCallbacks(switchTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lines[1] != null && !rolling) {
            rolling = true;
            postDelayed(switchTask, SWITCH_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRolling();
        super.onDetachedFromWindow();
    }

    private static CharSequence fromHtml(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
