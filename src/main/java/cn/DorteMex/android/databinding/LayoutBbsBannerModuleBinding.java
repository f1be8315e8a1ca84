/*
 * Binds layout_bbs_banner_module under a ConstraintLayout root: two ImageViews, a
 * LottieAnimationView, a LinearLayout and five TextViews. The root is also exposed as the field
 * parent. inflate builds the layout and passes it to bind. bind resolves the nine children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutBbsBannerModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LottieAnimationView ivRoomStatus;

  @NonNull
  public final LinearLayout lytLiveStatus;

  /**
   * Holds the same object as rootView, taken by casting the root in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvLiveLookNum;

  @NonNull
  public final TextView tvLivePraiseNum;

  @NonNull
  public final TextView tvRoomStatus;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSubject;

  private LayoutBbsBannerModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBanner, @NonNull ImageView imgBg,
      @NonNull LottieAnimationView ivRoomStatus, @NonNull LinearLayout lytLiveStatus,
      @NonNull ConstraintLayout parent, @NonNull TextView tvLiveLookNum,
      @NonNull TextView tvLivePraiseNum, @NonNull TextView tvRoomStatus,
      @NonNull TextView txtName, @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.imgBg = imgBg;
    this.ivRoomStatus = ivRoomStatus;
    this.lytLiveStatus = lytLiveStatus;
    this.parent = parent;
    this.tvLiveLookNum = tvLiveLookNum;
    this.tvLivePraiseNum = tvLivePraiseNum;
    this.tvRoomStatus = tvRoomStatus;
    this.txtName = txtName;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsBannerModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsBannerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parameter parent is the ViewGroup the layout goes into and is unrelated to the parent
    // field. It only supplies layout params here; the addView below does the attaching and needs
    // it non-null.
    View root = inflater.inflate(R.layout.layout_bbs_banner_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsBannerModuleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and left as is on a break, so the message names the failed
    // view. For example, if img_bg is missing, img_banner has been found and the remaining seven
    // lookups never run.
    missingId: {
      id = R.id.img_banner;
      ImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      // The generic findViewById casts at this assignment, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException instead of reaching the null check.
      LottieAnimationView ivRoomStatus = rootView.findViewById(id);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.lyt_live_status;
      LinearLayout lytLiveStatus = rootView.findViewById(id);
      if (lytLiveStatus == null) {
        break missingId;
      }

      // The root cast runs only after the first four lookups succeed, so a missing image,
      // animation view or lyt_live_status is reported before a non-ConstraintLayout root causes a
      // ClassCastException.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_live_look_num;
      TextView tvLiveLookNum = rootView.findViewById(id);
      if (tvLiveLookNum == null) {
        break missingId;
      }

      id = R.id.tv_live_praise_num;
      TextView tvLivePraiseNum = rootView.findViewById(id);
      if (tvLivePraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      TextView tvRoomStatus = rootView.findViewById(id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      return new LayoutBbsBannerModuleBinding((ConstraintLayout) rootView, imgBanner, imgBg,
          ivRoomStatus, lytLiveStatus, parent, tvLiveLookNum, tvLivePraiseNum, tvRoomStatus,
          txtName, txtSubject);
    }
    // getResourceName returns the package:id/name form, e.g. ending in id/txt_subject if that is
    // the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
