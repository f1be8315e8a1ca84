/*
 * Binds the technician avatar item layout, whose root is a RelativeLayout, to final fields for its
 * avatar image, champion badge, container and two labels. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by ID and calls the private constructor only
 * once all are found. The root serves twice: as the private view returned by getRoot and as the
 * public llItemActivityStoreDetailTechnicianAvatar field. A missing child ID ends bind with an
 * exception that names it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class ItemActivityStoreDetailTechnicianAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImage ivItemActivityStoreDetailTechnicianAvatar;

  /**
   * The same object as rootView, because bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout llItemActivityStoreDetailTechnicianAvatar;

  @NonNull
  public final ImageView shopDetailTechnicianChampion;

  @NonNull
  public final LinearLayout technicianAvatarContainer;

  @NonNull
  public final TextView tvItemActivityStoreDetailTechnicianAvatar;

  @NonNull
  public final TextView tvItemActivityStoreDetailTechnicianAvatarCertified;

  private ItemActivityStoreDetailTechnicianAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImage ivItemActivityStoreDetailTechnicianAvatar,
      @NonNull RelativeLayout llItemActivityStoreDetailTechnicianAvatar,
      @NonNull ImageView shopDetailTechnicianChampion,
      @NonNull LinearLayout technicianAvatarContainer,
      @NonNull TextView tvItemActivityStoreDetailTechnicianAvatar,
      @NonNull TextView tvItemActivityStoreDetailTechnicianAvatarCertified) {
    this.rootView = rootView;
    this.ivItemActivityStoreDetailTechnicianAvatar = ivItemActivityStoreDetailTechnicianAvatar;
    this.llItemActivityStoreDetailTechnicianAvatar = llItemActivityStoreDetailTechnicianAvatar;
    this.shopDetailTechnicianChampion = shopDetailTechnicianChampion;
    this.technicianAvatarContainer = technicianAvatarContainer;
    this.tvItemActivityStoreDetailTechnicianAvatar = tvItemActivityStoreDetailTechnicianAvatar;
    this.tvItemActivityStoreDetailTechnicianAvatarCertified = tvItemActivityStoreDetailTechnicianAvatarCertified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStoreDetailTechnicianAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // something adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityStoreDetailTechnicianAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so bind receives the layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_activity_store_detail_technician_avatar, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityStoreDetailTechnicianAvatarBinding bind(@NonNull View rootView) {
    // Records the current lookup so the failure path can report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.iv_item_activity_store_detail_technician_avatar;
      CircularImage ivItemActivityStoreDetailTechnicianAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreDetailTechnicianAvatar == null) {
        break missingId;
      }

      // There is no lookup or null check here: this field is the root view itself, cast to
      // RelativeLayout, so it cannot be missing. A different root type would throw
      // ClassCastException.
      RelativeLayout llItemActivityStoreDetailTechnicianAvatar = (RelativeLayout) rootView;

      id = R.id.shop_detail_technician_champion;
      ImageView shopDetailTechnicianChampion = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailTechnicianChampion == null) {
        break missingId;
      }

      id = R.id.technician_avatar_container;
      LinearLayout technicianAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (technicianAvatarContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_detail_technician_avatar;
      TextView tvItemActivityStoreDetailTechnicianAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreDetailTechnicianAvatar == null) {
        break missingId;
      }

      // This is the last required lookup, so passing it means all five searched children exist.
      id = R.id.tv_item_activity_store_detail_technician_avatar_certified;
      TextView tvItemActivityStoreDetailTechnicianAvatarCertified = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreDetailTechnicianAvatarCertified == null) {
        break missingId;
      }

      return new ItemActivityStoreDetailTechnicianAvatarBinding((RelativeLayout) rootView,
          ivItemActivityStoreDetailTechnicianAvatar, llItemActivityStoreDetailTechnicianAvatar,
          shopDetailTechnicianChampion, technicianAvatarContainer,
          tvItemActivityStoreDetailTechnicianAvatar, tvItemActivityStoreDetailTechnicianAvatarCertified);
    }
    // Reached only through a break, with id still set to the lookup that returned null. Example:
    // the champion ImageView ID when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
