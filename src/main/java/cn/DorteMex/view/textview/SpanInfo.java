/*
 * Mutable holder for one clickable range: the builder it belongs to, start and end offsets, a
 * priority, its text, a click listener and a free tag. LinkSpanHelper reads the builder, the
 * offsets and the listener. The listener gets this same object back, so the tag can carry the
 * caller's data to the click.
 */
package cn.DorteMex.view.textview;

import android.text.SpannableStringBuilder;

public class SpanInfo {
    private SpannableStringBuilder spannable;
    //开始，结束，优先级
    private int start, end, priority;
    private String text;
    private SpanClickListener listener;

    /**
     * Any caller data, passed back unchanged through the click callback.
     */
    private Object tag;

    public int getEnd() {
        return end;
    }

    public Object getTag() {
        return tag;
    }

    public SpanClickListener getListener() {
        return listener;
    }

    public int getPriority() {
        return priority;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public SpannableStringBuilder getSpannable() {
        return spannable;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setListener(SpanClickListener listener) {
        this.listener = listener;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSpannable(SpannableStringBuilder spannable) {
        this.spannable = spannable;
    }
}
