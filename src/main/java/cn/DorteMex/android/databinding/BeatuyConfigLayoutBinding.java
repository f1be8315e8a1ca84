/*
 * Binds the beatuy_config_layout layout, whose root is a LinearLayout, to typed fields for an
 * image view, a text view and the root itself. The inflate methods end in bind, which looks up the
 * two children and throws on the first one that is absent.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeatuyConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beautyconfigImg;

  @NonNull
  public final LinearLayout beautyconfigLayout;

  @NonNull
  public final TextView beautyconfigName;

  private BeatuyConfigLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beautyconfigImg, @NonNull LinearLayout beautyconfigLayout,
      @NonNull TextView beautyconfigName) {
    this.rootView = rootView;
    this.beautyconfigImg = beautyconfigImg;
    this.beautyconfigLayout = beautyconfigLayout;
    this.beautyconfigName = beautyconfigName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeatuyConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeatuyConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, which bind later casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.beatuy_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeatuyConfigLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beautyconfig_img;
      ImageView beautyconfigImg = ViewBindings.findChildViewById(rootView, id);
      if (beautyconfigImg == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so beautyconfigLayout and getRoot() return
      // the same object. No null check is needed here.
      LinearLayout beautyconfigLayout = (LinearLayout) rootView;

      id = R.id.beautyconfig_name;
      TextView beautyconfigName = ViewBindings.findChildViewById(rootView, id);
      if (beautyconfigName == null) {
        break missingId;
      }

      return new BeatuyConfigLayoutBinding((LinearLayout) rootView, beautyconfigImg,
          beautyconfigLayout, beautyconfigName);
    }
    // Reached only after a break. id still holds the failing lookup because the root step does not
    // assign it; for example, it is beautyconfig_name when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
