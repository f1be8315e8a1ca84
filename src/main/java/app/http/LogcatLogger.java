/*
 * logSection routes through LogDivider back into this logger's own logLine. Because logLine and
 * logWithTag have empty bodies, section dividers and tagged entries produce no output.
 */
package app.http;

import android.text.TextUtils;

import net.core.HttpUtils;

public final class LogcatLogger implements Logger {

    @Override
    public void logSection(String tag) {
        LogDivider.logDivider(this, tag);
    }

    @Override
    public void logWithTag(String tag, String prefix, String suffix) {
    }

    @Override
    public void logDebug(String tag, String param) {
        String outputMessage = HttpUtils.formatMessage(param);
        // TextUtils.isEmpty treats null and "" alike, so a null formatted message also ends the
        // call here.
        if (TextUtils.isEmpty(outputMessage)) {
            return;
        }
        outputMessage = "" + outputMessage;
        int maxLength = 3072;
        // Strip the message in chunks of maxLength characters
        if (outputMessage.length() > maxLength) {
            while (outputMessage.length() > maxLength) {
                // Each pass removes every occurrence of the current leading 3072-character chunk,
                // not only the first. For a 7000-character message with no repeats, the length
                // goes 7000 to 3928 to 856.
                outputMessage = outputMessage.replace(outputMessage.substring(0, maxLength), "");
            }
        }

    }

    @Override
    public void logError(String topic, Throwable throwable) {
        String message = throwable.getMessage();
    }


    @Override
    public void logStackTrace(String name, StackTraceElement[] elements) {
        for (StackTraceElement st : elements) {
            int lineNumber = st.getLineNumber();
            String className = st.getClassName();
            if (lineNumber > 0 && !className.startsWith("")) {
                String fileName = st.getFileName();
                break;
            }
        }
    }

    @Override
    public void logLine(String topic, String limit) {
    }

}
