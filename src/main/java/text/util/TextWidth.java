package text.util;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;

import text.span.LayoutSpan;
import text.span.ViewSpan;

/**
 * Utility methods which are about text widths in context.
 */
abstract public class TextWidth {

  /**
   * Get the available drawing area's width before a canvas is drawing with given text.
   * This is not the actual text widths which makes the exact area to be drawn.
   *
   * @param canvas A canvas that is drawing.
   * @param text A text that is being drawn on the canvas.
   */
  public static int getAvailableWidth(@NonNull Canvas canvas, @NonNull CharSequence text) {
    if (text instanceof Spanned) {
      Spanned spanned = (Spanned) text;

      Layout layout = LayoutSpan.layoutOf(spanned);
      if (layout != null) {
        return layout.getWidth();
      }

      View view = ViewSpan.viewOf(spanned);
      if (view != null) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
      }
    }
    return canvas.getWidth();
  }
}
