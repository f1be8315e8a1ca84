/*
 * Holds the view tree of the home_live_feed layout, whose root is a ConstraintLayout, and exposes
 * six required children as typed fields. inflate builds the tree and hands its root to bind. bind
 * resolves the children in declaration order and builds the instance only when none is absent;
 * otherwise it throws with the first absent id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class HomeLiveFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LottieAnimationView ivRoomStatus;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final TextView tvLiveLookNum;

  @NonNull
  public final TextView tvRoomStatus;

  @NonNull
  public final TextView tvTitle;

  private HomeLiveFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull LottieAnimationView ivRoomStatus,
      @NonNull LinearLayout llLiveState, @NonNull TextView tvLiveLookNum,
      @NonNull TextView tvRoomStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.ivRoomStatus = ivRoomStatus;
    this.llLiveState = llLiveState;
    this.tvLiveLookNum = tvLiveLookNum;
    this.tvRoomStatus = tvRoomStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_live_feed, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case requires a non-null parent; the
      // returned binding still wraps the inflated root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      // The lookup's result type is inferred from this variable, so a view found under this id
      // that is not a LottieAnimationView fails with ClassCastException instead of the
      // missing-view error.
      LottieAnimationView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.ll_live_state;
      LinearLayout llLiveState = ViewBindings.findChildViewById(rootView, id);
      if (llLiveState == null) {
        break missingId;
      }

      id = R.id.tv_live_look_num;
      TextView tvLiveLookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLookNum == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      TextView tvRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not the app's own R, yet it is searched for
      // in this tree like the others.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all six lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new HomeLiveFeedBinding((ConstraintLayout) rootView, imgCover, ivRoomStatus,
          llLiveState, tvLiveLookNum, tvRoomStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
