/*
 * Binds the layout_empty_view_global_manager resource to five views under a LinearLayout root: two
 * ImageViews, a LinearLayout and two TextViews. inflate builds the tree and passes its root to
 * bind, which finds each view by ID in field order and hands them to the private constructor. The
 * first missing ID ends in a NullPointerException naming it, so a returned binding has no null
 * field.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutEmptyViewGlobalManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyViewGlobal;

  @NonNull
  public final ImageView ivEmptyViewGlobalRefresh;

  /**
   * Looked up by R.id.layout_mpty_view_global_default_refresh; the layout must declare exactly
   * that ID or bind throws at this step.
   */
  @NonNull
  public final LinearLayout layoutMptyViewGlobalDefaultRefresh;

  @NonNull
  public final TextView tvEmptyViewGlobal;

  @NonNull
  public final TextView tvEmptyViewGlobalDefault;

  private LayoutEmptyViewGlobalManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyViewGlobal, @NonNull ImageView ivEmptyViewGlobalRefresh,
      @NonNull LinearLayout layoutMptyViewGlobalDefaultRefresh, @NonNull TextView tvEmptyViewGlobal,
      @NonNull TextView tvEmptyViewGlobalDefault) {
    this.rootView = rootView;
    this.ivEmptyViewGlobal = ivEmptyViewGlobal;
    this.ivEmptyViewGlobalRefresh = ivEmptyViewGlobalRefresh;
    this.layoutMptyViewGlobalDefaultRefresh = layoutMptyViewGlobalDefaultRefresh;
    this.tvEmptyViewGlobal = tvEmptyViewGlobal;
    this.tvEmptyViewGlobalDefault = tvEmptyViewGlobalDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewGlobalManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewGlobalManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the root itself, which is the view bind must receive.
    View root = inflater.inflate(R.layout.layout_empty_view_global_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewGlobalManagerBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so the error path below can name whichever lookup returned
    // null first.
    int id;
    missingId: {
      id = R.id.iv_empty_view_global;
      ImageView ivEmptyViewGlobal = rootView.findViewById(id);
      if (ivEmptyViewGlobal == null) {
        break missingId;
      }

      id = R.id.iv_empty_view_global_refresh;
      ImageView ivEmptyViewGlobalRefresh = rootView.findViewById(id);
      if (ivEmptyViewGlobalRefresh == null) {
        break missingId;
      }

      // Example: if both ImageViews are found but this LinearLayout is not, id stays
      // R.id.layout_mpty_view_global_default_refresh and the two TextView lookups are skipped.
      id = R.id.layout_mpty_view_global_default_refresh;
      LinearLayout layoutMptyViewGlobalDefaultRefresh = rootView.findViewById(id);
      if (layoutMptyViewGlobalDefaultRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty_view_global;
      TextView tvEmptyViewGlobal = rootView.findViewById(id);
      if (tvEmptyViewGlobal == null) {
        break missingId;
      }

      id = R.id.tv_empty_view_global_default;
      TextView tvEmptyViewGlobalDefault = rootView.findViewById(id);
      if (tvEmptyViewGlobalDefault == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException even though all five views exist.
      return new LayoutEmptyViewGlobalManagerBinding((LinearLayout) rootView, ivEmptyViewGlobal,
          ivEmptyViewGlobalRefresh, layoutMptyViewGlobalDefaultRefresh, tvEmptyViewGlobal,
          tvEmptyViewGlobalDefault);
    }
    // Runs only after a break; getResourceName turns the stored int into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
