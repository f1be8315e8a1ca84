/*
 * Binds the tire_info_fragment_promotion_layout_new layout to a holder whose root is a
 * RelativeLayout. The holder exposes that root again as llTireInfoFragmentPromotion, plus three
 * text views: tvCu, tvTirePromotionDescribe and the IconFontTextView tvPromotionRight. inflate
 * produces the root and calls bind, which finds the three children by ID and throws
 * NullPointerException naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class TireInfoFragmentPromotionLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llTireInfoFragmentPromotion;

  @NonNull
  public final TextView tvCu;

  @NonNull
  public final IconFontTextView tvPromotionRight;

  @NonNull
  public final TextView tvTirePromotionDescribe;

  private TireInfoFragmentPromotionLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llTireInfoFragmentPromotion, @NonNull TextView tvCu,
      @NonNull IconFontTextView tvPromotionRight, @NonNull TextView tvTirePromotionDescribe) {
    this.rootView = rootView;
    this.llTireInfoFragmentPromotion = llTireInfoFragmentPromotion;
    this.tvCu = tvCu;
    this.tvPromotionRight = tvPromotionRight;
    this.tvTirePromotionDescribe = tvTirePromotionDescribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireInfoFragmentPromotionLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireInfoFragmentPromotionLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tire_info_fragment_promotion_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireInfoFragmentPromotionLayoutNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // llTireInfoFragmentPromotion is the root itself, cast rather than looked up. It can never
      // trigger the missing-ID break, and getRoot and this field return the same object.
      RelativeLayout llTireInfoFragmentPromotion = (RelativeLayout) rootView;

      id = R.id.tv_cu;
      TextView tvCu = rootView.findViewById(id);
      if (tvCu == null) {
        break missingId;
      }

      id = R.id.tv_promotion_right;
      // findViewById is generic, so the result is cast to IconFontTextView on assignment. A view
      // with this ID but of another type throws ClassCastException instead of breaking out.
      IconFontTextView tvPromotionRight = rootView.findViewById(id);
      if (tvPromotionRight == null) {
        break missingId;
      }

      id = R.id.tv_tire_promotion_describe;
      TextView tvTirePromotionDescribe = rootView.findViewById(id);
      if (tvTirePromotionDescribe == null) {
        break missingId;
      }

      return new TireInfoFragmentPromotionLayoutNewBinding((RelativeLayout) rootView,
          llTireInfoFragmentPromotion, tvCu, tvPromotionRight, tvTirePromotionDescribe);
    }
    // id here is always tv_cu, tv_promotion_right or tv_tire_promotion_describe, because the root
    // field cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
