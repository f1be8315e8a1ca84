/*
 * Binds the include_fragment_car_detail_promotions layout: a LinearLayout root exposed under two
 * names, an inner promotion container and a ScrollListView of promotions. bind checks the two
 * children by id in order and throws a NullPointerException naming the first absent one. inflate
 * only creates the view tree before handing it to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the {@link #inflate} or
 * {@link #bind} to instantiate a {@link IncludeFragmentCarDetailPromotionsBinding}
 * for the layout.
 */
public final class IncludeFragmentCarDetailPromotionsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Holds the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llCouponPromotionRoot;

  @NonNull
  public final LinearLayout llPromotionRoot;

  @NonNull
  public final ScrollListView lvPromotions;

  private IncludeFragmentCarDetailPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCouponPromotionRoot, @NonNull LinearLayout llPromotionRoot,
      @NonNull ScrollListView lvPromotions) {
    this.rootView = rootView;
    this.llCouponPromotionRoot = llCouponPromotionRoot;
    this.llPromotionRoot = llPromotionRoot;
    this.lvPromotions = lvPromotions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarDetailPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarDetailPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root pick up the parent's layout
    // parameters, while the caller decides whether to attach it.
    View root = inflater.inflate(R.layout.include_fragment_car_detail_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarDetailPromotionsBinding bind(@NonNull View rootView) {
    // id is first set at the ll_promotion_root lookup, which comes before any break, so the error
    // path never reads it unassigned.
    int id;
    missingId: {
      // The root needs no lookup; the cast throws ClassCastException if the passed view is not a
      // LinearLayout, before any child is searched.
      LinearLayout llCouponPromotionRoot = (LinearLayout) rootView;

      id = R.id.ll_promotion_root;
      LinearLayout llPromotionRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_promotion_root);
      if (llPromotionRoot == null) {
        break missingId;
      }

      id = R.id.lv_promotions;
      ScrollListView lvPromotions = (ScrollListView) ViewBindings.findChildViewById(rootView, R.id.lv_promotions);
      if (lvPromotions == null) {
        break missingId;
      }

      return new IncludeFragmentCarDetailPromotionsBinding((LinearLayout) rootView,
          llCouponPromotionRoot, llPromotionRoot, lvPromotions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
