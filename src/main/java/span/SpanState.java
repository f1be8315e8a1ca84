/*
 * Mutable holder describing one span: its start and end indexes, flags, label, an arbitrary tag,
 * the listener to notify and the SpannableStringBuilder it belongs to. SpanListener.onSpanEvent
 * receives this object. The fields are public and also have plain getters and setters, so both
 * kinds of access read and write the same state.
 */
package span;

import android.text.SpannableStringBuilder;

public class SpanState {

    public int startIndex;
    public int endIndex;
    public int flags;

    public String label;
    public Object tag;
    public SpanListener listener;

    public SpannableStringBuilder text;

    public int getEndIndex() {
        return endIndex;
    }

    public Object getTag() {
        return tag;
    }

    public SpanListener getListener() {
        return listener;
    }

    public int getFlags() {
        return flags;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getLabel() {
        return label;
    }

    public SpannableStringBuilder getText() {
        return text;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setListener(SpanListener listener) {
        this.listener = listener;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setText(SpannableStringBuilder text) {
        this.text = text;
    }
}
