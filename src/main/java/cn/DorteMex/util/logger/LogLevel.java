/*
 * Two-value enum, FULL and NONE, with no fields or methods attached.
 */
package cn.DorteMex.util.logger;

public enum LogLevel {
    FULL,
    NONE
}
