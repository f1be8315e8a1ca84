/*
 * Binds the item_cou_dan_discount layout, a LinearLayout root holding two TextViews, to public
 * typed fields. inflate builds the tree from that layout and hands it to bind. bind finds both
 * views by id and either returns an instance holding them or throws, naming the first id it could
 * not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouDanDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscountTag;

  @NonNull
  public final TextView tvRule;

  /**
   * Private, so each instance comes from bind with both views already checked to be non-null.
   */
  private ItemCouDanDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDiscountTag, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvDiscountTag = tvDiscountTag;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouDanDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouDanDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only when
    // attachToParent is true, which then also needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cou_dan_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouDanDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_discount_tag;
      TextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a wrong root type fails with
      // ClassCastException after both lookups.
      return new ItemCouDanDiscountBinding((LinearLayout) rootView, tvDiscountTag, tvRule);
    }
    // id still holds the failed lookup's id, so tv_discount_tag is reported if both views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
