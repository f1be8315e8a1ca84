/*
 * Binds the common_price_coupon_layout views to typed fields. inflate creates the layout and
 * passes its root to bind, which checks four child ids in order and builds the binding only if all
 * are found. The root LinearLayout is exposed twice, through getRoot and through
 * llCommonPriceCouponLayout, because bind takes that field straight from the root. A missing child
 * ends bind with a NullPointerException naming its id.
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
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class CommonPriceCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iftvPromotionIcon;

  @NonNull
  public final LinearLayout llCommonPriceCouponLayout;

  @NonNull
  public final LinearLayout llPromotionDesc;

  @NonNull
  public final THDesignTextView tvPromotionContent;

  @NonNull
  public final THDesignTextView tvPromotionTitle;

  private CommonPriceCouponLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignIconFontTextView iftvPromotionIcon,
      @NonNull LinearLayout llCommonPriceCouponLayout, @NonNull LinearLayout llPromotionDesc,
      @NonNull THDesignTextView tvPromotionContent, @NonNull THDesignTextView tvPromotionTitle) {
    this.rootView = rootView;
    this.iftvPromotionIcon = iftvPromotionIcon;
    this.llCommonPriceCouponLayout = llCommonPriceCouponLayout;
    this.llPromotionDesc = llPromotionDesc;
    this.tvPromotionContent = tvPromotionContent;
    this.tvPromotionTitle = tvPromotionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPriceCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPriceCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent by hand when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_price_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPriceCouponLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iftv_promotion_icon;
      THDesignIconFontTextView iftvPromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (iftvPromotionIcon == null) {
        break missingId;
      }

      // There is no lookup at this step. The field is the root cast to LinearLayout, so it is the
      // same object getRoot returns, and id keeps its previous value because no search can fail
      // here.
      LinearLayout llCommonPriceCouponLayout = (LinearLayout) rootView;

      id = R.id.ll_promotion_desc;
      LinearLayout llPromotionDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionDesc == null) {
        break missingId;
      }

      id = R.id.tv_promotion_content;
      THDesignTextView tvPromotionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionContent == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      THDesignTextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      return new CommonPriceCouponLayoutBinding((LinearLayout) rootView, iftvPromotionIcon,
          llCommonPriceCouponLayout, llPromotionDesc, tvPromotionContent, tvPromotionTitle);
    }
    // Only reached after a break, with id set to the first missing child. For example, it holds
    // R.id.ll_promotion_desc when the icon was found but that layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
