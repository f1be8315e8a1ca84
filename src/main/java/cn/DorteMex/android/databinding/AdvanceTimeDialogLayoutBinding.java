/*
 * Binds the advance time dialog layout: a LinearLayout root holding a title, a close icon, an
 * image, a PageTabIndicator, a ViewPager, and cancel and confirm buttons. The inflate overloads
 * build the view tree and pass it to bind. bind looks up the eight child views one by one in a
 * fixed order and stops at the first one missing, throwing a NullPointerException with its
 * resource name. CanCelWarp is not looked up: it is the root itself, cast to LinearLayout, so it
 * and getRoot return the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;
import cn.DorteMex.weidget.THDesignIconFontTextView;

public final class AdvanceTimeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout CanCelWarp;

  @NonNull
  public final Button advanceCancel;

  @NonNull
  public final Button advanceConfirm;

  @NonNull
  public final TextView advanceTitle;

  @NonNull
  public final RelativeLayout advanceTopParent;

  @NonNull
  public final THDesignIconFontTextView iconAdvanceClose;

  @NonNull
  public final ImageView imgOrderAdvanceTimeContent;

  @NonNull
  public final PageTabIndicator pageTabIndicator;

  @NonNull
  public final ViewPager pageViewpager;

  private AdvanceTimeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CanCelWarp, @NonNull Button advanceCancel,
      @NonNull Button advanceConfirm, @NonNull TextView advanceTitle,
      @NonNull RelativeLayout advanceTopParent,
      @NonNull THDesignIconFontTextView iconAdvanceClose,
      @NonNull ImageView imgOrderAdvanceTimeContent, @NonNull PageTabIndicator pageTabIndicator,
      @NonNull ViewPager pageViewpager) {
    this.rootView = rootView;
    this.CanCelWarp = CanCelWarp;
    this.advanceCancel = advanceCancel;
    this.advanceConfirm = advanceConfirm;
    this.advanceTitle = advanceTitle;
    this.advanceTopParent = advanceTopParent;
    this.iconAdvanceClose = iconAdvanceClose;
    this.imgOrderAdvanceTimeContent = imgOrderAdvanceTimeContent;
    this.pageTabIndicator = pageTabIndicator;
    this.pageViewpager = pageViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceTimeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceTimeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root rather than the
    // parent. A true flag then adds the root with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.advance_time_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceTimeDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root doubles as CanCelWarp, so this step can't be missing and sets no id. If the root
      // is not a LinearLayout, it throws ClassCastException before any lookup.
      LinearLayout CanCelWarp = (LinearLayout) rootView;

      // Lookups run in this order and the first failure breaks out. So if both advance_cancel and
      // page_viewpager are absent, only advance_cancel is reported.
      id = R.id.advance_cancel;
      Button advanceCancel = ViewBindings.findChildViewById(rootView, id);
      if (advanceCancel == null) {
        break missingId;
      }

      id = R.id.advance_confirm;
      Button advanceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (advanceConfirm == null) {
        break missingId;
      }

      id = R.id.advance_title;
      TextView advanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (advanceTitle == null) {
        break missingId;
      }

      id = R.id.advance_top_parent;
      RelativeLayout advanceTopParent = ViewBindings.findChildViewById(rootView, id);
      if (advanceTopParent == null) {
        break missingId;
      }

      id = R.id.icon_advance_close;
      // findChildViewById is generic and takes its type from the variable. A view with this ID but
      // of another class therefore fails with ClassCastException rather than returning null.
      THDesignIconFontTextView iconAdvanceClose = ViewBindings.findChildViewById(rootView, id);
      if (iconAdvanceClose == null) {
        break missingId;
      }

      id = R.id.img_order_advance_time_content;
      ImageView imgOrderAdvanceTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderAdvanceTimeContent == null) {
        break missingId;
      }

      id = R.id.page_tab_indicator;
      PageTabIndicator pageTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageTabIndicator == null) {
        break missingId;
      }

      id = R.id.page_viewpager;
      ViewPager pageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pageViewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast a second time for the
      // rootView field, giving the same object as CanCelWarp.
      return new AdvanceTimeDialogLayoutBinding((LinearLayout) rootView, CanCelWarp, advanceCancel,
          advanceConfirm, advanceTitle, advanceTopParent, iconAdvanceClose,
          imgOrderAdvanceTimeContent, pageTabIndicator, pageViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
