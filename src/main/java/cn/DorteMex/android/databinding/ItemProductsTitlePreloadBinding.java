/*
 * Binds the item_products_title_preload layout, a RelativeLayout root with two TextView children.
 * These children use the same productstitle_text1 and productstitle_text3 ids as
 * ItemProductsTitleBinding. bind finds text1 and then text3, casting each to TextView, and throws
 * naming the first one absent.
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

public final class ItemProductsTitlePreloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the title binding's field for the same id, this one is typed as a plain TextView.
   */
  @NonNull
  public final TextView productstitleText1;

  @NonNull
  public final TextView productstitleText3;

  private ItemProductsTitlePreloadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView productstitleText1, @NonNull TextView productstitleText3) {
    this.rootView = rootView;
    this.productstitleText1 = productstitleText1;
    this.productstitleText3 = productstitleText3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsTitlePreloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsTitlePreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the addView below, so a parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_products_title_preload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsTitlePreloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.productstitle_text1;
      TextView productstitleText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productstitleText1 == null) {
        break missingId;
      }

      id = R.id.productstitle_text3;
      TextView productstitleText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productstitleText3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, whereas ItemProductsTitleBinding requires a
      // ConstraintLayout. So the two bindings cannot wrap the same inflated view.
      return new ItemProductsTitlePreloadBinding((RelativeLayout) rootView, productstitleText1,
          productstitleText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
