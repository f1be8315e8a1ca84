/*
 * Binds the item_top_list_message layout, a RelativeLayout root with two TextViews and an
 * ImageView, to typed fields. Inflation goes through bind, which looks the three children up in
 * the order car_status, icon_message, title_message. bind stops at the first one missing and
 * throws with its resource name, so a returned binding never holds a null view. The root is stored
 * as its RelativeLayout type and returned by getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemTopListMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carStatus;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final TextView titleMessage;

  private ItemTopListMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView carStatus,
      @NonNull ImageView iconMessage, @NonNull TextView titleMessage) {
    this.rootView = rootView;
    this.carStatus = carStatus;
    this.iconMessage = iconMessage;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_list_message, parent, false);
    // The view is inflated detached and added here only on request; a null parent with
    // attachToParent set to true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopListMessageBinding bind(@NonNull View rootView) {
    // A missing child view throws with the resource name of its id.
    int id;
    missingId: {
      id = R.id.car_status;
      TextView carStatus = ViewBindings.findChildViewById(rootView, id);
      if (carStatus == null) {
        break missingId;
      }

      id = R.id.icon_message;
      // findChildViewById is generic, so the result is cast to ImageView on assignment. A view
      // with this id of an unrelated class throws ClassCastException here instead of returning
      // null.
      ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.title_message;
      TextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type would be.
      return new ItemTopListMessageBinding((RelativeLayout) rootView, carStatus, iconMessage,
          titleMessage);
    }
    // id still holds the failed lookup's id. For example, if car_status and icon_message are found
    // but title_message is not, the message names title_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
