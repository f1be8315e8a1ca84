/*
 * Binds the item_cell_order_info_new layout, which has a LinearLayout root, to typed fields for
 * its banner, frame, two inner containers and title. The inflate overloads create the layout and
 * then hand its root to bind. bind finds each required child in a fixed order and stops at the
 * first one that is absent. A complete holder is returned only when all five children exist;
 * otherwise a NullPointerException naming the missing id is thrown.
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
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public final class ItemCellOrderInfoNewBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. It is the view that was inflated or passed to bind,
   * cast to LinearLayout.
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

  /**
   * Unlike the title in the sibling order-info binding, this field is a THDesignTextView. The
   * layout's view with this id must be of that type for the assignment in bind to hold.
   */
  @NonNull
  public final THDesignTextView tvTitle;

  /**
   * Private, so instances come only from bind, and bind calls this only after all five lookups
   * return non-null views.
   */
  private ItemCellOrderInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull NewsHotBanner bannerSimpleOrderInfo, @NonNull FrameLayout flBannerOrderInfoOne,
      @NonNull LinearLayout llActivityMyCenterMoreOrder,
      @NonNull LinearLayout llOrderInfoCellListContainer, @NonNull THDesignTextView tvTitle) {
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
  public static ItemCellOrderInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellOrderInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. This makes root the layout's own top view, which
    // is what bind expects to cast and search.
    View root = inflater.inflate(R.layout.item_cell_order_info_new, parent, false);
    // Attaching happens only after inflation. Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellOrderInfoNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The lookup order fixes which id is reported when several views are absent: the banner is
    // checked first and the title last.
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

      // tv_title is resolved through cn.dortemex.kf.R, not the app's R.id. Changing the import
      // changes which id is searched.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed. A root of another type
      // still throws here rather than through the missing-view path.
      return new ItemCellOrderInfoNewBinding((LinearLayout) rootView, bannerSimpleOrderInfo,
          flBannerOrderInfoOne, llActivityMyCenterMoreOrder, llOrderInfoCellListContainer, tvTitle);
    }
    // Reached only via break, with id set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
