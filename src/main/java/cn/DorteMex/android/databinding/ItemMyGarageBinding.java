/*
 * Wraps the item_my_garage layout, a car entry with brand, number and other texts, a delete
 * control, an image, two state icons, an info container and a set-default control under a
 * RelativeLayout root. inflate builds the view tree and passes the root to bind. bind looks up
 * nine children by id in order and throws a NullPointerException naming the first one absent. The
 * root also fills layoutCarInfo, so that field is the same object as rootView.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemMyGarageBinding implements ViewBinding {
  /**
   * Returned by getRoot, and also passed as layoutCarInfo in the constructor call below.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView carBand;

  @NonNull
  public final TextView carKX;

  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView image;

  /**
   * isDefault is an ImageView while setIsDefault is a TextView. The two are separate views with
   * separate ids.
   */
  @NonNull
  public final ImageView isDefault;

  @NonNull
  public final ImageView isRenZheng;

  /**
   * Not resolved by id: it is always the root itself.
   */
  @NonNull
  public final RelativeLayout layoutCarInfo;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final TextView setIsDefault;

  private ItemMyGarageBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView carBand, @NonNull TextView carKX, @NonNull TextView carNumber,
      @NonNull TextView delete, @NonNull ImageView image, @NonNull ImageView isDefault,
      @NonNull ImageView isRenZheng, @NonNull RelativeLayout layoutCarInfo,
      @NonNull LinearLayout llCarInfo, @NonNull TextView setIsDefault) {
    this.rootView = rootView;
    this.carBand = carBand;
    this.carKX = carKX;
    this.carNumber = carNumber;
    this.delete = delete;
    this.image = image;
    this.isDefault = isDefault;
    this.isRenZheng = isRenZheng;
    this.layoutCarInfo = layoutCarInfo;
    this.llCarInfo = llCarInfo;
    this.setIsDefault = setIsDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching waits so the returned view is the
    // RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_my_garage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGarageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // These lookups run in constructor order, so with several views absent only the earliest,
      // starting at carBand, is reported.
      id = R.id.carBand;
      TuhuBoldTextView carBand = rootView.findViewById(id);
      if (carBand == null) {
        break missingId;
      }

      id = R.id.carKX;
      TextView carKX = rootView.findViewById(id);
      if (carKX == null) {
        break missingId;
      }

      id = R.id.carNumber;
      TextView carNumber = rootView.findViewById(id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.isDefault;
      ImageView isDefault = rootView.findViewById(id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.isRenZheng;
      ImageView isRenZheng = rootView.findViewById(id);
      if (isRenZheng == null) {
        break missingId;
      }

      // The root is cast and reused here instead of looked up. A root that is not a RelativeLayout
      // fails with ClassCastException before ll_car_info is checked.
      RelativeLayout layoutCarInfo = (RelativeLayout) rootView;

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = rootView.findViewById(id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.setIsDefault;
      TextView setIsDefault = rootView.findViewById(id);
      if (setIsDefault == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. rootView appears twice, as the root and as
      // layoutCarInfo.
      return new ItemMyGarageBinding((RelativeLayout) rootView, carBand, carKX, carNumber, delete,
          image, isDefault, isRenZheng, layoutCarInfo, llCarInfo, setIsDefault);
    }
    // id holds the failed lookup's id. For example, a layout without isRenZheng yields a message
    // naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
