/*
 * Binds the view_home_title_and_car_used layout, whose root is a LinearLayout, to seven typed
 * child fields. inflate turns the layout resource into views and passes the root to bind. bind
 * resolves all seven children by id before constructing the holder. A single missing child aborts
 * the whole bind with a NullPointerException naming it. ViewHomeTitleAndCarVer2Binding also calls
 * bind directly on its ll_car_used child, so that child must contain every id looked up here.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

public final class ViewHomeTitleAndCarUsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView btnImgAe;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivCarLogoBg;

  /**
   * Typed as THDesignTextView rather than ImageView, so image setters do not apply without a cast.
   */
  @NonNull
  public final THDesignTextView ivCheckPrice;

  @NonNull
  public final THDesignTextView tvCarDesc;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final THDesignTextView tvPrice;

  private ViewHomeTitleAndCarUsedBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView btnImgAe, @NonNull ImageView ivCarLogo,
      @NonNull ImageView ivCarLogoBg, @NonNull THDesignTextView ivCheckPrice,
      @NonNull THDesignTextView tvCarDesc, @NonNull IconFontTextView tvClose,
      @NonNull THDesignTextView tvPrice) {
    this.rootView = rootView;
    this.btnImgAe = btnImgAe;
    this.ivCarLogo = ivCarLogo;
    this.ivCarLogoBg = ivCarLogoBg;
    this.ivCheckPrice = ivCheckPrice;
    this.tvCarDesc = tvCarDesc;
    this.tvClose = tvClose;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static ViewHomeTitleAndCarUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the returned view is the layout root rather than
   * parent, which bind requires. Adding the root manually afterwards needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static ViewHomeTitleAndCarUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_title_and_car_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven ids are checked in turn and the first null stops the chain, leaving id on that view.
   * For example, with btn_img_ae and iv_car_logo found but iv_car_logo_bg missing, the exception
   * text comes from the resource name of iv_car_logo_bg. The root must be a LinearLayout or the
   * cast at the end fails.
   */
  @NonNull
  public static ViewHomeTitleAndCarUsedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    missingId: {
      id = R.id.btn_img_ae;
      LottieAnimationView btnImgAe = ViewBindings.findChildViewById(rootView, R.id.btn_img_ae);
      if (btnImgAe == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, R.id.iv_car_logo);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.iv_car_logo_bg;
      ImageView ivCarLogoBg = ViewBindings.findChildViewById(rootView, R.id.iv_car_logo_bg);
      if (ivCarLogoBg == null) {
        break missingId;
      }

      id = R.id.iv_check_price;
      THDesignTextView ivCheckPrice = ViewBindings.findChildViewById(rootView, R.id.iv_check_price);
      if (ivCheckPrice == null) {
        break missingId;
      }

      id = R.id.tv_car_desc;
      THDesignTextView tvCarDesc = ViewBindings.findChildViewById(rootView, R.id.tv_car_desc);
      if (tvCarDesc == null) {
        break missingId;
      }

      id = R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_price;
      THDesignTextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      return new ViewHomeTitleAndCarUsedBinding((LinearLayout) rootView, btnImgAe, ivCarLogo,
          ivCarLogoBg, ivCheckPrice, tvCarDesc, tvClose, tvPrice);
    }
    // Resolves the last id tried, which is the missing one, to its full resource name so the
    // message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
