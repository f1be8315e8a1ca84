/*
 * Binds the views of the include_ued_price_flag_part layout for direct access. inflate creates the
 * tree and hands it to bind, which looks up four child views by id in order. bind throws on the
 * first absent view and otherwise builds the instance through the private constructor. Unlike the
 * other fields, vPriceTopFlag is not looked up: it is the root view itself, so vPriceTopFlag and
 * getRoot return the same LinearLayout.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeUedPriceFlagPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlackPriceIconDetail;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  @NonNull
  public final TuhuBoldTextView tvBlackPriceDetail;

  @NonNull
  public final TuhuBoldTextView tvPriceTopDesc;

  /**
   * Holds the same object as rootView, so changing its visibility, padding or background affects
   * the whole layout.
   */
  @NonNull
  public final LinearLayout vPriceTopFlag;

  private IncludeUedPriceFlagPartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBlackPriceIconDetail, @NonNull RelativeLayout rlPriceTopDesc,
      @NonNull TuhuBoldTextView tvBlackPriceDetail, @NonNull TuhuBoldTextView tvPriceTopDesc,
      @NonNull LinearLayout vPriceTopFlag) {
    this.rootView = rootView;
    this.ivBlackPriceIconDetail = ivBlackPriceIconDetail;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.tvBlackPriceDetail = tvBlackPriceDetail;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.vPriceTopFlag = vPriceTopFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUedPriceFlagPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUedPriceFlagPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; parent is used for layout params
    // and is added to only when attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.include_ued_price_flag_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUedPriceFlagPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The four lookups run in this order, so if both iv_black_price_icon_detail and
      // tv_price_top_desc are missing, only the first is named in the exception.
      id = R.id.iv_black_price_icon_detail;
      ImageView ivBlackPriceIconDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackPriceIconDetail == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_black_price_detail;
      TuhuBoldTextView tvBlackPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackPriceDetail == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TuhuBoldTextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      // Taken from rootView itself rather than found by id, so no missing-view check applies to
      // it; the cast throws ClassCastException before the constructor runs if the root is not a
      // LinearLayout.
      LinearLayout vPriceTopFlag = (LinearLayout) rootView;

      return new IncludeUedPriceFlagPartBinding((LinearLayout) rootView, ivBlackPriceIconDetail,
          rlPriceTopDesc, tvBlackPriceDetail, tvPriceTopDesc, vPriceTopFlag);
    }
    // Reached only through a break, with id holding the first absent view, whose resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
