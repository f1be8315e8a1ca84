/*
 * Binds the views of the product title layout to typed fields, so callers can reach them without
 * searching the view tree themselves. The inflate methods inflate the layout and pass its root to
 * bind. bind can also be called alone on a view that already holds this layout. It resolves each
 * required child ID and either builds the holder or throws, naming the first ID it could not find.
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

public final class LayoutOrderDetailPrdoductTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainItemTitle;

  @NonNull
  public final ImageView explainItemTitleIsFreeInstall;

  @NonNull
  public final RelativeLayout explainItemTitleView;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the views
   * is null.
   */
  private LayoutOrderDetailPrdoductTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainItemTitle, @NonNull ImageView explainItemTitleIsFreeInstall,
      @NonNull RelativeLayout explainItemTitleView) {
    this.rootView = rootView;
    this.explainItemTitle = explainItemTitle;
    this.explainItemTitleIsFreeInstall = explainItemTitleIsFreeInstall;
    this.explainItemTitleView = explainItemTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailPrdoductTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailPrdoductTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout parameters, and
    // any attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.layout_order_detail_prdoduct_title_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailPrdoductTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing view's ID,
    // which the lines after the block turn into a resource name.
    missingId: {
      id = R.id.explain_item_title;
      TextView explainItemTitle = rootView.findViewById(id);
      if (explainItemTitle == null) {
        break missingId;
      }

      id = R.id.explain_item_title_isFreeInstall;
      ImageView explainItemTitleIsFreeInstall = rootView.findViewById(id);
      if (explainItemTitleIsFreeInstall == null) {
        break missingId;
      }

      id = R.id.explain_item_title_view;
      RelativeLayout explainItemTitleView = rootView.findViewById(id);
      if (explainItemTitleView == null) {
        break missingId;
      }

      // The cast means a root of any other type throws ClassCastException here.
      return new LayoutOrderDetailPrdoductTitleViewBinding((LinearLayout) rootView,
          explainItemTitle, explainItemTitleIsFreeInstall, explainItemTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
