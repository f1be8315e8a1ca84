/*
 * Binds a small layout with a LinearLayout root to its two children, an icon-font text view and a
 * TextView. inflate builds the tree and passes it to bind, which looks up both ids in order and
 * throws, naming the first one it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemChepinProductExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView imgExpand;

  @NonNull
  public final TextView txtExpand;

  private ItemChepinProductExpandBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView imgExpand, @NonNull TextView txtExpand) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.txtExpand = txtExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChepinProductExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChepinProductExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False is passed so that inflate returns the layout's own root rather than the parent. The
    // binding then always wraps the inflated LinearLayout, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_chepin_product_expand, parent, false);
    if (attachToRoot) {
      // When attachToRoot is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChepinProductExpandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup runs first; if it fails, txtExpand is never searched and the message names
      // imgExpand's id.
      id = R.id.imgExpand;
      IconFontTextView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.txtExpand;
      TextView txtExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtExpand == null) {
        break missingId;
      }

      // Only here is rootView cast to LinearLayout, after both children were found.
      return new ItemChepinProductExpandBinding((LinearLayout) rootView, imgExpand, txtExpand);
    }
    // id holds whichever of the two lookups failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
