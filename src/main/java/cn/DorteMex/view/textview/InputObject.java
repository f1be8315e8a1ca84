/*
 * Plain holder describing one clickable range: the builder to mark, the start and end offsets
 * within it, and a listener that gets this whole object back, with its type and data, when the
 * range is clicked. MultiActionTextView reads the spannable, the offsets and the listener when it
 * attaches the span.
 */
package cn.DorteMex.view.textview;

import android.text.SpannableStringBuilder;

/**
 * 抽象数据源 需要时可添加自己的类型
 *
 */
public class InputObject {
    private String text;
    /**
     * Start offset into spannable, inclusive; it is passed with end to setSpan, so both must lie
     * within the builder's length and start must not exceed end.
     */
    private int start;
    /**
     * Exclusive end offset; for example start 2 and end 5 cover the characters at 2, 3 and 4.
     */
    private int end;
    /**
     * Invoked with this object on click; it must be set before the range is tapped.
     */
    private MultiActionTextviewClickListener clickListener;
    /**
     * Not read by the span code; it rides along so the listener can tell clicks apart.
     */
    private int type;
    /**
     * Arbitrary value for the listener; the span code only passes it through inside this object.
     */
    private Object data;
    private SpannableStringBuilder spannable;

    /**
     * 设置文本
     *
     * @param text the text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 点击事件关联数据
     *
     */
    public Object getData() {
        return data;
    }

    /**
     * 获取结束
     *
     */
    public int getEnd() {
        return end;
    }

    /**
     * 获取类型
     *
     */
    public int getType() {
        return type;
    }

    /**
     * 获取起始
     *
     */
    public int getStart() {
        return start;
    }

    /**
     * 获取文本
     *
     */
    public String getText() {
        return text;
    }

    /**
     * 获取 SpannableStringBuilder
     *
     */
    public SpannableStringBuilder getSpannable() {
        return spannable;
    }

    /**
     * 设置点击事件关联数据
     *
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 设置类型
     *
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取点击事件
     *
     */
    public MultiActionTextviewClickListener getClickListener() {
        return clickListener;
    }

    /**
     * 设置起始
     *
     */
    public void setStart(int start) {
        this.start = start;
    }

    /**
     * 设置结束
     *
     * @param end the end
     */
    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * 设置 SpannableStringBuilder
     *
     * @param spannable the spannable
     */
    public void setSpannable(SpannableStringBuilder spannable) {
        this.spannable = spannable;
    }

    /**
     * 设置点击事件
     *
     * @param clickListener the click listener
     */
    public void setClickListener(MultiActionTextviewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
