/*
 * Holds typed references to the fourteen views of the activity_order_success layout, the root and
 * thirteen children, so callers use fields instead of id lookups. Either inflate overload inflates
 * the layout without attaching it, optionally adds it to a parent, and passes the new root to
 * bind. bind can also be called on a tree that is already inflated. It looks up the thirteen
 * children by id in a fixed order and returns the immutable holder only if all of them are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.splitview.AEImageView;

public final class ActivityOrderSuccessBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to RelativeLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AEImageView aeOrderSuccess;

  @NonNull
  public final ImageView bgPageSkeleton;

  @NonNull
  public final THDesignIconFontTextView iconBack;

  @NonNull
  public final ImageView ivTickIcon;

  @NonNull
  public final THDesignIconFontTextView orderSettingsClose;

  @NonNull
  public final THDesignButtonView orderSettingsOpen;

  @NonNull
  public final RelativeLayout orderSettingsParent;

  @NonNull
  public final THDesignIconFontTextView orderSuccessNotifyIcon;

  @NonNull
  public final RecyclerView pageRecyclerView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final THDesignTextView tvBackToHome;

  @NonNull
  public final THDesignTextView tvTitleOrderStatus;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  /**
   * Private so that instances come only from bind, after each of the thirteen lookups has returned
   * a non-null view; every field is final and set once here.
   */
  private ActivityOrderSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AEImageView aeOrderSuccess, @NonNull ImageView bgPageSkeleton,
      @NonNull THDesignIconFontTextView iconBack, @NonNull ImageView ivTickIcon,
      @NonNull THDesignIconFontTextView orderSettingsClose,
      @NonNull THDesignButtonView orderSettingsOpen, @NonNull RelativeLayout orderSettingsParent,
      @NonNull THDesignIconFontTextView orderSuccessNotifyIcon,
      @NonNull RecyclerView pageRecyclerView, @NonNull LinearLayout titleContainer,
      @NonNull THDesignTextView tvBackToHome, @NonNull THDesignTextView tvTitleOrderStatus,
      @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.aeOrderSuccess = aeOrderSuccess;
    this.bgPageSkeleton = bgPageSkeleton;
    this.iconBack = iconBack;
    this.ivTickIcon = ivTickIcon;
    this.orderSettingsClose = orderSettingsClose;
    this.orderSettingsOpen = orderSettingsOpen;
    this.orderSettingsParent = orderSettingsParent;
    this.orderSuccessNotifyIcon = orderSuccessNotifyIcon;
    this.pageRecyclerView = pageRecyclerView;
    this.titleContainer = titleContainer;
    this.tvBackToHome = tvBackToHome;
    this.tvTitleOrderStatus = tvTitleOrderStatus;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own top view; the parent, if given,
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_order_success, parent, false);
    // The view is added by hand only when asked, and a true attachToParent requires a non-null
    // parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id on the view
    // that was missing. If ae_order_success through order_settings_parent are found but
    // order_success_notify_icon is not, id holds R.id.order_success_notify_icon at the throw, and
    // the last five lookups are never made.
    missingId: {
      id = R.id.ae_order_success;
      AEImageView aeOrderSuccess = ViewBindings.findChildViewById(rootView, id);
      if (aeOrderSuccess == null) {
        break missingId;
      }

      id = R.id.bg_page_skeleton;
      ImageView bgPageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (bgPageSkeleton == null) {
        break missingId;
      }

      id = R.id.icon_back;
      THDesignIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_tick_icon;
      ImageView ivTickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTickIcon == null) {
        break missingId;
      }

      id = R.id.order_settings_close;
      THDesignIconFontTextView orderSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (orderSettingsClose == null) {
        break missingId;
      }

      id = R.id.order_settings_open;
      THDesignButtonView orderSettingsOpen = ViewBindings.findChildViewById(rootView, id);
      if (orderSettingsOpen == null) {
        break missingId;
      }

      id = R.id.order_settings_parent;
      RelativeLayout orderSettingsParent = ViewBindings.findChildViewById(rootView, id);
      if (orderSettingsParent == null) {
        break missingId;
      }

      id = R.id.order_success_notify_icon;
      THDesignIconFontTextView orderSuccessNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessNotifyIcon == null) {
        break missingId;
      }

      id = R.id.page_recyclerView;
      RecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_back_to_home;
      THDesignTextView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToHome == null) {
        break missingId;
      }

      id = R.id.tv_title_order_status;
      THDesignTextView tvTitleOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrderStatus == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast to RelativeLayout happens
      // only here, after the children have been found.
      return new ActivityOrderSuccessBinding((RelativeLayout) rootView, aeOrderSuccess,
          bgPageSkeleton, iconBack, ivTickIcon, orderSettingsClose, orderSettingsOpen,
          orderSettingsParent, orderSuccessNotifyIcon, pageRecyclerView, titleContainer,
          tvBackToHome, tvTitleOrderStatus, viewStatusBar);
    }
    // getResourceName converts the id into its package:type/entry name for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
