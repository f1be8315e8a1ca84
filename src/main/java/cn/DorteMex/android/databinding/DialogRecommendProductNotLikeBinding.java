/*
 * Gives typed access to the views of the dialog_recommend_product_not_like layout: a LinearLayout
 * root with arrow images above and below, an edit container, two text views and a confirm text
 * view. The inflate overloads create the tree and forward its root to bind, which also works on a
 * root inflated elsewhere. bind resolves the ids in order and treats the root itself as
 * layoutPopup. A binding is returned only when every lookup succeeds; otherwise the first missing
 * id is reported in a NullPointerException.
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

public final class DialogRecommendProductNotLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrowAbove;

  @NonNull
  public final ImageView imgArrowBelow;

  @NonNull
  public final LinearLayout layoutEdit;

  /**
   * Refers to the root itself, not a child lookup, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutPopup;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvEnsure;

  private DialogRecommendProductNotLikeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrowAbove, @NonNull ImageView imgArrowBelow,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutPopup, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.imgArrowAbove = imgArrowAbove;
    this.imgArrowBelow = imgArrowBelow;
    this.layoutEdit = layoutEdit;
    this.layoutPopup = layoutPopup;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendProductNotLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendProductNotLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a non-null parent only lends layout params. The explicit
    // addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recommend_product_not_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendProductNotLikeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      id = R.id.img_arrow_above;
      ImageView imgArrowAbove = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowAbove == null) {
        break missingId;
      }

      id = R.id.img_arrow_below;
      ImageView imgArrowBelow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowBelow == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this view can never be reported missing. A
      // non-LinearLayout root throws ClassCastException here, before the remaining lookups.
      LinearLayout layoutPopup = (LinearLayout) rootView;

      // The ids tv_1 and tv_2 map to tv1 and tv2; keeping those names in the layout is what lets
      // these lookups succeed.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the first two arguments are the same
      // root object.
      return new DialogRecommendProductNotLikeBinding((LinearLayout) rootView, imgArrowAbove,
          imgArrowBelow, layoutEdit, layoutPopup, tv1, tv2, tvEnsure);
    }
    // getResourceName gives the package:type/entry name of the first id in lookup order that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
