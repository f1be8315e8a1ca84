/*
 * Holds typed references to the wheel_view_layout layout: a LinearLayout root wrapping one
 * RecyclerView, recyclerWheeView. Inflation delegates to bind, which finds the RecyclerView by ID
 * among the root's descendants and throws a NullPointerException naming the ID when it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class WheelViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerWheeView;

  private WheelViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerWheeView) {
    this.rootView = rootView;
    this.recyclerWheeView = recyclerWheeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: null parent and no attach, giving a detached root the caller must add to
   * a container itself.
   */
  @NonNull
  public static WheelViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the layout's own root, which bind needs;
    // attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.wheel_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelViewLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerWheeView;
      RecyclerView recyclerWheeView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWheeView == null) {
        break missingId;
      }

      // Constructed only after the lookup succeeds, so recyclerWheeView is never null in a
      // returned holder.
      return new WheelViewLayoutBinding((LinearLayout) rootView, recyclerWheeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
