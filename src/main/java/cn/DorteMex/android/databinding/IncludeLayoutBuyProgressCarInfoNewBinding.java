/*
 * Gives typed, non-null access to a car info block: a relative-layout root with an image, two text
 * views and an icon-font view. bind finds the four children in field order and throws, naming the
 * first one missing. The inflate overloads create the tree, attach it only when asked, then pass
 * it to bind. rlIncludeCarInfo and getRoot() refer to the same root object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class IncludeLayoutBuyProgressCarInfoNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final RelativeLayout rlIncludeCarInfo;

  @NonNull
  public final TextView tvCarAttribute;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final IconFontTextView tvChangeCar;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private IncludeLayoutBuyProgressCarInfoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCarIcon, @NonNull RelativeLayout rlIncludeCarInfo,
      @NonNull TextView tvCarAttribute, @NonNull TextView tvCarName,
      @NonNull IconFontTextView tvChangeCar) {
    this.rootView = rootView;
    this.ivCarIcon = ivCarIcon;
    this.rlIncludeCarInfo = rlIncludeCarInfo;
    this.tvCarAttribute = tvCarAttribute;
    this.tvCarName = tvCarName;
    this.tvChangeCar = tvChangeCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutBuyProgressCarInfoNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      // The root becomes rlIncludeCarInfo by a cast rather than a lookup, which throws
      // ClassCastException unless it is a RelativeLayout.
      final RelativeLayout rlIncludeCarInfo = (RelativeLayout) rootView;

      id = R.id.tv_car_attribute;
      TextView tvCarAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAttribute == null) {
        break missingId;
      }

      // This id comes from another package's R class instead of the app's own, so the lookup
      // succeeds only if the layout gives the car name view that same id value; otherwise bind
      // throws here with id set to that value.
      id = com.dortemex.android.bbs.R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_change_car;
      IconFontTextView tvChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCar == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameters; the root is passed as both
      // rootView and rlIncludeCarInfo.
      return new IncludeLayoutBuyProgressCarInfoNewBinding((RelativeLayout) rootView, ivCarIcon,
          rlIncludeCarInfo, tvCarAttribute, tvCarName, tvChangeCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first child not found; for example, if only tv_change_car is missing, every
    // earlier lookup succeeds and the message names tv_change_car.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeLayoutBuyProgressCarInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutBuyProgressCarInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, addView does the attaching and
    // parent must not be null.
    View root = inflater.inflate(R.layout.include_layout_buy_progress_car_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
