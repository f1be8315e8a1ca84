/*
 * Binds the item_one_row_three_product_title layout, whose root is a ConstraintLayout, to typed
 * fields for an AeView child and an ImageView child. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up each child by id and
 * throws a NullPointerException naming the first id it cannot find. clOneRowThreeProductTitle is
 * the root itself, not a separate child.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.dortemex.splitview.AeView;

public final class ItemOneRowThreeProductTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AeView aeOneRowThreeProductTitle;

  @NonNull
  public final ConstraintLayout clOneRowThreeProductTitle;

  @NonNull
  public final ImageView ivOneRowThreeProductTitle;

  private ItemOneRowThreeProductTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AeView aeOneRowThreeProductTitle, @NonNull ConstraintLayout clOneRowThreeProductTitle,
      @NonNull ImageView ivOneRowThreeProductTitle) {
    this.rootView = rootView;
    this.aeOneRowThreeProductTitle = aeOneRowThreeProductTitle;
    this.clOneRowThreeProductTitle = clOneRowThreeProductTitle;
    this.ivOneRowThreeProductTitle = ivOneRowThreeProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneRowThreeProductTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneRowThreeProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_one_row_three_product_title, parent, false);
    // A true flag with a null parent fails in addView, so callers pass a parent whenever they ask
    // for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneRowThreeProductTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The AeView is looked up before the root is cast. If it is missing, the reported id is this
      // one even when the root has the wrong type.
      id = R.id.ae_one_row_three_product_title;
      AeView aeOneRowThreeProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (aeOneRowThreeProductTitle == null) {
        break missingId;
      }

      // This cast is the second step, so a root of the wrong type throws ClassCastException only
      // after the AeView lookup has succeeded.
      ConstraintLayout clOneRowThreeProductTitle = (ConstraintLayout) rootView;

      id = R.id.iv_one_row_three_product_title;
      ImageView ivOneRowThreeProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivOneRowThreeProductTitle == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as clOneRowThreeProductTitle.
      return new ItemOneRowThreeProductTitleBinding((ConstraintLayout) rootView,
          aeOneRowThreeProductTitle, clOneRowThreeProductTitle, ivOneRowThreeProductTitle);
    }
    // id holds whichever of the two lookups failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
