/*
 * Wraps the item_cell_painting_area_child layout, the largest holder here, with fourteen child
 * views under a LinearLayout root. inflate creates the tree and may add it to a parent before
 * passing the root to bind. bind checks each child in a fixed order and throws on the first one
 * that is missing. Only when all are found does it call the private constructor. One id is taken
 * from cn.dortemex.kf.R, while the rest and the layout id come from this package.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Children are held in two mirrored sets, left and right. Each set has a check image, a
 * RelativeLayout, a name text and two price texts. There is also a supplement row, a nested
 * RecyclerView and a tvOr text.
 */
public final class ItemCellPaintingAreaChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckLeft;

  @NonNull
  public final ImageView ivCheckRight;

  @NonNull
  public final LinearLayout llSupplement;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final THDesignTextView tvLeftName;

  @NonNull
  public final THDesignPriceTextView tvLeftPrice1;

  @NonNull
  public final THDesignPriceTextView tvLeftPrice2;

  @NonNull
  public final THDesignTextView tvOr;

  @NonNull
  public final THDesignTextView tvRightName;

  @NonNull
  public final THDesignPriceTextView tvRightPrice1;

  @NonNull
  public final THDesignPriceTextView tvRightPrice2;

  @NonNull
  public final THDesignTextView tvSupplement;

  /**
   * Takes four THDesignTextView and four THDesignPriceTextView parameters. Arguments of the same
   * type in the wrong order would still compile, so call order matters.
   */
  private ItemCellPaintingAreaChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckLeft, @NonNull ImageView ivCheckRight,
      @NonNull LinearLayout llSupplement, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull RecyclerView rvChild,
      @NonNull THDesignTextView tvLeftName, @NonNull THDesignPriceTextView tvLeftPrice1,
      @NonNull THDesignPriceTextView tvLeftPrice2, @NonNull THDesignTextView tvOr,
      @NonNull THDesignTextView tvRightName, @NonNull THDesignPriceTextView tvRightPrice1,
      @NonNull THDesignPriceTextView tvRightPrice2, @NonNull THDesignTextView tvSupplement) {
    this.rootView = rootView;
    this.ivCheckLeft = ivCheckLeft;
    this.ivCheckRight = ivCheckRight;
    this.llSupplement = llSupplement;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.rvChild = rvChild;
    this.tvLeftName = tvLeftName;
    this.tvLeftPrice1 = tvLeftPrice1;
    this.tvLeftPrice2 = tvLeftPrice2;
    this.tvOr = tvOr;
    this.tvRightName = tvRightName;
    this.tvRightPrice1 = tvRightPrice1;
    this.tvRightPrice2 = tvRightPrice2;
    this.tvSupplement = tvSupplement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellPaintingAreaChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellPaintingAreaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root. Attaching, when asked for,
    // happens through addView afterwards.
    View root = inflater.inflate(R.layout.item_cell_painting_area_child, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellPaintingAreaChildBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Order of lookup decides which id is reported. If both rl_left and rv_child were absent, the
    // exception names rl_left, because it is checked first and the block is left at once.
    missingId: {
      id = R.id.iv_check_left;
      ImageView ivCheckLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLeft == null) {
        break missingId;
      }

      id = R.id.iv_check_right;
      ImageView ivCheckRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckRight == null) {
        break missingId;
      }

      id = R.id.ll_supplement;
      LinearLayout llSupplement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSupplement == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R rather than this package's R. If the two ids differ,
      // rl_right will not be found and binding fails with that id.
      id = cn.dortemex.kf.R.id.rl_right;
      // Found and checked the same way as the views before it, with the kf id as the search key.
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      THDesignTextView tvLeftName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_left_price1;
      // The two left price views and the two right price views are separate ids. Each one must
      // exist on its own for bind to succeed.
      THDesignPriceTextView tvLeftPrice1 = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_left_price2;
      THDesignPriceTextView tvLeftPrice2 = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_or;
      THDesignTextView tvOr = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      THDesignTextView tvRightName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_right_price1;
      THDesignPriceTextView tvRightPrice1 = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_right_price2;
      THDesignPriceTextView tvRightPrice2 = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_supplement;
      THDesignTextView tvSupplement = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupplement == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Swapping tvLeftPrice1 and
      // tvRightPrice1, for example, compiles but wires each field to the other side's view.
      return new ItemCellPaintingAreaChildBinding((LinearLayout) rootView, ivCheckLeft,
          ivCheckRight, llSupplement, rlLeft, rlRight, rvChild, tvLeftName, tvLeftPrice1,
          tvLeftPrice2, tvOr, tvRightName, tvRightPrice1, tvRightPrice2, tvSupplement);
    }
    // id holds whichever lookup failed, including the rl_right id from the other package, so
    // getResourceName reports that package's name for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
