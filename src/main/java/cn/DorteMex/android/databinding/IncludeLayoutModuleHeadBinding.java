/*
 * Binds include_layout_module_head, a RelativeLayout root holding two TextViews. inflate builds
 * the tree and hands it to bind. bind casts the root, looks up tvMallMore and then tvMallTitle,
 * and builds the binding only if both exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeLayoutModuleHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout layoutMallTitle;

  @NonNull
  public final TextView tvMallMore;

  @NonNull
  public final TextView tvMallTitle;

  private IncludeLayoutModuleHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMallTitle, @NonNull TextView tvMallMore,
      @NonNull TextView tvMallTitle) {
    this.rootView = rootView;
    this.layoutMallTitle = layoutMallTitle;
    this.tvMallMore = tvMallMore;
    this.tvMallTitle = tvMallTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutModuleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutModuleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_module_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutModuleHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title container is the root, so there is no lookup. This cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutMallTitle = (RelativeLayout) rootView;

      id = R.id.tvMallMore;
      TextView tvMallMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMallMore == null) {
        break missingId;
      }

      id = R.id.tvMallTitle;
      TextView tvMallTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMallTitle == null) {
        break missingId;
      }

      return new IncludeLayoutModuleHeadBinding((RelativeLayout) rootView, layoutMallTitle,
          tvMallMore, tvMallTitle);
    }
    // If both ids are missing, the message names tvMallMore, because it is checked first and the
    // break leaves id at that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
