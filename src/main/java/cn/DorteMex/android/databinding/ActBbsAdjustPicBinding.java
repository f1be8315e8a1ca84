/*
 * Holds typed references to the views of the picture-adjust layout. inflate builds the layout and
 * hands it to bind, which looks up each required child by id. bind then either returns a filled
 * binding or throws, naming the first id it could not find. The root ConstraintLayout doubles as
 * clEditPic, so that field and getRoot return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.forum.tools.view.MCropImageView;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActBbsAdjustPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MCropImageView civPic;

  @NonNull
  public final ConstraintLayout clEditPic;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private ActBbsAdjustPicBinding(@NonNull ConstraintLayout rootView, @NonNull MCropImageView civPic,
      @NonNull ConstraintLayout clEditPic, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civPic = civPic;
    this.clEditPic = clEditPic;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsAdjustPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsAdjustPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from the
    // parent without attaching the root; the root is added by hand only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.act_bbs_adjust_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsAdjustPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so the order decides which id is reported: if tv_cancel
    // and tv_confirm are both absent, the message names tv_cancel.
    missingId: {
      id = R.id.civ_pic;
      MCropImageView civPic = (MCropImageView) ViewBindings.findChildViewById(rootView, id);
      if (civPic == null) {
        break missingId;
      }

      // There is no lookup for this field: the root itself is used, so it can never be missing.
      ConstraintLayout clEditPic = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The title id comes from the cn.dortemex.kf resource class, not the app's own R, so the layout
      // must use that id for the lookup to succeed.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActBbsAdjustPicBinding((ConstraintLayout) rootView, civPic, clEditPic, tvCancel,
          tvConfirm, tvTitle);
    }
    // getResourceName turns the int id into its resource name for the message. A child that is
    // present but of the wrong type fails earlier, with a ClassCastException from the cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
