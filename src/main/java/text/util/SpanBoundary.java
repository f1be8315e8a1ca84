package text.util;

import android.text.Spanned;

/**
 * Utility methods to check whether a span's boundary is at the text cursor.
 */
abstract public class SpanBoundary {
  /**
   * Check if the span ends at the cursor.
   */
  public static boolean isSpanEndAt(final int cursor, CharSequence text, Object o) {
    return text instanceof Spanned && ((Spanned) text).getSpanEnd(o) == cursor;
  }

  /**
   * Check if the span starts at the cursor.
   */
  public static boolean isSpanStartAt(final int cursor, CharSequence text, Object o) {
    return text instanceof Spanned && ((Spanned) text).getSpanStart(o) == cursor;
  }
}
