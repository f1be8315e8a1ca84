/*
 * Binds the item_hub_detail_choose_fit_tire_list layout to public final fields: a LinearLayout
 * root holding four text views, two image views and one RelativeLayout. inflate creates the tree
 * from the layout and delegates to bind. bind resolves each child by id in field order and returns
 * a binding only when all seven are present. Otherwise it throws, naming the first absent one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemHubDetailChooseFitTireListBinding implements ViewBinding {
  /**
   * getRoot returns this. bind fills it by casting the view it was given, so that view must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseFitTireRmb;

  @NonNull
  public final ImageView ivHubDetailChooseFitTireListImage;

  @NonNull
  public final ImageView ivHubDetailChooseFitTireListSelect;

  @NonNull
  public final RelativeLayout rlHubDetailChooseFitTireListSelect;

  @NonNull
  public final TextView tvHubDetailChooseFitTireListPrice;

  @NonNull
  public final TextView tvHubDetailChooseFitTireListTitle;

  @NonNull
  public final TextView tvItemHubDetailChooseFitTireDefultNumber;

  private ItemHubDetailChooseFitTireListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseFitTireRmb, @NonNull ImageView ivHubDetailChooseFitTireListImage,
      @NonNull ImageView ivHubDetailChooseFitTireListSelect,
      @NonNull RelativeLayout rlHubDetailChooseFitTireListSelect,
      @NonNull TextView tvHubDetailChooseFitTireListPrice,
      @NonNull TextView tvHubDetailChooseFitTireListTitle,
      @NonNull TextView tvItemHubDetailChooseFitTireDefultNumber) {
    this.rootView = rootView;
    this.chooseFitTireRmb = chooseFitTireRmb;
    this.ivHubDetailChooseFitTireListImage = ivHubDetailChooseFitTireListImage;
    this.ivHubDetailChooseFitTireListSelect = ivHubDetailChooseFitTireListSelect;
    this.rlHubDetailChooseFitTireListSelect = rlHubDetailChooseFitTireListSelect;
    this.tvHubDetailChooseFitTireListPrice = tvHubDetailChooseFitTireListPrice;
    this.tvHubDetailChooseFitTireListTitle = tvHubDetailChooseFitTireListTitle;
    this.tvItemHubDetailChooseFitTireDefultNumber = tvItemHubDetailChooseFitTireDefultNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHubDetailChooseFitTireListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attaching: the root is left detached
    // and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHubDetailChooseFitTireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout params. The
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_hub_detail_choose_fit_tire_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHubDetailChooseFitTireListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Each null result breaks out of this block with id still holding the id just tried. A layout
    // lacking several views therefore reports only the first in this order.
    missingId: {
      id = R.id.choose_fit_tire_rmb;
      TextView chooseFitTireRmb = rootView.findViewById(id);
      if (chooseFitTireRmb == null) {
        break missingId;
      }

      id = R.id.iv_hub_detail_choose_fit_tire_list_image;
      ImageView ivHubDetailChooseFitTireListImage = rootView.findViewById(id);
      if (ivHubDetailChooseFitTireListImage == null) {
        break missingId;
      }

      id = R.id.iv_hub_detail_choose_fit_tire_list_select;
      ImageView ivHubDetailChooseFitTireListSelect = rootView.findViewById(id);
      if (ivHubDetailChooseFitTireListSelect == null) {
        break missingId;
      }

      // The RelativeLayout is looked up by its own id like the others, and findViewById searches
      // the whole subtree, so it need not be a direct child of the root.
      id = R.id.rl_hub_detail_choose_fit_tire_list_select;
      RelativeLayout rlHubDetailChooseFitTireListSelect = rootView.findViewById(id);
      if (rlHubDetailChooseFitTireListSelect == null) {
        break missingId;
      }

      id = R.id.tv_hub_detail_choose_fit_tire_list_price;
      TextView tvHubDetailChooseFitTireListPrice = rootView.findViewById(id);
      if (tvHubDetailChooseFitTireListPrice == null) {
        break missingId;
      }

      id = R.id.tv_hub_detail_choose_fit_tire_list_title;
      TextView tvHubDetailChooseFitTireListTitle = rootView.findViewById(id);
      if (tvHubDetailChooseFitTireListTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_hub_detail_choose_fit_tire_defult_number;
      TextView tvItemHubDetailChooseFitTireDefultNumber = rootView.findViewById(id);
      if (tvItemHubDetailChooseFitTireDefultNumber == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded, so every field passed to the
      // constructor is non-null, matching the NonNull annotations.
      return new ItemHubDetailChooseFitTireListBinding((LinearLayout) rootView, chooseFitTireRmb,
          ivHubDetailChooseFitTireListImage, ivHubDetailChooseFitTireListSelect,
          rlHubDetailChooseFitTireListSelect, tvHubDetailChooseFitTireListPrice,
          tvHubDetailChooseFitTireListTitle, tvItemHubDetailChooseFitTireDefultNumber);
    }
    // The numeric id is turned into its resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
