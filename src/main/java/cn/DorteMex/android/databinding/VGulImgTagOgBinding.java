/*
 * Binds v_gul_img_tag_og, a LinearLayout root holding an ImageView and a TextView. inflate builds
 * the tree and hands it to bind, which finds iv_tag_og, then tv_tag_og, and exposes the root
 * itself as vImgTagOg. The first child not found ends binding with a NullPointerException whose
 * message gives that ID's resource name.
 */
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

import cn.DorteMex.android.R;

public final class VGulImgTagOgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagOg;

  @NonNull
  public final TextView tvTagOg;

  @NonNull
  public final LinearLayout vImgTagOg;

  private VGulImgTagOgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagOg,
      @NonNull TextView tvTagOg, @NonNull LinearLayout vImgTagOg) {
    this.rootView = rootView;
    this.ivTagOg = ivTagOg;
    this.tvTagOg = tvTagOg;
    this.vImgTagOg = vImgTagOg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VGulImgTagOgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VGulImgTagOgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.v_gul_img_tag_og, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VGulImgTagOgBinding bind(@NonNull View rootView) {
    int id;
    // If iv_tag_og is missing, id still equals R.id.iv_tag_og at the break and tv_tag_og is never
    // searched, so the message names iv_tag_og.
    missingId: {
      id = R.id.iv_tag_og;
      ImageView ivTagOg = ViewBindings.findChildViewById(rootView, id);
      if (ivTagOg == null) {
        break missingId;
      }

      id = R.id.tv_tag_og;
      TextView tvTagOg = ViewBindings.findChildViewById(rootView, id);
      if (tvTagOg == null) {
        break missingId;
      }

      // vImgTagOg is the root again, and the cast needs the layout's top element to be a
      // LinearLayout.
      LinearLayout vImgTagOg = (LinearLayout) rootView;

      return new VGulImgTagOgBinding((LinearLayout) rootView, ivTagOg, tvTagOg, vImgTagOg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
