/*
 * Shared constants: the 0–1 range that ShimmerHelper.clamp keeps the scales within, and the light
 * grey that ends the shimmer gradient.
 */
package shimmer;

import android.graphics.Color;

public class ShimmerDefaults {
  public static final float MIN_PROGRESS = 0.0f;
  public static final float MAX_PROGRESS = 1.0f;
  public static final int REPEAT_NONE = 0;
  public static final boolean DISABLED_FLAG = false;
  public static final int BACKGROUND_COLOR = Color.rgb(245, 245, 245);
}
