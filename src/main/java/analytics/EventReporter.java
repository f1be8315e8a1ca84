/*
 * Declares an event-reporting contract that takes one, two, three or four int-code and text pairs
 * per event, plus a separate flush() call.
 */
package analytics;

/**
 * 事件上报接口
 */
public interface EventReporter {
    void reportEventTriple(int code1, String text1, int code2, String text2, int code3, String text3);

    void reportEventFull(int code1, String text1, int code2, String text2, int code3, String text3,
            int code4, String text4);

    void reportEventPair(int code1, String text1, int code2, String text2);

    void reportEventSingle(int code1, String text1);

    void flush();
}
