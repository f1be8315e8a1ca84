/*
 * Wraps the item_cell_order_in_progress layout. inflate creates the tree and may add it to a
 * parent. bind then finds the image and text children and hands them to the private constructor.
 * The third field is the root itself, so only two lookups can fail.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellOrderInProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftTag;

  @NonNull
  public final RelativeLayout layoutCellOrderInProgress;

  @NonNull
  public final TextView tvLeftDesc;

  private ItemCellOrderInProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftTag, @NonNull RelativeLayout layoutCellOrderInProgress,
      @NonNull TextView tvLeftDesc) {
    this.rootView = rootView;
    this.ivLeftTag = ivLeftTag;
    this.layoutCellOrderInProgress = layoutCellOrderInProgress;
    this.tvLeftDesc = tvLeftDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellOrderInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellOrderInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_cell_order_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellOrderInProgressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Lookups run in field order, and a failed one leaves its id in id for the exception below.
    missingId: {
      id = R.id.iv_left_tag;
      ImageView ivLeftTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTag == null) {
        break missingId;
      }

      // Not looked up: it is the root view cast directly, so it can never be missing. It is the
      // same object that getRoot returns.
      RelativeLayout layoutCellOrderInProgress = (RelativeLayout) rootView;

      id = R.id.tv_left_desc;
      TextView tvLeftDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDesc == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutCellOrderInProgress.
      return new ItemCellOrderInProgressBinding((RelativeLayout) rootView, ivLeftTag,
          layoutCellOrderInProgress, tvLeftDesc);
    }
    // Only reached when ivLeftTag or tvLeftDesc was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
