/*
 * Binds the views of the layout_holder_recommend_product layout: a FrameLayout and a TextView
 * found by id, plus the LinearLayout root exposed as layoutRecommend. bind performs the lookups in
 * declared order and throws with the first missing id. Both inflate overloads end in bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHolderRecommendProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final TextView tvTab1;

  private LayoutHolderRecommendProductBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMain, @NonNull LinearLayout layoutRecommend,
      @NonNull TextView tvTab1) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.layoutRecommend = layoutRecommend;
    this.tvTab1 = tvTab1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHolderRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created on its own and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHolderRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. Attaching happens by
    // hand, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_holder_recommend_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHolderRecommendProductBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      // No lookup: the root is this field, since findChildViewById searches only below the root. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutRecommend = (LinearLayout) rootView;

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      return new LayoutHolderRecommendProductBinding((LinearLayout) rootView, flMain,
          layoutRecommend, tvTab1);
    }
    // For example, a root with fl_main but without tv_tab1 passes the first lookup and the cast,
    // then throws naming tv_tab1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
