/*
 * Binds the layout_bbs_empty_status layout. Inflate builds its LinearLayout root, bind finds the
 * five required child views by id and passes them with the root to the private constructor, and
 * getRoot returns that root. The first view not found stops binding with an exception naming its
 * resource id, so a returned instance has every field set.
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

public final class LayoutBbsEmptyStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyViewGlobal;

  @NonNull
  public final ImageView ivEmptyViewGlobalRefresh;

  @NonNull
  public final LinearLayout layoutEmptyViewGlobalRefresh;

  @NonNull
  public final TextView tvEmptyViewGlobal;

  @NonNull
  public final TextView tvEmptyViewGlobalDefault;

  private LayoutBbsEmptyStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyViewGlobal, @NonNull ImageView ivEmptyViewGlobalRefresh,
      @NonNull LinearLayout layoutEmptyViewGlobalRefresh, @NonNull TextView tvEmptyViewGlobal,
      @NonNull TextView tvEmptyViewGlobalDefault) {
    this.rootView = rootView;
    this.ivEmptyViewGlobal = ivEmptyViewGlobal;
    this.ivEmptyViewGlobalRefresh = ivEmptyViewGlobalRefresh;
    this.layoutEmptyViewGlobalRefresh = layoutEmptyViewGlobalRefresh;
    this.tvEmptyViewGlobal = tvEmptyViewGlobal;
    this.tvEmptyViewGlobalDefault = tvEmptyViewGlobalDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsEmptyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsEmptyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. Attaching
    // happens in the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_bbs_empty_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsEmptyStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null one breaks to the error path, so at most one
    // missing id is reported per call.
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

      id = R.id.layout_empty_view_global_refresh;
      LinearLayout layoutEmptyViewGlobalRefresh = rootView.findViewById(id);
      if (layoutEmptyViewGlobalRefresh == null) {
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

      // The cast assumes the layout's top element is a LinearLayout; otherwise ClassCastException
      // is thrown here even though every lookup succeeded.
      return new LayoutBbsEmptyStatusBinding((LinearLayout) rootView, ivEmptyViewGlobal,
          ivEmptyViewGlobalRefresh, layoutEmptyViewGlobalRefresh, tvEmptyViewGlobal,
          tvEmptyViewGlobalDefault);
    }
    // id holds the id of the failed lookup, converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
