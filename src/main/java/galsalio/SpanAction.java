/*
 * Deferred step that RenderState.applyPendingActions runs on the finished text after rendering.
 */
package galsalio;

import android.text.SpannableStringBuilder;

/**
 * 渲染结束时对渲染结果执行的动作。
 */
public interface SpanAction {

    void apply(GalsaLio spanner, SpannableStringBuilder data);
}
