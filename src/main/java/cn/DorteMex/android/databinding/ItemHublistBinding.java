/*
 * Binds the item_hublist layout: a RelativeLayout root whose children include a FrameLayout, a
 * head image, title and price TextViews and a BlackCardTextView. Either inflate overload builds
 * the tree and passes its root to bind, which resolves eight child ids one at a time and builds
 * the holder only once all of them are present. A missing id stops the lookup at that point, so
 * the exception names the first absent view in lookup order, not every absent one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;

public final class ItemHublistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHubReserve;

  @NonNull
  public final ImageView ivItemHublistHeadImage;

  /**
   * Bound as a TextView, so the view at iv_item_hublist_recommend must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivItemHublistRecommend;

  /**
   * Found by the ll_root id among the root's descendants; being a LinearLayout, it is a different
   * object from the RelativeLayout that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as BlackCardTextView, so bind fails with ClassCastException if the layout puts a plain
   * TextView at this id.
   */
  @NonNull
  public final BlackCardTextView tvBlackPrice;

  @NonNull
  public final TextView tvItemHublistPrice;

  @NonNull
  public final TextView tvItemHublistPriceDescribe;

  @NonNull
  public final TextView tvItemHublistTitle;

  private ItemHublistBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flHubReserve,
      @NonNull ImageView ivItemHublistHeadImage, @NonNull TextView ivItemHublistRecommend,
      @NonNull LinearLayout llRoot, @NonNull BlackCardTextView tvBlackPrice,
      @NonNull TextView tvItemHublistPrice, @NonNull TextView tvItemHublistPriceDescribe,
      @NonNull TextView tvItemHublistTitle) {
    this.rootView = rootView;
    this.flHubReserve = flHubReserve;
    this.ivItemHublistHeadImage = ivItemHublistHeadImage;
    this.ivItemHublistRecommend = ivItemHublistRecommend;
    this.llRoot = llRoot;
    this.tvBlackPrice = tvBlackPrice;
    this.tvItemHublistPrice = tvItemHublistPrice;
    this.tvItemHublistPriceDescribe = tvItemHublistPriceDescribe;
    this.tvItemHublistTitle = tvItemHublistTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHublistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout parameters apply to the
    // root; the view is added by hand only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hublist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHublistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.fl_hub_reserve;
      FrameLayout flHubReserve = ViewBindings.findChildViewById(rootView, id);
      if (flHubReserve == null) {
        break missingId;
      }

      id = R.id.iv_item_hublist_head_image;
      ImageView ivItemHublistHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHublistHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_item_hublist_recommend;
      TextView ivItemHublistRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHublistRecommend == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_black_price;
      BlackCardTextView tvBlackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_hublist_price;
      TextView tvItemHublistPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHublistPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_hublist_price_describe;
      TextView tvItemHublistPriceDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHublistPriceDescribe == null) {
        break missingId;
      }

      id = R.id.tv_item_hublist_title;
      TextView tvItemHublistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHublistTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast then requires the layout's
      // top-level element to be a RelativeLayout.
      return new ItemHublistBinding((RelativeLayout) rootView, flHubReserve, ivItemHublistHeadImage,
          ivItemHublistRecommend, llRoot, tvBlackPrice, tvItemHublistPrice,
          tvItemHublistPriceDescribe, tvItemHublistTitle);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName turns
    // it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
