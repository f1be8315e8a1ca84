/*
 * Binds the beatuy_stores_list_layout layout, rooted in a FrameLayout, to a RecyclerView, a
 * LinearLayout and a StickyHeaderView. The inflate methods inflate without attaching and pass the
 * root to bind. bind looks up the three children in order and throws on the first one absent,
 * naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.StickyHeaderView;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeatuyStoresListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView beautyStoresListview;

  @NonNull
  public final LinearLayout llActivityBeautyEmptyView;

  @NonNull
  public final StickyHeaderView stickyHeaderView;

  private BeatuyStoresListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView beautyStoresListview, @NonNull LinearLayout llActivityBeautyEmptyView,
      @NonNull StickyHeaderView stickyHeaderView) {
    this.rootView = rootView;
    this.beautyStoresListview = beautyStoresListview;
    this.llActivityBeautyEmptyView = llActivityBeautyEmptyView;
    this.stickyHeaderView = stickyHeaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeatuyStoresListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeatuyStoresListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's FrameLayout root. Any attaching
    // happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.beatuy_stores_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeatuyStoresListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups break out on null in this order: list view, empty view, sticky header. For
    // example, with both the empty view and the sticky header absent, only
    // ll_activity_beauty_empty_view is reported.
    missingId: {
      id = R.id.beauty_stores_listview;
      RecyclerView beautyStoresListview = ViewBindings.findChildViewById(rootView, id);
      if (beautyStoresListview == null) {
        break missingId;
      }

      id = R.id.ll_activity_beauty_empty_view;
      LinearLayout llActivityBeautyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llActivityBeautyEmptyView == null) {
        break missingId;
      }

      id = R.id.stickyHeaderView;
      StickyHeaderView stickyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderView == null) {
        break missingId;
      }

      // Casting rootView requires the passed view to be a FrameLayout; any other type throws
      // ClassCastException even when all three children exist.
      return new BeatuyStoresListLayoutBinding((FrameLayout) rootView, beautyStoresListview,
          llActivityBeautyEmptyView, stickyHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
