/*
 * Holds typed references to a car-model header: an icon, two text views, an icon-font view and the
 * root itself. inflate builds the layout and hands it to bind. bind finds four children by id,
 * stops at the first one missing, and reuses the root, cast to RelativeLayout, as the
 * rlIncludeCarInfo field.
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

public final class IncludeCommonChangeCarModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCarIcon;

  /**
   * Same object as rootView, because the layout root carries this id, so both fields point at one
   * view.
   */
  @NonNull
  public final RelativeLayout rlIncludeCarInfo;

  @NonNull
  public final TextView tvCarAttribute;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final IconFontTextView tvChangeCar;

  private IncludeCommonChangeCarModelBinding(@NonNull RelativeLayout rootView,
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
  public static IncludeCommonChangeCarModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonChangeCarModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its root; the parent, if any,
    // only supplies layout params until the next line attaches it.
    View root = inflater.inflate(R.layout.include_common_change_car_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonChangeCarModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      // No lookup is made here, and id keeps its previous value; that is harmless, since no break
      // can follow from this line.
      RelativeLayout rlIncludeCarInfo = (RelativeLayout) rootView;

      id = R.id.tv_car_attribute;
      TextView tvCarAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAttribute == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      // The IconFontTextView type must match the layout declaration, or the assignment throws a
      // ClassCastException.
      id = R.id.tv_change_car;
      IconFontTextView tvChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCar == null) {
        break missingId;
      }

      return new IncludeCommonChangeCarModelBinding((RelativeLayout) rootView, ivCarIcon,
          rlIncludeCarInfo, tvCarAttribute, tvCarName, tvChangeCar);
    }
    // The message names the first view missing in lookup order: icon, attribute text, name text,
    // then the change control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
