/*
 * Callback that receives a SpanState whenever a span event is reported.
 */
package span;

public interface SpanListener {

    void onSpanEvent(SpanState span);
}
