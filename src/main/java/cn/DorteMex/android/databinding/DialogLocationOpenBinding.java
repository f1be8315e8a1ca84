/*
 * Resolves the five required children of dialog_location_open (a close icon and four
 * THDesignTextView texts) into a holder. The holder is built once and then read through its fields
 * and getRoot. The inflate overloads inflate the layout and delegate to bind. bind checks each id
 * in turn and constructs the holder only when all are present; otherwise it throws with the first
 * missing id's name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Binding for R.layout.dialog_location_open, whose root must be a LinearLayout. Its close icon
 * uses the IconFontTextView from com.core.android.widget.iconfont, not the cn.DorteMex one.
 */
public final class DialogLocationOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView icClose;

  @NonNull
  public final THDesignTextView tvDialogCommonAlertContent;

  @NonNull
  public final THDesignTextView tvDialogCommonAlertTitle;

  @NonNull
  public final THDesignTextView tvLocationOpen;

  @NonNull
  public final THDesignTextView tvSelectCity;

  /**
   * Private, so that instances come only from bind, after every lookup has succeeded.
   */
  private DialogLocationOpenBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView icClose,
      @NonNull THDesignTextView tvDialogCommonAlertContent,
      @NonNull THDesignTextView tvDialogCommonAlertTitle,
      @NonNull THDesignTextView tvLocationOpen, @NonNull THDesignTextView tvSelectCity) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvDialogCommonAlertContent = tvDialogCommonAlertContent;
    this.tvDialogCommonAlertTitle = tvDialogCommonAlertTitle;
    this.tvLocationOpen = tvLocationOpen;
    this.tvSelectCity = tvSelectCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params are applied, and the
    // caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; parent only shapes its layout params, and the
    // add happens below so that bind always sees the same root.
    View root = inflater.inflate(R.layout.dialog_location_open, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is ic_close, alert content, alert title, tv_location_open, tv_select_city. If only
    // tv_location_open is missing, the first three are found, id holds R.id.tv_location_open at
    // the break, and tv_select_city is not searched.
    missingId: {
      id = R.id.ic_close;
      // A view with id ic_close that is not this IconFontTextView class fails the cast with a
      // ClassCastException instead of producing the missing-view message.
      IconFontTextView icClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_alert_content;
      THDesignTextView tvDialogCommonAlertContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_alert_title;
      THDesignTextView tvDialogCommonAlertTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_open;
      THDesignTextView tvLocationOpen = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationOpen == null) {
        break missingId;
      }

      id = R.id.tv_select_city;
      THDesignTextView tvSelectCity = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      // The root cast happens last, after all five children are resolved, and requires the
      // layout's root to be a LinearLayout.
      return new DialogLocationOpenBinding((LinearLayout) rootView, icClose, tvDialogCommonAlertContent, tvDialogCommonAlertTitle, tvLocationOpen, tvSelectCity);
    }
    // This is reached only through a break; getResourceName gives the id's package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
