/*
 * Binds the maintenance card-tips layout of a store-detail tab, keeping its LinearLayout root
 * together with a button, a header ImageView and two text views for the title and content. inflate
 * builds the layout and passes the root to bind. bind looks up all four children in order and
 * constructs the binding only when each is present; otherwise it throws with the missing view's
 * resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class IncludeStoreDetailTabMaintainCardTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnToPerfectInfo;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final THDesignTextView tvCardContentInfo;

  @NonNull
  public final THDesignTextView tvCardTitle;

  private IncludeStoreDetailTabMaintainCardTipsBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnToPerfectInfo, @NonNull ImageView imageHeader,
      @NonNull THDesignTextView tvCardContentInfo, @NonNull THDesignTextView tvCardTitle) {
    this.rootView = rootView;
    this.btnToPerfectInfo = btnToPerfectInfo;
    this.imageHeader = imageHeader;
    this.tvCardContentInfo = tvCardContentInfo;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreDetailTabMaintainCardTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreDetailTabMaintainCardTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred here: the inflater uses parent only for layout parameters, and the
    // addView below adds the root when attachToParent is true.
    View root = inflater.inflate(R.layout.include_store_detail_tab_maintain_card_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreDetailTabMaintainCardTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break for a missing child leaves id on that child.
    // With image_header absent, btn_to_perfect_info is found, id becomes image_header, and that
    // name appears in the exception.
    missingId: {
      id = R.id.btn_to_perfect_info;
      THDesignButtonView btnToPerfectInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnToPerfectInfo == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.tv_card_content_info;
      THDesignTextView tvCardContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      THDesignTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties bind to layouts whose top view is a LinearLayout;
      // any other root throws ClassCastException here.
      return new IncludeStoreDetailTabMaintainCardTipsBinding((LinearLayout) rootView,
          btnToPerfectInfo, imageHeader, tvCardContentInfo, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
