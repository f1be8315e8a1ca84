/*
 * Binds the no-car variant of the car status block: a LinearLayout root holding a LinearLayout for
 * car info and two bold text views. bind resolves the three children by ID. It exposes the root
 * itself through getRoot and also as llCarStatusNoCar. A child that cannot be found ends in a
 * NullPointerException naming its resource.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutIncludeCarStatusNoCarV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCarInfo;

  /**
   * Same view as rootView; bind assigns it by casting the root, not by searching for an ID.
   */
  @NonNull
  public final LinearLayout llCarStatusNoCar;

  @NonNull
  public final TuhuBoldTextView tvAddCar;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Private; bind passes the root for both rootView and llCarStatusNoCar.
   */
  private LayoutIncludeCarStatusNoCarV3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llCarStatusNoCar,
      @NonNull TuhuBoldTextView tvAddCar, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.llCarInfo = llCarInfo;
    this.llCarStatusNoCar = llCarStatusNoCar;
    this.tvAddCar = tvAddCar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeCarStatusNoCarV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes that depend on a container are not turned
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeCarStatusNoCarV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation so that bind receives the layout root; when
    // requested, it is added to parent once afterward.
    View root = inflater.inflate(R.layout.layout_include_car_status_no_car_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeCarStatusNoCarV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so a break leaves id on the view that could not be found.
    missingId: {
      id = R.id.ll_car_info;
      LinearLayout llCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not touch id; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llCarStatusNoCar = (LinearLayout) rootView;

      id = R.id.tv_add_car;
      TuhuBoldTextView tvAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCar == null) {
        break missingId;
      }

      // tv_title is taken from cn.dortemex.kf.R rather than this module's R, so the error message
      // names that resource's ID.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutIncludeCarStatusNoCarV3Binding((LinearLayout) rootView, llCarInfo,
          llCarStatusNoCar, tvAddCar, tvTitle);
    }
    // For example, if tv_add_car is absent, tv_title is never looked up and the message names
    // tv_add_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
