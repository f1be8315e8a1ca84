/*
 * Binds the views of the fragment_car_goods_details layout to typed fields. inflate loads the
 * layout, can attach it to a parent, then hands the root to bind. bind treats the root itself as
 * coreLayout and looks up four more children in a fixed order. It throws naming the first missing
 * id, so a returned instance never holds a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.DetailsScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarGoodsDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coreLayout;

  @NonNull
  public final LinearLayout detailContent;

  @NonNull
  public final DetailsScrollView dsc;

  @NonNull
  public final RelativeLayout goodsFadeView;

  @NonNull
  public final ImageView imgCarGoodsInfoGift;

  private FragmentCarGoodsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coreLayout, @NonNull LinearLayout detailContent,
      @NonNull DetailsScrollView dsc, @NonNull RelativeLayout goodsFadeView,
      @NonNull ImageView imgCarGoodsInfoGift) {
    this.rootView = rootView;
    this.coreLayout = coreLayout;
    this.detailContent = detailContent;
    this.dsc = dsc;
    this.goodsFadeView = goodsFadeView;
    this.imgCarGoodsInfoGift = imgCarGoodsInfoGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false only sets layout params. The add below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarGoodsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // coreLayout is not looked up. It is the root itself, so coreLayout and getRoot() return the
      // same object. This cast runs before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      LinearLayout coreLayout = (LinearLayout) rootView;

      id = R.id.detail_content;
      LinearLayout detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.dsc;
      DetailsScrollView dsc = ViewBindings.findChildViewById(rootView, id);
      if (dsc == null) {
        break missingId;
      }

      id = R.id.goods_fade_view;
      RelativeLayout goodsFadeView = ViewBindings.findChildViewById(rootView, id);
      if (goodsFadeView == null) {
        break missingId;
      }

      id = R.id.img_car_goods_info_gift;
      ImageView imgCarGoodsInfoGift = ViewBindings.findChildViewById(rootView, id);
      if (imgCarGoodsInfoGift == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as coreLayout.
      return new FragmentCarGoodsDetailsBinding((LinearLayout) rootView, coreLayout, detailContent,
          dsc, goodsFadeView, imgCarGoodsInfoGift);
    }
    // For example, if detail_content is found but dsc is not, id is left at dsc, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
