/*
 * Binds the detail_maintenance_preference_tag_layout views to typed fields. inflate builds the
 * layout and hands its root to bind. bind searches for five child ids in order, stops at the first
 * one that is absent and throws a NullPointerException naming it; otherwise it passes every found
 * view to the private constructor. The root is reachable only through getRoot, and no field
 * repeats it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class DetailMaintenancePreferenceTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPromotionDesc;

  @NonNull
  public final LinearLayout llPromotionTitle;

  @NonNull
  public final THDesignTextView tvPromotionContent;

  @NonNull
  public final THDesignTextView tvPromotionCutPrice;

  @NonNull
  public final THDesignTextView tvPromotionTitle;

  private DetailMaintenancePreferenceTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPromotionDesc, @NonNull LinearLayout llPromotionTitle,
      @NonNull THDesignTextView tvPromotionContent, @NonNull THDesignTextView tvPromotionCutPrice,
      @NonNull THDesignTextView tvPromotionTitle) {
    this.rootView = rootView;
    this.llPromotionDesc = llPromotionDesc;
    this.llPromotionTitle = llPromotionTitle;
    this.tvPromotionContent = tvPromotionContent;
    this.tvPromotionCutPrice = tvPromotionCutPrice;
    this.tvPromotionTitle = tvPromotionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMaintenancePreferenceTagLayoutBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailMaintenancePreferenceTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_maintenance_preference_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMaintenancePreferenceTagLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both ll_promotion_title and
      // tv_promotion_cut_price are missing, only ll_promotion_title is reported, because the block
      // is left at the first failure.
      id = R.id.ll_promotion_desc;
      LinearLayout llPromotionDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionDesc == null) {
        break missingId;
      }

      id = R.id.ll_promotion_title;
      LinearLayout llPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotion_content;
      THDesignTextView tvPromotionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionContent == null) {
        break missingId;
      }

      id = R.id.tv_promotion_cut_price;
      THDesignTextView tvPromotionCutPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionCutPrice == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      THDesignTextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout fails here
      // with ClassCastException even after all five children were found.
      return new DetailMaintenancePreferenceTagLayoutBinding((LinearLayout) rootView, llPromotionDesc,
          llPromotionTitle, tvPromotionContent, tvPromotionCutPrice, tvPromotionTitle);
    }
    // id still names the view whose search returned null, since each assignment comes before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
