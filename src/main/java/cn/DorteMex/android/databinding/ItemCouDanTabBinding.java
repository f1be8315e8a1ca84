/*
 * Binds the item_cou_dan_tab layout, a LinearLayout root with a TuhuBoldTextView and a plain View,
 * to public typed fields. inflate builds the tree from that layout and calls bind. bind finds both
 * views by id and either returns an instance holding them or throws, naming the first id it could
 * not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouDanTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView tvTabName;

  /**
   * Typed as plain View, so this id can sit on any kind of view.
   */
  @NonNull
  public final View vTabBottom;

  private ItemCouDanTabBinding(@NonNull LinearLayout rootView, @NonNull TuhuBoldTextView tvTabName,
      @NonNull View vTabBottom) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.vTabBottom = vTabBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouDanTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouDanTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cou_dan_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouDanTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_tab_name;
      TuhuBoldTextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.v_tab_bottom;
      View vTabBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTabBottom == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemCouDanTabBinding((LinearLayout) rootView, tvTabName, vTabBottom);
    }
    // If both views are missing, tv_tab_name is reported, since it was looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
