/*
 * Binds the tuhutab_menu_item layout, whose ConstraintLayout root holds two LottieAnimationViews,
 * an ImageView, a THDesignBadgeView and a TextView. inflate creates the tree and hands it to bind,
 * which looks up the five children in a fixed order. bind stops at the first missing child and
 * throws a NullPointerException that names it. On success every field is non-null and points into
 * the same tree that getRoot returns.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignBadgeView;

import com.airbnb.lottie.LottieAnimationView;

public final class TuhutabMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView iconAe;

  @NonNull
  public final LottieAnimationView iconAeHome;

  @NonNull
  public final ImageView iconHomeBackTop;

  @NonNull
  public final THDesignBadgeView thBadgeView;

  @NonNull
  public final TextView title;

  private TuhutabMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView iconAe, @NonNull LottieAnimationView iconAeHome,
      @NonNull ImageView iconHomeBackTop, @NonNull THDesignBadgeView thBadgeView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.iconAe = iconAe;
    this.iconAeHome = iconAeHome;
    this.iconHomeBackTop = iconHomeBackTop;
    this.thBadgeView = thBadgeView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuhutabMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuhutabMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this item's root.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.tuhutab_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuhutabMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's ID, so
    // later views are never searched. If icon_home_back_top is absent, th_badge_view and title are
    // skipped and the message names icon_home_back_top.
    missingId: {
      id = R.id.icon_ae;
      LottieAnimationView iconAe = ViewBindings.findChildViewById(rootView, id);
      if (iconAe == null) {
        break missingId;
      }

      id = R.id.icon_ae_home;
      LottieAnimationView iconAeHome = ViewBindings.findChildViewById(rootView, id);
      if (iconAeHome == null) {
        break missingId;
      }

      id = R.id.icon_home_back_top;
      ImageView iconHomeBackTop = ViewBindings.findChildViewById(rootView, id);
      if (iconHomeBackTop == null) {
        break missingId;
      }

      id = R.id.th_badge_view;
      THDesignBadgeView thBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (thBadgeView == null) {
        break missingId;
      }

      // The title ID constant is read from xcrash.lib.R rather than the app's R. The search still
      // runs inside this item's tree, so the layout must hold a TextView with that same ID value.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new TuhutabMenuItemBinding((ConstraintLayout) rootView, iconAe, iconAeHome,
          iconHomeBackTop, thBadgeView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
