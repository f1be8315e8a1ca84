/*
 * Binds the views of the activity_my_orderinfo_popupwindow layout to final fields. The root is a
 * LinearLayout, and it holds three RelativeLayout containers and three IconFontTextView icons.
 * Callers either go through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind resolves every required child before the private
 * constructor runs, so a built instance never holds a null view, and its fields cannot be
 * reassigned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyOrderinfoPopupwindowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is the ViewBinding contract for reaching the top of the
   * inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView homeMessageIco;

  @NonNull
  public final RelativeLayout popCollect;

  @NonNull
  public final IconFontTextView popCollectIco;

  @NonNull
  public final RelativeLayout popHome;

  @NonNull
  public final IconFontTextView popHomeIco;

  @NonNull
  public final RelativeLayout popMessage;

  private ActivityMyOrderinfoPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView homeMessageIco, @NonNull RelativeLayout popCollect,
      @NonNull IconFontTextView popCollectIco, @NonNull RelativeLayout popHome,
      @NonNull IconFontTextView popHomeIco, @NonNull RelativeLayout popMessage) {
    this.rootView = rootView;
    this.homeMessageIco = homeMessageIco;
    this.popCollect = popCollect;
    this.popCollectIco = popCollectIco;
    this.popHome = popHome;
    this.popHomeIco = popHomeIco;
    this.popMessage = popMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderinfoPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container, and nothing is
    // attached; the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderinfoPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the parent only lends its
    // layout params. With true, the inflater would return parent instead of the layout root, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_my_orderinfo_popupwindow, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderinfoPopupwindowBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a break leaves the labeled block, it still holds
    // the id of the first view that was not found.
    int id;
    missingId: {
      // Views are checked in this fixed order. If home_message_ico is present but pop_collect is
      // not, the second check breaks with id equal to R.id.pop_collect, and that is the name
      // reported.
      id = R.id.home_message_ico;
      IconFontTextView homeMessageIco = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageIco == null) {
        break missingId;
      }

      id = R.id.pop_collect;
      RelativeLayout popCollect = ViewBindings.findChildViewById(rootView, id);
      if (popCollect == null) {
        break missingId;
      }

      id = R.id.pop_collect_ico;
      IconFontTextView popCollectIco = ViewBindings.findChildViewById(rootView, id);
      if (popCollectIco == null) {
        break missingId;
      }

      id = R.id.pop_home;
      RelativeLayout popHome = ViewBindings.findChildViewById(rootView, id);
      if (popHome == null) {
        break missingId;
      }

      id = R.id.pop_home_ico;
      IconFontTextView popHomeIco = ViewBindings.findChildViewById(rootView, id);
      if (popHomeIco == null) {
        break missingId;
      }

      id = R.id.pop_message;
      RelativeLayout popMessage = ViewBindings.findChildViewById(rootView, id);
      if (popMessage == null) {
        break missingId;
      }

      // All six lookups passed here. The cast still requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new ActivityMyOrderinfoPopupwindowBinding((LinearLayout) rootView, homeMessageIco,
          popCollect, popCollectIco, popHome, popHomeIco, popMessage);
    }
    // Reached only via a break; getResourceName turns the int id into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
