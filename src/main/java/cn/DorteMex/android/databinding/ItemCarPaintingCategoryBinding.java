/*
 * Binds the item_car_painting_category layout: inflate builds a LinearLayout tree containing the
 * ctv_painting_type CheckedTextView, and bind finds that one child and stores it with the root.
 * The root field and llItemOrderStoreDetailCommentRoot hold the same object, so getRoot and that
 * field are interchangeable.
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

public final class ItemCarPaintingCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvPaintingType;

  @NonNull
  public final LinearLayout llItemOrderStoreDetailCommentRoot;

  private ItemCarPaintingCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvPaintingType,
      @NonNull LinearLayout llItemOrderStoreDetailCommentRoot) {
    this.rootView = rootView;
    this.ctvPaintingType = ctvPaintingType;
    this.llItemOrderStoreDetailCommentRoot = llItemOrderStoreDetailCommentRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarPaintingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarPaintingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams while the method
    // still returns the layout's own root; addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_car_painting_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarPaintingCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctv_painting_type;
      CheckedTextView ctvPaintingType = rootView.findViewById(id);
      if (ctvPaintingType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, before any
      // binding is created.
      LinearLayout llItemOrderStoreDetailCommentRoot = (LinearLayout) rootView;

      return new ItemCarPaintingCategoryBinding((LinearLayout) rootView, ctvPaintingType,
          llItemOrderStoreDetailCommentRoot);
    }
    // Runs only after the single lookup fails, so the message always names ctv_painting_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
