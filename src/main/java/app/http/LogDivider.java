/*
 * Sends the given topic with a fixed dashed divider to the logger's logLine.
 */
package app.http;

public final class LogDivider {

    public static void logDivider(Logger logger, String line) {
        logger.logLine(line, "----------------------------------------");
    }

}
