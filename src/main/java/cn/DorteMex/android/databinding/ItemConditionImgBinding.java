/*
 * Binds an item layout whose LinearLayout root holds a brand icon and a brand name, exposing them
 * as typed fields. inflate builds the tree and hands it to bind, which looks up the two children
 * by id and throws if either is missing. The constructor only stores the results.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
public final class ItemConditionImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrandIcon;

  /**
   * Same object as the root, because bind casts rootView instead of looking this view up.
   */
  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final TextView tvBrandName;

  private ItemConditionImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrandIcon,
      @NonNull LinearLayout llBrand, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.ivBrandIcon = ivBrandIcon;
    this.llBrand = llBrand;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition_img, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_brand_icon;
      ImageView ivBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandIcon == null) {
        break missingId;
      }

      // The root is used directly as llBrand and must be a LinearLayout; any other type makes this
      // cast throw ClassCastException.
      LinearLayout llBrand = (LinearLayout) rootView;

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      return new ItemConditionImgBinding((LinearLayout) rootView, ivBrandIcon, llBrand,
          tvBrandName);
    }
    // id holds whichever of the two lookups failed. For example, if the icon is found but the name
    // is not, id is tv_brand_name and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
