/*
 * Binds the item_store_detail_service_empty_car layout to two click targets and a banner image.
 * The inflate overloads pass the new tree to bind, which resolves the three children by id in
 * order. The binding is created only if all three are found; otherwise a NullPointerException
 * names the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemStoreDetailServiceEmptyCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and clickSeeDetail are typed as plain View, so any kind of view with the matching
   * id satisfies the lookup.
   */
  @NonNull
  public final View clickAddCar;

  @NonNull
  public final View clickSeeDetail;

  @NonNull
  public final ImageView emptyCarBanner;

  /**
   * Reached only from bind, after all three lookups have returned non-null.
   */
  private ItemStoreDetailServiceEmptyCarBinding(@NonNull RelativeLayout rootView,
      @NonNull View clickAddCar, @NonNull View clickSeeDetail, @NonNull ImageView emptyCarBanner) {
    this.rootView = rootView;
    this.clickAddCar = clickAddCar;
    this.clickSeeDetail = clickSeeDetail;
    this.emptyCarBanner = emptyCarBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceEmptyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceEmptyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at inflation, and attaching happens below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_detail_service_empty_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceEmptyCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result breaks to the error path. If empty_car_banner were missing, both click views
    // would be found and the message would name empty_car_banner.
    missingId: {
      id = R.id.click_add_car;
      View clickAddCar = ViewBindings.findChildViewById(rootView, id);
      if (clickAddCar == null) {
        break missingId;
      }

      id = R.id.click_see_detail;
      View clickSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (clickSeeDetail == null) {
        break missingId;
      }

      id = R.id.empty_car_banner;
      ImageView emptyCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (emptyCarBanner == null) {
        break missingId;
      }

      return new ItemStoreDetailServiceEmptyCarBinding((RelativeLayout) rootView, clickAddCar,
          clickSeeDetail, emptyCarBanner);
    }
    // id holds the lookup that failed at this point, and getResourceName gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
