/*
 * Exposes the item_integral_center_product layout as typed final fields: a LinearLayout root and
 * four required children, namely a grid view, a title container, an arrow icon text view and a
 * title text view. Both inflate overloads funnel into bind, so every instance has passed the same
 * lookup. If a layout lacks any of the four IDs, bind fails with a NullPointerException that names
 * the first absent ID in lookup order.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIntegralCenterProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; the field is private, so callers reach the root only through that
   * LinearLayout-typed accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridGetView gvIntegralCenterProduct;

  @NonNull
  public final RelativeLayout rlIntegralCenterTitle;

  @NonNull
  public final IconFontTextView tvArrow;

  @NonNull
  public final TuhuBoldTextView tvIntegralCenterTitle;

  private ItemIntegralCenterProductBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridGetView gvIntegralCenterProduct,
      @NonNull RelativeLayout rlIntegralCenterTitle, @NonNull IconFontTextView tvArrow,
      @NonNull TuhuBoldTextView tvIntegralCenterTitle) {
    this.rootView = rootView;
    this.gvIntegralCenterProduct = gvIntegralCenterProduct;
    this.rlIntegralCenterTitle = rlIntegralCenterTitle;
    this.tvArrow = tvArrow;
    this.tvIntegralCenterTitle = tvIntegralCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemIntegralCenterProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called on parent when attachToParent is true, so parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ItemIntegralCenterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_integral_center_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralCenterProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order below. The first null result jumps past the return with id
    // set to the ID that failed, and the views after it are not looked up.
    missingId: {
      id = R.id.gv_integral_center_product;
      MyGridGetView gvIntegralCenterProduct = (MyGridGetView) ViewBindings.findChildViewById(rootView, id);
      if (gvIntegralCenterProduct == null) {
        break missingId;
      }

      id = R.id.rl_integral_center_title;
      RelativeLayout rlIntegralCenterTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIntegralCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      IconFontTextView tvArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_integral_center_title;
      TuhuBoldTextView tvIntegralCenterTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralCenterTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, not a missing-ID error.
      return new ItemIntegralCenterProductBinding((LinearLayout) rootView, gvIntegralCenterProduct,
          rlIntegralCenterTitle, tvArrow, tvIntegralCenterTitle);
    }
    // For example, if the grid, title container and arrow are found but the title text is not, id
    // is R.id.tv_integral_center_title and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
