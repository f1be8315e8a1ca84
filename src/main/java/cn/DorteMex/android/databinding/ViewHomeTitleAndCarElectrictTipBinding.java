/*
 * Binds the view_home_title_and_car_electrict_tip layout to typed fields. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds each required child by id
 * and builds the holder, or throws naming the first id it cannot find. The constructor is private
 * and only bind calls it, after every lookup has returned non-null, so each field is set once and
 * never null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

public final class ViewHomeTitleAndCarElectrictTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView aeFg;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final IconFontTextView tvEletricClose;

  private ViewHomeTitleAndCarElectrictTipBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView aeFg, @NonNull ImageView imgBg,
      @NonNull IconFontTextView tvEletricClose) {
    this.rootView = rootView;
    this.aeFg = aeFg;
    this.imgBg = imgBg;
    this.tvEletricClose = tvEletricClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ViewHomeTitleAndCarElectrictTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root itself, which bind
   * needs. When attachToParent is true the root is added by hand afterwards, so parent must then
   * be non-null.
   */
  @NonNull
  public static ViewHomeTitleAndCarElectrictTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_title_and_car_electrict_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. For example, if ae_fg is found but
   * img_bg is not, id is left at img_bg and the message names that resource. rootView is cast to
   * RelativeLayout, so it must be this layout's root.
   */
  @NonNull
  public static ViewHomeTitleAndCarElectrictTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    missingId: {
      id = R.id.ae_fg;
      LottieAnimationView aeFg = ViewBindings.findChildViewById(rootView, R.id.ae_fg);
      if (aeFg == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, R.id.img_bg);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_eletric_close;
      IconFontTextView tvEletricClose = ViewBindings.findChildViewById(rootView, R.id.tv_eletric_close);
      if (tvEletricClose == null) {
        break missingId;
      }

      return new ViewHomeTitleAndCarElectrictTipBinding((RelativeLayout) rootView, aeFg, imgBg,
          tvEletricClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
