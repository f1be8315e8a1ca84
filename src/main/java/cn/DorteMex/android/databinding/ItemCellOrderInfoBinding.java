/*
 * Holds typed references to the views of the item_cell_order_info layout, whose root is a
 * LinearLayout. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * five required descendants by id in a fixed order and builds the holder only when every one is
 * found. Callers then reach the child views through the public fields and the root through
 * getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public final class ItemCellOrderInfoBinding implements ViewBinding {

  /**
   * Root of the bound layout. bind casts the view it receives to LinearLayout only after all
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsHotBanner bannerSimpleOrderInfo;

  @NonNull
  public final FrameLayout flBannerOrderInfoOne;

  @NonNull
  public final LinearLayout llActivityMyCenterMoreOrder;

  @NonNull
  public final LinearLayout llOrderInfoCellListContainer;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Reached only from bind, after every lookup has returned a non-null view, so each final field
   * set here is non-null for the life of the object.
   */
  private ItemCellOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull NewsHotBanner bannerSimpleOrderInfo, @NonNull FrameLayout flBannerOrderInfoOne,
      @NonNull LinearLayout llActivityMyCenterMoreOrder,
      @NonNull LinearLayout llOrderInfoCellListContainer, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.bannerSimpleOrderInfo = bannerSimpleOrderInfo;
    this.flBannerOrderInfoOne = flBannerOrderInfoOne;
    this.llActivityMyCenterMoreOrder = llActivityMyCenterMoreOrder;
    this.llOrderInfoCellListContainer = llOrderInfoCellListContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent container supplies layout params to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. If it were true, inflate would return the parent
    // rather than the layout's own root, and bind would search and cast the wrong view. The parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.item_cell_order_info, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellOrderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each lookup searches only the descendants of rootView, and the first failed lookup skips the
    // rest. For example, if the banner and frame are found but ll_activity_my_center_more_order is
    // not, id still holds that id when the block is left, and only that name is reported.
    missingId: {
      id = R.id.banner_simple_order_info;
      NewsHotBanner bannerSimpleOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerSimpleOrderInfo == null) {
        break missingId;
      }

      id = R.id.fl_banner_order_info_one;
      FrameLayout flBannerOrderInfoOne = ViewBindings.findChildViewById(rootView, id);
      if (flBannerOrderInfoOne == null) {
        break missingId;
      }

      id = R.id.ll_activity_my_center_more_order;
      LinearLayout llActivityMyCenterMoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (llActivityMyCenterMoreOrder == null) {
        break missingId;
      }

      id = R.id.ll_order_info_cell_list_container;
      LinearLayout llOrderInfoCellListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfoCellListContainer == null) {
        break missingId;
      }

      // tv_title is taken from cn.dortemex.kf.R rather than the app's R, so the inflated layout
      // must contain a view with that id for binding to succeed.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCellOrderInfoBinding((LinearLayout) rootView, bannerSimpleOrderInfo,
          flBannerOrderInfoOne, llActivityMyCenterMoreOrder, llOrderInfoCellListContainer, tvTitle);
    }
    // Converts the numeric id left by the failed step into its resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
