package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the shop card. The root LinearLayout is also exposed as vGulShop. Its resource IDs come
 * from the cn.dortemex.kf R class, while the layout comes from cn.DorteMex.android.R.
 */
public final class ViewGulShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivShop;

  @NonNull
  public final ImageView ivShopScoreStar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvShopDistance;

  @NonNull
  public final TextView tvShopScoreStar;

  @NonNull
  public final THDesignTextView tvShopTitle;

  @NonNull
  public final LinearLayout vGulShop;

  private ViewGulShopBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivShop, @NonNull ImageView ivShopScoreStar,
      @NonNull TextView tvAddress, @NonNull TextView tvShopDistance,
      @NonNull TextView tvShopScoreStar, @NonNull THDesignTextView tvShopTitle,
      @NonNull LinearLayout vGulShop) {
    this.rootView = rootView;
    this.ivShop = ivShop;
    this.ivShopScoreStar = ivShopScoreStar;
    this.tvAddress = tvAddress;
    this.tvShopDistance = tvShopDistance;
    this.tvShopScoreStar = tvShopScoreStar;
    this.tvShopTitle = tvShopTitle;
    this.vGulShop = vGulShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGulShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGulShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified cn.DorteMex.android.R, because the imported R
    // here is cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.view_gul_shop, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGulShopBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // These IDs come from the imported cn.dortemex.kf.R. They must resolve to the same values the
      // inflated layout assigns, or every lookup returns null.
      id = R.id.iv_shop;
      ShapeableImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_shop_score_star;
      ImageView ivShopScoreStar = ViewBindings.findChildViewById(rootView, id);
      if (ivShopScoreStar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_shop_distance;
      TextView tvShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_shop_score_star;
      TextView tvShopScoreStar = ViewBindings.findChildViewById(rootView, id);
      if (tvShopScoreStar == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      THDesignTextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      // The root serves as vGulShop directly, so no lookup or null check is needed.
      LinearLayout vGulShop = (LinearLayout) rootView;

      return new ViewGulShopBinding((LinearLayout) rootView, ivShop, ivShopScoreStar, tvAddress,
          tvShopDistance, tvShopScoreStar, tvShopTitle, vGulShop);
    }
    // getResourceName resolves the failing id from the root view's Resources, regardless of which
    // R class declared it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
