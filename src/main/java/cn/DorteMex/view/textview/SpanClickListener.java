/*
 * Callback that receives the SpanInfo whose clickable range was tapped.
 */
package cn.DorteMex.view.textview;

public interface SpanClickListener {
    void onSpanClick(SpanInfo info);
}
