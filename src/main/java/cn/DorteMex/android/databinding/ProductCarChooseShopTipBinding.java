/*
 * Wraps the product_car_choose_shop_tip layout, whose FrameLayout root holds one required
 * ImageView. inflate passes the root to bind. bind either finds iv_choose_shop_before_buy and
 * builds the holder, or throws a NullPointerException naming that id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCarChooseShopTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChooseShopBeforeBuy;

  private ProductCarChooseShopTipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivChooseShopBeforeBuy) {
    this.rootView = rootView;
    this.ivChooseShopBeforeBuy = ivChooseShopBeforeBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCarChooseShopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCarChooseShopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by addView, so bind receives the FrameLayout itself rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.product_car_choose_shop_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCarChooseShopTipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold iv_choose_shop_before_buy when the exception is
    // built.
    missingId: {
      id = R.id.iv_choose_shop_before_buy;
      ImageView ivChooseShopBeforeBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseShopBeforeBuy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ProductCarChooseShopTipBinding((FrameLayout) rootView, ivChooseShopBeforeBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
