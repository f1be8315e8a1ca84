package text.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

/**
 * Utility methods for color manipulation.
 */
public abstract class ColorUtils {

  /**
   * Returns a color that represents a blending between {@code color1} and {@code color2}.
   * @param color1 the first color to blend
   * @param color2 the second color to blend
   * @param fraction the fraction of the color to take from the second color: should be a value
   *     between 0 and 1 inclusive.
   */
  public static @ColorInt int blendColors(
      @ColorInt int color1, @ColorInt int color2, @FloatRange(from = 0, to = 1) float fraction) {

    final float inverseFraction = 1f - fraction;

    final float r = (Color.red(color1) * inverseFraction) + (Color.red(color2) * fraction);
    final float g = (Color.green(color1) * inverseFraction) + (Color.green(color2) * fraction);
    final float b = (Color.blue(color1) * inverseFraction) + (Color.blue(color2) * fraction);

    return Color.rgb((int) r, (int) g, (int) b);
  }

  public static @ColorInt int withAlpha(
      @ColorInt int color, @IntRange(from = 0, to = 255) int alphaMask) {
    return (alphaMask << 24) | (color & 0x00ffffff);
  }
}
