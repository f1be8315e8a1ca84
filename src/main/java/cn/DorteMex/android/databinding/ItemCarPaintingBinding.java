/*
 * Wraps the item_car_painting layout, a LinearLayout root with one CheckedTextView. The inflate
 * methods build the tree, and bind resolves the single child and stores the root twice, once as
 * rootView and once as llItemOrderStoreDetailCommentRoot.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemCarPaintingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvPaintingItem;

  /**
   * Refers to the same LinearLayout as rootView; it is taken from the cast root, not found by ID.
   */
  @NonNull
  public final LinearLayout llItemOrderStoreDetailCommentRoot;

  private ItemCarPaintingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvPaintingItem,
      @NonNull LinearLayout llItemOrderStoreDetailCommentRoot) {
    this.rootView = rootView;
    this.ctvPaintingItem = ctvPaintingItem;
    this.llItemOrderStoreDetailCommentRoot = llItemOrderStoreDetailCommentRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_painting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarPaintingBinding bind(@NonNull View rootView) {
    int id;
    // Only ctv_painting_item is looked up; when it is null, id still holds its ID for the error
    // message.
    missingId: {
      id = R.id.ctv_painting_item;
      CheckedTextView ctvPaintingItem = rootView.findViewById(id);
      if (ctvPaintingItem == null) {
        break missingId;
      }

      LinearLayout llItemOrderStoreDetailCommentRoot = (LinearLayout) rootView;

      return new ItemCarPaintingBinding((LinearLayout) rootView, ctvPaintingItem,
          llItemOrderStoreDetailCommentRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
