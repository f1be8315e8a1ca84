/*
 * Smooth scroller for a RecyclerView that asks the given LinearLayoutManager which way to scroll
 * toward a target position, then lines the target up with the start of the list.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class PositionSmoothScroller extends LinearSmoothScroller {

  private final LinearLayoutManager layoutManager;

  public PositionSmoothScroller(@NonNull Context context, @NonNull LinearLayoutManager layoutManager) {
    super(context);
    this.layoutManager = layoutManager;
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetPosition) {
    // The layout manager's orientation and current first item determine whether this vector points
    // forward or backward.
    return layoutManager.computeScrollVectorForPosition(targetPosition);
  }

  @Override
  protected int getVerticalSnapPreference() {
    // SNAP_TO_START puts the target item's top edge at the list's top, whether the scroll runs
    // upward or downward and even when the item is already partly visible.
    return LinearSmoothScroller.SNAP_TO_START;
  }
}
