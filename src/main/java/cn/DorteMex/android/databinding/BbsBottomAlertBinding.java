/*
 * Gives typed access to the bbs_bottom_alert layout: a LinearLayout root with three required
 * TextViews used as buttons. inflate builds the view and hands it to bind. bind looks up
 * btn_cancel, btn_del_photo and btn_edit_photo in that order, and builds the binding only if all
 * three exist. Otherwise it throws, naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BbsBottomAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelPhoto;

  @NonNull
  public final TextView btnEditPhoto;

  /**
   * Private; only bind calls it, with views already checked for null.
   */
  private BbsBottomAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDelPhoto, @NonNull TextView btnEditPhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelPhoto = btnDelPhoto;
    this.btnEditPhoto = btnEditPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsBottomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsBottomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the view joins parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.bbs_bottom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root, otherwise the cast throws ClassCastException after all three
   * lookups pass.
   */
  @NonNull
  public static BbsBottomAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_del_photo;
      TextView btnDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDelPhoto == null) {
        break missingId;
      }

      id = R.id.btn_edit_photo;
      TextView btnEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhoto == null) {
        break missingId;
      }

      // Reached only when all three button views were found.
      return new BbsBottomAlertBinding((LinearLayout) rootView, btnCancel, btnDelPhoto,
          btnEditPhoto);
    }
    // If btn_cancel is present but btn_del_photo is not, the message names btn_del_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
