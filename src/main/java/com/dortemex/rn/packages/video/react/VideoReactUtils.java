/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dortemex.rn.packages.video.react;

public final class VideoReactUtils {
}
