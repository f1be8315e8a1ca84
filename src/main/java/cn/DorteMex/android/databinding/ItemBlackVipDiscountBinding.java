/*
 * Holds direct references to the views in the item_black_vip_discount layout: a RelativeLayout
 * root with a SplitImageView and a bold title text view. Both inflate overloads end in bind, which
 * looks up each required child by id and builds the holder, or throws when one is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.dortemex.splitview.SplitImageView;

public final class ItemBlackVipDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SplitImageView blackVipSplitImg;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private ItemBlackVipDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull SplitImageView blackVipSplitImg, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.blackVipSplitImg = blackVipSplitImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind gets the right view. The parent still supplies layout params, and the view is attached
    // by hand below only when asked.
    View root = inflater.inflate(R.layout.item_black_vip_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackVipDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.black_vip_split_img;
      // findChildViewById searches below rootView, not rootView itself, and yields null when the
      // id is absent.
      SplitImageView blackVipSplitImg = ViewBindings.findChildViewById(rootView, id);
      if (blackVipSplitImg == null) {
        break missingId;
      }

      // This id is taken from the R class of the cn.dortemex.kf package, not from the app's R used
      // for the image.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBlackVipDiscountBinding((RelativeLayout) rootView, blackVipSplitImg, tvTitle);
    }
    // id still holds the id of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
