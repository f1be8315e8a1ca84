/*
 * Declares an empty final class with no members.
 */
package cn.DorteMex.perf.frame;

public final class FrameDropConstants {
}
