/*
 * Callbacks that ShimmerHelper uses to colour its paint, ask for a redraw, and block restarts when
 * valueSet is true.
 */
package shimmer;

import android.graphics.Paint;

public interface ShimmerHost {

  boolean valueSet();

  void invalidate();

  void setRectColor(Paint paint);
}
