/*
 * Binds the layout_bbs_car_title layout, rooted in a LinearLayout, to eight typed child views: an
 * icon-font view, two images, a linear and a relative layout, and three text views. inflate
 * creates the tree and forwards it to bind, and bind can also take a tree inflated elsewhere. bind
 * resolves every id below the root in declaration order and throws a NullPointerException naming
 * the first one it cannot find, so every field of a built instance is non-null.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBbsCarTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iftvFollowCar;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final LinearLayout llFollowCar;

  @NonNull
  public final RelativeLayout rlytCarMessage;

  @NonNull
  public final TextView tvFollowCar;

  @NonNull
  public final TextView txtCarInfo;

  @NonNull
  public final TextView txtCarName;

  /**
   * Private, so objects exist only after bind has checked all eight views. The fields are final
   * and set once here.
   */
  private LayoutBbsCarTitleBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftvFollowCar, @NonNull ImageView imageLogo,
      @NonNull ImageView imgCar, @NonNull LinearLayout llFollowCar,
      @NonNull RelativeLayout rlytCarMessage, @NonNull TextView tvFollowCar,
      @NonNull TextView txtCarInfo, @NonNull TextView txtCarName) {
    this.rootView = rootView;
    this.iftvFollowCar = iftvFollowCar;
    this.imageLogo = imageLogo;
    this.imgCar = imgCar;
    this.llFollowCar = llFollowCar;
    this.rlytCarMessage = rlytCarMessage;
    this.tvFollowCar = tvFollowCar;
    this.txtCarInfo = txtCarInfo;
    this.txtCarName = txtCarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsCarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent builds the root's layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsCarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bbs_car_title, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCarTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the root and its descendants. The first null ends the block with id
      // still holding the failing id; for example, a tree lacking only img_car leaves id set to
      // R.id.img_car.
      id = R.id.iftv_follow_car;
      IconFontTextView iftvFollowCar = rootView.findViewById(id);
      if (iftvFollowCar == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = rootView.findViewById(id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.ll_follow_car;
      LinearLayout llFollowCar = rootView.findViewById(id);
      if (llFollowCar == null) {
        break missingId;
      }

      id = R.id.rlyt_car_message;
      RelativeLayout rlytCarMessage = rootView.findViewById(id);
      if (rlytCarMessage == null) {
        break missingId;
      }

      id = R.id.tv_follow_car;
      TextView tvFollowCar = rootView.findViewById(id);
      if (tvFollowCar == null) {
        break missingId;
      }

      id = R.id.txt_car_info;
      TextView txtCarInfo = rootView.findViewById(id);
      if (txtCarInfo == null) {
        break missingId;
      }

      id = R.id.txt_car_name;
      TextView txtCarName = rootView.findViewById(id);
      if (txtCarName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all eight
      // lookups succeeded.
      return new LayoutBbsCarTitleBinding((LinearLayout) rootView, iftvFollowCar, imageLogo,
          imgCar, llFollowCar, rlytCarMessage, tvFollowCar, txtCarInfo, txtCarName);
    }
    // Turns the id kept from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
