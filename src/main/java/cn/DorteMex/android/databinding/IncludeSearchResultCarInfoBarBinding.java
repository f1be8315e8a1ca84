/*
 * Binds a car-info bar layout with a LinearLayout root into typed fields, so callers get the icon,
 * the info text and the change-car view without repeated lookups. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child by id and either returns a
 * complete binding or throws with the name of the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Holds references only: every field is final and is set once in the private constructor.
 */
public final class IncludeSearchResultCarInfoBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final LinearLayout llCarInfoBar;

  @NonNull
  public final TuhuBoldTextView tvCarInfo;

  @NonNull
  public final IconFontTextView tvChangeCar;

  private IncludeSearchResultCarInfoBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCarIcon, @NonNull LinearLayout llCarInfoBar,
      @NonNull TuhuBoldTextView tvCarInfo, @NonNull IconFontTextView tvChangeCar) {
    this.rootView = rootView;
    this.ivCarIcon = ivCarIcon;
    this.llCarInfoBar = llCarInfoBar;
    this.tvCarInfo = tvCarInfo;
    this.tvChangeCar = tvChangeCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchResultCarInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchResultCarInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view. The addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_search_result_car_info_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchResultCarInfoBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_car_icon;
      ImageView ivCarIcon = rootView.findViewById(id);
      if (ivCarIcon == null) {
        break missingId;
      }

      // No lookup happens here because llCarInfoBar is the root view itself, so this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llCarInfoBar = (LinearLayout) rootView;

      id = R.id.tv_car_info;
      TuhuBoldTextView tvCarInfo = rootView.findViewById(id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_change_car;
      IconFontTextView tvChangeCar = rootView.findViewById(id);
      if (tvChangeCar == null) {
        break missingId;
      }

      return new IncludeSearchResultCarInfoBarBinding((LinearLayout) rootView, ivCarIcon,
          llCarInfoBar, tvCarInfo, tvChangeCar);
    }
    // Turns the numeric id into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
