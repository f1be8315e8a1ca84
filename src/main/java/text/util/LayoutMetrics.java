package text.util;

import android.text.Layout;

import androidx.annotation.NonNull;

/**
 * Methods extracted from Layout and StaticLayout but with additional convenience capabilities.
 */
public abstract class LayoutMetrics {
  public static final float DEFAULT_SPACING_ADD = 0.0f;
  public static final float DEFAULT_SPACING_MULTIPLIER = 1.0f;
  /**
   * Returns the height of the given line, including its spacing.
   */
  public static int getLineHeight(@NonNull Layout layout, int lineNumber) {
    return layout.getLineTop(lineNumber + 1) - layout.getLineTop(lineNumber);
  }

  /**
   * Behaves exactly the same as {@link Layout#getLineBottom(int)} but excludes the spacing add
   * and spacing multipliers, and the bottom padding of the last line.
   * <p>
   * Checkout {@link Layout#getLineBottom(int)} for more returned value details.
   */
  public static int getLineBottomWithSpacing(@NonNull Layout layout, int line) {
    int bottom = layout.getLineBottom(line);
    boolean islastLine = line == layout.getLineCount() - 1;
    float spacing = layout.getSpacingAdd();
    float spacingMultiplier = layout.getSpacingMultiplier();
    boolean hasSpacing = spacing != DEFAULT_SPACING_ADD
        || spacingMultiplier != DEFAULT_SPACING_MULTIPLIER;

    if (hasSpacing && !islastLine) {
      if (Float.compare(DEFAULT_SPACING_MULTIPLIER, spacingMultiplier) != 0) {
        // Recover the total spacing that the multiplier and the add contributed to the line height
        float height = getLineHeight(layout, line);
        spacing = height - (height - spacing) / spacingMultiplier;
      }
      bottom = (int) (bottom - spacing + 0.5f);
    }
    if (islastLine && line == layout.getLineCount() - 1) {
      bottom -= layout.getBottomPadding();
    }
    return bottom;
  }

  /**
   * Behaves exactly the same as {@link Layout#getLineTop(int)} but excludes the top padding
   * for the first line.
   * <p>
   * Checkout {@link Layout#getLineTop(int)} for more returned value details.
   */
  public static int getLineTopWithPadding(@NonNull Layout layout, int line) {
    int top = layout.getLineTop(line);
    if (line == 0) {
      top -= layout.getTopPadding();
    }
    return top;
  }
}
